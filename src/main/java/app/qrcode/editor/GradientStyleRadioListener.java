/*
 * Turns the checked radio button in one of three gradient-style groups into a GradientType and
 * passes it to the matching ColorSelectorLayout callback. The group field picks eye, primary or
 * eye frame handling, and within that group the checked button's resource id selects one of five
 * types. Nothing is stored on the owner here: the chosen type leaves this class only through the
 * callback, and when the callback is null the choice is dropped.
 */
package app.qrcode.editor;

import android.widget.RadioGroup;

import vn.ixvavex.qrcodegenerator.R;

import kotlin.jvm.functions.Function1;

import app.qrcode.gradient.GradientType;

public final class GradientStyleRadioListener implements RadioGroup.OnCheckedChangeListener {

    // Selects the radio group handled: 0 eye, 1 primary, anything else eye frame.
    public final int group;

    public GradientStyleRadioListener(ColorSelectorLayout owner, int group) {
        this.group = group;
        this.owner = owner;
    }

    public final ColorSelectorLayout owner;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The outer switch picks the group from this.group. The inner one matches only that group's
        // button ids, so an id from another group falls to default and nothing happens.
        switch (this.group) {
            case 0:
                // In all three groups the buttons map the same way. The up_down button gives
                // TOP_BOTTOM, the radial button gives RADIAL, and the linear and two diagonal
                // buttons give the types of the same names.
                switch (checkedId) {
                    case R.id.eye_gradient_style_diagonal1: {
                        // The callback is read from the owner on each change, so a callback
                        // replaced between changes is used from the next change on.
                        Function1 callback = owner.onEyeGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.DIAGONAL1);
                        }
                        break;
                    }
                    case R.id.eye_gradient_style_diagonal2: {
                        Function1 callback = owner.onEyeGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.DIAGONAL2);
                        }
                        break;
                    }
                    case R.id.eye_gradient_style_linear: {
                        Function1 callback = owner.onEyeGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.LINEAR);
                        }
                        break;
                    }
                    // RADIAL has no entry in ColorMapHolder's gradient table, so code that
                    // switches through that table sees this choice as 0.
                    case R.id.eye_gradient_style_radial: {
                        Function1 callback = owner.onEyeGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.RADIAL);
                        }
                        break;
                    }
                    case R.id.eye_gradient_style_up_down: {
                        Function1 callback = owner.onEyeGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.TOP_BOTTOM);
                        }
                        break;
                    }
                    // An id from another group lands here, and so does -1, which RadioGroup passes
                    // when the group's check is cleared. In both cases no callback is called.
                    default:
                        break;
                }
                // Returning after the inner switch ends handling for this group, so control never
                // reaches the code for another group.
                return;
            // The primary group uses its own set of button ids and reports through
            // onPrimaryGradientTypeChanged.
            case 1:
                switch (checkedId) {
                    case R.id.primary_gradient_style_diagonal1: {
                        Function1 callback = owner.onPrimaryGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.DIAGONAL1);
                        }
                        break;
                    }
                    case R.id.primary_gradient_style_diagonal2: {
                        Function1 callback = owner.onPrimaryGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.DIAGONAL2);
                        }
                        break;
                    }
                    case R.id.primary_gradient_style_linear: {
                        Function1 callback = owner.onPrimaryGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.LINEAR);
                        }
                        break;
                    }
                    case R.id.primary_gradient_style_radial: {
                        Function1 callback = owner.onPrimaryGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.RADIAL);
                        }
                        break;
                    }
                    case R.id.primary_gradient_style_up_down: {
                        Function1 callback = owner.onPrimaryGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.TOP_BOTTOM);
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            // Any group value other than 0 or 1, including a negative one, is handled as the eye
            // frame group.
            default:
                switch (checkedId) {
                    case R.id.eye_frame_gradient_style_diagonal1: {
                        Function1 callback = owner.onEyeFrameGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.DIAGONAL1);
                        }
                        break;
                    }
                    case R.id.eye_frame_gradient_style_diagonal2: {
                        Function1 callback = owner.onEyeFrameGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.DIAGONAL2);
                        }
                        break;
                    }
                    case R.id.eye_frame_gradient_style_linear: {
                        Function1 callback = owner.onEyeFrameGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.LINEAR);
                        }
                        break;
                    }
                    case R.id.eye_frame_gradient_style_radial: {
                        Function1 callback = owner.onEyeFrameGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.RADIAL);
                        }
                        break;
                    }
                    case R.id.eye_frame_gradient_style_up_down: {
                        Function1 callback = owner.onEyeFrameGradientTypeChanged;
                        if (callback != null) {
                            callback.invoke(GradientType.TOP_BOTTOM);
                        }
                        break;
                    }
                    // Ids that do not belong to the eye frame buttons, including -1 when the check
                    // is cleared, are ignored here as in the other groups.
                    default:
                        break;
                }
                return;
        }
    }
}
