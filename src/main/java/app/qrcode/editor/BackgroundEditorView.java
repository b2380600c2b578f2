/*
 * Holds background-editor state and four Function1 callbacks that BackgroundRadioListener and
 * BorderSeekListener look up on each user change; the view never calls them itself. Each callback
 * is a public field with a getter and setter over that same field, so either route installs or
 * replaces it, and those listeners skip a callback that is null.
 */
package app.qrcode.editor;

import android.content.Context;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

public final class BackgroundEditorView extends LinearLayout {

    public static final int DEFAULT_MODE = 0;
    public int borderRadius;
    /**
     * The colour shown in the swatch and handed to the picker.
     */
    public int backgroundColor;
    public Function1 onBackgroundColorChanged;
    /**
     * Invoked by BackgroundRadioListener in mode 0 with a BackgroundShape for each of the four
     * recognised radio ids.
     */
    public Function1 onBackgroundTypeChanged;
    /**
     * Invoked by BorderSeekListener mode 0 with the seek progress as a Float, once when a drag
     * ends.
     */
    public Function1 onBorderRadiusChanged;
    /**
     * Invoked by BorderSeekListener mode 1 with progress divided by 1000, so progress 50 arrives
     * as 0.05.
     */
    public Function1 onPaddingChange;

    public BackgroundEditorView(Context ctx) {
        super(ctx);
    }

    public final Function1 getOnBackgroundColorChanged() {
        return this.onBackgroundColorChanged;
    }

    public final void setOnBackgroundColorChanged(Function1 callback) {
        this.onBackgroundColorChanged = callback;
    }

    public final Function1 getOnBackgroundTypeChanged() {
        return this.onBackgroundTypeChanged;
    }

    public final void setOnBackgroundTypeChanged(Function1 callback) {
        this.onBackgroundTypeChanged = callback;
    }

    public final Function1 getOnBorderRadiusChanged() {
        return this.onBorderRadiusChanged;
    }

    public final void setOnBorderRadiusChanged(Function1 callback) {
        this.onBorderRadiusChanged = callback;
    }

    public final Function1 getOnPaddingChange() {
        return this.onPaddingChange;
    }

    public final void setOnPaddingChange(Function1 callback) {
        this.onPaddingChange = callback;
    }
}
