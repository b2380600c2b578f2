/*
 * Adapts a Kotlin one-argument callback into a color write on a FrameEditorView. invoke unboxes
 * the incoming Number and passes it to applyColor, which stores the color in the editor field
 * picked by kind, repaints colorView, then fires the matching editor listener. The write always
 * comes before the listener call, so a listener reading the editor sees the new color.
 */
package app.qrcode.editor;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Routes a picked color into one FrameEditorView field chosen by kind, repaints the swatch and
 * notifies that field's listener. An unset listener is skipped.
 */
public final class ColorUpdater implements Function1 {
    /**
     * Fixed at construction, so one instance always writes the same field; any int other than 0, 1
     * or 2 (3, -1, ...) falls through to the gradient-end branch.
     */
    public final int kind;
    public final FrameEditorView editor;
    public final View colorView;

    public ColorUpdater(FrameEditorView editorView, View colorView, int kind) {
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
                Function1 listener = this.editor.getOnLabelColorChanged();
                if (listener != null) {
                    listener.invoke(color);
                }
                return;
            }
            case 1: {
                this.editor.solidColor = color;
                this.colorView.setBackgroundColor(color);
                Function1 listener = this.editor.getOnSolidColorChanged();
                if (listener != null) {
                    listener.invoke(color);
                }
                return;
            }
            case 2: {
                this.editor.gradientStartColor = color;
                this.colorView.setBackgroundColor(color);
                // Both gradient cases share one two-argument listener and pass both stops read
                // back from the editor after the write, e.g. kind 2 with color X calls it with (X,
                // current end).
                Function2 gradientListener = this.editor.getOnGradientColorChanged();
                if (gradientListener != null) {
                    gradientListener.invoke(this.editor.gradientStartColor, this.editor.gradientEndColor);
                }
                return;
            }
            default: {
                this.editor.gradientEndColor = color;
                this.colorView.setBackgroundColor(color);
                Function2 gradientListener = this.editor.getOnGradientColorChanged();
                if (gradientListener != null) {
                    gradientListener.invoke(this.editor.gradientStartColor, this.editor.gradientEndColor);
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Number argument throws ClassCastException and null throws NullPointerException;
        // Unit.INSTANCE is the result a Kotlin Function1 returning Unit expects.
        applyColor(((Number) value).intValue());
        return Unit.INSTANCE;
    }

}
