package app.ui2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.prefs.PrefsUtil;
import app.qrcode.editor.QrContentView;
import o.f_2;
import q5.a_2;
import vn.ixvavex.qrcodegenerator.EditorActivity;

/**
 * step chooses the action. Steps 0, 1, 3, 4, 5 and 6 do the same thing; only step 2 and the
 * default differ.
 */
public final class EditorStepRunnable implements Runnable {
    public final int step;
    public final EditorActivity activity;

    public EditorStepRunnable(EditorActivity editorActivity, int i) {
        this.step = i;
        this.activity = editorActivity;
    }

    @Override
    public final void run() {
        String qrContent = null;
        EditorActivity editorActivity = this.activity;
        switch (this.step) {
            case 0:
                {
                    int flags = EditorActivity.defaultFlags;
                    a_2.g("this$0", editorActivity);
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheetBehavior;
                    // An unset bottomSheetBehavior never falls through: a_2.z is called with its
                    // name, and throw null raises NullPointerException if that call returns.
                    if (bottomSheetBehavior == null) {
                        a_2.z("bottomSheetBehavior");
                        throw null;
                    }
                    bottomSheetBehavior.I(3);
                    return;
                }
            case 1:
                {
                    int flags = EditorActivity.defaultFlags;
                    a_2.g("this$0", editorActivity);
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheetBehavior;
                    if (bottomSheetBehavior == null) {
                        a_2.z("bottomSheetBehavior");
                        throw null;
                    }
                    bottomSheetBehavior.I(3);
                    return;
                }
            case 2:
                {
                    int flags = EditorActivity.defaultFlags;
                    a_2.g("this$0", editorActivity);
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheetBehavior;
                    if (bottomSheetBehavior == null) {
                        a_2.z("bottomSheetBehavior");
                        throw null;
                    }
                    bottomSheetBehavior.I(3);
                    // Content is read only when qrContentView exists; otherwise qrContent stays
                    // null and the options are left as they were.
                    QrContentView contentView = editorActivity.qrContentView;
                    if (contentView != null) {
                        qrContent = contentView.getQrContent();
                    }
                    // state is reset to 0 only when new content was taken.
                    if (qrContent != null) {
                        QrContentView contentView1 = editorActivity.qrContentView;
                        if (contentView1 != null) {
                            contentView1.state = 0;
                        }
                        editorActivity.qrDecorOptions.setContentData(qrContent);
                    }
                    // This runs even when no content was read, so the code is redrawn from the
                    // current options.
                    editorActivity.refreshQrCode();
                    return;
                }
            case 3:
                {
                    int flags = EditorActivity.defaultFlags;
                    a_2.g("this$0", editorActivity);
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheetBehavior;
                    if (bottomSheetBehavior == null) {
                        a_2.z("bottomSheetBehavior");
                        throw null;
                    }
                    bottomSheetBehavior.I(3);
                    return;
                }
            case 4:
                {
                    int flags = EditorActivity.defaultFlags;
                    a_2.g("this$0", editorActivity);
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheetBehavior;
                    if (bottomSheetBehavior == null) {
                        a_2.z("bottomSheetBehavior");
                        throw null;
                    }
                    bottomSheetBehavior.I(3);
                    return;
                }
            case 5:
                {
                    int flags = EditorActivity.defaultFlags;
                    a_2.g("this$0", editorActivity);
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheetBehavior;
                    if (bottomSheetBehavior == null) {
                        a_2.z("bottomSheetBehavior");
                        throw null;
                    }
                    bottomSheetBehavior.I(3);
                    return;
                }
            case 6:
                {
                    int flags = EditorActivity.defaultFlags;
                    a_2.g("this$0", editorActivity);
                    BottomSheetBehavior bottomSheetBehavior = editorActivity.bottomSheetBehavior;
                    if (bottomSheetBehavior == null) {
                        a_2.z("bottomSheetBehavior");
                        throw null;
                    }
                    bottomSheetBehavior.I(3);
                    return;
                }
            // Any step above 6 lands here, and it does nothing once the activity is no longer
            // alive.
            default:
                a_2.g("this$0", editorActivity);
                if (editorActivity.isActivityAlive()) {
                    f_2 adLoader = editorActivity.adLoader;
                    a_2.e(adLoader);
                    adLoader.k();
                    PrefsUtil.save(3, editorActivity, "PREF_PURCHASED");
                }
                return;
        }
    }
}
