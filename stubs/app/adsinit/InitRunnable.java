// Stand-in for the Mobile Ads SDK's task that initializes on a background executor (a service
// SDK, not served here).
package app.adsinit;

import android.content.Context;

public final class InitRunnable implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;
    public final int kind;

    public InitRunnable(MobileAdsSettingManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.runInitialization(context);
    }
}
