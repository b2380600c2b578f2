/*
 * Closes the given bottom-sheet dialog on click, and every index value leads to the same dismiss
 * call.
 */
package app.qrcode.editor;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int index;
    public final BottomSheetDialog bottomSheetDialog;

    /**
     * The index only selects a switch branch. The dialog is held for as long as the listener
     * lives.
     */
    public DismissDialogClickListener(BottomSheetDialog bottomSheetDialog, int index) {
        this.index = index;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                bottomSheetDialog.dismiss();
                return;
            default:
                bottomSheetDialog.dismiss();
                return;
        }
    }
}
