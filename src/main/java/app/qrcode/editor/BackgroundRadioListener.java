/*
 * Reacts to a radio-group change by reporting the chosen type through the container's callback,
 * then showing or hiding two views. In mode 0, four background radios map to BackgroundShape
 * values. Every other mode treats the group as a solid-or-gradient choice. The callback runs
 * before the visibility changes, and the views are toggled even when no callback is set.
 */
package app.qrcode.editor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import kotlin.jvm.functions.Function1;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.ColorType;

/**
 * One class for two editors: mode 0 casts container to BackgroundEditorView, any other mode to
 * FrameEditorView. A mismatch throws ClassCastException on the first change.
 */
public final class BackgroundRadioListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * The editor whose callback is read on every change; its runtime type has to fit the mode
     * given to the constructor.
     */
    public final LinearLayout container;
    /**
     * In mode 0 this view is shown for every shape except transparent; in other modes it is shown
     * only for gradient.
     */
    public final View primaryView;
    /**
     * In mode 0 this view is shown only for rounded; in other modes it is shown only for solid, so
     * the two views alternate.
     */
    public final View secondaryView;
    public final int mode;

    public BackgroundRadioListener(LinearLayout container, View primaryView, View secondaryView, int mode) {
        this.mode = mode;
        this.container = container;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        View secondary = this.secondaryView;
        View primary = this.primaryView;
        LinearLayout container = this.container;
        switch (this.mode) {
            case 0:
                BackgroundEditorView backgroundEditor = (BackgroundEditorView) container;
                // An id outside the four background radios returns without calling back or
                // touching either view.
                switch (checkedId) {
                    case R.id.bg_fill:
                        Function1 listener = backgroundEditor.getOnBackgroundTypeChanged();
                        if (listener != null) {
                            listener.invoke(BackgroundShape.FILL);
                        }
                        primary.setVisibility(View.VISIBLE);
                        secondary.setVisibility(View.GONE);
                        return;
                    case R.id.bg_square:
                        Function1 listener2 = backgroundEditor.getOnBackgroundTypeChanged();
                        if (listener2 != null) {
                            listener2.invoke(BackgroundShape.SQUARE);
                        }
                        primary.setVisibility(View.VISIBLE);
                        secondary.setVisibility(View.GONE);
                        return;
                    // Rounded is the only shape that shows both views.
                    case R.id.bg_rounded:
                        Function1 listener3 = backgroundEditor.getOnBackgroundTypeChanged();
                        if (listener3 != null) {
                            listener3.invoke(BackgroundShape.ROUNDED);
                        }
                        primary.setVisibility(View.VISIBLE);
                        secondary.setVisibility(View.VISIBLE);
                        return;
                    // Transparent hides both views, after reporting the shape.
                    case R.id.bg_trans:
                        Function1 listener4 = backgroundEditor.getOnBackgroundTypeChanged();
                        if (listener4 != null) {
                            listener4.invoke(BackgroundShape.TRANSPARENT);
                        }
                        primary.setVisibility(View.GONE);
                        secondary.setVisibility(View.GONE);
                        return;
                    default:
                        return;
                }
            default:
                FrameEditorView colorEditor = (FrameEditorView) container;
                // Any id other than rad_solid_color counts as gradient, including the -1 that
                // RadioGroup passes when its check is cleared.
                if (checkedId == R.id.rad_solid_color) {
                    // The listener is read straight from the field here, not through a getter as
                    // in mode 0.
                    Function1 listener = colorEditor.colorTypeListener;
                    if (listener != null) {
                        listener.invoke(ColorType.SOLID);
                    }
                    primary.setVisibility(View.GONE);
                    secondary.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Function1 listener = colorEditor.colorTypeListener;
                    if (listener != null) {
                        listener.invoke(ColorType.GRADIENT);
                    }
                    primary.setVisibility(View.VISIBLE);
                    secondary.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
