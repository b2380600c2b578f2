/*
 * Holder for one palette swatch; PaletteAdapter fills its card and check-mark views after
 * constructing it.
 */
package app.colorpicker;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class PaletteItemViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public View checkView;

    public PaletteItemViewHolder(View view) {
        super(view);
    }
}
