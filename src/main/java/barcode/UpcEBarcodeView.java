/*
 * Draws a UPC-E barcode as a bitmap, with its digits shown as three text labels. render encodes
 * the text with barcodeWriter and scans the first row to move and size the middle label. It then
 * paints the pixels with only the guard bars at full height and fills the labels from
 * barcodeWriter.parsedResult. It returns true and clears errorMessage on success, or sets a
 * localized message and returns false when encoding throws a WriterException.
 */
package barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ProductParsedResult;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.zxing.common.BitMatrix;
import vn.ixvavex.qrcodegenerator.R;

public final class UpcEBarcodeView extends BaseBarcodeView {

    public ImageView barcodeImage;
    public TextView leftDigitsView;
    public TextView rightDigitsView;
    public TextView firstDigitView;

    public UpcEBarcodeView(Context context) {
        super(context);
    }

    @Override
    public int getResourceLayout() {
        return R.layout.bar_upce;
    }

    @Override
    public final void bindViews() {
        // text1 gets the number-system digit, text2 the six middle digits and text3 the check
        // digit.
        barcodeImage = findViewById(R.id.imvBarcode);
        rightDigitsView = findViewById(R.id.text3);
        leftDigitsView = findViewById(R.id.text2);
        firstDigitView = findViewById(R.id.text1);
    }

    @Override
    public final boolean render(String text) {
        try {
            // The height scales with the image width: a 710 px wide image asks for a matrix 500 px
            // high, and text later becomes 50 px.
            int barcodeHeight = (int) (barcodeImage.getWidth() * 0.70422536f);
            BitMatrix bitMatrix = barcodeWriter.encode(text, BarcodeFormat.UPC_E, barcodeImage.getWidth(), barcodeHeight);
            boolean isBlack;
            boolean wasBlack = false;
            int width = bitMatrix.getWidth();
            int blackCount = 0, blankCount = 0, leftStartIndex = 0;

            // Place the middle digit label between the guard bars and size it to the bar group.
            for (int x = 0; x < width; x++) {
                isBlack = bitMatrix.get(x, 0);
                if (wasBlack && !isBlack) {
                    blankCount++;
                    if (blankCount == 2) {
                        leftDigitsView.setX(leftStartIndex = x);
                    }
                }
                if (!wasBlack && isBlack) {
                    blackCount++;
                    if (blackCount == 15) {
                        // The layout params must be ConstraintLayout.LayoutParams or this cast throws.
                        // Columns are used directly as pixel offsets.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) leftDigitsView.getLayoutParams();
                        params.width = x - leftStartIndex;
                        leftDigitsView.setLayoutParams(params);
                    }
                }
                wasBlack = isBlack;
            }
            width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Rows up to 92.5% of the height draw every bar; the rows below it stay white except
            // for the guard bars.
            int legs = (int) (height * 0.925f);

            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                boolean seenBlack = false;
                // sumBar numbers the bars in the row from the left. Bars 1–2 are the start guard
                // and 15 onward are the end guard, since six digits use bars 3–14.
                int sumBar = 0;
                for (int x = 0; x < width; x++) {
                    isBlack = bitMatrix.get(x, y);
                    pixels[offset + x] = isBlack ? Color.BLACK : Color.WHITE;
                    if (!seenBlack && isBlack) sumBar++;
                    // Below the digit line only the guard bars stay drawn.
                    if (isBlack && (y <= legs || sumBar <= 2 || sumBar >= 15)) {
                        pixels[offset + x] = Color.BLACK;
                    } else {
                        pixels[offset + x] = Color.WHITE;
                    }
                    seenBlack = isBlack;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            barcodeImage.setImageBitmap(bitmap);
            barcodeImage.setVisibility(View.VISIBLE);
            float textSize = 0.1f * barcodeHeight;
            leftDigitsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            rightDigitsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            firstDigitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            ParsedResult result = barcodeWriter.parsedResult;
            if (result instanceof ProductParsedResult) {
                ProductParsedResult parsedResult = (ProductParsedResult) result;
                // The ID must have at least 8 characters: index 0 is the number-system digit, 1–6
                // are the middle digits and 7 is the check digit.
                String digits = parsedResult.getProductID();
                firstDigitView.setText(digits.substring(0, 1));
                leftDigitsView.setText(digits.substring(1, 7));
                rightDigitsView.setText(digits.substring(7, 8));
            }
            errorMessage = null;
            return true;
        } catch (WriterException e) {
            // Text shorter than 7 or longer than 8 characters gets the length message with the
            // bounds and the actual length; text of 7 or 8 characters that fails gets the UPC-E
            // format message.
            if (text.length() < 7 || text.length() > 8) {
                errorMessage = getResources().getString(R.string.error_invalid_length, 7, 8, text.length());
            } else {
                errorMessage = getResources().getString(R.string.error_invalid_barcode_format, "UPC-E");
            }
            return false;
        }
    }

}
