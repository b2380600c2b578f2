package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import s1.i1_2;

/**
 * icon and label stay null until AppFrameAdapter assigns them after inflating.
 */
public final class AppViewHolder extends i1_2 {
    public ImageView icon;
    public TextView label;

    public AppViewHolder(View view) {
        super(view);
    }
}
