/*
 * Opens a colour picker for one of four colours of a FrameEditorView, chosen by index: 0 is the
 * label colour, 1 the solid colour, 2 the gradient start and any other value the gradient end.
 */
package app.qrcode.editor;

import android.content.Context;
import android.view.View;

import app.dialog.ColorPickerDialog;
import vn.ixvavex.qrcodegenerator.EditorActivity;

public final class ColorPickerClickListener implements View.OnClickListener {
    public final int index;
    public final Context context;
    public final FrameEditorView frameEditorView;

    public ColorPickerClickListener(EditorActivity activity, FrameEditorView frameEditorView, int index) {
        this.index = index;
        // The activity is kept only as the Context the dialog is shown in.
        this.context = activity;
        this.frameEditorView = frameEditorView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // The picker starts from the colour currently stored on frameEditorView. A
                // ColorUpdater built with the clicked view and the same index is passed to the
                // picker along with it.
                ColorPickerDialog.show(frameEditorView.labelColor, context, new ColorUpdater(frameEditorView, view, 0));
                return;
            case 1:
                ColorPickerDialog.show(frameEditorView.solidColor, context, new ColorUpdater(frameEditorView, view, 1));
                return;
            case 2:
                ColorPickerDialog.show(frameEditorView.gradientStartColor, context, new ColorUpdater(frameEditorView, view, 2));
                return;
            default:
                ColorPickerDialog.show(frameEditorView.gradientEndColor, context, new ColorUpdater(frameEditorView, view, 3));
                return;
        }
    }
}
