/*
 * Click handler for a ColorPickerPopup chosen by action: 0 passes the current color to the
 * color-change listener if one is set, saves it as a recent color, then dismisses the popup; any
 * other action only dismisses it.
 */
package app.colorpicker;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PaletteCloseListener implements View.OnClickListener {

    public final int action;
    public final ColorPickerPopup popup;

    public PaletteCloseListener(ColorPickerPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Function1 colorChangeListener = popup.colorChangeListener;
                if (colorChangeListener != null) {
                    colorChangeListener.invoke(popup.currentColor);
                }
                ColorPickerPopup.saveRecentColor(popup.getContext(), popup.currentColor);
                popup.dismissDialog();
                return;
            default:
                popup.dismissDialog();
                return;
        }
    }
}
