/*
 * Draws a UPC-A barcode as a bitmap, with its digits shown as text labels under the bars. render
 * encodes the text with barcodeWriter and calls alignBars to place and size the labels from the
 * bar edges in the matrix. It then paints the pixels, cutting short every bar except the guard
 * bars, and fills the labels from barcodeWriter.parsedResult. All sizes come from barcodeImage's
 * current width, so bindViews must run and the image must be laid out before render is called.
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

public final class UpcABarcodeView extends BaseBarcodeView {

    public ImageView barcodeImage;
    public TextView leftDigitsView;
    public TextView rightDigitsView;
    public TextView firstDigitView;
    public TextView checkDigitView;

    public UpcABarcodeView(Context context) {
        super(context);
    }

    @Override
    public int getResourceLayout() {
        return R.layout.bar_upca;
    }

    @Override
    public final void bindViews() {
        // The label ids map by position: text1 holds the leading digit, text2 and text3 hold the
        // two five-digit halves, and text4 holds the check digit.
        barcodeImage = findViewById(R.id.imvBarcode);
        rightDigitsView = findViewById(R.id.text3);
        leftDigitsView = findViewById(R.id.text2);
        firstDigitView = findViewById(R.id.text1);
        checkDigitView = findViewById(R.id.text4);
    }

    @Override
    public final boolean render(String text) {
        try {
            // The height is 40% of the width, so a 500 px wide image asks for a 500×200 matrix;
            // the same height later sets the text size.
            int barcodeHeight = (int) (barcodeImage.getWidth() * 0.4f);
            BitMatrix bitMatrix = barcodeWriter.encode(text, BarcodeFormat.UPC_A, barcodeImage.getWidth(), barcodeHeight);
            // This must run before the pixels are painted, because it reads the bar positions from
            // this matrix to move the labels.
            alignBars(bitMatrix);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // Rows up to legs draw every bar; for a 200-row matrix legs is 185, so rows 186–199
            // leave room for the digit labels.
            int legs = (int) (height * 0.925f);

            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                boolean seenBlack = false;
                // sumBar numbers the bars in this row from the left, going up by one at each
                // white-to-black edge. With two bars per digit, bars 1–4 are the start guard and
                // the first digit, 15–16 are the centre guard, and 27 onward are the last digit
                // and the end guard.
                int sumBar = 0;
                for (int x = 0; x < width; x++) {
                    boolean isBlack = bitMatrix.get(x, y);
                    pixels[offset + x] = isBlack ? Color.BLACK : Color.WHITE;
                    if (!seenBlack && isBlack) sumBar++;
                    // Below the digit line only the guard bars stay drawn.
                    if (isBlack && (y <= legs || sumBar == 15 || sumBar == 16 || sumBar <= 4 || sumBar >= 27)) {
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
            // The text is 10% of the requested height in raw pixels, so a 200 px barcode gets 20
            // px text.
            float textSize = 0.1f * barcodeHeight;
            leftDigitsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            rightDigitsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            firstDigitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            checkDigitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            leftDigitsView.setLetterSpacing(0.9f);
            rightDigitsView.setLetterSpacing(0.9f);
            // If the parsed result is not a ProductParsedResult, the labels keep their old text
            // and render still returns true.
            ParsedResult result = barcodeWriter.parsedResult;
            if (result instanceof ProductParsedResult) {
                ProductParsedResult parsedResult = (ProductParsedResult) result;
                // The ID must have at least 13 characters: index 0 is not shown, 1 sits left of
                // the bars, 2–6 and 7–11 go under the two halves, and 12 is the check digit.
                String digits = parsedResult.getProductID();
                firstDigitView.setText(digits.substring(1, 2));
                leftDigitsView.setText(digits.substring(2, 7));
                rightDigitsView.setText(digits.substring(7, 12));
                checkDigitView.setText(digits.substring(12, 13));
            }
            errorMessage = null;
            return true;
        } catch (WriterException e) {
            // Text of 5 characters gives the length message with 11, 12 and 5; text of 11 or 12
            // characters that still fails to encode gives the UPC-A format message.
            if (text.length() < 11 || text.length() > 12) {
                errorMessage = getResources().getString(R.string.error_invalid_length, 11, 12, text.length());
            } else {
                errorMessage = getResources().getString(R.string.error_invalid_barcode_format, "UPC-A");
            }
            return false;
        }
    }

    // Places the digit labels between the guard bars and sizes them to their bar groups.
    public final void alignBars(BitMatrix bitMatrix) {
        boolean isBlack;
        int black = 0;
        int blank = 0;
        boolean wasBlack = false;
        int width = bitMatrix.getWidth();
        int leftIndex = 0, rightIndex = 0;
        // In row 0, blank counts bar ends and black counts bar starts. The left label spans from
        // the end of bar 4 to the start of bar 15, so bar 4 ending at column 60 and bar 15
        // starting at 240 give x 60 and width 180. The right label spans from the end of bar 16 to
        // the start of bar 27.
        for (int x = 0; x < width; x++) {
            isBlack = bitMatrix.get(x, 0);
            if (wasBlack && !isBlack) {
                blank++;
                if (blank == 4) {
                    leftDigitsView.setX(leftIndex = x);
                } else if (blank == 16) {
                    rightDigitsView.setX(rightIndex = x);
                }
            }
            if (!wasBlack && isBlack) {
                black++;
                if (black == 15) {
                    // The layout params must be ConstraintLayout.LayoutParams or this cast throws. Matrix
                    // columns are used directly as pixel offsets.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) leftDigitsView.getLayoutParams();
                    params.width = x - leftIndex;
                    leftDigitsView.setLayoutParams(params);
                } else if (black == 27) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rightDigitsView.getLayoutParams();
                    params.width = x - rightIndex;
                    rightDigitsView.setLayoutParams(params);
                }
            }
            wasBlack = isBlack;
        }
    }

}
