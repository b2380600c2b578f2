/*
 * Shows one grid of shape options as images from resource ids, with a frame around the option at
 * selectedIndex. onCreateViewHolder inflates an item and fills the holder's image view.
 * onBindViewHolder then sets the item's picture, background and click listener. Clicks go through
 * OptionClickListener together with the owning ShapeEditorView.
 */
package app.qrcode.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.OptionClickListener;

import vn.ixvavex.qrcodegenerator.R;

public final class ShapeOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Drawable ids in display order; the array length is the item count.
     */
    public final Integer[] frameResIds;
    public final PatternType listType;
    public final ShapeEditorView gridView;
    public int selectedIndex;

    @Override
    public final int getItemCount() {
        return this.frameResIds.length;
    }

    /**
     * A selectedIndex outside 0 to length - 1 leaves no item highlighted.
     */
    public ShapeOptionAdapter(ShapeEditorView gridView, Integer[] frameResIds, PatternType listType, int selectedIndex) {
        this.gridView = gridView;
        this.frameResIds = frameResIds;
        this.listType = listType;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShapeOptionViewHolder frameViewHolder = (ShapeOptionViewHolder) holder;
        int bindingPosition = frameViewHolder.getBindingAdapterPosition();
        // The array holds boxed Integers, so every entry must be non-null to unbox here.
        int frameResId = this.frameResIds[bindingPosition];
        ImageView imageView = frameViewHolder.image;
        imageView.setImageResource(frameResId);
        // Only the item at selectedIndex gets the selected background. Every other item is reset,
        // so recycled views never keep a stale highlight.
        if (this.selectedIndex == bindingPosition) {
            imageView.setBackgroundResource(R.drawable.frame_selected);
        } else {
            imageView.setBackgroundResource(R.drawable.frame_normal);
        }
        // A new listener is created on each bind with the current position, so a recycled holder
        // reports its new position.
        frameViewHolder.itemView.setOnClickListener(new OptionClickListener(this, bindingPosition, this.gridView, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView adds the item view itself, so the view is inflated with attachToRoot false;
        // the parent only supplies layout parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_item, parent, false);
        ShapeOptionViewHolder frameViewHolder = new ShapeOptionViewHolder(itemView);
        // onBindViewHolder reads image without a check, so it is set here right after creation.
        frameViewHolder.image = itemView.findViewById(R.id.imvFrame);
        return frameViewHolder;
    }
}
