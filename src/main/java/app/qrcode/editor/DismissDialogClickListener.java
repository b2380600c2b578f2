package app.qrcode.editor;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int index;
    public final k5.g_2 bottomSheetDialog;

    public DismissDialogClickListener(k5.g_2 bottomSheetDialog, int i) {
        this.index = i;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        k5.g_2 dialog = this.bottomSheetDialog;
        // Both branches only dismiss the dialog, so the index does not change behavior.
        switch (this.index) {
            case 0:
                q5.a_2.g("$bottomSheetDialog", dialog);
                dialog.dismiss();
                return;
            default:
                q5.a_2.g("$bottomSheetDialog", dialog);
                dialog.dismiss();
                return;
        }
    }
}
