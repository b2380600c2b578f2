package app.qrcode.editor;

import android.view.View;
import android.widget.ImageView;

import s1.i1_2;

/**
 * The constructor leaves both images null. They must be assigned after construction, before use.
 */
public final class ShapeViewHolder extends i1_2 {
    public ImageView primaryImage;
    public ImageView secondaryImage;

    public ShapeViewHolder(View view) {
        super(view);
    }
}
