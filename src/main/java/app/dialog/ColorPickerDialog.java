/*
 * Opens a ColorPickerPopup preset with the given colour and callback. Both fields are set before
 * showDialog, so the popup opens on that colour.
 */
package app.dialog;

import android.content.Context;

import app.colorpicker.ColorPickerPopup;
import kotlin.jvm.functions.Function1;

/**
 * Opens the color picker popup on a swatch's current color. OK hands the picked color to callback
 * and keeps it in the recent row; Cancel leaves everything as it was.
 */
public final class ColorPickerDialog {
    /**
     * Only the static show is used, so instances are prevented.
     */
    private ColorPickerDialog() {
    }

    public static void show(int color, Context context, Function1 callback) {
        ColorPickerPopup popup = new ColorPickerPopup(context);
        popup.currentColor = color;
        popup.colorChangeListener = callback;
        popup.showDialog();
    }
}
