/*
 * Feeds a RecyclerView in one of two modes fixed by kind. Mode 0 lists App entries from a List for
 * ListAppsActivity, and mode 1 lists the fixed FrameCatalog frames for FrameEditorView. Every
 * adapter method switches on kind and casts host and payload to the types that mode stored, so the
 * constructor used decides which casts are valid. In frame mode, binding highlights the frame
 * whose id equals the editor's frameId and shows a badge at the positions listed in payload.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import app.listeners.AppClickListener;
import app.qrcode.editor.FrameEditorView;
import app.qrcode.editor.FrameCatalog;
import app.qrcode.editor.FrameClickListener;
import app.qrcode.editor.ShapeViewHolder;
import vn.ixvavex.qrcodegenerator.ListAppsActivity;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.App;
import vn.ixvavex.qrcodegenerator.model.Frame;

public final class AppFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Typed as KeyEvent.Callback, which both Activity and View implement, so one field can hold
     * either host; each mode casts it back.
     */
    public final KeyEvent.Callback host;
    public final int kind;
    /**
     * Holds a List of App in mode 0 and an Integer[] of badge positions in mode 1.
     */
    public final Object payload;

    public AppFrameAdapter(ListAppsActivity activity, List apps) {
        this.kind = 0;
        this.host = activity;
        this.payload = apps;
    }

    public AppFrameAdapter(FrameEditorView editorView) {
        this.kind = 1;
        this.host = editorView;
        // positions of the premium frames
        this.payload = new Integer[]{3, 4, 6, 7, 13, 14};
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return ((List) this.payload).size();
            default:
                // Frame mode counts catalog entries and ignores payload; badge positions at or
                // beyond FRAMES.length never match a row.
                return FrameCatalog.FRAMES.length;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        switch (this.kind) {
            case 0:
                App app = (App) ((List) this.payload).get(index);
                AppViewHolder appViewHolder = (AppViewHolder) holder;
                appViewHolder.icon.setImageDrawable(app.icon);
                appViewHolder.label.setText(app.appName);
                holder.itemView.setOnClickListener(new AppClickListener(this, 2, app));
                return;
            default:
                // The frame is looked up by the holder's adapter position rather than by the passed index argument.
                Frame frame = FrameCatalog.FRAMES[((ShapeViewHolder) holder).getBindingAdapterPosition()];
                ShapeViewHolder shapeViewHolder = (ShapeViewHolder) holder;
                int resourceThumbId = frame.getResourceThumbId();
                ImageView imageView = shapeViewHolder.primaryImage;
                imageView.setImageResource(resourceThumbId);
                FrameEditorView frameEditorView = (FrameEditorView) this.host;
                // Only the frame whose id equals the editor's current frameId gets the selected
                // background; the else branch resets a recycled holder that was highlighted
                // before.
                if (frameEditorView.frameId == frame.getId()) {
                    imageView.setBackgroundResource(R.drawable.frame_selected);
                } else {
                    imageView.setBackgroundResource(R.drawable.frame_normal);
                }
                int position = shapeViewHolder.getBindingAdapterPosition();
                Object obj = this.payload;
                // The premium badge is shown (0 is VISIBLE) only when this position is in payload, and is otherwise set to 8 (GONE). Both branches set it because holders
                // are reused.
                if (Arrays.asList((Integer[]) obj).contains(position)) {
                    shapeViewHolder.secondaryImage.setVisibility(0);
                } else {
                    shapeViewHolder.secondaryImage.setVisibility(8);
                }
                // The listener keeps the holder's position and the frame from this bind, so a row
                // that moves must be rebound for them to stay in step.
                holder.itemView.setOnClickListener(new FrameClickListener(this, shapeViewHolder.getBindingAdapterPosition(), frameEditorView, frame));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Mode 0 inflates with the activity's own inflater, while mode 1 uses the parent's
                // context, because only mode 0 has an Activity as host.
                View appItemView = ((ListAppsActivity) this.host).getLayoutInflater().inflate(R.layout.app_item, parent, false);
                AppViewHolder appViewHolder = new AppViewHolder(appItemView);
                // The child views are looked up once here and kept on the holder, so binding only
                // sets their content.
                appViewHolder.icon = (ImageView) appItemView.findViewById(R.id.imvIcon);
                appViewHolder.label = (TextView) appItemView.findViewById(R.id.tvAppName);
                return appViewHolder;
            default:
                View frameItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_item, parent, false);
                ShapeViewHolder shapeViewHolder = new ShapeViewHolder(frameItemView);
                View frameView = frameItemView.findViewById(R.id.imvFrame);
                shapeViewHolder.primaryImage = (ImageView) frameView;
                View premiumView = frameItemView.findViewById(R.id.imv_premium);
                shapeViewHolder.secondaryImage = (ImageView) premiumView;
                return shapeViewHolder;
        }
    }
}
