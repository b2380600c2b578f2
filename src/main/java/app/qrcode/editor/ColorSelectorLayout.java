/*
 * Holds colour settings for the primary, eye-frame and eye parts of a QR code, plus one settable
 * callback for each kind of change. Each part has a colour type, a solid colour, a gradient start
 * and end colour and a gradient type, all plain int fields with no range checks here. Callbacks
 * are Kotlin function objects: one-argument for single values and two-argument for gradient
 * changes. Each starts null until its setter is called, and nothing in this class invokes them or
 * adds child views.
 */
package app.qrcode.editor;

import android.content.Context;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ColorSelectorLayout extends LinearLayout {
    /**
     * Colour values are stored as raw ints, with no conversion or validation, so their format is
     * whatever callers assign.
     */
    public int primarySolidColor;
    public int primaryGradientStartColor;
    public int primaryGradientEndColor;
    public int eyeFrameGradientStartColor;
    public int eyeFrameGradientEndColor;
    public int eyeGradientStartColor;
    public int eyeGradientEndColor;
    /**
     * Gradient and colour types are plain ints whose values mean something only to the code that
     * reads them.
     */
    public int primaryGradientType;
    public int eyeFrameColorType;
    public int eyeFrameSolidColor;
    public int eyeFrameGradientType;
    public int eyeColorType;
    public int eyeSolidColor;
    public int eyeGradientType;
    /**
     * The callback fields are public, so they can also be assigned directly and the setters below
     * are not the only way they change.
     */
    public Function1 onEyeColorTypeChanged;
    public Function1 onEyeGradientTypeChanged;
    /**
     * The two-argument callbacks, one per part, are kept apart from the one-argument type and
     * solid-colour callbacks.
     */
    public Function2 onEyeGradientChanged;
    public Function1 onEyeFrameColorTypeChanged;
    public Function1 onEyeFrameGradientTypeChanged;
    public Function2 onEyeFrameGradientChanged;
    public Function1 onPrimaryColorTypeChanged;
    public Function1 onPrimaryGradientTypeChanged;
    public Function2 onPrimaryGradientChanged;
    public Function1 onEyeFrameSolidColorChanged;
    public Function1 onEyeSolidColorChanged;
    public Function1 onPrimarySolidColorChanged;
    public int primaryColorType;

    /**
     * Each getter returns the stored callback, which is null when none has been set, so callers
     * must check it before invoking.
     */
    public final Function1 getOnEyeColorTypeChanged() {
        return onEyeColorTypeChanged;
    }

    public final Function1 getOnEyeFrameColorTypeChanged() {
        return onEyeFrameColorTypeChanged;
    }

    public final Function2 getOnEyeFrameGradientChanged() {
        return onEyeFrameGradientChanged;
    }

    public final Function1 getOnEyeFrameGradientTypeChanged() {
        return onEyeFrameGradientTypeChanged;
    }

    public final Function1 getOnEyeFrameSolidColorChanged() {
        return onEyeFrameSolidColorChanged;
    }

    public final Function2 getOnEyeGradientChanged() {
        return onEyeGradientChanged;
    }

    public final Function1 getOnEyeGradientTypeChanged() {
        return onEyeGradientTypeChanged;
    }

    public final Function1 getOnEyeSolidColorChanged() {
        return onEyeSolidColorChanged;
    }

    public final Function1 getOnPrimaryColorTypeChanged() {
        return onPrimaryColorTypeChanged;
    }

    public final Function2 getOnPrimaryGradientChanged() {
        return onPrimaryGradientChanged;
    }

    public final Function1 getOnPrimaryGradientTypeChanged() {
        return onPrimaryGradientTypeChanged;
    }

    public final Function1 getOnPrimarySolidColorChanged() {
        return onPrimarySolidColorChanged;
    }

    /**
     * Each setter replaces any earlier callback outright, and passing null clears it.
     */
    public final void setOnEyeColorTypeChanged(Function1 callback) {
        onEyeColorTypeChanged = callback;
    }

    public final void setOnEyeFrameColorTypeChanged(Function1 callback) {
        onEyeFrameColorTypeChanged = callback;
    }

    public final void setOnEyeFrameGradientChanged(Function2 callback) {
        onEyeFrameGradientChanged = callback;
    }

    public final void setOnEyeFrameGradientTypeChanged(Function1 callback) {
        onEyeFrameGradientTypeChanged = callback;
    }

    public final void setOnEyeFrameSolidColorChanged(Function1 callback) {
        onEyeFrameSolidColorChanged = callback;
    }

    public final void setOnEyeGradientChanged(Function2 callback) {
        onEyeGradientChanged = callback;
    }

    public final void setOnEyeGradientTypeChanged(Function1 callback) {
        onEyeGradientTypeChanged = callback;
    }

    public final void setOnEyeSolidColorChanged(Function1 callback) {
        onEyeSolidColorChanged = callback;
    }

    public final void setOnPrimaryColorTypeChanged(Function1 callback) {
        onPrimaryColorTypeChanged = callback;
    }

    public final void setOnPrimaryGradientChanged(Function2 callback) {
        onPrimaryGradientChanged = callback;
    }

    public final void setOnPrimaryGradientTypeChanged(Function1 callback) {
        onPrimaryGradientTypeChanged = callback;
    }

    public final void setOnPrimarySolidColorChanged(Function1 callback) {
        onPrimarySolidColorChanged = callback;
    }

    /**
     * After this constructor, every int field is 0 and every callback is null.
     */
    public ColorSelectorLayout(Context context) {
        super(context);
    }
}
