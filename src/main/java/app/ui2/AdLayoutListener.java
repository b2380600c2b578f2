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

/**
 * Sizes and requests the banner once the ad container has been laid out and has a width.
 */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseAdActivity activity;
    public final ViewGroup adContainer;

    public AdLayoutListener(BaseAdActivity baseAdActivity, FrameLayout frameLayout) {
        this.activity = baseAdActivity;
        this.adContainer = frameLayout;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Rect bounds;
        BaseAdActivity baseAdActivity = this.activity;
        View container = this.adContainer;
        // Global layout fires many times. The adShown flag limits setup and the request to the
        // first call per activity.
        if (baseAdActivity.adShown) {
            return;
        }
        baseAdActivity.adShown = true;
        p3.l_2 bannerView = baseAdActivity.adView;
        bannerView.setAdUnitId("");
        p3.h_2 adSize;
        // WindowMetrics exists only from API 30. Older versions read the default display's metrics
        // instead.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics currentWindowMetrics = baseAdActivity.getWindowManager().getCurrentWindowMetrics();
            bounds = WindowApi.getBounds(currentWindowMetrics);
            float f = (float) 0;
            float width = container.getWidth();
            // An unmeasured container (width 0) falls back to the window width. Pixels become dp
            // with truncation: 1080 px at density 2.75 gives 392.
            adSize = p3.h_2.a(baseAdActivity, (int) ((width == f ? bounds.width() : width) / baseAdActivity.getResources().getDisplayMetrics().density));
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            baseAdActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float f2 = (float) 0;
            float width2 = container.getWidth();
            if (width2 == f2) {
                width2 = displayMetrics.widthPixels;
            }
            adSize = p3.h_2.a(baseAdActivity, (int) (width2 / displayMetrics.density));
        }
        p3.l_2 adBannerView = baseAdActivity.adView;
        // The size is set on the banner before the request is passed to it.
        adBannerView.setAdSize(adSize);
        p3.f_2 requestBuilder = new p3.f_2();
        p3.g_2 adRequest = new p3.g_2(requestBuilder);
        p3.l_2 adBannerView2 = baseAdActivity.adView;
        adBannerView2.b(adRequest);
    }
}
