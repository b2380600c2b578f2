package app.ui2;

import android.view.View;
import android.widget.TextView;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Holder for a section header row.
 */
public final class HeaderViewHolder extends s1.i1_2 {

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
        View findViewById = view.findViewById(R.id.headerTitle);
        q5.a_2.f("findViewById(...)", findViewById);
        titleView = (TextView) findViewById;
    }

}
