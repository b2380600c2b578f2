/*
 * Shows ListItem rows in a RecyclerView and uses each item's type as its view type: 0 builds a
 * header holder and any other value builds a creator item holder. Binding sets text and icon from
 * resource ids, and only item rows get a click listener.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.ixvavex.qrcodegenerator.R;

public final class CreatorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;

    public CreatorListAdapter(List items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's own type is returned, and onCreateViewHolder treats only 0 as a header, so
        // any non-zero type renders as an item row.
        return ((ListItem) this.items.get(position)).type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem listItem = (ListItem) this.items.get(position);
        // The holder's class picks the branch, not the item's type; a holder of neither class is
        // left unbound.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).titleView.setText(listItem.textResId);
        } else if (holder instanceof CreatorItemViewHolder) {
            CreatorItemViewHolder itemHolder = (CreatorItemViewHolder) holder;
            itemHolder.textView.setText(listItem.textResId);
            itemHolder.iconView.setImageResource(listItem.iconResId);
            // The listener keeps the position passed to this bind, so rows must be rebound after
            // items move.
            holder.itemView.setOnClickListener(new OptionClickListener(this, holder, position));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // For example, an item built as ListItem(0, text, icon) gets the header layout, and the
        // icon id is never used.
        if (viewType == 0) {
            View headerView = inflater.inflate(R.layout.item_creator_header, parent, false);
            return new HeaderViewHolder(headerView);
        }
        View itemView = inflater.inflate(R.layout.item_creator, parent, false);
        return new CreatorItemViewHolder(itemView);
    }
}
