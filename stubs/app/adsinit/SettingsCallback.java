// Stand-in for the Mobile Ads SDK's callback from its service to the settings manager (a service
// SDK, not served here): the service is initialized.
package app.adsinit;

public final class SettingsCallback {
    public final MobileAdsSettingManager manager;

    public SettingsCallback(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        synchronized (manager.stateLock) {
            manager.initializing = false;
            manager.initialized = true;
        }
        manager.notifyListeners();
    }
}
