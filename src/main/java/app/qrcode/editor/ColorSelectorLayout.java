package app.qrcode.editor;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Holds the editor's color settings for three parts: the primary modules, the eye frames and the
 * eyes. Each part has a color type, a solid color and a gradient type.
 */
public final class ColorSelectorLayout extends LinearLayout {
    public int primarySolidColor;
    public int primaryGradientType;
    public int eyeFrameColorType;
    public int eyeFrameSolidColor;
    public int eyeFrameGradientType;
    public int eyeColorType;
    public int eyeSolidColor;
    public int eyeGradientType;
    /**
     * The listeners are plain public fields that start null. Nothing in this class invokes them;
     * the getters and setters below only read or replace them. The gradient-changed listeners use
     * a different callback type from the type and solid-color listeners.
     */
    public ja.l_2 onEyeColorTypeChanged;
    public ja.l_2 onEyeGradientTypeChanged;
    public ja.p_2 onEyeGradientChanged;
    public ja.l_2 onEyeFrameColorTypeChanged;
    public ja.l_2 onEyeFrameGradientTypeChanged;
    public ja.p_2 onEyeFrameGradientChanged;
    public ja.l_2 onPrimaryColorTypeChanged;
    public ja.l_2 onPrimaryGradientTypeChanged;
    public ja.p_2 onPrimaryGradientChanged;
    public ja.l_2 onEyeFrameSolidColorChanged;
    public ja.l_2 onEyeSolidColorChanged;
    public ja.l_2 onPrimarySolidColorChanged;
    /**
     * The primary color type is declared after the listeners but belongs with the primary fields
     * above.
     */
    public int primaryColorType;

    public final ja.l_2 getOnEyeColorTypeChanged() {
        return onEyeColorTypeChanged;
    }

    public final ja.l_2 getOnEyeFrameColorTypeChanged() {
        return onEyeFrameColorTypeChanged;
    }

    public final ja.p_2 getOnEyeFrameGradientChanged() {
        return onEyeFrameGradientChanged;
    }

    public final ja.l_2 getOnEyeFrameGradientTypeChanged() {
        return onEyeFrameGradientTypeChanged;
    }

    public final ja.l_2 getOnEyeFrameSolidColorChanged() {
        return onEyeFrameSolidColorChanged;
    }

    public final ja.p_2 getOnEyeGradientChanged() {
        return onEyeGradientChanged;
    }

    public final ja.l_2 getOnEyeGradientTypeChanged() {
        return onEyeGradientTypeChanged;
    }

    public final ja.l_2 getOnEyeSolidColorChanged() {
        return onEyeSolidColorChanged;
    }

    public final ja.l_2 getOnPrimaryColorTypeChanged() {
        return onPrimaryColorTypeChanged;
    }

    public final ja.p_2 getOnPrimaryGradientChanged() {
        return onPrimaryGradientChanged;
    }

    public final ja.l_2 getOnPrimaryGradientTypeChanged() {
        return onPrimaryGradientTypeChanged;
    }

    public final ja.l_2 getOnPrimarySolidColorChanged() {
        return onPrimarySolidColorChanged;
    }

    public final void setOnEyeColorTypeChanged(ja.l_2 callback) {
        onEyeColorTypeChanged = callback;
    }

    public final void setOnEyeFrameColorTypeChanged(ja.l_2 callback) {
        onEyeFrameColorTypeChanged = callback;
    }

    public final void setOnEyeFrameGradientChanged(ja.p_2 callback) {
        onEyeFrameGradientChanged = callback;
    }

    public final void setOnEyeFrameGradientTypeChanged(ja.l_2 callback) {
        onEyeFrameGradientTypeChanged = callback;
    }

    public final void setOnEyeFrameSolidColorChanged(ja.l_2 callback) {
        onEyeFrameSolidColorChanged = callback;
    }

    public final void setOnEyeGradientChanged(ja.p_2 callback) {
        onEyeGradientChanged = callback;
    }

    public final void setOnEyeGradientTypeChanged(ja.l_2 callback) {
        onEyeGradientTypeChanged = callback;
    }

    public final void setOnEyeSolidColorChanged(ja.l_2 callback) {
        onEyeSolidColorChanged = callback;
    }

    public final void setOnPrimaryColorTypeChanged(ja.l_2 callback) {
        onPrimaryColorTypeChanged = callback;
    }

    public final void setOnPrimaryGradientChanged(ja.p_2 callback) {
        onPrimaryGradientChanged = callback;
    }

    public final void setOnPrimaryGradientTypeChanged(ja.l_2 callback) {
        onPrimaryGradientTypeChanged = callback;
    }

    public final void setOnPrimarySolidColorChanged(ja.l_2 callback) {
        onPrimarySolidColorChanged = callback;
    }

    /**
     * This is the only constructor. XML inflation needs one that takes an AttributeSet, so this
     * view can only be created in code.
     */
    public ColorSelectorLayout(Context context) {
        super(context);
    }
}
