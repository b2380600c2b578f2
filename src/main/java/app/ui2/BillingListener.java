/*
 * Receives purchase callbacks and branches on owner. Owner 0 only logs the product string. Any
 * other owner logs it and posts step 0 of MainStepRunnable to the UI thread, and that step casts
 * listener to MainActivity.
 */
package app.ui2;

import android.util.Log;

import app.util.BillingCallback;
import vn.ixvavex.qrcodegenerator.MainActivity;

public final class BillingListener implements BillingCallback {
    public final BaseAdActivity listener;
    public final int owner;

    public BillingListener(BaseAdActivity baseAdActivity, int i) {
        this.owner = i;
        this.listener = baseAdActivity;
    }

    @Override
    public final void onPurchased(String str) {
        switch (this.owner) {
            case 0:
                // With owner 0 a null str makes concat throw, while the other branch prints
                // "null".
                Log.d("__billing", "onPurchased".concat(str));
                return;
            default:
                Log.d("__billing", "onPurchased" + str);
                ((MainActivity) this.listener).runOnUiThread(new MainStepRunnable(this, 0));
                return;
        }
    }
}
