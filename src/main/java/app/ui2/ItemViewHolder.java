package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder with arrow, icon, label and detail views, all null until assigned from outside.
 */
public final class ItemViewHolder extends s1.i1_2 {
    public ImageView arrowView;
    public ImageView iconView;
    public TextView labelView;
    public TextView detailView;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
