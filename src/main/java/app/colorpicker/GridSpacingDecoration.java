/*
 * Item decoration that spaces a grid evenly: each item's offsets come from its column, position
 * mod spanCount, and whether it lies in the first row. With includeEdge the outer border also gets
 * a full spacing gap; without it, gaps appear only between cells. Both mode branches compute the
 * same offsets.
 */
package app.colorpicker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final boolean includeEdge;
    public final int mode;
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(int spanCount, int spacing, int mode, boolean includeEdge) {
        this.mode = mode;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Stays -1 when there is no holder or no bound position; Java's % keeps the sign, so
        // column is then -1.
        int position = -1;
        switch (mode) {
            case 0:
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder != null) {
                    position = holder.getBindingAdapterPosition();
                }
                int column = position % this.spanCount;
                if (includeEdge) {
                    // Example with spacing 30 and spanCount 3: columns 0, 1, 2 get left/right
                    // 30/10, 20/20, 10/30, so each cell loses 40 and every gap between neighbours
                    // sums to 30.
                    rect.left = spacing - ((column * spacing) / this.spanCount);
                    rect.right = ((column + 1) * spacing) / this.spanCount;
                    // Only the first row gets a top gap, while every row gets a bottom gap, so the
                    // grid has full margins above and below.
                    if (position < this.spanCount) {
                        rect.top = spacing;
                    }
                    rect.bottom = spacing;
                    return;
                }
                // Example with spacing 30 and spanCount 3: columns 0, 1, 2 get left/right 0/20,
                // 10/10, 20/0, so each cell loses 20 and inner gaps sum to 30.
                rect.left = (column * spacing) / this.spanCount;
                rect.right = spacing - (((column + 1) * spacing) / this.spanCount);
                // Rows after the first get a top gap and no item gets a bottom gap, leaving no
                // space above the first row or below the last.
                if (position >= this.spanCount) {
                    rect.top = spacing;
                    return;
                }
                return;
            default:
                // Same computation as case 0, applied to every other mode value.
                RecyclerView.ViewHolder holder2 = recyclerView.getChildViewHolder(view);
                if (holder2 != null) {
                    position = holder2.getBindingAdapterPosition();
                }
                int column2 = position % this.spanCount;
                if (includeEdge) {
                    rect.left = spacing - ((column2 * spacing) / this.spanCount);
                    rect.right = ((column2 + 1) * spacing) / this.spanCount;
                    if (position < this.spanCount) {
                        rect.top = spacing;
                    }
                    rect.bottom = spacing;
                    return;
                }
                rect.left = (column2 * spacing) / this.spanCount;
                rect.right = spacing - (((column2 + 1) * spacing) / this.spanCount);
                if (position >= this.spanCount) {
                    rect.top = spacing;
                    return;
                }
                return;
        }
    }
}
