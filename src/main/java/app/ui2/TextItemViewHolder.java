package app.ui2;

import android.view.View;
import android.widget.TextView;

/**
 * Row holder with a single title. titleView stays null until assigned from outside.
 */
public final class TextItemViewHolder extends s1.i1_2 {
    public TextView titleView;

    public TextItemViewHolder(View itemView) {
        super(itemView);
    }
}
