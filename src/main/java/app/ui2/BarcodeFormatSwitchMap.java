/*
 * Builds a lookup table once, when the class is loaded, indexed by BarcodeFormat ordinal and
 * holding the case number that a switch over the format uses. A switch reads the entry at
 * format.ordinal() and branches on the stored number. Class initialisation fills the table before
 * any switch can read it.
 */
package app.ui2;

import app.barcode.BarcodeFormat;

/**
 * Maps BarcodeFormat ordinals to case numbers, with ITF as 6, DATA_MATRIX as 11 and AZTEC as 12.
 * The numbers only mean something to the switch that reads this table.
 */
public abstract class BarcodeFormatSwitchMap {
    /**
     * Indexed by ordinal, so its length equals the number of BarcodeFormat constants. Entries run
     * from 1 to 12, and any slot left at 0 matches no numbered case.
     */
    public static final int[] $SwitchMap$app$barcode$BarcodeFormat;

    static {
        // The array is filled locally and published once at the end, so the final field is
        // assigned a single time.
        int[] iArr = new int[BarcodeFormat.values().length];
        try {
            // Each assignment has its own try. If a constant is missing from BarcodeFormat at run
            // time, the NoSuchFieldError leaves only that slot at 0 and the remaining entries are
            // still filled.
            iArr[BarcodeFormat.EAN_13.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BarcodeFormat.EAN_8.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BarcodeFormat.UPC_A.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BarcodeFormat.UPC_E.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BarcodeFormat.CODE_128.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BarcodeFormat.ITF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BarcodeFormat.CODE_39.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BarcodeFormat.CODE_93.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BarcodeFormat.CODABAR.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BarcodeFormat.PDF_417.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BarcodeFormat.DATA_MATRIX.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BarcodeFormat.AZTEC.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$barcode$BarcodeFormat = iArr;
    }
}
