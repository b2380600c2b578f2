/*
 * RecyclerView row holder with two image slots that its constructor leaves null.
 */
package app.qrcode.editor;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ShapeViewHolder extends RecyclerView.ViewHolder {
    public ImageView primaryImage;
    public ImageView secondaryImage;

    public ShapeViewHolder(View view) {
        super(view);
    }
}
