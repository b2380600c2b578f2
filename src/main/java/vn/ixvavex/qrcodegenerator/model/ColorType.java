/*
 * Defines three color modes and exposes them through a Kotlin EnumEntries list built once at class
 * initialization.
 */
package vn.ixvavex.qrcodegenerator.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ColorType {
    DEFAULT,
    SOLID,
    GRADIENT;

    // Entries view built from values()
    private static final EnumEntries<ColorType> ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns the same cached list on every call, unlike values(), which returns a new array each
     * time.
     */
    public static EnumEntries<ColorType> getEntries() {
        return ENTRIES;
    }
}
