/*
 * Holds two ImageView slots for a RecyclerView row; the constructor leaves both null until the
 * binding code assigns them.
 */
package app.qrcode.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public ImageView thumbnailView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
