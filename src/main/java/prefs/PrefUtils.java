/*
 * Static helpers that each write one value to the private "PREF" preferences file with apply.
 * apply saves in the background and does not report failure.
 */
package prefs;

import android.content.Context;

/**
 * Writes single values to the app's "PREF" preferences file.
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    /**
     * putInt takes the value first and the key last, unlike putBoolean.
     */
    public static void putInt(int value, Context context, String key) {
        context.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("PREF", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
