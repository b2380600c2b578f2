// Stand-in for the Mobile Ads SDK's settings manager (a service SDK, not served here): the request
// configuration, the service, the initialization state and the listeners waiting for it.
package app.adsinit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.adrequest.MaxAdContent;
import app.adrequest.RequestSettings;

public final class MobileAdsSettingManager {
    private static final MobileAdsSettingManager INSTANCE = new MobileAdsSettingManager();

    public final Object initLock = new Object();
    public final Object stateLock = new Object();
    public RequestSettings config = new RequestSettings(-1, -1, null, new ArrayList<>(), MaxAdContent.DEFAULT);
    public MobileAdsService service;
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();

    public static MobileAdsSettingManager getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        if (service == null) {
            service = new MobileAdsService(context.getApplicationContext());
        }
    }

    public void applyConfiguration(RequestSettings settings) {
        service.requestSettings = settings;
    }

    public void runInitialization(Context context) {
        setContext(context);
        service.initialize();
    }

    /** Tells every waiting listener, on the main thread, and forgets them. */
    public void notifyListeners() {
        List<OnInitializationCompleteListener> waiting;
        synchronized (stateLock) {
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (OnInitializationCompleteListener listener : waiting) {
            mainHandler.post(listener::onInitializationComplete);
        }
    }
}
