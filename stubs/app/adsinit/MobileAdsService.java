// Stand-in for the Mobile Ads SDK's ads service (a service, not served here): it holds the
// request configuration and, when initialized, tells its init listener.
package app.adsinit;

import android.content.Context;
import android.os.RemoteException;

import app.adrequest.RequestSettings;

public final class MobileAdsService {
    public final Context context;
    public RequestSettings requestSettings;
    public SettingsCallback initListener;

    public MobileAdsService(Context context) {
        this.context = context;
    }

    public void setInitListener(SettingsCallback listener) throws RemoteException {
        this.initListener = listener;
    }

    public void initialize() {
        if (initListener != null) {
            initListener.onInitialized();
        }
    }
}
