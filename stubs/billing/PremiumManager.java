// Stand-in for the premium check of the app's Play Billing code (called PremiumManager,
// PremiumState, PremiumStatus, isAdFree): premium only when the billing manager stored an owned
// purchase (PREF_PURCHASED = 2; 3 means no purchase).
package billing;

import android.content.Context;

public final class PremiumManager {
    private PremiumManager() {
    }

    public static boolean isPremium(Context context) {
        return context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getInt("PREF_PURCHASED", 0) == 2;
    }
}
