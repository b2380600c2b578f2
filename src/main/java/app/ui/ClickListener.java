/*
 * A single View.OnClickListener whose kind picks one of five click actions and reads its three
 * untyped fields by casting them to that kind's types. Kind 0 turns the checked age radio button
 * into an AgeGroup for a handler and closes the dialog. Kind 1 reopens a history entry in the QR
 * editor, the other-format generator or the scan result screen. Kind 2 opens a color picker for a
 * background panel. Kind 3 swaps a frame's two gradient colors, and any other kind sets the logo
 * from the tapped list row. All fields are final, so one instance serves one action.
 */
package app.ui;

import ads.AdSettings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import app.util.ContentType;

import app.qrcode.editor.BackgroundEditorView;
import app.qrcode.editor.FrameEditorView;
import app.qrcode.editor.ImageViewHolder;
import app.qrcode.editor.LogoAdapter;
import app.qrcode.editor.LogoEditorView;
import app.qrcode.editor.LogoSettings;
import app.qrcode.editor.LogoType;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui2.AgeConfirmHandler;
import app.ui2.HistoryAndTemplateAdapter;
import app.ui2.HistoryFragment;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape;
import app.dialog.ColorPickerDialog;
import kotlin.Unit;

import vn.ixvavex.qrcodegenerator.EditorActivity;
import vn.ixvavex.qrcodegenerator.OtherCodeGeneratorActivity;
import vn.ixvavex.qrcodegenerator.R;
import vn.ixvavex.qrcodegenerator.ScanResultActivity;
import vn.ixvavex.qrcodegenerator.model.CryptoResult;
import vn.ixvavex.qrcodegenerator.model.History;
import vn.ixvavex.qrcodegenerator.model.ResultWrapperFactory;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public final class ClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 to 3 have their own cases, and every other value, negatives
     * included, runs the logo branch.
     */
    public final int kind;

    /**
     * The three payload fields are typed only by the casts in onClick, so a wrong order passes the
     * constructor and fails with ClassCastException on the first click.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * The argument order matters. Kind 0 takes (RadioGroup, AgeConfirmHandler, dialog), 1 takes
     * (HistoryAndTemplateAdapter, History, barcode format), 2 takes (Context, BackgroundEditorView, target
     * View), 3 takes (FrameEditorView, start View, end View), and any other kind takes
     * (LogoEditorView, holder, LogoAdapter).
     */
    public ClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        // Stays null when row 0 is tapped, which clears the editor's logo below.
        LogoSettings newLogo = null;
        switch (kind) {
            case 0:
                RadioGroup radioGroup = (RadioGroup) first;
                AgeConfirmHandler handler = (AgeConfirmHandler) second;
                Dialog dialog = (Dialog) third;
                // When no button is checked this is -1, none of the three ids match, no age is
                // reported and the dialog still closes.
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
                if (checkedRadioButtonId != R.id.radUnder13) {
                    if (checkedRadioButtonId != R.id.rad13to15) {
                        if (checkedRadioButtonId == R.id.rad16OrOlder) {
                            handler.handleAgeCategory(AgeGroup.SIXTEN_OR_OLDER);
                        }
                    } else {
                        handler.handleAgeCategory(AgeGroup.THIRTEEN_TO_FIFTEEN);
                    }
                } else {
                    handler.handleAgeCategory(AgeGroup.UNDER_13);
                }
                dialog.dismiss();
                return;
            case 1:
                HistoryAndTemplateAdapter historyAdapter = (HistoryAndTemplateAdapter) first;
                History history = (History) second;
                BarcodeFormat barcodeFormat = (BarcodeFormat) third;
                // The stored raw text is wrapped in a Result with no raw bytes or result points,
                // so ResultParser classifies the content again from the text and format alone.
                ParsedResult parsed = ResultParser.parseResult(new Result(history.rawText, null, null, barcodeFormat));
                ScanResult result = ResultWrapperFactory.convert(barcodeFormat, history.rawText, parsed);
                // convert never sees the history row, so the image name is copied over by hand.
                result.scannedImageName = history.scannedImageName;
                // The adapter's owner must be a HistoryFragment, or this cast throws.
                HistoryFragment historyFragment = (HistoryFragment) historyAdapter.owner;
                // Created entries reopen in a generator for editing; any other history type shows
                // the scan result screen.
                if (historyFragment.historyType == History.TYPE_CREATED) {
                    // Only QR codes go to EditorActivity; any other format opens
                    // OtherCodeGeneratorActivity with the format name and raw text.
                    if (barcodeFormat == BarcodeFormat.QR_CODE) {
                        Intent intent = new Intent(historyFragment.requireContext(), EditorActivity.class);
                        ContentType contentType;
                        // Maps the parsed type to an editor content type: a URI whose result is a
                        // CryptoResult becomes CRYPTO, a plain URI becomes URL, and any unlisted
                        // type falls back to TEXT.
                        switch (result.type) {
                            case URI:
                                contentType = result instanceof CryptoResult ? ContentType.CRYPTO : ContentType.URL;
                                break;
                            case ADDRESSBOOK:
                                contentType = ContentType.VCARD;
                                break;
                            case EMAIL_ADDRESS:
                                contentType = ContentType.EMAIL;
                                break;
                            case SMS:
                                contentType = ContentType.SMS;
                                break;
                            case TEL:
                                contentType = ContentType.PHONE;
                                break;
                            case WIFI:
                                contentType = ContentType.WIFI;
                                break;
                            case CALENDAR:
                                contentType = ContentType.EVENT;
                                break;
                            default:
                                contentType = ContentType.TEXT;
                                break;
                        }
                        // The enum is sent by name, so the receiver has to look it up with the
                        // same constant names.
                        intent.putExtra("qrType", contentType.name());
                        intent.putExtra("options", history.qrOptions);
                        // db_id goes on all three intents, and thumbnail goes on both generator
                        // intents.
                        intent.putExtra("db_id", history.id);
                        intent.putExtra("thumbnail", history.scannedImageName);
                        historyFragment.startActivity(intent);
                    } else {
                        Intent generatorIntent = new Intent(historyFragment.requireContext(), OtherCodeGeneratorActivity.class);
                        generatorIntent.putExtra("format", barcodeFormat.name());
                        generatorIntent.putExtra("content", history.rawText);
                        generatorIntent.putExtra("db_id", history.id);
                        generatorIntent.putExtra("thumbnail", history.scannedImageName);
                        historyFragment.startActivity(generatorIntent);
                    }
                } else {
                    Intent resultIntent = new Intent(historyFragment.requireContext(), ScanResultActivity.class);
                    resultIntent.putExtra("db_id", history.id);
                    resultIntent.putExtra("result", result);
                    historyFragment.startActivity(resultIntent);
                }
                // Runs after whichever screen was started, always with the fragment's host
                // activity.
                AdSettings.getInstance().onScreenOpened(historyFragment.requireActivity());
                return;
            case 2:
                Context context = (Context) first;
                BackgroundEditorView backgroundEditorView = (BackgroundEditorView) second;
                View targetView = (View) third;
                // The picked color is kept in the panel, painted on the swatch and reported.
                ColorPickerDialog.show(backgroundEditorView.backgroundColor, context, color -> {
                    // The picked value is unboxed as an Integer for both the stored field and the
                    // swatch.
                    backgroundEditorView.backgroundColor = (Integer) color;
                    targetView.setBackgroundColor((Integer) color);
                    Function1 listener = backgroundEditorView.getOnBackgroundColorChanged();
                    if (listener != null) {
                        listener.invoke(color);
                    }
                    return Unit.INSTANCE;
                });
                return;
            case 3:
                FrameEditorView frameEditorView = (FrameEditorView) first;
                View startColorView = (View) second;
                View endColorView = (View) third;
                // Both old colors are read before either field is written; for example, start red
                // and end blue become start blue and end red.
                int oldStart = frameEditorView.gradientStartColor;
                int oldEnd = frameEditorView.gradientEndColor;
                frameEditorView.gradientStartColor = oldEnd;
                frameEditorView.gradientEndColor = oldStart;
                // oldEnd is the new start, and the end swatch reads the field, which already holds
                // oldStart.
                startColorView.setBackgroundColor(oldEnd);
                endColorView.setBackgroundColor(frameEditorView.gradientEndColor);
                Function2 colorListener = frameEditorView.gradientColorListener;
                if (colorListener != null) {
                    // The listener receives the swapped pair in start, end order.
                    colorListener.invoke(frameEditorView.gradientStartColor, frameEditorView.gradientEndColor);
                    return;
                }
                return;
            default:
                LogoEditorView logoEditorView = (LogoEditorView) first;
                RecyclerView.ViewHolder holder = (ImageViewHolder) second;
                LogoAdapter logoAdapter = (LogoAdapter) third;
                // Row 0 clears the logo, rows 1 to logoFiles.size() are files, and higher rows are
                // drawables; with 3 files, row 2 picks logoFiles.get(1) and row 5 picks
                // drawableLogos[2].
                if (holder.getAdapterPosition() != 0) {
                    if (holder.getAdapterPosition() <= 0 || holder.getAdapterPosition() > logoAdapter.logoFiles.size()) {
                        LogoType logoType = LogoType.DRAWABLE;
                        int index = holder.getAdapterPosition() - logoAdapter.logoFiles.size();
                        Integer drawableId = logoAdapter.drawableLogos[index];
                        // Size and padding keep the editor's current values, and the shape carries
                        // over from the current logo or falls back to Default.
                        float logoSize = LogoEditorView.getLogoSizeOf(logoEditorView);
                        float logoPadding = LogoEditorView.getLogoPaddingOf(logoEditorView);
                        LogoSettings current = logoEditorView.logoSource;
                        QrVectorLogoShape shape;
                        // The assignment inside the condition reads shape only when current is not
                        // null.
                        if (current == null || (shape = current.shape) == null) {
                            shape = QrVectorLogoShape.Default.INSTANCE;
                        }
                        // Drawable settings carry the resource id and no path; the file branch
                        // below does the reverse.
                        newLogo = new LogoSettings(logoType, drawableId, null, logoSize, logoPadding, shape);
                    } else {
                        LogoType logoType = LogoType.FILE;
                        String filePath = logoAdapter.logoFiles.get(holder.getAdapterPosition() - 1);
                        float logoSize = LogoEditorView.getLogoSizeOf(logoEditorView);
                        float logoPadding = LogoEditorView.getLogoPaddingOf(logoEditorView);
                        LogoSettings currentLogo = logoEditorView.logoSource;
                        QrVectorLogoShape logoShape;
                        if (currentLogo == null || (logoShape = currentLogo.shape) == null) {
                            logoShape = QrVectorLogoShape.Default.INSTANCE;
                        }
                        newLogo = new LogoSettings(logoType, null, filePath, logoSize, logoPadding, logoShape);
                    }
                }
                logoEditorView.logoSource = newLogo;
                // The tapped row becomes the selected one; both rows are redrawn.
                int oldPosition = logoAdapter.selectedPosition;
                logoAdapter.selectedPosition = holder.getAdapterPosition();
                logoAdapter.notifyItemChanged(holder.getAdapterPosition());
                logoAdapter.notifyItemChanged(oldPosition);
                Function1 onLogoChanged = logoEditorView.getOnLogoChanged();
                if (onLogoChanged != null) {
                    // The listener gets the new logoSource, which is null after a tap on row 0.
                    onLogoChanged.invoke(logoEditorView.logoSource);
                    return;
                }
                return;
        }
    }
}
