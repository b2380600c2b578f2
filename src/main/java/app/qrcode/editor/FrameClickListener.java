/*
 * Tap handler for one row of the frame list. It first decides whether the row is locked, from the
 * adapter's payload, the premium state and the kind of context; a locked row only shows the unlock
 * sheet. Otherwise the handler writes the new id into editor.frameId, redraws the old and new rows
 * and passes the Frame to the editor's onFrameChanged listener.
 */
package app.qrcode.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;

import app.ui2.AppFrameAdapter;
import billing.PremiumManager;
import kotlin.jvm.functions.Function1;
import vn.ixvavex.qrcodegenerator.EditorActivity;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.Frame;

/**
 * A tap on a frame of the frame panel. A premium frame without a purchase opens the unlock sheet,
 * as a locked template does; any other frame becomes the selected one and is reported through
 * onFrameChanged.
 */
public final class FrameClickListener implements View.OnClickListener {
    /**
     * Its payload must be an Integer[] of locked positions, or the cast in onClick throws.
     */
    public final AppFrameAdapter adapter;
    public final int position;
    public final FrameEditorView editor;
    public final Frame frame;

    public FrameClickListener(AppFrameAdapter adapter, int position, FrameEditorView editor, Frame frame) {
        this.adapter = adapter;
        this.position = position;
        this.editor = editor;
        this.frame = frame;
    }

    @Override
    public final void onClick(View view) {
        Context context = editor.getContext();
        // All three conditions must hold. When the context is not an EditorActivity, a locked
        // frame is selected like any other.
        if (Arrays.asList((Integer[]) adapter.payload).contains(position) && !PremiumManager.isPremium(context)
                && context instanceof EditorActivity) {
            EditorActivity activity = (EditorActivity) context;
            BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
            // Inflated with no parent, since the sheet becomes its container through
            // setContentView.
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_unlock_premium, null);
            ((TextView) dialogView.findViewById(R.id.tv_premium_price)).setText(activity.getUnlockPremiumText());
            dialogView.findViewById(R.id.imv_close).setOnClickListener(new DismissDialogClickListener(bottomSheet, 0));
            dialogView.findViewById(R.id.btn_unlock).setOnClickListener(new ApplyDismissClickListener(activity, bottomSheet, 0));
            bottomSheet.setContentView(dialogView);
            bottomSheet.show();
            return;
        }
        // Frame ids are their positions in FrameCatalog.FRAMES, so the old id is the old row.
        int oldPosition = editor.frameId;
        editor.frameId = frame.getId();
        // Both rows are notified even when the same frame is tapped again, which just redraws it
        // twice.
        adapter.notifyItemChanged(oldPosition);
        adapter.notifyItemChanged(position);
        Function1 listener = editor.getOnFrameChanged();
        if (listener != null) {
            listener.invoke(frame);
        }
    }
}
