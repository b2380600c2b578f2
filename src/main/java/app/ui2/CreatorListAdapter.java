package app.ui2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import q5.a_2;
import s1.h0_2;
import s1.i1_2;
import vn.ixvavex.qrcodegenerator.R;

/**
 * Each row's view type is its ListItem.type; type 0 gets the header layout and any other value
 * gets the option layout.
 */
public final class CreatorListAdapter extends h0_2 {
    public final List items;

    public CreatorListAdapter(List list) {
        this.items = list;
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final int c(int i) {
        return ((ListItem) this.items.get(i)).type;
    }

    @Override
    public final void g(i1_2 itemViewHolder, int i) {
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
            itemViewHolder.z.setOnClickListener(new OptionClickListener(this, itemViewHolder, i));
        }
    }

    @Override
    public final i1_2 h(RecyclerView recyclerView, int i) {
        a_2.g("parent", recyclerView);
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(recyclerView.getContext());
        if (i == 0) {
            View viewInflate = layoutInflaterFrom.inflate(R.layout.item_creator_header, recyclerView, false);
            a_2.e(viewInflate);
            return new HeaderViewHolder(viewInflate);
        }
        View viewInflate2 = layoutInflaterFrom.inflate(R.layout.item_creator, recyclerView, false);
        a_2.e(viewInflate2);
        return new ItemViewHolder2(viewInflate2);
    }
}
