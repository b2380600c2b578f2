package app.qrcode.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one image view. The constructor leaves image null.
 */
public final class ImageViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView image;

    public ImageViewHolder2(View itemView) {
        super(itemView);
    }
}
