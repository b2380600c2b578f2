/*
 * Holds one app row's icon and label views; the adapter fills both fields after construction, not
 * the constructor.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView label;

    public AppViewHolder(View view) {
        super(view);
    }
}
