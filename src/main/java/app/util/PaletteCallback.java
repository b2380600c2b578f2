/*
 * Stores its three constructor arguments in final fields and has no methods. Any meaning of mode
 * or config lies with the code that reads them.
 */
package app.util;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/**
 * Holder for a mode, a context and a config passed together.
 */
public final class PaletteCallback {
    public final Function1 config;
    public final Context context;
    public final int mode;

    public PaletteCallback(int mode, Context context, Function1 config) {
        this.config = config;
        this.context = context;
        this.mode = mode;
    }
}
