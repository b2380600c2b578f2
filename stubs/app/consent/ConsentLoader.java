// Stand-in for the consent SDK's (User Messaging Platform, a service, not served here) request
// loader: its executor runs requests on the main looper after the current message.
package app.consent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ConsentLoader {
    public final Executor executor = new Handler(Looper.getMainLooper())::post;
}
