/*
 * Handles a click in a bottom-sheet dialog. When the activity holds both product details and a
 * BillingManager, it starts the premium purchase through that manager, then closes the sheet. The
 * index given at construction selects a switch branch, and every index, 0 or otherwise, takes the
 * same steps.
 */
package app.qrcode.editor;

import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.billing.BillingManager;

import vn.ixvavex.qrcodegenerator.EditorActivity;

public final class ApplyDismissClickListener implements View.OnClickListener {
    public final int index;
    public final EditorActivity editorActivity;
    public final BottomSheetDialog bottomSheetDialog;

    /**
     * Stores its three arguments as given. Nothing here checks them for null, so a null dialog or
     * activity only shows up when the view is clicked.
     */
    public ApplyDismissClickListener(EditorActivity editorActivity, BottomSheetDialog bottomSheetDialog, int i) {
        this.index = i;
        this.editorActivity = editorActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog dialog = this.bottomSheetDialog;
        EditorActivity activity = this.editorActivity;
        // premiumInfo and adLoader are read from the activity at click time, not at construction,
        // so a value the activity sets after this listener is created is still used.
        switch (this.index) {
            case 0: {
                // The purchase flow is started only when both premiumInfo and adLoader are set. The
                // dialog is dismissed in every case.
                ProductDetails premiumInfo = activity.premiumInfo;
                if (premiumInfo != null) {
                    BillingManager adLoader = activity.adLoader;
                    if (adLoader != null) {
                        adLoader.launchPurchase(premiumInfo);
                    }
                }
                dialog.dismiss();
                return;
            }
            default: {
                ProductDetails premiumInfo2 = activity.premiumInfo;
                if (premiumInfo2 != null) {
                    BillingManager adLoader2 = activity.adLoader;
                    if (adLoader2 != null) {
                        adLoader2.launchPurchase(premiumInfo2);
                    }
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
