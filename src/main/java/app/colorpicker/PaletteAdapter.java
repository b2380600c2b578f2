/*
 * Shows a list of colors as card swatches, marks the one equal to selectedColor with a check, and
 * reports taps through a listener. Colors are stored as boxed Numbers and unboxed with intValue on
 * each bind. Every bind attaches a new SwatchClickListener for that position, which hands the
 * boxed color from the list to the listener.
 */
package app.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import vn.ixvavex.qrcodegenerator.R;

public final class PaletteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List colors;
    public final Function1 listener;
    public final int selectedColor;

    public PaletteAdapter(List colors, int selectedColor, Function1 listener) {
        this.colors = colors;
        this.selectedColor = selectedColor;
        // Called with the tapped color.
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        PaletteItemViewHolder holder = (PaletteItemViewHolder) itemViewHolder;
        holder.cardView.setCardBackgroundColor(((Number) colors.get(position)).intValue());
        // Selection is matched by color value, not index, so duplicate colors equal to
        // selectedColor all show the check.
        if (((Number) colors.get(position)).intValue() == this.selectedColor) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        // A fresh listener per bind keeps the position right after the holder is reused for
        // another item.
        holder.itemView.setOnClickListener(new SwatchClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Context context = recyclerView.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.color_item, recyclerView, false);
        PaletteItemViewHolder itemViewHolder = new PaletteItemViewHolder(view);
        // The holder's constructor does not look these views up, so they are filled here before
        // the holder is returned.
        itemViewHolder.cardView = view.findViewById(R.id.itemCardView);
        itemViewHolder.checkView = view.findViewById(R.id.itemCheckImageView);
        return itemViewHolder;
    }
}
