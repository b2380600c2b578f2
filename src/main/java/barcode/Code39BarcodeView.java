/*
 * Renders a Code-39 barcode with its content as a caption. A first encode with Code39Writer serves
 * only to size a width-to-height ratio. The bitmap itself comes from the inherited barcodeWriter
 * with the inherited hints, at the image view's width and the height that ratio implies. The ratio
 * is then written into exportLayout's constraint for the image view, and the caption is scaled to
 * the height. bindViews must run first, since render reads all three view fields.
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

import com.google.zxing.WriterException;

import com.google.zxing.oned.Code39Writer;
import androidx.constraintlayout.widget.ConstraintSet;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import vn.ixvavex.qrcodegenerator.R;

public final class Code39BarcodeView extends BaseBarcodeView
{
    public ImageView barcodeImage;
    public TextView captionText;
    public ConstraintLayout exportLayout;

    public Code39BarcodeView(Context context)
    {
        super(context);
    }

    @Override
    public int getResourceLayout()
    {
        return R.layout.bar_code39;
    }

    @Override
    public final boolean render(String content)
    {
        // Width-to-height ratio grows with the encoded length, but never drops below 2:1
        float barRatio = 2.5f;
        try
        {
            // Only the encoded length is used, to size the ratio.
            int encodedLength = new Code39Writer().encode(content).length;
            // Worked values: 150 entries give 150/123*2.5 ≈ 3.05; 98 or fewer give under 2 and
            // become 2.0.
            barRatio = encodedLength / 123.0f * barRatio;
            if (barRatio < 2.0f) barRatio = 2.0f;
        }
        catch (Exception e)
        {
            try
            {
                // Any exception from the sizing encode, not only WriterException, ends here and
                // returns false without drawing or changing the layout.
                throw new WriterException(e);
            }
            catch (WriterException ex)
            {
                // Empty input or more than 80 characters reports the count through
                // error_1_80_length, so an 81-character string shows 81; other failures name
                // Code-39.
                if (content.length() == 0 || content.length() > 80)
                {
                    errorMessage = getResources().getString(R.string.error_1_80_length, content.length());
                }
                else
                {
                    errorMessage = getResources().getString(R.string.error_invalid_barcode_format, "Code-39");
                }
                return false;
            }
        }
        try
        {
            int availableWidth = barcodeImage.getWidth();
            int availableHeight = (int) (availableWidth / barRatio);

            BitMatrix matrix = barcodeWriter
                    .encodeWithHints(content, BarcodeFormat.CODE_39, availableWidth, availableHeight, hints);

            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();

            int[] pixels = new int[matrixWidth * matrixHeight];

            for (int y = 0; y < matrixHeight; ++y)
            {
                int offset = y * matrixWidth;
                for (int x = 0; x < matrixWidth; ++x)
                {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            barcodeImage.setImageBitmap(bitmap);
            barcodeImage.setVisibility(View.VISIBLE);

            // The caption size is a tenth of the requested height, not of the view's final
            // measured height.
            captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, availableHeight * 0.1f);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(exportLayout);
            // The full float text goes into the ratio, so 150 entries give a string near "3.05:1"
            // with more digits.
            String ratioString = String.valueOf(barRatio) + ":1";
            constraintSet.getConstraint(R.id.imvBarcode).layout.dimensionRatio = ratioString;
            constraintSet.applyTo(exportLayout);

            captionText.setText(content);

            errorMessage = null;
            return true;
        }
        catch (WriterException ex)
        {
            if (content.length() == 0 || content.length() > 80)
            {
                errorMessage = getResources().getString(R.string.error_1_80_length, content.length());
                return false;
            }
            errorMessage = getResources().getString(R.string.error_invalid_barcode_format, "Code-39");
            return false;
        }
    }

    @Override
    public final void bindViews()
    {
        barcodeImage = findViewById(R.id.imvBarcode);
        captionText = findViewById(R.id.text1);
        exportLayout = findViewById(R.id.exportView);
    }
}
