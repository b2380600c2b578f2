package app.qrcode.editor;

import android.view.View;
import android.widget.ImageView;

import s1.i1_2;

/**
 * Holds one image view. The constructor leaves image null.
 */
public final class ImageViewHolder2 extends i1_2 {
    public ImageView image;

    public ImageViewHolder2(View itemView) {
        super(itemView);
    }
}
