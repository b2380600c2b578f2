// Stand-in for the consent SDK's (User Messaging Platform, a service, not served here) provider of
// the app's one consent information.
package app.consent;

import android.content.Context;

public final class ConsentProvider {
    private final Context context;
    private ConsentStore store;

    ConsentProvider(Context context) {
        this.context = context;
    }

    public synchronized ConsentStore get() {
        if (store == null) {
            store = new ConsentStore(context);
        }
        return store;
    }
}
