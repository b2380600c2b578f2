// Stand-in for the Mobile Ads SDK's global flags and executors (a service SDK, not served here).
// No flag is set, so initialization runs on the calling thread.
package app.adsinit;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdsGlobals {
    public static final String INIT_ON_BG_THREAD = "init_on_bg_thread";
    public static final String INIT_ON_SINGLE_BG_THREAD = "init_on_single_bg_thread";
    public static final String BG_INIT_ENABLED = "bg_init_enabled";

    public static final AdsGlobals holder = new AdsGlobals();

    public final FlagReader flagReader = new FlagReader();
    public final Executor bgExecutor = Executors.newCachedThreadPool();
    public final Executor singleBgExecutor = Executors.newSingleThreadExecutor();

    public static final class FlagReader {
        public final Map<String, Boolean> flags = new HashMap<>();

        public Object readFlag(String name) {
            return flags.getOrDefault(name, Boolean.FALSE);
        }
    }
}
