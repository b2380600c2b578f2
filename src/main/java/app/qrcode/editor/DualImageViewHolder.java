/*
 * Item view holder with two ImageView slots that the constructor leaves null for callers to
 * assign.
 */
package app.qrcode.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class DualImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView secondaryImage;
    public ImageView image;

    public DualImageViewHolder(View itemView) {
        super(itemView);
    }
}
