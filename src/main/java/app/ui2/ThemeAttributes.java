/*
 * Holds one shared static int array, themeAttrs, with a single entry.
 */
package app.ui2;

public abstract class ThemeAttributes {
    public static final int[] themeAttrs = {2130969542};
}
