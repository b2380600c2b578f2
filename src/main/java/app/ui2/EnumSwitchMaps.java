/*
 * Builds two ordinal-to-case tables for switch statements. One numbers ten ContentType constants
 * from 1 to 10, and the other numbers four ShapeStyle constants from 1 to 4. Each array is sized
 * to the enum's current values, so any constant not listed keeps 0 and lands in a switch's
 * default.
 */
package app.ui2;

import app.qrcode.editor.ShapeStyle;
import app.util.ContentType;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$util$ContentType;
    public static final int[] $SwitchMap$app$qrcode$editor$ShapeStyle;

    static {
        int[] typeMap = new int[ContentType.values().length];
        // Each entry has its own try, so a constant missing at run time throws NoSuchFieldError,
        // which is caught and skipped while the other entries still fill in.
        try {
            typeMap[ContentType.URL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[ContentType.VCARD.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[ContentType.EMAIL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[ContentType.PHONE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[ContentType.SMS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[ContentType.WIFI.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[ContentType.EVENT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[ContentType.CLIPBOARD.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[ContentType.APP.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeMap[ContentType.CRYPTO.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        // The table is filled in a local array and assigned to the static field only once it is
        // complete.
        $SwitchMap$app$util$ContentType = typeMap;
        int[] shapeMap = new int[ShapeStyle.values().length];
        try {
            shapeMap[ShapeStyle.SQUARE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            shapeMap[ShapeStyle.ROUNDED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            shapeMap[ShapeStyle.TRANSPARENT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            shapeMap[ShapeStyle.FILL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        // The same pattern is used here: for example, FILL at any ordinal maps to 4, and any
        // unlisted style maps to 0.
        $SwitchMap$app$qrcode$editor$ShapeStyle = shapeMap;
    }
}
