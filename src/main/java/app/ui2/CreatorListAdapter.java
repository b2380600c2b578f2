package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Each row's view type is its ListItem.type; type 0 gets the header layout and any other value
 * gets the option layout.
 */
public final class CreatorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;

    public CreatorListAdapter(List list) {
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return ((ListItem) this.items.get(i)).type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int i) {
        ListItem listItem = (ListItem) this.items.get(i);
        // Header rows show only their text; their iconResId is ignored.
        if (itemViewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) itemViewHolder).titleView.setText(listItem.textResId);
        } else if (itemViewHolder instanceof ItemViewHolder2) {
            ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) itemViewHolder;
            itemViewHolder2.textView.setText(listItem.textResId);
            itemViewHolder2.iconView.setImageResource(listItem.iconResId);
            // The listener keeps the position i from this bind, so rows must be rebound after
            // items move.
            itemViewHolder.itemView.setOnClickListener(new OptionClickListener(this, itemViewHolder, i));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(recyclerView.getContext());
        if (i == 0) {
            View viewInflate = layoutInflaterFrom.inflate(R.layout.item_creator_header, recyclerView, false);
            return new HeaderViewHolder(viewInflate);
        }
        View viewInflate2 = layoutInflaterFrom.inflate(R.layout.item_creator, recyclerView, false);
        return new ItemViewHolder2(viewInflate2);
    }
}
