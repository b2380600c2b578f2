package app.qrcode.editor;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Swaps the start and end colors of one gradient pair, repaints both swatches and reports the new
 * pair. The index order differs from GradientStyleRadioListener, where 0 is the eye group.
 */
public final class ColorSwapClickListener implements View.OnClickListener {

    // Selects the gradient pair to swap: 0 eye frame, 1 eye, anything else primary.
    public final int i;

    /**
     * view is the start swatch and view2 the end swatch; the owner's color fields are changed in
     * place.
     */
    public ColorSwapClickListener(int i, View view, View view2, ColorSelectorLayout owner) {
        this.i = i;
        this.owner = owner;
        this.view1 = view;
        this.view2 = view2;
    }

    public final ColorSelectorLayout owner;

    public final View view1;

    public final View view2;

    @Override
    public final void onClick(View view) {
        switch (this.i) {
            case 0: {
                // Swap through a temp; the swatches and callback below must read the fields only
                // after it completes.
                int oldStartColor = owner.eyeFrameGradientStartColor;
                owner.eyeFrameGradientStartColor = owner.eyeFrameGradientEndColor;
                owner.eyeFrameGradientEndColor = oldStartColor;
                view1.setBackgroundColor(owner.eyeFrameGradientStartColor);
                view2.setBackgroundColor(owner.eyeFrameGradientEndColor);
                Function2 callback = owner.onEyeFrameGradientChanged;
                // With no callback set the swap still happens; only the notification is skipped.
                if (callback != null) {
                    callback.invoke(owner.eyeFrameGradientStartColor, owner.eyeFrameGradientEndColor);
                }
                return;
            }
            case 1: {
                int oldStartColor = owner.eyeGradientStartColor;
                owner.eyeGradientStartColor = owner.eyeGradientEndColor;
                owner.eyeGradientEndColor = oldStartColor;
                view1.setBackgroundColor(owner.eyeGradientStartColor);
                view2.setBackgroundColor(owner.eyeGradientEndColor);
                Function2 callback = owner.onEyeGradientChanged;
                if (callback != null) {
                    callback.invoke(owner.eyeGradientStartColor, owner.eyeGradientEndColor);
                }
                return;
            }
            default: {
                int oldStartColor = owner.primaryGradientStartColor;
                owner.primaryGradientStartColor = owner.primaryGradientEndColor;
                owner.primaryGradientEndColor = oldStartColor;
                view1.setBackgroundColor(owner.primaryGradientStartColor);
                view2.setBackgroundColor(owner.primaryGradientEndColor);
                Function2 callback = owner.onPrimaryGradientChanged;
                if (callback != null) {
                    callback.invoke(owner.primaryGradientStartColor, owner.primaryGradientEndColor);
                }
                return;
            }
        }
    }
}
