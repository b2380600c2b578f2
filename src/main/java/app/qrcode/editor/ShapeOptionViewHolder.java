/*
 * Keeps the option image of one grid item so that binds need not look it up again.
 */
package app.qrcode.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one image view. The constructor leaves image null.
 */
public final class ShapeOptionViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ShapeOptionViewHolder(View itemView) {
        super(itemView);
    }
}
