package app.qrcode.editor;

import android.view.View;
import android.widget.ImageView;

import s1.i1_2;

/**
 * The constructor leaves both image fields null.
 */
public final class ImageViewHolder extends i1_2 {

    public ImageView imageView;
    public ImageView thumbnailView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
