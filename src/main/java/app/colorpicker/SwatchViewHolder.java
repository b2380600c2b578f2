/*
 * Holds one swatch cell of the palette grid and handles taps on its card. A tap resolves the
 * holder's current adapter position, moves the selected flag from the previous entry to the tapped
 * one, asks the adapter to redraw both cells, and records the position in both the dialog's
 * selectedIndex and the adapter's selectedPosition.
 */
package app.colorpicker;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import vn.ixvavex.qrcodegenerator.R;

/**
 * ViewHolder cho item trong Recycler Grid.
 */
public final class SwatchViewHolder extends ItemViewHolder implements View.OnClickListener {

    public final CardView cardView;
    public final AppCompatImageView checkView;
    public final ColorPaletteDialog dialog;
    public final ColorGridAdapter adapter;

    public SwatchViewHolder(ColorGridAdapter colorGridAdapter, View view, ColorPaletteDialog colorPickerDialog) {
        super(view);
        this.adapter = colorGridAdapter;
        this.cardView = (CardView) view.findViewById(R.id.itemCardView);
        this.checkView = (AppCompatImageView) view.findViewById(R.id.itemCheckImageView);
        this.cardView.setOnClickListener(this);
        this.dialog = colorPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        int i;
        RecyclerView recyclerView;
        ItemAdapter currentAdapter;
        // Vị trí của item trong adapter đang gắn, -1 nếu không xác định được
        if (this.boundAdapter == null || (recyclerView = this.ownerRecyclerView) == null
                || (currentAdapter = recyclerView.getAdapter()) == null
                || (i = this.ownerRecyclerView.J(this)) == -1 || this.boundAdapter != currentAdapter) {
            i = -1;
        }
        // A holder that is detached, being removed or bound to a replaced adapter ignores the tap.
        if (i == -1) {
            return;
        }
        ColorGridAdapter colorGridAdapter = this.adapter;
        int previous = colorGridAdapter.selectedPosition;
        ArrayList<ColorEntry> colors = colorGridAdapter.colors;
        // Tapping the already selected swatch skips clearing, and previous -1 means nothing to
        // clear. Example: previous 2, tap 5 sets entry 2 false and redraws it, then sets entry 5
        // true, redraws it and stores 5 twice.
        if (previous != -1 && previous != i) {
            colors.get(previous).selected = false;
            // selectedPosition still holds the previous index here, because it is only updated at
            // the end.
            colorGridAdapter.notifyItemChanged(colorGridAdapter.selectedPosition);
        }
        colors.get(i).selected = true;
        colorGridAdapter.notifyItemChanged(i);
        // Both fields get the same index so the positive button finds the choice whichever one it
        // reads.
        this.dialog.selectedIndex = i;
        colorGridAdapter.selectedPosition = i;
    }
}
