// Stand-in for the app's interstitial-ad helper (Mobile Ads is a service; the app calls this
// helper app.ads.AdSettings, ads.AdSettings, app.adsettings.AdSettings and u2.t_2). It shows
// nothing: once ads are initialized (ready) loadAd keeps a placeholder ad for a non-premium user,
// and showing uses it up and loads the next one.
package ads;

import android.app.Activity;
import android.content.Context;

import billing.PremiumManager;

public final class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();

    public boolean adsEnabled = true;
    public boolean ready;
    public Object interstitial;

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public void loadAd(Context context) {
        if (ready && adsEnabled && interstitial == null && !PremiumManager.isPremium(context)) {
            interstitial = new Object();
        }
    }

    public void showAd(Activity activity) {
        if (interstitial != null) {
            interstitial = null;
            loadAd(activity);
        }
    }

    public void onScreenOpened(Activity activity) {
        showAd(activity);
    }

    public void onActionCompleted(Activity activity) {
        showAd(activity);
    }
}
