/*
 * Runs one deferred UI or billing step picked by an integer id, casting the stored target and
 * payload to the types that step expects. Id 13 lays out a color palette grid inside a popup, 14
 * renders a QR code preview bitmap, and 15 and 16 keep a product with a one-time purchase offer
 * from a billing result. Any other id moves the caret to the end of a text field and focuses it.
 * The constructor only stores the three values and all work happens in run, so each id must be
 * paired with matching objects or the casts throw ClassCastException.
 */
package app.runner;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.alexzhirkevich.customqrgenerator.QrData;
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

import app.ui2.BillingListener;
import com.android.billingclient.api.ProductDetails;
import app.qrcode.editor.TextContentView;
import app.colorpicker.ColorPickerPopup;
import app.colorpicker.GridSpacingDecoration;
import app.colorpicker.PaletteAdapter;
import vn.ixvavex.qrcodegenerator.EditorActivity;
import vn.ixvavex.qrcodegenerator.MainActivity;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.TextViewStateData;

/** Runs one of several small deferred tasks, chosen by the task id given at construction. */
public final class TaskRunner implements Runnable {
    /**
     * Target and payload have no fixed type; what they must be depends wholly on taskId.
     */
    public final Object target;
    public final int taskId;
    public final Object payload;

    public TaskRunner(Object target, int taskId, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 13: {
                ColorPickerPopup popup = (ColorPickerPopup) target;
                RecyclerView recyclerView = (RecyclerView) payload;
                Context context = popup.getContext();
                int paletteItemWidth = context.getResources().getDimensionPixelSize(R.dimen.palette_item_width);
                int numColumns = 7;
                // Splits the leftover width into eight equal gaps, one on each side of every
                // column: a 1080 px list with 120 px items gives (1080 - 840) / 8 = 30 px per gap.
                int spacing = (recyclerView.getWidth() - (numColumns * paletteItemWidth)) / (numColumns + 1);
                GridLayoutManager layoutManager = new GridLayoutManager(context, numColumns);
                // The decoration uses the same column count as the layout manager, so the gaps
                // line up with the grid.
                recyclerView.addItemDecoration(new GridSpacingDecoration(numColumns, spacing, 0, false));
                recyclerView.setLayoutManager(layoutManager);
                List colors = ColorPickerPopup.loadSavedColors(context);
                recyclerView.setAdapter(new PaletteAdapter(colors, popup.currentColor, popup.recentColorPicked));
                break;
            }
            case 14: {
                EditorActivity activity = (EditorActivity) target;
                ImageView preview = (ImageView) payload;
                QrData qrData = new QrData.Text(activity.qrDecorOptions.getContentData());
                QrCodeDrawable drawable = new QrCodeDrawable(qrData, activity.options, StandardCharsets.UTF_8);
                // Rendered at twice the view size.
                int width = (int) (preview.getWidth() * 2.0f);
                int height = (int) (preview.getHeight() * 2.0f);
                // The vector drawable is drawn into a bitmap of the doubled, truncated size, so a
                // 300 by 300 view gets a 600 by 600 bitmap.
                preview.setImageBitmap(DrawableKt.toBitmap(drawable, width, height, null));
                break;
            }
            case 15: {
                EditorActivity drawer = (EditorActivity) target;
                List<ProductDetails> content = (List<ProductDetails>) payload;
                // When the activity is no longer alive, the result is dropped and nothing is
                // changed.
                if (drawer.isActivityAlive()) {
                    Iterator<ProductDetails> iterator = content.iterator();
                    while (iterator.hasNext()) {
                        ProductDetails detail = iterator.next();
                        // The loop does not stop at the first match, so the last product with a
                        // one-time offer is the one kept.
                        if (detail.getOneTimePurchaseOfferDetails() != null) {
                            drawer.premiumInfo = detail;
                        }
                    }
                    break;
                }
                break;
            }
            case 16: {
                BillingListener listener = (BillingListener) target;
                List<ProductDetails> products = (List<ProductDetails>) payload;
                MainActivity activity = (MainActivity) listener.listener;
                if (activity.isActivityAlive()) {
                    Iterator<ProductDetails> iterator = products.iterator();
                    while (iterator.hasNext()) {
                        ProductDetails detail = iterator.next();
                        // Each matching product overwrites the stored details and the price text,
                        // so the last match decides what is shown.
                        if (detail.getOneTimePurchaseOfferDetails() != null) {
                            activity.productDetails = detail;
                            String formattedPrice = detail.getOneTimePurchaseOfferDetails().getFormattedPrice();
                            activity.purchaseViewModel.setPriceText(formattedPrice);
                        }
                    }
                    break;
                }
                break;
            }
            default: {
                // Reached for every id other than 13 to 16.
                TextContentView contentView = (TextContentView) target;
                TextViewStateData data = (TextViewStateData) payload;
                // Setting the selection to the text length puts the caret after the last
                // character, for example position 3 for "abc".
                contentView.textField.setSelection(data.getText().length());
                contentView.textField.requestFocus();
            }
        }
    }
}
