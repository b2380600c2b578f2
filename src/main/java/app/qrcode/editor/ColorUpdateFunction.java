/*
 * Writes a picked color into one of nine color fields of a ColorSelectorLayout, paints the given
 * view with that color, and reports the change to the owner's matching callback. invoke unboxes
 * its argument and hands it to applyColor, which switches on slot. Gradient slots report both ends
 * of their pair, read back from the owner after the write, so the callback always receives the
 * complete current gradient. Solid slots report only the single color.
 */
package app.qrcode.editor;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ColorUpdateFunction implements Function1 {

    // Selects which color of the layout this function updates.
    public final int slot;

    /**
     * slot selects the color: 0 and 1 eye frame start and end, 2 eye solid, 3 and 4 eye start and end,
     * 5 primary solid, 6 and 7 primary start and end, anything else eye frame solid.
     */
    public ColorUpdateFunction(ColorSelectorLayout owner, View view, int slot) {
        this.slot = slot;
        this.owner = owner;
        this.view = view;
    }

    public final ColorSelectorLayout owner;

    public final View view;

    /**
     * In every case the owner's field is written before the callback runs, so a callback that
     * reads the owner sees the new value. A null callback leaves the field updated and the view
     * painted.
     */
    public final void applyColor(int color) {
        switch (this.slot) {
            // Example: slot 0 with color 0xFFFF0000 stores red as the eye frame start, paints the
            // view red, and calls the eye frame gradient callback with red and the current eye
            // frame end color.
            case 0: {
                owner.eyeFrameGradientStartColor = color;
                view.setBackgroundColor(color);
                Function2 onEyeFrameGradientChanged = owner.getOnEyeFrameGradientChanged();
                if (onEyeFrameGradientChanged != null) {
                    onEyeFrameGradientChanged.invoke(owner.eyeFrameGradientStartColor, owner.eyeFrameGradientEndColor);
                }
                return;
            }
            // Slots 0 and 1 share one callback. Whichever end changed, the other end is sent
            // unchanged from the owner's field.
            case 1: {
                owner.eyeFrameGradientEndColor = color;
                view.setBackgroundColor(color);
                Function2 onEyeFrameGradientChanged = owner.getOnEyeFrameGradientChanged();
                if (onEyeFrameGradientChanged != null) {
                    onEyeFrameGradientChanged.invoke(owner.eyeFrameGradientStartColor, owner.eyeFrameGradientEndColor);
                }
                return;
            }
            // Solid slots pass the argument itself rather than re-reading the field. The two are
            // equal because the field was just assigned.
            case 2: {
                owner.eyeSolidColor = color;
                view.setBackgroundColor(color);
                Function1 onEyeSolidColorChanged = owner.getOnEyeSolidColorChanged();
                if (onEyeSolidColorChanged != null) {
                    onEyeSolidColorChanged.invoke(color);
                }
                return;
            }
            case 3: {
                owner.eyeGradientStartColor = color;
                view.setBackgroundColor(color);
                Function2 onEyeGradientChanged = owner.getOnEyeGradientChanged();
                if (onEyeGradientChanged != null) {
                    onEyeGradientChanged.invoke(owner.eyeGradientStartColor, owner.eyeGradientEndColor);
                }
                return;
            }
            case 4: {
                owner.eyeGradientEndColor = color;
                view.setBackgroundColor(color);
                Function2 onEyeGradientChanged = owner.getOnEyeGradientChanged();
                if (onEyeGradientChanged != null) {
                    onEyeGradientChanged.invoke(owner.eyeGradientStartColor, owner.eyeGradientEndColor);
                }
                return;
            }
            case 5: {
                owner.primarySolidColor = color;
                view.setBackgroundColor(color);
                Function1 onPrimarySolidColorChanged = owner.getOnPrimarySolidColorChanged();
                if (onPrimarySolidColorChanged != null) {
                    onPrimarySolidColorChanged.invoke(color);
                }
                return;
            }
            // Slots 6 and 7 work like 0 and 1 and like 3 and 4, but for the primary gradient pair.
            case 6: {
                owner.primaryGradientStartColor = color;
                view.setBackgroundColor(color);
                Function2 onPrimaryGradientChanged = owner.getOnPrimaryGradientChanged();
                if (onPrimaryGradientChanged != null) {
                    onPrimaryGradientChanged.invoke(owner.primaryGradientStartColor, owner.primaryGradientEndColor);
                }
                return;
            }
            case 7: {
                owner.primaryGradientEndColor = color;
                view.setBackgroundColor(color);
                Function2 onPrimaryGradientChanged = owner.getOnPrimaryGradientChanged();
                if (onPrimaryGradientChanged != null) {
                    onPrimaryGradientChanged.invoke(owner.primaryGradientStartColor, owner.primaryGradientEndColor);
                }
                return;
            }
            // Any slot outside 0 through 7, including a negative one, sets the eye frame solid
            // color.
            default: {
                owner.eyeFrameSolidColor = color;
                view.setBackgroundColor(color);
                Function1 onEyeFrameSolidColorChanged = owner.getOnEyeFrameSolidColorChanged();
                if (onEyeFrameSolidColorChanged != null) {
                    onEyeFrameSolidColorChanged.invoke(color);
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        applyColor(((Number) value).intValue());
        // Returns Unit rather than null once the color is applied.
        return unit;
    }
}
