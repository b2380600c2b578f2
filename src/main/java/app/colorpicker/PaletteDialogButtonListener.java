/*
 * Handles palette dialog button clicks; only action 0 does anything, other actions return at once.
 * Action 0 needs both the dialog's callback and its color list, then reports one color to the
 * callback's config, taken from the dialog's selectedIndex first and otherwise from the adapter's
 * selectedPosition.
 */
package app.colorpicker;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayList;

import callbacks.GradientStyleCallback;
import app.util.PaletteCallback;

/**
 * Các chức năng được handle trong button của dialog.
 */
public final class PaletteDialogButtonListener implements DialogInterface.OnClickListener {

    public final int action;

    public final ColorPaletteDialog dialog;

    public PaletteDialogButtonListener(ColorPaletteDialog colorPickerDialog, int action) {
        this.action = action;
        this.dialog = colorPickerDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                PaletteCallback paletteCallback = dialog.callback;
                if (paletteCallback != null) {
                    ArrayList<ColorEntry> colorEntries = dialog.colors;
                    if (colorEntries != null) {
                        ColorPaletteDialog dialog = this.dialog;
                        int selectedIndex = dialog.selectedIndex;
                        GradientStyleCallback callback = paletteCallback.config;
                        if (selectedIndex != -1) {
                            // The index must be inside the color list, or get throws
                            // IndexOutOfBoundsException.
                            callback.onResult(colorEntries.get(selectedIndex).color);
                            return;
                        }
                        // Requires the dialog's adapter to be set by this point, or this read
                        // throws NullPointerException.
                        int selectedPosition = dialog.adapter.selectedPosition;
                        if (selectedPosition != -1) {
                            callback.onResult(colorEntries.get(selectedPosition).color);
                            return;
                        }
                        // With no selection at all, no color is reported and the dialog is only
                        // dismissed, and only if it is still showing.
                        Dialog alertDialog = dialog.alertDialog;
                        if (alertDialog != null && alertDialog.isShowing()) {
                            dialog.alertDialog.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
