package app.qrcode.editor;

import android.view.View;

import ja.l_2;
import ja.p_2;

import util.collections.i_2;

import z9.h_2;

/**
 * Stores a picked color in one slot of the layout, paints the swatch and notifies the matching
 * listener.
 */
public final class ColorUpdateFunction extends i_2 implements l_2 {

    // Selects which color of the layout this function updates.
    public final int i;

    /**
     * i selects the slot: 0 and 1 eye frame start and end, 2 eye solid, 3 and 4 eye start and end,
     * 5 primary solid, 6 and 7 primary start and end, anything else eye frame solid.
     */
    public ColorUpdateFunction(ColorSelectorLayout colorSelectorLayout, View view, int i) {
        super(1);
        this.i = i;
        this.owner = colorSelectorLayout;
        this.view = view;
    }

    public final ColorSelectorLayout owner;

    public final View view;

    public final void applyColor(int color) {
        switch (this.i) {
            case 0: {
                // Gradient slots report both colors of the pair, so the unchanged partner is read
                // back from the owner.
                owner.eyeFrameGradientStartColor = color;
                view.setBackgroundColor(color);
                p_2 onEyeFrameGradientChanged = owner.getOnEyeFrameGradientChanged();
                if (onEyeFrameGradientChanged != null) {
                    onEyeFrameGradientChanged.f(owner.eyeFrameGradientStartColor, owner.eyeFrameGradientEndColor);
                }
                return;
            }
            case 1: {
                owner.eyeFrameGradientEndColor = color;
                view.setBackgroundColor(color);
                p_2 onEyeFrameGradientChanged = owner.getOnEyeFrameGradientChanged();
                if (onEyeFrameGradientChanged != null) {
                    onEyeFrameGradientChanged.f(owner.eyeFrameGradientStartColor, owner.eyeFrameGradientEndColor);
                }
                return;
            }
            case 2: {
                owner.eyeSolidColor = color;
                view.setBackgroundColor(color);
                l_2 onEyeSolidColorChanged = owner.getOnEyeSolidColorChanged();
                if (onEyeSolidColorChanged != null) {
                    // Solid slots report only the one color.
                    onEyeSolidColorChanged.h(color);
                }
                return;
            }
            case 3: {
                owner.eyeGradientStartColor = color;
                view.setBackgroundColor(color);
                p_2 onEyeGradientChanged = owner.getOnEyeGradientChanged();
                if (onEyeGradientChanged != null) {
                    onEyeGradientChanged.f(owner.eyeGradientStartColor, owner.eyeGradientEndColor);
                }
                return;
            }
            case 4: {
                owner.eyeGradientEndColor = color;
                view.setBackgroundColor(color);
                p_2 onEyeGradientChanged = owner.getOnEyeGradientChanged();
                if (onEyeGradientChanged != null) {
                    onEyeGradientChanged.f(owner.eyeGradientStartColor, owner.eyeGradientEndColor);
                }
                return;
            }
            case 5: {
                owner.primarySolidColor = color;
                view.setBackgroundColor(color);
                l_2 onPrimarySolidColorChanged = owner.getOnPrimarySolidColorChanged();
                if (onPrimarySolidColorChanged != null) {
                    onPrimarySolidColorChanged.h(color);
                }
                return;
            }
            case 6: {
                owner.primaryGradientStartColor = color;
                view.setBackgroundColor(color);
                p_2 onPrimaryGradientChanged = owner.getOnPrimaryGradientChanged();
                if (onPrimaryGradientChanged != null) {
                    onPrimaryGradientChanged.f(owner.primaryGradientStartColor, owner.primaryGradientEndColor);
                }
                return;
            }
            case 7: {
                owner.primaryGradientEndColor = color;
                view.setBackgroundColor(color);
                p_2 onPrimaryGradientChanged = owner.getOnPrimaryGradientChanged();
                if (onPrimaryGradientChanged != null) {
                    onPrimaryGradientChanged.f(owner.primaryGradientStartColor, owner.primaryGradientEndColor);
                }
                return;
            }
            default: {
                owner.eyeFrameSolidColor = color;
                view.setBackgroundColor(color);
                l_2 onEyeFrameSolidColorChanged = owner.getOnEyeFrameSolidColorChanged();
                if (onEyeFrameSolidColorChanged != null) {
                    onEyeFrameSolidColorChanged.h(color);
                }
                return;
            }
        }
    }

    @Override
    public final Object h(Object o) {
        h_2 unit = h_2.a;
        applyColor(((Number) o).intValue());
        // Returns h_2.a rather than null once the color is applied.
        return unit;
    }
}
