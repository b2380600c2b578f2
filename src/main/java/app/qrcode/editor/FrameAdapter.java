package app.qrcode.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.OptionClickListener;

import s1.i1_2;

import vn.ixvavex.qrcodegenerator.R;

public final class FrameAdapter extends s1.h0_2 {
    public final Integer[] frameResIds;
    public final PatternType listType;
    public final FrameGridView selectionListener;
    public int selectedIndex;

    @Override
    public final int a() {
        return this.frameResIds.length;
    }

    /**
     * A selectedIndex outside 0 to length - 1 leaves no item highlighted.
     */
    public FrameAdapter(FrameGridView selectionListener, Integer[] frameResIds, PatternType listType, int selectedIndex) {
        q5.a_2.g("listType", listType);
        this.selectionListener = selectionListener;
        this.frameResIds = frameResIds;
        this.listType = listType;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void g(i1_2 holder, int i) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
        int position = frameViewHolder.c();
        int frameResId = this.frameResIds[position];
        ImageView imageView = frameViewHolder.image;
        imageView.setImageResource(frameResId);
        // Only the item at selectedIndex gets the selected background. Every other item is reset,
        // so recycled views never keep a stale highlight.
        if (this.selectedIndex == position) {
            imageView.setBackgroundResource(R.drawable.frame_selected);
        } else {
            imageView.setBackgroundResource(R.drawable.frame_normal);
        }
        // A new listener is created on each bind with the current position, so a recycled holder
        // reports its new position.
        frameViewHolder.z.setOnClickListener(new OptionClickListener(this, position, this.selectionListener, 1));
    }

    @Override
    public final i1_2 h(RecyclerView recyclerView, int i) {
        q5.a_2.g("parent", recyclerView);
        View viewInflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.frame_item, recyclerView, false);
        q5.a_2.e(viewInflate);
        FrameViewHolder frameViewHolder = new FrameViewHolder(viewInflate);
        View viewFindViewById = viewInflate.findViewById(R.id.imvFrame);
        q5.a_2.f("findViewById(...)", viewFindViewById);
        frameViewHolder.image = (ImageView) viewFindViewById;
        return frameViewHolder;
    }
}
