package app.util;

import android.content.Context;

import ja.l_2;

/**
 * Holder for a mode, a context and a config passed together.
 */
public final class ScanConfig {
    public final l_2 config;
    public final Context context;
    public final int mode;

    public ScanConfig(int mode, Context context, l_2 config) {
        this.config = config;
        this.context = context;
        this.mode = mode;
    }
}
