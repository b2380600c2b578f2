package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Holder for a section header row.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    /**
     * {@link TextView} displaying title of the item
     */
    public final TextView titleView;

    /**
     * Constructor. Initiates the value of properties
     *
     * @param view {@link View}
     */
    public HeaderViewHolder(View view) {
        super(view);
        // The row layout must contain headerTitle, and it must be a TextView or the cast fails.
        View headerTitle = view.findViewById(R.id.headerTitle);
        titleView = (TextView) headerTitle;
    }

}
