package app.ui2;

import android.util.Log;

import com.google.android.ump.FormError;

import app.consent.OnConsentInfoUpdateListener;
import vn.ixvavex.qrcodegenerator.MainActivity;

public final class ConsentHandler implements OnConsentInfoUpdateListener {
    public final MainActivity activity;

    public ConsentHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdated(FormError consentError) {
        MainActivity activity = this.activity;
        // The answer has come, so the loading dialog shown while it ran goes.
        activity.dismissProgressDialog();
        // A consent error is only logged; the code still goes on to the consentInformation check.
        if (consentError != null) {
            Log.w("__consent", String.format("%s: %s", Integer.valueOf(consentError.getErrorCode()), consentError.getMessage()));
        }
        // Ads are initialized only when consentInformation.canRequestAds() returns true; otherwise
        // nothing beyond the log happens.
        if (activity.consentInformation.canRequestAds()) {
            Log.d("__consent", "Consent has been gathered.");
            activity.initializeAds();
        } else {
            Log.d("__consent", "Consent has not allow");
        }
    }
}
