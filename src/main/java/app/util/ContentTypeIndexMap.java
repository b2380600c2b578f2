/*
 * Builds, once at class initialization, a table from n_2 ordinals to case numbers 1 through 8.
 */
package app.util;

import t8.n_2;

public abstract class ContentTypeIndexMap {
    /**
     * Indexed by ordinal, so URI maps to 1 and PRODUCT to 8; any constant not listed keeps 0.
     */
    public static final int[] $SwitchMap$t8$n_2 = new int[n_2.values().length];

    static {
        // Each assignment has its own catch, so a constant missing from n_2 at run time loses only
        // its own entry and the rest are still filled.
        try {
            $SwitchMap$t8$n_2[n_2.URI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$t8$n_2[n_2.ADDRESSBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$t8$n_2[n_2.EMAIL_ADDRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$t8$n_2[n_2.SMS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$t8$n_2[n_2.TEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$t8$n_2[n_2.WIFI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$t8$n_2[n_2.CALENDAR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$t8$n_2[n_2.PRODUCT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
