package app.qrcode.editor;

import android.view.View;

import ja.l_2;
import ja.p_2;

import util.collections.i_2;

/**
 * Routes a picked color into one ColorEditorView field chosen by kind, repaints the swatch and
 * notifies that field's listener. An unset listener is skipped.
 */
public final class ColorUpdater extends i_2 implements l_2 {
    public final int kind;
    public final ColorEditorView editor;
    public final View colorView;

    public ColorUpdater(ColorEditorView editorView, View colorView, int kind) {
        super(1);
        this.kind = kind;
        this.editor = editorView;
        this.colorView = colorView;
    }

    // kind: 0 = label color, 1 = solid color, 2 = gradient start, otherwise gradient end
    public final void applyColor(int color) {
        switch (this.kind) {
            case 0: {
                this.editor.labelColor = color;
                this.colorView.setBackgroundColor(color);
                l_2 listener = this.editor.getOnLabelColorChanged();
                if (listener != null) {
                    listener.h(color);
                }
                return;
            }
            case 1: {
                this.editor.solidColor = color;
                this.colorView.setBackgroundColor(color);
                l_2 listener = this.editor.getOnSolidColorChanged();
                if (listener != null) {
                    listener.h(color);
                }
                return;
            }
            // Both gradient cases send the start and end pair, read after the store, so the
            // listener always gets the new value together with the unchanged other end.
            case 2: {
                this.editor.gradientStartColor = color;
                this.colorView.setBackgroundColor(color);
                p_2 gradientListener = this.editor.getOnGradientColorChanged();
                if (gradientListener != null) {
                    gradientListener.f(this.editor.gradientStartColor, this.editor.gradientEndColor);
                }
                return;
            }
            default: {
                this.editor.gradientEndColor = color;
                this.colorView.setBackgroundColor(color);
                p_2 gradientListener = this.editor.getOnGradientColorChanged();
                if (gradientListener != null) {
                    gradientListener.f(this.editor.gradientStartColor, this.editor.gradientEndColor);
                }
                return;
            }
        }
    }

    @Override
    public final Object h(Object value) {
        // The value must be a Number. Any other type throws ClassCastException and null throws
        // NullPointerException.
        applyColor(((Number) value).intValue());
        return z9.h_2.a;
    }

}
