package app.ui2;

import android.widget.ImageView;

import app.qrcode.util.QrUtilsKt;
import vn.ixvavex.qrcodegenerator.EditorActivity;

/**
 * Kinds 0 to 3 set a gradient pair on the EditorActivity held in target. Any other kind treats
 * target as a wa.g_2 and counts context elements.
 */
public final class GradientColorApplier extends ka.i_2 implements ja.p_2 {
    public final int kind;
    public final Object target;

    public GradientColorApplier(int i, Object o) {
        super(2);
        this.kind = i;
        this.target = o;
    }

    /**
     * Here any kind other than 0, 1 or 2 takes the frame branch, though f only sends kind 3 to
     * this method.
     */
    public final void applyColors(int startColor, int endColor) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                {
                    EditorActivity editorActivity = (EditorActivity) obj;
                    // Both start and end are stored before the apply call, so the call sees the
                    // new pair.
                    editorActivity.qrDecorOptions.setEyeGradientStartColor(startColor);
                    editorActivity.qrDecorOptions.setEyeGradientEndColor(endColor);
                    EditorActivity.applyEyeGradientColor(editorActivity);
                    return;
                }
            case 1:
                {
                    EditorActivity editorActivity = (EditorActivity) obj;
                    editorActivity.qrDecorOptions.setPrimaryGradientStartColor(startColor);
                    editorActivity.qrDecorOptions.setPrimaryGradientEndColor(endColor);
                    EditorActivity.applyGradientColor(editorActivity);
                    return;
                }
            case 2:
                {
                    EditorActivity editorActivity = (EditorActivity) obj;
                    editorActivity.qrDecorOptions.setEyeFrameGradientStartColor(startColor);
                    editorActivity.qrDecorOptions.setEyeFrameGradientEndColor(endColor);
                    EditorActivity.applyEyeFrameGradientColor(editorActivity);
                    return;
                }
            default:
                {
                    EditorActivity editorActivity = (EditorActivity) obj;
                    editorActivity.qrDecorOptions.setFrameGradientStartColor(startColor);
                    editorActivity.qrDecorOptions.setFrameGradientEndColor(endColor);
                    ImageView frameImageView = editorActivity.frameImageView;
                    if (frameImageView != null) {
                        // This drops any color filter left on the frame image before the gradient
                        // is applied, so an earlier tint does not remain.
                        frameImageView.setColorFilter(null);
                    }
                    ImageView frameImageView1 = editorActivity.frameImageView;
                    if (frameImageView1 != null) {
                        // The colors are read back from qrDecorOptions, where they were just set,
                        // together with the frame drawable and the gradient type.
                        QrUtilsKt.applyFrameGradient(editorActivity.qrDecorOptions.getFrameDrawableResId(),
                                editorActivity.qrDecorOptions.getFrameGradientStartColor(),
                                editorActivity.qrDecorOptions.getFrameGradientEndColor(), frameImageView1,
                                editorActivity.qrDecorOptions.getFrameGradientType());
                    }
                    return;
                }
        }
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        // The color kinds always return the unit value z9.h_2.a; only the default branch returns a
        // count.
        z9.h_2 unit = z9.h_2.a;
        switch (this.kind) {
            case 0:
                applyColors(((Number) obj).intValue(), ((Number) obj2).intValue());
                return unit;
            case 1:
                applyColors(((Number) obj).intValue(), ((Number) obj2).intValue());
                return unit;
            case 2:
                applyColors(((Number) obj).intValue(), ((Number) obj2).intValue());
                return unit;
            case 3:
                applyColors(((Number) obj).intValue(), ((Number) obj2).intValue());
                return unit;
            default:
                {
                    // counts context elements and checks that emissions come from the collecting coroutine
                    int count = ((Number) obj).intValue();
                    ca.h_2 element = (ca.h_2) obj2;
                    ca.i_2 key = element.getKey();
                    ca.h_2 collectElement = ((wa.g_2) this.target).D.p(key);
                    // For this key, the emitting element is followed up its parent chain until it
                    // reaches the collecting element or runs out.
                    if (key == sa.v_2.A) {
                        sa.w0_2 collectJob = (sa.w0_2) collectElement;
                        sa.w0_2 emissionJob = (sa.w0_2) element;
                        while (true) {
                            sa.w0_2 parentJob = null;
                            if (emissionJob == null) {
                                emissionJob = null;
                                break;
                            }
                            // The walk stops at the collecting element or at the first element
                            // that is not an xa.s_2.
                            if (emissionJob == collectJob || !(emissionJob instanceof xa.s_2)) {
                                break;
                            }
                            sa.e1_2 jobSupport = (sa.e1_2) emissionJob;
                            sa.j_2 parentHandle = (sa.j_2) sa.e1_2.A.get(jobSupport);
                            if (parentHandle != null) {
                                parentJob = parentHandle.getParent();
                            }
                            emissionJob = parentJob;
                        }
                        // Ending at null or at any other element means the emission did not come
                        // from the collector's element, and it is rejected.
                        if (emissionJob != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionJob + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // The count rises only when the collector has an element under this key.
                        // When both are null, count is returned unchanged.
                        return collectJob != null ? count + 1 : count;
                    }
                    // Any other key must hold the same element on both sides; a mismatch returns
                    // Integer.MIN_VALUE instead of a count.
                    return element != collectElement ? Integer.MIN_VALUE : count + 1;
                }
        }
    }
}
