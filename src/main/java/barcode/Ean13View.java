/*
 * Renders EAN-13 with human-readable digits. The code is drawn with a height of 40% of the image
 * width. Row 0 of the matrix is scanned to place and size the two six-digit labels between the
 * guard bars. drawBars lets only the guard bars run below the digit line. The labels take their
 * digits from barcodeWriter.parsedResult, set by the encode call just before, so they show the
 * check digit even when only 12 digits were typed.
 */
package barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Shows an EAN-13 barcode image with the first digit and the two groups of six in labels laid over
 * it, like UpcABarcodeView.
 */
public final class Ean13View extends BaseBarcodeView {

    public ImageView barcodeImage;
    public TextView firstDigitView;
    public TextView leftDigitsView;
    public TextView rightDigitsView;

    public Ean13View(Context context) {
        super(context);
    }

    @Override
    public int getResourceLayout() {
        return R.layout.bar_ean13;
    }

    @Override
    public final void bindViews() {
        barcodeImage = findViewById(R.id.imvBarcode);
        firstDigitView = findViewById(R.id.text1);
        leftDigitsView = findViewById(R.id.text2);
        rightDigitsView = findViewById(R.id.text3);
    }

    @Override
    public final boolean render(String text) {
        try {
            // For example, an image 500 pixels wide gives a 200-pixel-high code and 20-pixel text.
            int barcodeHeight = (int) (barcodeImage.getWidth() * 0.4f);
            BitMatrix bitMatrix = barcodeWriter.encode(text, BarcodeFormat.EAN_13, barcodeImage.getWidth(), barcodeHeight);
            // Guard bars 1-2, 15-16 and 29-30 frame the two groups of six digits.
            alignLabel(bitMatrix, leftDigitsView, 2, 15);
            alignLabel(bitMatrix, rightDigitsView, 16, 29);
            drawBars(barcodeImage, bitMatrix, 2, 15, 16, 29);
            float textSize = 0.1f * barcodeHeight;
            firstDigitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            leftDigitsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            rightDigitsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            leftDigitsView.setLetterSpacing(0.5f);
            rightDigitsView.setLetterSpacing(0.5f);
            // The 13 digits with the check digit.
            String digits = barcodeWriter.parsedResult.getDisplayResult();
            // Positions 0, 1 to 6 and 7 to 12: the lone leading digit, then the left and right
            // groups.
            firstDigitView.setText(digits.substring(0, 1));
            leftDigitsView.setText(digits.substring(1, 7));
            rightDigitsView.setText(digits.substring(7, 13));
            errorMessage = null;
            return true;
        } catch (WriterException e) {
            // Lengths outside 12 to 13 get the length message with the allowed range and the
            // actual length. Otherwise the digits themselves were refused by the writer.
            if (text.length() < 12 || text.length() > 13) {
                errorMessage = getResources().getString(R.string.error_invalid_length, 12, 13, text.length());
            } else {
                errorMessage = getResources().getString(R.string.error_invalid_barcode_format, "EAN-13");
            }
            return false;
        }
    }

    // Places the label from the end of bar startBar to the start of bar endBar, read from row 0.
    // Matrix columns are used as pixel offsets.
    static void alignLabel(BitMatrix bitMatrix, TextView label, int startBar, int endBar) {
        // blank counts black-to-white edges, which are bar ends, and black counts white-to-black
        // edges, which are bar starts. wasBlack starts false, so the quiet zone before the first
        // bar adds nothing.
        int black = 0;
        int blank = 0;
        int startIndex = 0;
        boolean wasBlack = false;
        for (int x = 0; x < bitMatrix.getWidth(); x++) {
            boolean isBlack = bitMatrix.get(x, 0);
            if (wasBlack && !isBlack && ++blank == startBar) {
                // With startBar 2, this is the first white column after the second start-guard
                // bar.
                label.setX(startIndex = x);
            }
            if (!wasBlack && isBlack && ++black == endBar) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) label.getLayoutParams();
                // The width spans from that column to the first column of bar endBar, such as bar
                // 15, the first middle-guard bar.
                params.width = x - startIndex;
                label.setLayoutParams(params);
            }
            wasBlack = isBlack;
        }
    }

    // Draws the bars; below the digit line only the guard bars (up to bar firstEnd, the middle
    // pair middleStart..middleEnd and from bar lastStart on) keep going.
    static void drawBars(ImageView image, BitMatrix bitMatrix, int firstEnd, int middleStart, int middleEnd, int lastStart) {
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // Rows up to 92.5% of the height draw every bar. At height 200, for example, rows 186 to
        // 199 keep only the guard bars, leaving room for the digits.
        int legs = (int) (height * 0.925f);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            boolean seenBlack = false;
            // sumBar counts the bar starts seen so far in this row, so each black pixel knows its
            // bar number. It resets for each row because every row is scanned on its own.
            int sumBar = 0;
            for (int x = 0; x < width; x++) {
                boolean isBlack = bitMatrix.get(x, y);
                if (!seenBlack && isBlack) sumBar++;
                // With the values 2, 15, 16 and 29 passed by render, bars 1 to 2, 15 to 16 and 29
                // onward pass. White pixels stay white either way.
                boolean guard = sumBar <= firstEnd || (sumBar >= middleStart && sumBar <= middleEnd) || sumBar >= lastStart;
                pixels[offset + x] = isBlack && (y <= legs || guard) ? Color.BLACK : Color.WHITE;
                seenBlack = isBlack;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        image.setImageBitmap(bitmap);
        image.setVisibility(View.VISIBLE);
    }
}
