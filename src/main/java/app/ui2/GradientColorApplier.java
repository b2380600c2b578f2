/*
 * Adapts a two-argument function for the editor's gradient pickers. invoke unboxes two Number
 * arguments to ints and passes them to applyColors, which stores them as start and end colors on
 * the part of qrDecorOptions chosen by kind and then repaints that part. The eye, primary and
 * eye-frame parts repaint through static EditorActivity helpers, while the frame part clears the
 * frame image's color filter and reapplies the gradient itself.
 */
package app.ui2;

import android.widget.ImageView;

import app.qrcode.util.QrUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import vn.ixvavex.qrcodegenerator.EditorActivity;

/**
 * Kinds 0 to 3 set a gradient pair on the EditorActivity held in target: 0 eye, 1 primary, 2 eye
 * frame, 3 frame.
 */
public final class GradientColorApplier implements Function2 {
    public final int kind;
    /**
     * Held as Object and cast to EditorActivity in every branch, so it must be one whatever the
     * kind.
     */
    public final Object target;

    public GradientColorApplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Here any kind other than 0, 1 or 2 takes the frame branch, though invoke only sends kind 3
     * to this method.
     */
    public final void applyColors(int startColor, int endColor) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    EditorActivity editorActivity = (EditorActivity) target;
                    // Both colors are stored before the repaint helper is called, and the same
                    // order holds in each branch.
                    editorActivity.qrDecorOptions.setEyeGradientStartColor(startColor);
                    editorActivity.qrDecorOptions.setEyeGradientEndColor(endColor);
                    EditorActivity.applyEyeColor(editorActivity);
                    return;
                }
            case 1:
                {
                    EditorActivity editorActivity = (EditorActivity) target;
                    editorActivity.qrDecorOptions.setPrimaryGradientStartColor(startColor);
                    editorActivity.qrDecorOptions.setPrimaryGradientEndColor(endColor);
                    EditorActivity.applyPrimaryColor(editorActivity);
                    return;
                }
            case 2:
                {
                    EditorActivity editorActivity = (EditorActivity) target;
                    editorActivity.qrDecorOptions.setEyeFrameGradientStartColor(startColor);
                    editorActivity.qrDecorOptions.setEyeFrameGradientEndColor(endColor);
                    EditorActivity.applyEyeFrameColor(editorActivity);
                    return;
                }
            default:
                {
                    EditorActivity editorActivity = (EditorActivity) target;
                    editorActivity.qrDecorOptions.setFrameGradientStartColor(startColor);
                    editorActivity.qrDecorOptions.setFrameGradientEndColor(endColor);
                    ImageView frameImageView = editorActivity.frameView;
                    if (frameImageView != null) {
                        // Any color filter set earlier is removed before applyGradient runs.
                        frameImageView.setColorFilter(null);
                    }
                    // frameView is read again for the gradient step; if it is null, no gradient is
                    // applied but the colors stay stored.
                    ImageView frameImageView1 = editorActivity.frameView;
                    if (frameImageView1 != null) {
                        // The colors are read back from qrDecorOptions, so they are the pair just
                        // stored: applyColors(a, b) makes the frame drawable run from a to b with
                        // the stored gradient type.
                        QrUtilsKt.applyGradient(editorActivity.qrDecorOptions.getFrameDrawableResId(),
                                editorActivity.qrDecorOptions.getFrameGradientStartColor(),
                                editorActivity.qrDecorOptions.getFrameGradientEndColor(), frameImageView1,
                                editorActivity.qrDecorOptions.getFrameGradientType());
                    }
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object startColor, Object endColor) {
        // The color kinds always return the unit value.
        Unit unit = Unit.INSTANCE;
        // Both arguments are cast to Number, so a non-numeric argument throws ClassCastException
        // before any color is stored.
        switch (this.kind) {
            case 0:
                applyColors(((Number) startColor).intValue(), ((Number) endColor).intValue());
                return unit;
            case 1:
                applyColors(((Number) startColor).intValue(), ((Number) endColor).intValue());
                return unit;
            case 2:
                applyColors(((Number) startColor).intValue(), ((Number) endColor).intValue());
                return unit;
            case 3:
                applyColors(((Number) startColor).intValue(), ((Number) endColor).intValue());
                return unit;
            // A kind outside 0 to 3 ignores both arguments.
            default:
                return unit;
        }
    }
}
