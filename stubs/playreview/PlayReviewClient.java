// Stand-in for Play In-App Review's client to the Play Store (a service; the app calls it
// playreview.PlayReviewClient and app.reviewclient.ReviewClient): the context the review runs in.
package playreview;

import android.content.Context;

public final class PlayReviewClient {
    public final Context context;

    public PlayReviewClient(Context context) {
        this.context = context;
    }
}
