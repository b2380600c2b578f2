/*
 * Keeps the title and icon views of one list row, so an adapter can bind each reused row without
 * looking the views up again.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Holder for a selectable item row, showing a title and an icon.
 */
public final class CreatorItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * {@link TextView} displaying title of the item
     */
    public final TextView textView;

    /**
     * {@link ImageView} displaying thumbnail of the item
     */
    public final ImageView iconView;

    /**
     * Constructor. Initiates the value of properties
     *
     * @param view {@link View}
     */
    public CreatorItemViewHolder(View view) {
        // The superclass keeps the row view as itemView, and RecyclerView recycles that view
        // together with this holder.
        super(view);
        // The row layout must contain tv_text as a TextView and imv_icon as an ImageView, or the
        // casts fail.
        View child = view.findViewById(R.id.tv_text);
        this.textView = (TextView) child;
        child = view.findViewById(R.id.imv_icon);
        this.iconView = (ImageView) child;
    }

}
