package app.qrcode.editor;

import android.view.View;

import vn.ixvavex.qrcodegenerator.EditorActivity;

public final class ApplyDismissClickListener implements View.OnClickListener {
    public final int index;
    public final EditorActivity editorActivity;
    public final k5.g_2 bottomSheetDialog;

    public ApplyDismissClickListener(EditorActivity editorActivity, k5.g_2 bottomSheetDialog, int i) {
        this.index = i;
        this.editorActivity = editorActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        k5.g_2 dialog = this.bottomSheetDialog;
        EditorActivity activity = this.editorActivity;
        // Both indexes behave the same.
        switch (this.index) {
            case 0: {
                q5.a_2.g("$editorActivity", activity);
                q5.a_2.g("$bottomSheetDialog", dialog);
                // The ad loader is called only when both premiumInfo and adLoader are set. The
                // dialog is dismissed in every case.
                u2.h_2 premiumInfo = activity.premiumInfo;
                if (premiumInfo != null) {
                    o.f_2 adLoader = activity.adLoader;
                    if (adLoader != null) {
                        adLoader.i(premiumInfo);
                    }
                }
                dialog.dismiss();
                return;
            }
            default: {
                q5.a_2.g("$editorActivity", activity);
                q5.a_2.g("$bottomSheetDialog", dialog);
                u2.h_2 premiumInfo2 = activity.premiumInfo;
                if (premiumInfo2 != null) {
                    o.f_2 adLoader2 = activity.adLoader;
                    if (adLoader2 != null) {
                        adLoader2.i(premiumInfo2);
                    }
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
