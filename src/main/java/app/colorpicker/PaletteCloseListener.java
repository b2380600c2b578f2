package app.colorpicker;

import android.view.View;

import app.util.CorruptionHandlerAdapter;

public final class PaletteCloseListener implements View.OnClickListener {

    /**
     * 0 confirms the current color; any other value only closes the popup.
     */
    public final int action;
    public final ColorPickerPopup dialog;

    public PaletteCloseListener(ColorPickerPopup colorPickerPopup, int action) {
        this.action = action;
        this.dialog = colorPickerPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CorruptionHandlerAdapter dialogContainerAdapter = dialog.colorChangeListener;
                if (dialogContainerAdapter != null) {
                    // The listener is told first, then the color is saved as recent, and the popup
                    // closes last.
                    dialogContainerAdapter.delegate.onResult(dialog.currentColor);
                }
                ColorPickerPopup.saveRecentColor(dialog.context, dialog.currentColor);
                dialog.dismissDialog();
                return;
            default:
                dialog.dismissDialog();
                return;
        }
    }
}
