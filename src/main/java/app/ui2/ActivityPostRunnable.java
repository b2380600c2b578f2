package app.ui2;

import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import vn.ixvavex.qrcodegenerator.OtherCodeGeneratorActivity;
import vn.ixvavex.qrcodegenerator.databinding.ActivityOtherCodeGeneratorBinding;

/**
 * Posted work for the generator screen. Type 0 sizes the padding and then chains type 1, which
 * validates again if there is text.
 */
public final class ActivityPostRunnable implements Runnable {

    public final int type;
    public final OtherCodeGeneratorActivity activity;

    public ActivityPostRunnable(OtherCodeGeneratorActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        OtherCodeGeneratorActivity otherCodeGeneratorActivity = this.activity;
        switch (this.type) {
            case 0:
                ActivityOtherCodeGeneratorBinding binding = otherCodeGeneratorActivity.binding;
                // Padding is width / 2.5 × 0.075. For example, 1000 px gives 400 × 0.075 = 30 px.
                // Before layout the width is 0, and so is the padding.
                int width = (int) (((ConstraintLayout) binding.getRoot()).getWidth() / 2.5f * 0.075f);
                ActivityOtherCodeGeneratorBinding paddingBinding = otherCodeGeneratorActivity.binding;
                ((FrameLayout) paddingBinding.codeLayout).setPadding(width, width, width, width);
                ActivityOtherCodeGeneratorBinding postBinding = otherCodeGeneratorActivity.binding;
                ((FrameLayout) postBinding.codeLayout).post(new ActivityPostRunnable(otherCodeGeneratorActivity, 1));
                return;
            default:
                ActivityOtherCodeGeneratorBinding inputBinding = otherCodeGeneratorActivity.binding;
                // Empty input is left alone.
                if (((EditText) inputBinding.edtConent).getText().toString().length() > 0) {
                    otherCodeGeneratorActivity.validateInput();
                    return;
                }
                return;
        }
    }
}
