/*
 * A recycler row holder with arrow, icon, label and detail views. The constructor leaves all four
 * fields null for later assignment.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView arrowView;
    public ImageView iconView;
    public TextView labelView;
    public TextView detailView;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
