/*
 * Binds a list of ColorEntry items to swatch cells in the palette dialog's grid. Each bind colors
 * the card, shows the check mark only on entries flagged selected, then applies the optional tint,
 * sizes, circle radius and background drawable set in the adapter's fields. Each created
 * SwatchViewHolder receives this adapter and the dialog, so a tap can update the entries' selected
 * flags, selectedPosition and the dialog's selectedIndex.
 */
package app.colorpicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import drawables.DrawableTint;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import resources.DrawableLoader;
import resources.ResourceLock;
import result.FailureResult;
import swatch.CardShape;
import widgets.ImageTintHelper;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Adapter cho grid bảng màu.
 */
public final class ColorGridAdapter extends ItemAdapter {

    public final ArrayList<ColorEntry> colors;
    public final Context context;
    public final CardShape shape;
    public final ColorPaletteDialog dialog;
    /**
     * -1 means no background resource; only another value makes onBindViewHolder load, tint and
     * set a drawable.
     */
    public final int backgroundRes = -1;
    /**
     * -1 means the check mark keeps its own tint; because opaque white is also -1 as an int, white
     * cannot be used as a tint color.
     */
    public int tintColor = -1;
    /**
     * When true, each bind sizes the card to cardSize dp, the check to cardSize / 1.5 dp, and a
     * circle radius to cardSize / 2 dp.
     */
    public boolean useCardSize = false;
    public boolean useIconSize = false;
    public final boolean skipTint = false;
    /**
     * Both sizes are in dp and are converted to pixels on every bind.
     */
    public float iconSize = 0.0f;
    public float cardSize = 0.0f;
    /**
     * Adapter position of the selected swatch, -1 for none; SwatchViewHolder sets it on a tap and
     * the positive button reads it when the dialog's selectedIndex is -1.
     */
    public int selectedPosition = -1;

    public ColorGridAdapter(ArrayList<ColorEntry> colors, Context context, CardShape shape, ColorPaletteDialog dialog) {
        this.colors = colors;
        this.context = context;
        this.shape = shape;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        // Safe only because onCreateViewHolder always creates a SwatchViewHolder.
        SwatchViewHolder holder = (SwatchViewHolder) itemViewHolder;
        holder.cardView.setCardBackgroundColor(this.colors.get(i).color);
        if (this.colors.get(i).selected) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.GONE);
        }
        int tint = this.tintColor;
        if (tint != -1 && !this.skipTint) {
            ColorStateList tintList = ColorStateList.valueOf(tint);
            ImageTintHelper.applyTint(holder.checkView, tintList);
        }
        // Icon size is applied first; if useCardSize is also on, the check is resized again below,
        // so cardSize wins.
        if (this.useIconSize) {
            holder.checkView.getLayoutParams().height = FailureResult.dpToPx(this.context, this.iconSize);
            holder.checkView.getLayoutParams().width = FailureResult.dpToPx(this.context, this.iconSize);
        }
        if (this.useCardSize) {
            holder.cardView.getLayoutParams().height = FailureResult.dpToPx(this.context, this.cardSize);
            holder.cardView.getLayoutParams().width = FailureResult.dpToPx(this.context, this.cardSize);
            // Example: cardSize 30 gives a 30 dp card and a 20 dp check mark.
            holder.checkView.getLayoutParams().width = FailureResult.dpToPx(this.context, (float) (this.cardSize / 1.5d));
            holder.checkView.getLayoutParams().height = FailureResult.dpToPx(this.context, (float) (this.cardSize / 1.5d));
        }
        // A radius of half the side makes the card round: cardSize 30 gives 15 dp; without a card
        // size the fixed 22.5 dp is a full circle only for a 45 dp card.
        if (this.shape == CardShape.CIRCLE) {
            if (this.useCardSize) {
                holder.cardView.setRadius(FailureResult.dpToPx(this.context, this.cardSize / 2.0f));
            } else {
                holder.cardView.setRadius(FailureResult.dpToPx(this.context, 22.5f));
            }
        }
        int background = this.backgroundRes;
        if (background != -1) {
            Object lock = ResourceLock.lock;
            Drawable drawable = DrawableLoader.getDrawable(this.context, background);
            if (drawable != null) {
                // mutate() returns this same drawable with its own state, so tinting it for one
                // swatch does not recolor other drawables loaded from the same resource.
                Drawable mutated = drawable.mutate();
                DrawableTint.setTint(mutated, this.colors.get(i).color);
                holder.cardView.setBackground(drawable);
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        // Inflated against the RecyclerView without attaching, so the item layout's params are
        // resolved for the grid.
        return new SwatchViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.layout_color_item, recyclerView, false), this.dialog);
    }
}
