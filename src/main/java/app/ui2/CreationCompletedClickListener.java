/*
 * Click handler for CreationCompletedActivity whose int act picks the action: act 0 starts the
 * activity's color animation on the clicked view, and any other value goes back.
 */
package app.ui2;

import android.view.View;

import vn.ixvavex.qrcodegenerator.CreationCompletedActivity;

public final class CreationCompletedClickListener implements View.OnClickListener {

    public final CreationCompletedActivity activity;
    public final int act;
    public CreationCompletedClickListener(CreationCompletedActivity activity, int act) {
        super();
        this.activity = activity;
        this.act = act;
    }

    @Override
    public final void onClick(View v) {
        CreationCompletedActivity activity = this.activity;
        switch (this.act) {
        case 0:
            activity.startColorAnimation(v);

            break;
        default:
            CreationCompletedClickListener.goBack(activity);
            break;
        }
    }

    /**
     * Goes through the back-pressed dispatcher, so any registered back callbacks run before the
     * default back handling.
     */
    private static void goBack(CreationCompletedActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
