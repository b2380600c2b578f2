/*
 * Completion handler for a Play Core in-app review request: when the request task succeeded, it
 * launches the review flow on the host activity with the returned ReviewInfo and attaches a
 * RatingPromptListener. The constructor that runs fixes kind, which picks the host type: 0 for
 * CreationCompletedActivity, 1 for ScanResultActivity. The same number is passed on to
 * RatingPromptListener.
 */
package app.ui2;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import vn.ixvavex.qrcodegenerator.CreationCompletedActivity;
import vn.ixvavex.qrcodegenerator.ScanResultActivity;

public final class ReviewCompleteListener implements OnCompleteListener {

    public final AppCompatActivity host;
    public final ReviewManager manager;
    public final int kind;

    /**
     * Takes the manager first, unlike the ScanResultActivity constructor; argument order and host
     * type decide which kind is set.
     */
    public ReviewCompleteListener(ReviewManager manager, CreationCompletedActivity activity) {
        super();
        this.kind = 0;
        this.manager = manager;
        this.host = activity;
    }

    public ReviewCompleteListener(ScanResultActivity activity, ReviewManager manager) {
        super();
        this.kind = 1;

        this.host = activity;
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                // The cast holds because kind 0 is set only by the constructor taking a
                // CreationCompletedActivity.
                CreationCompletedActivity creationActivity = (CreationCompletedActivity) this.host;

                final ReviewManager reviewManager = this.manager;

                // The flow is launched only when the request succeeded. Otherwise nothing happens.
                if (task.isSuccessful()) {
                    // getResult is read only after isSuccessful, since on a failed task it throws
                    // instead of returning.
                    final ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    final Task reviewFlow = reviewManager.launchReviewFlow(creationActivity, reviewInfo);
                    reviewFlow.addOnCompleteListener(new RatingPromptListener(creationActivity, 0));
                }
                return;

            default:
                // Any kind other than 0 is cast to ScanResultActivity; only the second constructor
                // sets a nonzero kind, always 1.
                ScanResultActivity activity = (ScanResultActivity) this.host;
                final ReviewManager manager = this.manager;

                // Same rule as kind 0. A failed request ends silently.
                if (task.isSuccessful()) {
                    final ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                    manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(
                        new RatingPromptListener(activity, 1));
                }
                return;
        }
    }
}
