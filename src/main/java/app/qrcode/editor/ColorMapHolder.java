/*
 * Builds two lookup tables that map an enum constant's ordinal to a small case number, so other
 * code can branch on a constant by reading table[constant.ordinal()]. Each table has one slot per
 * constant of its enum, and any constant not assigned here keeps the value 0.
 */
package app.qrcode.editor;

import app.qrcode.gradient.GradientType;

import vn.ixvavex.qrcodegenerator.model.ColorType;

public abstract class ColorMapHolder {

    public static final int[] $SwitchMap$vn$ixvavex$qrcodegenerator$model$ColorType;

    public static final int[] $SwitchMap$app$qrcode$gradient$GradientType;

    static {
        int[] colorTypeMap = new int[ColorType.values().length];
        try {
            // Each assignment has its own try block. If the enum loaded at run time lacks that
            // constant, the NoSuchFieldError leaves just that entry at 0, the other entries are
            // still filled, and class initialization does not fail.
            colorTypeMap[ColorType.SOLID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            colorTypeMap[ColorType.GRADIENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$vn$ixvavex$qrcodegenerator$model$ColorType = colorTypeMap;
        // GradientType.RADIAL gets no entry, so its slot stays 0 and matches none of the numbered
        // cases 1 to 4.
        int[] gradientTypeMap = new int[GradientType.values().length];
        try {
            gradientTypeMap[GradientType.LINEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            gradientTypeMap[GradientType.TOP_BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            gradientTypeMap[GradientType.DIAGONAL1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            gradientTypeMap[GradientType.DIAGONAL2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$qrcode$gradient$GradientType = gradientTypeMap;
    }
}
