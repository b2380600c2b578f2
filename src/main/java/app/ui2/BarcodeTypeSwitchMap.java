/*
 * Holds lookup tables that map enum constants, by ordinal, to small fixed case numbers for
 * switches over ParsedResultType and BarcodeFormat. A switch reads table[value.ordinal()] and
 * branches on the stored number. Each slot is filled in its own try block, so a constant missing
 * at runtime raises NoSuchFieldError for that slot only, leaves it 0 and lets the rest fill in.
 * Constants that are never listed also read 0, which matches no case.
 */
package app.ui2;

import app.barcode.BarcodeFormat;
import app.barcode.result.ParsedResultType;

public abstract class BarcodeTypeSwitchMap {
    /**
     * Sized to the enum's constant count, so every ordinal is a valid index. URI through PRODUCT
     * get 1 to 7.
     */
    public static final int[] $SwitchMap$app$barcode$result$ParsedResultType = new int[ParsedResultType.values().length];
    /**
     * Assigned in the static block below, after the parsed-result table is filled.
     */
    public static final int[] $SwitchMap$app$barcode$BarcodeFormat;

    static {
        try {
            // The empty catch is deliberate: one unavailable constant must not stop the remaining
            // entries from being filled.
            $SwitchMap$app$barcode$result$ParsedResultType[ParsedResultType.URI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$result$ParsedResultType[ParsedResultType.ADDRESSBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$result$ParsedResultType[ParsedResultType.EMAIL_ADDRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$result$ParsedResultType[ParsedResultType.SMS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$result$ParsedResultType[ParsedResultType.WIFI.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$result$ParsedResultType[ParsedResultType.CALENDAR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$result$ParsedResultType[ParsedResultType.PRODUCT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // In this format table ITF is 9, AZTEC is 11 and DATA_MATRIX is 12.
        // BarcodeFormatSwitchMap numbers these differently, so case numbers must not be mixed
        // between the tables.
        $SwitchMap$app$barcode$BarcodeFormat = new int[BarcodeFormat.values().length];
        // EAN_13 through DATA_MATRIX receive 1 to 12 in the order listed.
        try {
            $SwitchMap$app$barcode$BarcodeFormat[BarcodeFormat.EAN_13.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$BarcodeFormat[BarcodeFormat.EAN_8.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$BarcodeFormat[BarcodeFormat.UPC_A.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$BarcodeFormat[BarcodeFormat.UPC_E.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$BarcodeFormat[BarcodeFormat.CODE_128.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$BarcodeFormat[BarcodeFormat.CODE_39.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$BarcodeFormat[BarcodeFormat.CODE_93.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$BarcodeFormat[BarcodeFormat.CODABAR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$BarcodeFormat[BarcodeFormat.ITF.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$BarcodeFormat[BarcodeFormat.PDF_417.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$BarcodeFormat[BarcodeFormat.AZTEC.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$barcode$BarcodeFormat[BarcodeFormat.DATA_MATRIX.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
