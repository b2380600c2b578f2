/*
 * Backs two different RecyclerView lists with one adapter, chosen by which constructor is used.
 * The history kind turns History records into a flat list in which a date header precedes each run
 * of same-day records. It binds each record row with a type label, a stored thumbnail or a format
 * icon, and click listeners. The template kind shows fourteen fixed thumbnail drawables, frames
 * the one the TemplatePickerView has selected, and shows a secondary image on a fixed set of
 * positions. The fields are typed Object and cast by kind, so reading one under the wrong kind
 * throws a ClassCastException.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;

import app.ui.ClickListener;
import app.qrcode.editor.DualImageViewHolder;
import app.qrcode.editor.TemplatePickerView;
import app.scanresult.ScanResultView;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.model.History;

/**
 * Kind 0 lists the history with date headers; any other kind lists the code templates.
 */
public final class HistoryAndTemplateAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The value is 0 for the history list and 1 for the template list; every overridden method
     * switches on it.
     */
    public final int kind;
    /**
     * This is the HistoryFragment for kind 0 and the TemplatePickerView for kind 1; it supplies
     * contexts, inflaters and the selected template.
     */
    public final Object owner;
    /**
     * For kind 1 this holds the thumbnail drawable IDs, whose length is the item count. For kind 0
     * it is one Calendar reused for every date conversion, so formatDateLabel reads whatever time
     * was last set on it.
     */
    public final Object calendar;
    /**
     * For kind 0 this is the list of records and date headers; for kind 1 it lists the template
     * positions whose secondary image is made visible.
     */
    public Object items;

    public HistoryAndTemplateAdapter(TemplatePickerView templatePickerView) {
        this.kind = 1;
        this.owner = templatePickerView;
        // Positions 1, 4, 5, 6, 7 and 8 show the secondary image, while 0, 2, 3 and 9 to 13 hide
        // it.
        this.items = new Integer[]{1, 4, 5, 6, 7, 8};
        this.calendar = new int[]{R.drawable.template_thumb_0, R.drawable.template_thumb_1, R.drawable.template_thumb_2, R.drawable.template_thumb_3, R.drawable.template_thumb_4, R.drawable.template_thumb_5, R.drawable.template_thumb_6, R.drawable.template_thumb_7, R.drawable.template_thumb_8, R.drawable.template_thumb_9, R.drawable.template_thumb_10, R.drawable.template_thumb_11, R.drawable.template_thumb_12, R.drawable.template_thumb_13};
    }

    public HistoryAndTemplateAdapter(HistoryFragment historyFragment, ArrayList histories) {
        this.kind = 0;
        this.owner = historyFragment;
        this.calendar = Calendar.getInstance();
        // The calendar must be set before this call, because building the headers formats each
        // record's date through it.
        this.items = this.buildItemsWithDateHeaders(histories);
    }

    /**
     * Formats the calendar's current time with the default locale's date style and prefixes the
     * today string and " - " when that date is today. It works for kind 0 only, since it casts the
     * owner to HistoryFragment.
     */
    public final String formatDateLabel() {
        String label = DateFormat.getDateInstance().format(((Calendar)this.calendar).getTime());
        if (DateUtils.isToday(((Calendar)this.calendar).getTimeInMillis())) {
            Resources resources = ((HistoryFragment)this.owner).requireContext().getResources();
            label = resources.getString(R.string.today) + " - " + label;
        }
        return label;
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            default: {
                // Kind 1 counts the fourteen thumbnails, not the shorter list of badged positions.
                int[] thumbnails = (int[])this.calendar;
                return thumbnails.length;
            }
            case 0: 
        }
        List list = (List)this.items;
        return list.size();
    }

    @Override
    public final int getItemViewType(int position) {
        switch (kind) {
            default:
                return 0;
            case 0:
        }
        // Header entries use view type 1 and records use type 0; onCreateViewHolder depends on
        // this pairing to choose a layout.
        return ((History)((List)this.items).get(position)).isDateSection ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                History history = (History) ((List) this.items).get(position);
                if (history.isDateSection) {
                    ((TextItemViewHolder) holder).titleView.setText(history.shortTitle);
                } else {
                    ((Calendar) this.calendar).setTimeInMillis(history.timeStamp);
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    itemHolder.labelView.setText(history.shortTitle);
                    // The stored format is an enum ordinal, so it must lie within BarcodeFormat's
                    // range or this lookup throws.
                    BarcodeFormat format = BarcodeFormat.values()[history.format];
                    HistoryFragment fragment = (HistoryFragment) owner;
                    Context context = fragment.requireContext();
                    String info;
                    // QR codes are labeled by their content type, while other formats are labeled
                    // by format name, with a suffix for product and book content.
                    if (history.format == BarcodeFormat.QR_CODE.ordinal()) {
                        int type = history.type;
                        String typeName;
                        // Type 100 marks a Bitcoin entry
                        if (type == 100) {
                            typeName = "Bitcoin";
                        } else {
                            // Any type other than 100 is read as a ParsedResultType ordinal. Types
                            // without a case here, such as ISBN or plain text, fall back to the
                            // text label.
                            ParsedResultType resultType = ParsedResultType.values()[type];
                            switch (resultType) {
                                case URI:
                                    typeName = context.getString(R.string.url);
                                    break;
                                case ADDRESSBOOK:
                                    typeName = context.getString(R.string.vcard);
                                    break;
                                case EMAIL_ADDRESS:
                                    typeName = context.getString(R.string.email);
                                    break;
                                case SMS:
                                    typeName = context.getString(R.string.sms);
                                    break;
                                case TEL:
                                    typeName = context.getString(R.string.phone);
                                    break;
                                case WIFI:
                                    typeName = context.getString(R.string.wifi);
                                    break;
                                case CALENDAR:
                                    typeName = context.getString(R.string.event);
                                    break;
                                case PRODUCT:
                                    typeName = context.getString(R.string.product);
                                    break;
                                default:
                                    typeName = context.getString(R.string.text);
                                    break;
                            }
                        }
                        // Example: a Wi-Fi QR entry reads as the qrcode string, then " - ", then
                        // the wifi string.
                        info = context.getString(R.string.qrcode) + " - " + typeName;
                    } else {
                        // Example: an EAN-13 record of product type reads as its format name, " -
                        // " and the product string. An ISBN record gets the book string instead,
                        // and any other type shows the format name alone.
                        info = history.type == ParsedResultType.PRODUCT.ordinal()
                                ? ScanResultView.getFormatName(format) + " - " + context.getString(R.string.product)
                                : history.type == ParsedResultType.ISBN.ordinal()
                                ? ScanResultView.getFormatName(format) + " - " + context.getString(R.string.book)
                                : ScanResultView.getFormatName(format);
                    }
                    itemHolder.detailView.setText(info);
                    String scannedImageName = history.scannedImageName;
                    ImageView iconView = itemHolder.iconView;
                    if (scannedImageName != null) {
                        // The folder follows the fragment's list type, with 1 selecting
                        // created-images. The thumbnail file is the record's image name with a
                        // "thumb_" prefix, under the app's files directory.
                        String folder = fragment.historyType == 1 ? "created-images" : "scanned-images";
                        String separator;
                        File file = new File(fragment.requireContext().getFilesDir() + (separator = File.separator) + folder + separator
                                + "thumb_" + history.scannedImageName);
                        // Picasso loads the file in the background and places the result in the
                        // icon view, scaled to fit a square of history_image_size pixels on each
                        // side.
                        Picasso picasso = Picasso.get();
                        Uri uri = Uri.fromFile(file);
                        RequestCreator request = picasso.load(uri);
                        Resources resources = iconView.getResources();
                        int width = resources.getDimensionPixelSize(R.dimen.history_image_size);
                        int height = resources.getDimensionPixelSize(R.dimen.history_image_size);
                        request.resize(width, height);
                        request.centerInside();
                        request.into(iconView);
                    } else {
                        Picasso picasso = Picasso.get();
                        int type = history.type;
                        // One-dimensional formats, and QR codes of product type, keep this default
                        // barcode icon.
                        int icon = R.drawable.barcode_ic;
                        switch (format) {
                            case EAN_13:
                            case EAN_8:
                            case UPC_A:
                            case UPC_E:
                            case CODE_128:
                            case CODE_39:
                            case CODE_93:
                            case CODABAR:
                            case ITF:
                                break;
                            case PDF_417:
                                icon = R.mipmap.pdf147_ic;
                                break;
                            case AZTEC:
                                icon = R.mipmap.aztec_ic;
                                break;
                            case DATA_MATRIX:
                                icon = R.mipmap.data_matrix_ic;
                                break;
                            // The remaining formats, QR among them, pick an icon by content type,
                            // and type 100 gets its own icon.
                            default: {
                                if (type == 100) {
                                    icon = R.drawable.bitcoin_ic;
                                    break;
                                }
                                ParsedResultType resultType = ParsedResultType.values()[type];
                                switch (resultType) {
                                    case URI:
                                        icon = R.drawable.link_ic;
                                        break;
                                    case ADDRESSBOOK:
                                        icon = R.drawable.vcard_ic;
                                        break;
                                    case EMAIL_ADDRESS:
                                        icon = R.drawable.email_ic;
                                        break;
                                    case SMS:
                                        icon = R.drawable.sms_ic;
                                        break;
                                    case WIFI:
                                        icon = R.drawable.wifi_ic;
                                        break;
                                    case CALENDAR:
                                        icon = R.drawable.event_ic;
                                        break;
                                    case PRODUCT:
                                        break;
                                    default:
                                        icon = R.drawable.text_ic;
                                        break;
                                }
                                break;
                            }
                        }
                        // A zero ID stops binding with an IllegalArgumentException instead of
                        // being passed to Picasso.
                        if (icon == 0) {
                            throw new IllegalArgumentException("Resource ID must not be zero.");
                        }
                        RequestCreator request = picasso.load(icon);
                        Resources resources = iconView.getResources();
                        int width = resources.getDimensionPixelSize(R.dimen.history_image_size);
                        int height = resources.getDimensionPixelSize(R.dimen.history_image_size);
                        request.resize(width, height);
                        request.centerInside();
                        request.into(iconView);
                    }
                    // The row and its imvDelete view get separate listeners, each built with this
                    // adapter and the record.
                    ClickListener itemClickListener = new ClickListener(this, history, format, 1);
                    itemHolder.itemView.setOnClickListener(itemClickListener);
                    SharedClickListener deleteClickListener = new SharedClickListener(this, 0, history);
                    itemHolder.arrowView.setOnClickListener(deleteClickListener);
                }
                return;
            }
            default: {
                DualImageViewHolder templateHolder = (DualImageViewHolder) holder;
                // The holder's adapter position indexes the thumbnails, the selection check and
                // the badge list alike.
                int templatePosition = templateHolder.getAdapterPosition();
                int thumbnail = ((int[]) this.calendar)[templatePosition];
                ImageView image = templateHolder.image;
                image.setImageResource(thumbnail);
                TemplatePickerView picker = (TemplatePickerView) owner;
                // Only the template equal to the picker's selectedTemplate gets the selected
                // frame. Every other row is reset to the normal frame, which matters because
                // holders are recycled.
                if (picker.selectedTemplate == templatePosition) {
                    image.setBackgroundResource(R.drawable.frame_selected);
                } else {
                    image.setBackgroundResource(R.drawable.frame_normal);
                }
                Integer[] premiumTemplates = (Integer[]) this.items;
                // The position is boxed and compared by equals against the listed Integer
                // positions; below, 0 is VISIBLE and 8 is GONE.
                boolean premium = Arrays.asList(premiumTemplates).contains(templatePosition);
                ImageView premiumBadge = templateHolder.secondaryImage;
                if (premium) {
                    premiumBadge.setVisibility(0);
                } else {
                    premiumBadge.setVisibility(8);
                }
                // The listener is given this adapter, the position and the picker, with action
                // code 2.
                image.setOnClickListener(new OptionClickListener(this, templatePosition, picker, 2));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0: {
                Object owner = this.owner;
                RecyclerView.ViewHolder holder;
                // View type 0 inflates a record row and looks up its four child views once, here.
                // Any other type inflates a date header with just its text view.
                if (viewType == 0) {
                    Fragment fragment = (HistoryFragment) owner;
                    LayoutInflater inflater = fragment.getLayoutInflater();
                    View itemView = inflater.inflate(R.layout.history_item, parent, false);
                    ItemViewHolder itemHolder = new ItemViewHolder(itemView);
                    holder = itemHolder;
                    itemHolder.labelView = (TextView) itemView.findViewById(R.id.tvShortTitle);
                    itemHolder.arrowView = (ImageView) itemView.findViewById(R.id.imvDelete);
                    itemHolder.iconView = (ImageView) itemView.findViewById(R.id.imvImage);
                    itemHolder.detailView = (TextView) itemView.findViewById(R.id.tvInfo);
                } else {
                    Fragment fragment = (HistoryFragment) owner;
                    LayoutInflater inflater = fragment.getLayoutInflater();
                    View itemView = inflater.inflate(R.layout.history_date_item, parent, false);
                    TextItemViewHolder sectionHolder = new TextItemViewHolder(itemView);
                    holder = sectionHolder;
                    sectionHolder.titleView = (TextView) itemView.findViewById(R.id.tvDate);
                }
                return holder;
            }
            default: {
                // Kind 1 ignores viewType, because getItemViewType always returns 0 for it.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_item, parent, false);
                DualImageViewHolder templateHolder = new DualImageViewHolder(itemView);
                View frameView = itemView.findViewById(R.id.imvFrame);
                templateHolder.image = (ImageView) frameView;
                View premiumView = itemView.findViewById(R.id.imv_premium);
                templateHolder.secondaryImage = (ImageView) premiumView;
                return templateHolder;
            }
        }
    }

    /**
     * Walks the histories from last to first and inserts a date header wherever the date changes.
     */
    public final ArrayList buildItemsWithDateHeaders(List histories) {
        // Walking from the end and inserting at the front keeps the input order. A header is
        // inserted once the walk reaches a record with a different date, so it lands before the
        // group it labels. Example: A and B on day 1 and C on day 2 give [header day 1, A, B,
        // header day 2, C]. An empty input gives an empty list with no header.
        ArrayList result = new ArrayList<>();
        int index = histories.size() - 1;
        String previousLabel = null;
        while (index >= 0) {
            History history = (History) histories.get(index);
            ((Calendar) this.calendar).setTimeInMillis(history.timeStamp);
            String label = this.formatDateLabel();
            // The header carries the previous label, because it belongs to the group just
            // finished, which holds the later records.
            if (previousLabel != null && !previousLabel.equals(label)) {
                History header = new History(true);
                header.shortTitle = previousLabel;
                result.add(0, header);
            }
            result.add(0, history);
            // The first record's group gets its header last, since no earlier record exists to add
            // it.
            if (index == 0) {
                History header = new History(true);
                header.shortTitle = label;
                result.add(0, header);
            }
            index--;
            previousLabel = label;
        }
        return result;
    }

    /**
     * Returns the final list entry, or the entry before it when the final one is a header. It
     * returns null when the list holds one entry or none, and works for kind 0 only.
     */
    public final History getLastHistory() {
        if (((List) this.items).size() > 1) {
            List list = (List) this.items;
            if (!((History) list.get(list.size() - 1)).isDateSection) {
                return (History) list.get(list.size() - 1);
            }
            return (History) list.get(list.size() - 2);
        }
        return null;
    }
}
