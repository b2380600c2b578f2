/*
 * Holds the settings and views of a color palette dialog: column count, spacing, card radius, the
 * ColorEntry list, button texts, callback and flags. The constructor reads both button labels from
 * resources and inflates the dialog layout without a parent, keeping the content view, the color
 * RecyclerView and the more-colors button. The alertDialog and adapter fields are not set here. A
 * swatch tap writes selectedIndex through SwatchViewHolder, and PaletteDialogButtonListener reads
 * it, then adapter.selectedPosition, when the positive button is pressed.
 */
package app.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import swatch.CardShape;
import app.util.PaletteCallback;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Dialog hiển thị bảng màu palette.
 */
public final class ColorPaletteDialog {

    public final int columnCount;
    public final int spacing;
    public final float minSize = 0f;
    public final float cardRadius;
    public final ArrayList<ColorEntry> colors;
    public final String positiveText;
    public final String negativeText;
    public final PaletteCallback callback;
    public final boolean showMoreColors;
    public final boolean showPreview;
    public final View contentView;
    /**
     * AlertDialog của dialog này
     */
    public AlertDialog alertDialog;
    /**
     * RecyclerView hiển thị grid bảng màu
     */
    public final RecyclerView recyclerView;
    /**
     * Màu đã chọn trong dialog (index của trong danh sách ArrayList<ColorEntry>)
     */
    public int selectedIndex = -1;
    /**
     * Adapter của recycler view bảng màu
     */
    public ColorGridAdapter adapter;
    /**
     * Button "thêm màu"
     */
    public final View moreColorsButton;

    public ColorPaletteDialog(Context context, int columnCount, int minSize, int spacing, CardShape cardShape, ArrayList<ColorEntry> colors, PaletteCallback callback, boolean showMoreColors, float cardRadius) {
        this.columnCount = columnCount;
        this.spacing = spacing;
        this.colors = colors;
        this.positiveText = context.getString(R.string.dialog_positive_button_text);
        this.negativeText = context.getString(R.string.dialog_negative_button_text);
        this.callback = callback;
        this.showMoreColors = showMoreColors;
        // Fixed to false whatever the caller passes.
        this.showPreview = false;
        this.cardRadius = cardRadius;
        // With a null root the layout's own root params are not resolved until the view is placed
        // in a container such as the dialog.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_color_palette_dialog, (ViewGroup) null, false);
        this.contentView = inflate;
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.colorPaletteRelLayout);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerViewColors);
        this.moreColorsButton = inflate.findViewById(R.id.btn_more_colors);
    }
}
