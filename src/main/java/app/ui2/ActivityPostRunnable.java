package app.ui2;

import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.e8_2;

import vn.ixvavex.qrcodegenerator.OtherCodeGeneratorActivity;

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
                e8_2 binding = otherCodeGeneratorActivity.binding;
                // Padding is width / 2.5 × 0.075. For example, 1000 px gives 400 × 0.075 = 30 px.
                // Before layout the width is 0, and so is the padding.
                int width = (int) (((ConstraintLayout) binding.h).getWidth() / 2.5f * 0.075f);
                e8_2 paddingBinding = otherCodeGeneratorActivity.binding;
                ((FrameLayout) paddingBinding.g).setPadding(width, width, width, width);
                e8_2 postBinding = otherCodeGeneratorActivity.binding;
                ((FrameLayout) postBinding.g).post(new ActivityPostRunnable(otherCodeGeneratorActivity, 1));
                return;
            default:
                e8_2 inputBinding = otherCodeGeneratorActivity.binding;
                // Empty input is left alone.
                if (((EditText) inputBinding.i).getText().toString().length() > 0) {
                    otherCodeGeneratorActivity.validateInput();
                    return;
                }
                return;
        }
    }
}
