/*
 * Sizes and loads the activity's banner on the first global layout, when the container's width can
 * be read. The banner's width comes from the container width in pixels, or from the window width
 * while the container still measures zero. That width is divided by the screen density to get dp
 * for an anchored adaptive banner size. The activity's adShown flag makes later layout passes
 * return at once.
 */
package app.ui2;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import app.insets.WindowApi;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseAdActivity activity;
    public final ViewGroup adContainer;

    public AdLayoutListener(BaseAdActivity activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Rect bounds;
        BaseAdActivity activity = this.activity;
        View container = this.adContainer;
        if (activity.adShown) {
            return;
        }
        // The flag is set before loading, so the listener, which is never removed, does not
        // request again on later layouts.
        activity.adShown = true;
        AdView bannerView = activity.adView;
        bannerView.setAdUnitId("");
        AdSize adSize;
        // On API 30 and up, the window width comes from WindowMetrics bounds. Older versions read
        // the default display's metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics currentWindowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            bounds = WindowApi.getBounds(currentWindowMetrics);
            float width = container.getWidth();
            // The pixel width is divided by density. For example, 1080 px at density 2.75 gives
            // 392 dp.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) ((width == 0 ? bounds.width() : width) / activity.getResources().getDisplayMetrics().density));
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float width = container.getWidth();
            if (width == 0) {
                width = displayMetrics.widthPixels;
            }
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / displayMetrics.density));
        }
        AdView adBannerView = activity.adView;
        // The adaptive size is set on the banner before the request is loaded.
        adBannerView.setAdSize(adSize);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = requestBuilder.build();
        AdView adBannerView2 = activity.adView;
        adBannerView2.loadAd(adRequest);
    }
}
