/*
 * Turns a radio group change into one of five actions chosen by mode, casting the single view to
 * the type that mode needs. Mode 0 only makes the view visible. Modes 1 and 2 map the checked id
 * to a gradient type or a logo shape and pass it to the editor's listener. Mode 3 asks the crypto
 * editor for its edit hint, and every other mode toggles a Wi-Fi password field. Each branch
 * returns, so no case falls into the next.
 */
package app.ui;

import android.view.View;
import android.widget.RadioGroup;

import app.qrcode.editor.FrameEditorView;
import app.qrcode.editor.CryptoEditor;
import app.qrcode.editor.LogoEditorView;
import app.qrcode.editor.QrContentView;
import app.qrcode.editor.WifiContentView;

import app.qrcode.gradient.GradientType;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape;

import kotlin.jvm.functions.Function1;

import vn.ixvavex.qrcodegenerator.R;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Values 0 to 3 have their own branches; any other value, negatives included, runs the Wi-Fi
     * branch.
     */
    public final int mode;

    /**
     * Shared by every mode; only the type it is cast to changes.
     */
    public final View view;

    /**
     * Mode and view must be passed as a matching pair. Mode 1 takes a FrameEditorView, 2 a
     * LogoEditorView, 3 a CryptoEditor and any value above 3 a WifiContentView; a mismatch throws
     * ClassCastException in onCheckedChanged.
     */
    public RadioCheckListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // checkedId is ignored in modes 0 and 3, so any change, even a cleared group reporting -1,
        // triggers their action.
        switch (mode) {
            case 0:
                // Nothing in this listener hides the view again, so it stays visible after the
                // first change.
                view.setVisibility(View.VISIBLE);
                return;
            case 1:
                FrameEditorView frameEditorView = (FrameEditorView) view;
                // Each gradient id maps to one GradientType, for example gradient_style_up_down
                // sends TOP_BOTTOM; unknown ids and a null listener do nothing.
                switch (checkedId) {
                    case R.id.gradient_style_diagonal1: {
                        // The listener is read at each change, so a listener set later still
                        // receives later picks.
                        Function1 listener = frameEditorView.gradientTypeListener;
                        if (listener != null) {
                            listener.invoke(GradientType.DIAGONAL1);
                            return;
                        }
                        return;
                    }
                    case R.id.gradient_style_diagonal2: {
                        Function1 listener = frameEditorView.gradientTypeListener;
                        if (listener != null) {
                            listener.invoke(GradientType.DIAGONAL2);
                            return;
                        }
                        return;
                    }
                    case R.id.gradient_style_linear: {
                        Function1 listener = frameEditorView.gradientTypeListener;
                        if (listener != null) {
                            listener.invoke(GradientType.LINEAR);
                            return;
                        }
                        return;
                    }
                    case R.id.gradient_style_radial: {
                        Function1 listener = frameEditorView.gradientTypeListener;
                        if (listener != null) {
                            listener.invoke(GradientType.RADIAL);
                            return;
                        }
                        return;
                    }
                    case R.id.gradient_style_up_down: {
                        Function1 listener = frameEditorView.gradientTypeListener;
                        if (listener != null) {
                            listener.invoke(GradientType.TOP_BOTTOM);
                            return;
                        }
                        return;
                    }
                    default:
                        return;
                }
            case 2:
                LogoEditorView logoEditorView = (LogoEditorView) view;
                // Each shape id sends one shape to onLogoShapeChanged; ids outside the four shape
                // buttons are ignored.
                switch (checkedId) {
                    case R.id.shape_circle: {
                        Function1 listener = logoEditorView.onLogoShapeChanged;
                        if (listener != null) {
                            listener.invoke(QrVectorLogoShape.Circle.INSTANCE);
                            return;
                        }
                        return;
                    }
                    case R.id.shape_default: {
                        Function1 listener = logoEditorView.onLogoShapeChanged;
                        if (listener != null) {
                            listener.invoke(QrVectorLogoShape.Default.INSTANCE);
                            return;
                        }
                        return;
                    }
                    default:
                        return;
                    case R.id.shape_rhombus: {
                        Function1 listener = logoEditorView.onLogoShapeChanged;
                        if (listener != null) {
                            listener.invoke(QrVectorLogoShape.Rhombus.INSTANCE);
                            return;
                        }
                        return;
                    }
                    case R.id.shape_round: {
                        Function1 listener = logoEditorView.onLogoShapeChanged;
                        if (listener != null) {
                            // Unlike the shared INSTANCE shapes above, each selection here builds
                            // a new RoundCorners shape with 0.25f.
                            listener.invoke(new QrVectorLogoShape.RoundCorners(0.25f));
                            return;
                        }
                        return;
                    }
                }
            case 3:
                // The view must be a CryptoEditor, though only the showEditHint it shares with
                // QrContentView is called.
                QrContentView contentView = (CryptoEditor) view;
                contentView.showEditHint();
                return;
            default:
                WifiContentView wifiContentView = (WifiContentView) view;
                // Only the no-encryption choice hides the password field. Every
                // other choice shows it, and the content is refreshed after either case.
                if (checkedId == R.id.encryptNone) {
                    // GONE removes the field from layout, unlike INVISIBLE, which would keep its
                    // space.
                    wifiContentView.passwordField.setVisibility(View.GONE);
                } else {
                    wifiContentView.passwordField.setVisibility(View.VISIBLE);
                }
                wifiContentView.showEditHint();
                return;
        }
    }
}
