package vn.ixvavex.qrcodegenerator.model;

import fa.a_2;

import u4.g_2;

public enum ColorType {
    /**
     * Declaration order fixes ordinals and the entries order; reordering changes both.
     */
    DEFAULT,
    SOLID,
    GRADIENT;

    // Entries view built from values()
    private static final a_2 ENTRIES = g_2.i(values());

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
