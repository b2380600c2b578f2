/*
 * Runs one posted step on an EditorActivity, chosen by step. Steps 0 to 6 all expand the editor's
 * bottom sheet. Step 2 also copies the content editor's text into qrDecorOptions and refreshes the
 * preview. Any other step, if the activity is still alive, asks the billing manager to query
 * products and stores 3 under PREF_PURCHASED.
 */
package app.ui2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.billing.BillingManager;
import app.qrcode.editor.QrContentView;
import kotlin.jvm.internal.Intrinsics;
import prefs.PrefUtils;
import vn.ixvavex.qrcodegenerator.EditorActivity;

public final class EditorStepRunnable implements Runnable {
    /**
     * Values 0 to 6 expand the sheet, with 2 also taking content; any other value takes the
     * purchase path.
     */
    public final int step;
    public final EditorActivity activity;

    public EditorStepRunnable(EditorActivity activity, int step) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Starts as null so that step 2 can tell whether any content was read.
        String qrContent = null;
        EditorActivity editorActivity = this.activity;
        switch (this.step) {
            case 0:
                {
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheet;
                    // An unset bottomSheet never falls through: Intrinsics throws
                    // UninitializedPropertyAccessException with its name.
                    if (bottomSheetBehavior == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                        // This line is never reached because the Intrinsics call always throws; it
                        // only closes the branch.
                        throw null;
                    }
                    // STATE_EXPANDED opens the sheet to its full height.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
            case 1:
                {
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheet;
                    if (bottomSheetBehavior == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                        throw null;
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
            case 2:
                {
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheet;
                    if (bottomSheetBehavior == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                        throw null;
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // Content is read only when qrEditor exists; otherwise qrContent stays
                    // null and the options are left as they were.
                    QrContentView contentView = editorActivity.qrEditor;
                    if (contentView != null) {
                        qrContent = contentView.getQrContent();
                    }
                    // errorResId is reset to 0 only when new content was taken.
                    if (qrContent != null) {
                        // qrEditor is read again before the reset; if it is null here, the reset
                        // is skipped but the content is still stored.
                        QrContentView contentView1 = editorActivity.qrEditor;
                        if (contentView1 != null) {
                            contentView1.errorResId = 0;
                        }
                        // The new content goes into qrDecorOptions before the preview refresh is
                        // called.
                        editorActivity.qrDecorOptions.setContentData(qrContent);
                    }
                    // The refresh runs even when no content was read.
                    editorActivity.refreshQrPreview();
                    return;
                }
            case 3:
                {
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheet;
                    if (bottomSheetBehavior == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                        throw null;
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
            case 4:
                {
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheet;
                    if (bottomSheetBehavior == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                        throw null;
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
            case 5:
                {
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheet;
                    if (bottomSheetBehavior == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                        throw null;
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
            case 6:
                {
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheet;
                    if (bottomSheetBehavior == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                        throw null;
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
            default:
                // The purchase path does nothing unless isActivityAlive reports true.
                if (editorActivity.isActivityAlive()) {
                    BillingManager adLoader = editorActivity.adLoader;
                    // Products are queried before the flag is written.
                    adLoader.queryProducts();
                    // This is the same write of 3 under PREF_PURCHASED that MainStepRunnable makes
                    // in its non-zero step.
                    PrefUtils.putInt(3, editorActivity, "PREF_PURCHASED");
                }
                return;
        }
    }
}
