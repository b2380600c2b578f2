/*
 * When a view is clicked, swaps the start and end colors of one gradient pair stored in a
 * ColorSelectorLayout. It then repaints the two swatch views and passes the new pair to the
 * owner's change callback for that pair, if one is set. The pair field picks which of the three
 * pairs this instance handles, so the same class serves three swap buttons.
 */
package app.qrcode.editor;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ColorSwapClickListener implements View.OnClickListener {

    // Selects the gradient pair to swap: 0 eye frame, 1 eye, anything else primary.
    public final int pair;

    /**
     * startSwatch and endSwatch show the two colors of the pair; the owner's color fields are changed in
     * place.
     */
    public ColorSwapClickListener(int pair, View startSwatch, View endSwatch, ColorSelectorLayout owner) {
        this.pair = pair;
        this.owner = owner;
        this.startSwatch = startSwatch;
        this.endSwatch = endSwatch;
    }

    public final ColorSelectorLayout owner;

    public final View startSwatch;

    public final View endSwatch;

    @Override
    public final void onClick(View view) {
        // Each case swaps through a temporary so the old start color is kept after it is
        // overwritten. For example, start red and end blue become start blue and end red.
        switch (this.pair) {
            case 0: {
                int oldStartColor = owner.eyeFrameGradientStartColor;
                owner.eyeFrameGradientStartColor = owner.eyeFrameGradientEndColor;
                owner.eyeFrameGradientEndColor = oldStartColor;
                // The swatches are repainted from the owner's fields after the swap, so each one
                // shows the color now stored in its slot.
                startSwatch.setBackgroundColor(owner.eyeFrameGradientStartColor);
                endSwatch.setBackgroundColor(owner.eyeFrameGradientEndColor);
                // The callback is read into a local and checked for null. With no callback the
                // swap and repaint still happen, but nothing is notified. The two ints are boxed
                // to Integer for invoke.
                Function2 callback = owner.onEyeFrameGradientChanged;
                if (callback != null) {
                    callback.invoke(owner.eyeFrameGradientStartColor, owner.eyeFrameGradientEndColor);
                }
                return;
            }
            case 1: {
                int oldStartColor = owner.eyeGradientStartColor;
                owner.eyeGradientStartColor = owner.eyeGradientEndColor;
                owner.eyeGradientEndColor = oldStartColor;
                startSwatch.setBackgroundColor(owner.eyeGradientStartColor);
                endSwatch.setBackgroundColor(owner.eyeGradientEndColor);
                Function2 callback = owner.onEyeGradientChanged;
                if (callback != null) {
                    callback.invoke(owner.eyeGradientStartColor, owner.eyeGradientEndColor);
                }
                return;
            }
            // Any pair value other than 0 or 1, including a negative one, swaps the primary
            // gradient.
            default: {
                int oldStartColor = owner.primaryGradientStartColor;
                owner.primaryGradientStartColor = owner.primaryGradientEndColor;
                owner.primaryGradientEndColor = oldStartColor;
                startSwatch.setBackgroundColor(owner.primaryGradientStartColor);
                endSwatch.setBackgroundColor(owner.primaryGradientEndColor);
                Function2 callback = owner.onPrimaryGradientChanged;
                if (callback != null) {
                    callback.invoke(owner.primaryGradientStartColor, owner.primaryGradientEndColor);
                }
                return;
            }
        }
    }
}
