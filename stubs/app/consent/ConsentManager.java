// Stand-in for the consent SDK's (User Messaging Platform, a service, not served here) entry
// point: one provider per application.
package app.consent;

import android.content.Context;

public final class ConsentManager {
    private static ConsentManager instance;
    private static Context instanceContext;

    public final ConsentProvider provider;

    private ConsentManager(Context context) {
        provider = new ConsentProvider(context);
    }

    public static synchronized ConsentManager from(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instanceContext != app) {
            instance = new ConsentManager(app);
            instanceContext = app;
        }
        return instance;
    }
}
