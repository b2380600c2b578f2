// Stand-in for the consent SDK's (User Messaging Platform, a service, not served here) consent
// information: the consent status kept in the app's preferences, as the SDK keeps it, and the
// request in progress.
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentStore {
    public static final int UNKNOWN = 0;
    public static final int REQUIRED = 1;
    public static final int NOT_REQUIRED = 2;
    public static final int OBTAINED = 3;

    public final Object lock = new Object();
    public boolean requestInProgress;
    public boolean tagForUnderAge;
    public final ConsentLoader loader = new ConsentLoader();
    private final SharedPreferences prefs;

    public ConsentStore(Context context) {
        prefs = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }

    public int getConsentStatus() {
        return prefs.getInt("consent_status", UNKNOWN);
    }

    public void setConsentStatus(int status) {
        prefs.edit().putInt("consent_status", status).apply();
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == NOT_REQUIRED || status == OBTAINED;
    }
}
