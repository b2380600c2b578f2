/*
 * Runs one of two deferred UI steps on the code generator screen, chosen by type. Type 0 sets the
 * code layout's padding from the root width, then posts a type-1 step to that layout so it runs
 * after the padding. Any other type re-validates non-empty content.
 */
package app.ui2;

import vn.ixvavex.qrcodegenerator.OtherCodeGeneratorActivity;

public final class ActivityPostRunnable implements Runnable {

    public final int type;
    public final OtherCodeGeneratorActivity activity;

    public ActivityPostRunnable(OtherCodeGeneratorActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        OtherCodeGeneratorActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // A root 1000 px wide gives 1000 / 2.5 * 0.075 = 30 px of padding on each side.
                int padding = (int) (activity.binding.getRoot().getWidth() / 2.5f * 0.075f);
                activity.binding.codeLayout.setPadding(padding, padding, padding, padding);
                activity.binding.codeLayout.post(new ActivityPostRunnable(activity, 1));
                return;
            default:
                if (activity.binding.edtConent.getText().toString().length() > 0) {
                    activity.validateInput();
                    return;
                }
                return;
        }
    }
}
