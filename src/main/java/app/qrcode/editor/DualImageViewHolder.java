package app.qrcode.editor;

import android.view.View;
import android.widget.ImageView;

import s1.i1_2;

/**
 * Holds two image views. The constructor leaves both fields null.
 */
public final class DualImageViewHolder extends i1_2 {
    public ImageView secondaryImage;
    public ImageView image;

    public DualImageViewHolder(View itemView) {
        super(itemView);
    }
}
