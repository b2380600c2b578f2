// Stand-in for the consent SDK's (User Messaging Platform, a service, not served here) answer to a
// consent-info request: a null error on success.
package app.consent;

import com.google.android.ump.FormError;

public interface OnConsentInfoUpdateListener {
    void onConsentInfoUpdated(FormError error);
}
