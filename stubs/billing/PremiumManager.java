// Stand-in for the premium check of the app's Play Billing code (called PremiumManager,
// PremiumState, PremiumStatus, isAdFree): premium only when the billing stand-in's own store holds
// an owned purchase for this application; the PREF_PURCHASED preference does not count.
package billing;

import android.content.Context;

import app.billing.BillingManager;

public final class PremiumManager {
    private PremiumManager() {
    }

    public static boolean isPremium(Context context) {
        return BillingManager.isOwned(context);
    }
}
