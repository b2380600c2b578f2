/*
 * A recycler row holder with one title view, left null by the constructor.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;

    public TextItemViewHolder(View itemView) {
        super(itemView);
    }
}
