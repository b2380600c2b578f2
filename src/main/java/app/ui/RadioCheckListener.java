package app.ui;

import android.view.View;
import android.widget.RadioGroup;

import app.qrcode.editor.ColorEditorView;
import app.qrcode.editor.CryptoEditor;
import app.qrcode.editor.LogoEditorView;
import app.qrcode.editor.QrContentView;
import app.qrcode.editor.WifiContentView;

import ja.l_2;

import shapes.DefaultLogoShape;
import shapes.LogoScale;
import shapes.RhombusLogoShape;
import shapes.RoundLogoShape;

import style.GradientType;

import vn.ixvavex.qrcodegenerator.R;

/**
 * One listener class serves several radio groups, and mode decides which kind of view the view
 * field holds and how a checked id is handled.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final int mode;

    public final View view;

    /**
     * Mode and view must be passed as a matching pair. Mode 1 takes a ColorEditorView, 2 a
     * LogoEditorView, 3 a CryptoEditor and any value above 3 a WifiContentView; a mismatch throws
     * ClassCastException in onCheckedChanged.
     */
    public RadioCheckListener(View view2, int i) {
        this.mode = i;
        this.view = view2;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = this.mode;
        View view = this.view;
        switch (i2) {
            case 0:
                ((View) view).setVisibility(View.VISIBLE);
                return;
            case 1:
                ColorEditorView colorEditorView = (ColorEditorView) view;
                int colorClassInit = ColorEditorView.CLASS_INIT;
                q5.a_2.g("this$0", colorEditorView);
                // Ids not listed here do nothing, and that includes -1 when the group is cleared.
                // A null gradientTypeListener also drops the choice silently.
                switch (i) {
                    case R.id.gradient_style_diagonal1: {
                        l_2 listener = colorEditorView.gradientTypeListener;
                        if (listener != null) {
                            listener.h(GradientType.DIAGONAL1);
                            return;
                        }
                        return;
                    }
                    case R.id.gradient_style_diagonal2: {
                        l_2 listener = colorEditorView.gradientTypeListener;
                        if (listener != null) {
                            listener.h(GradientType.DIAGONAL2);
                            return;
                        }
                        return;
                    }
                    case R.id.gradient_style_linear: {
                        l_2 listener = colorEditorView.gradientTypeListener;
                        if (listener != null) {
                            listener.h(GradientType.LINEAR);
                            return;
                        }
                        return;
                    }
                    case R.id.gradient_style_radial: {
                        l_2 listener = colorEditorView.gradientTypeListener;
                        if (listener != null) {
                            listener.h(GradientType.RADIAL);
                            return;
                        }
                        return;
                    }
                    case R.id.gradient_style_up_down: {
                        l_2 listener = colorEditorView.gradientTypeListener;
                        if (listener != null) {
                            listener.h(GradientType.TOP_BOTTOM);
                            return;
                        }
                        return;
                    }
                    default:
                        return;
                }
            case 2:
                LogoEditorView logoEditorView = (LogoEditorView) view;
                int logoClassInit = LogoEditorView.CLASS_INIT;
                q5.a_2.g("this$0", logoEditorView);
                // Ids not listed are ignored, and a null onLogoShapeChanged drops the selection.
                switch (i) {
                    case R.id.shape_circle: {
                        l_2 listener = logoEditorView.onLogoShapeChanged;
                        if (listener != null) {
                            listener.h(LogoScale.INSTANCE);
                            return;
                        }
                        return;
                    }
                    case R.id.shape_default: {
                        l_2 listener = logoEditorView.onLogoShapeChanged;
                        if (listener != null) {
                            listener.h(DefaultLogoShape.INSTANCE);
                            return;
                        }
                        return;
                    }
                    default:
                        return;
                    case R.id.shape_rhombus: {
                        l_2 listener = logoEditorView.onLogoShapeChanged;
                        if (listener != null) {
                            listener.h(RhombusLogoShape.INSTANCE);
                            return;
                        }
                        return;
                    }
                    case R.id.shape_round: {
                        l_2 listener = logoEditorView.onLogoShapeChanged;
                        if (listener != null) {
                            // Unlike the shared INSTANCE shapes above, each selection here builds
                            // a new RoundLogoShape with 0.25f.
                            listener.h(new RoundLogoShape(0.25f));
                            return;
                        }
                        return;
                    }
                }
            case 3:
                // The checked id is never read, so any change in this group just refreshes the
                // content.
                QrContentView contentView = (CryptoEditor) view;
                int noneValue = CryptoEditor.NONE;
                contentView.notifyContentChanged();
                return;
            default:
                WifiContentView wifiContentView = (WifiContentView) view;
                // Only the no-encryption choice hides the password field (8 is View.GONE). Every
                // other choice shows it, and the content is refreshed after either case.
                if (i == R.id.encryptNone) {
                    wifiContentView.passwordField.setVisibility(8);
                } else {
                    wifiContentView.passwordField.setVisibility(View.VISIBLE);
                }
                wifiContentView.notifyContentChanged();
                return;
        }
    }
}
