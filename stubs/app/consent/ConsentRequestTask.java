// Stand-in for the consent SDK's (User Messaging Platform, a service, not served here) consent-info
// request. There is no consent server: no consent form exists for this app, so the answer is that
// consent is not required; it is stored and the success listener is told on the main thread.
package app.consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentRequestTask implements Runnable {
    public final ConsentLoader loader;
    public final Activity activity;
    public final ConsentRequestParameters params;
    public final OnConsentInfoUpdateListener onSuccess;
    public final OnConsentInfoUpdateListener onFailure;
    public final int kind;

    public ConsentRequestTask(ConsentLoader loader, Activity activity, ConsentRequestParameters params,
                              OnConsentInfoUpdateListener onSuccess, OnConsentInfoUpdateListener onFailure, int kind) {
        this.loader = loader;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.kind = kind;
    }

    @Override
    public void run() {
        ConsentStore store = ConsentManager.from(activity).provider.get();
        synchronized (store.lock) {
            if (store.getConsentStatus() != ConsentStore.OBTAINED) {
                store.setConsentStatus(ConsentStore.NOT_REQUIRED);
            }
            store.tagForUnderAge = params.tagForUnderAge;
            store.requestInProgress = false;
        }
        new Handler(Looper.getMainLooper()).post(() -> onSuccess.onConsentInfoUpdated(null));
    }
}
