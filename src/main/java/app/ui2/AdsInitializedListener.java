/*
 * The SDK may report completion after the activity is gone, so the banner goes into
 * adBannerContainer only while isActivityAlive returns true.
 */
package app.ui2;

import app.adsinit.OnInitializationCompleteListener;
import vn.ixvavex.qrcodegenerator.MainActivity;

/**
 * Told when the ads SDK has initialized: attaches the banner while the activity is alive.
 */
public final class AdsInitializedListener implements OnInitializationCompleteListener {
    public final MainActivity activity;

    public AdsInitializedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onInitializationComplete() {
        if (activity.isActivityAlive()) {
            activity.attachBanner(activity.adBannerContainer);
        }
    }
}
