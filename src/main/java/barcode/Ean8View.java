/*
 * Renders an EAN-8 code in three steps. render sizes the bars to half the image view's width in
 * height, asks the shared barcodeWriter for the bit matrix, places the two digit labels between
 * guard bars with Ean13View's helpers, and fills the labels from the writer's parsed result.
 * bindViews must have run first, because render reads the image view's width and the two labels.
 * Success clears errorMessage and returns true; a WriterException sets errorMessage and returns
 * false.
 */
package barcode;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Shows an EAN-8 barcode image with its two groups of four digits in labels laid over it.
 */
public final class Ean8View extends BaseBarcodeView {

    public ImageView barcodeImage;
    public TextView leftDigitsView;
    public TextView rightDigitsView;

    public Ean8View(Context context) {
        super(context);
    }

    @Override
    public int getResourceLayout() {
        return R.layout.bar_ean8;
    }

    @Override
    public final void bindViews() {
        barcodeImage = findViewById(R.id.imvBarcode);
        leftDigitsView = findViewById(R.id.text1);
        rightDigitsView = findViewById(R.id.text2);
    }

    @Override
    public final boolean render(String text) {
        try {
            // Height is half the current width, e.g. a 600 px wide view asks for a 600x300 matrix.
            int barcodeHeight = (int) (barcodeImage.getWidth() * 0.5f);
            BitMatrix bitMatrix = barcodeWriter.encode(text, BarcodeFormat.EAN_8, barcodeImage.getWidth(), barcodeHeight);
            // Guard bars 1-2, 11-12 and 21-22 frame the two groups of four digits.
            Ean13View.alignLabel(bitMatrix, leftDigitsView, 2, 11);
            Ean13View.alignLabel(bitMatrix, rightDigitsView, 12, 21);
            Ean13View.drawBars(barcodeImage, bitMatrix, 2, 11, 12, 21);
            // Digits are a tenth of the bar height, so 300 px of bars gives 30 px text.
            float textSize = 0.1f * barcodeHeight;
            leftDigitsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            rightDigitsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            leftDigitsView.setLetterSpacing(0.5f);
            rightDigitsView.setLetterSpacing(0.5f);
            // The 8 digits with the check digit.
            String digits = barcodeWriter.parsedResult.getDisplayResult();
            // The split is four and four, matching the two guard-framed halves; with 96385074 the
            // right label shows 5074.
            leftDigitsView.setText(digits.substring(0, 4));
            rightDigitsView.setText(digits.substring(4, 8));
            errorMessage = null;
            return true;
        } catch (WriterException e) {
            // Seven digits are accepted without the check digit and eight with it. Any other
            // length gets the length message with 7, 8 and the actual length; a failure at a valid
            // length gets the EAN-8 format message.
            if (text.length() < 7 || text.length() > 8) {
                errorMessage = getResources().getString(R.string.error_invalid_length, 7, 8, text.length());
            } else {
                errorMessage = getResources().getString(R.string.error_invalid_barcode_format, "EAN-8");
            }
            return false;
        }
    }
}
