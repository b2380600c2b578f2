// Stand-in for Play In-App Review's manager (a Play Store service; the app calls it
// review.ReviewManager, app.review.InAppReviewManager and c4.e_2): hands on to the review
// library's local FakeReviewManager, whose request and launch complete without the Play Store.
package review;

import com.google.android.play.core.review.testing.FakeReviewManager;

import playreview.PlayReviewClient;

/**
 * Unlike the Play Store manager, launching a review here shows no dialog.
 */
public final class ReviewManager extends FakeReviewManager {
    public ReviewManager(PlayReviewClient client) {
        super(client.context);
    }
}
