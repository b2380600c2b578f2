package app.ui2;

import android.util.Log;

import u2.f_2;
import vn.ixvavex.qrcodegenerator.MainActivity;

public final class ConsentHandler {
    public final MainActivity activity;

    public ConsentHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void onConsentInfoUpdated(f_2 consentError) {
        MainActivity mainActivity = this.activity;
        // A consent error is only logged; the code still goes on to the consentInformation check.
        if (consentError != null) {
            int i = MainActivity.defaultFlags;
            mainActivity.getClass();
            Log.w("__consent", String.format("%s: %s", Integer.valueOf(consentError.b), consentError.c));
        }
        // Ads are initialized only when consentInformation.a() returns true; otherwise nothing
        // beyond the log happens.
        if (mainActivity.consentInformation.a()) {
            Log.d("__consent", "Consent has been gathered.");
            mainActivity.initializeAds();
        } else {
            Log.d("__consent", "Consent has not allow");
        }
    }
}
