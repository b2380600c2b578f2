package app.qrcode.editor;

import android.content.Context;
import android.widget.LinearLayout;

import ja.l_2;

/**
 * Listeners fetch these callbacks on each event, so a setter takes effect from the next change.
 */
public final class BackgroundEditorView extends LinearLayout {

    public static final int DEFAULT_MODE = 0;
    public int borderRadius;
    public l_2 onBackgroundColorChanged;
    public l_2 onBackgroundTypeChanged;
    public l_2 onBorderRadiusChanged;
    public l_2 onPaddingChange;

    public BackgroundEditorView(Context ctx) {
        super(ctx);
    }

    public final l_2 getOnBackgroundColorChanged() {
        return this.onBackgroundColorChanged;
    }

    public final void setOnBackgroundColorChanged(l_2 callback) {
        this.onBackgroundColorChanged = callback;
    }

    public final l_2 getOnBackgroundTypeChanged() {
        return this.onBackgroundTypeChanged;
    }

    public final void setOnBackgroundTypeChanged(l_2 callback) {
        this.onBackgroundTypeChanged = callback;
    }

    /**
     * A null callback means radius changes are dropped.
     */
    public final l_2 getOnBorderRadiusChanged() {
        return this.onBorderRadiusChanged;
    }

    public final void setOnBorderRadiusChanged(l_2 callback) {
        this.onBorderRadiusChanged = callback;
    }

    public final l_2 getOnPaddingChange() {
        return this.onPaddingChange;
    }

    public final void setOnPaddingChange(l_2 callback) {
        this.onPaddingChange = callback;
    }
}
