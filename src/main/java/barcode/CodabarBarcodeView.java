/*
 * Renders a Codabar barcode plus a text caption. render first encodes the string with
 * CodaBarWriter only to learn its length and turn that into a width-to-height ratio. It then draws
 * the real bitmap at the image view's width and the matching height. Finally it resizes the
 * caption and rewrites the image view's ratio constraint in exportLayout, so the view keeps the
 * bitmap's proportions. bindViews must have bound all three views before render runs.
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

import com.google.zxing.oned.CodaBarWriter;
import androidx.constraintlayout.widget.ConstraintSet;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import vn.ixvavex.qrcodegenerator.R;

public final class CodabarBarcodeView extends BaseBarcodeView
{
    public ImageView barcodeImage;
    public TextView captionText;
    public ConstraintLayout exportLayout;

    public CodabarBarcodeView(Context context)
    {
        super(context);
    }

    @Override
    public int getResourceLayout()
    {
        return R.layout.bar_codabar;
    }

    @Override
    public final boolean render(String content)
    {
        // Width-to-height ratio grows with the encoded length, but never drops below 2:1
        float barRatio = 2.5f;
        try
        {
            int encodedLength = new CodaBarWriter().encode(content).length;
            // Traced: 123 entries give 123/123*2.5 = 2.5 and 246 give 5.0; anything up to 98
            // entries gives at most 1.99 and is raised to 2.0.
            barRatio = encodedLength / 123.0f * barRatio;
            if (barRatio < 2.0f) barRatio = 2.0f;
        }
        catch (Exception e)
        {
            try
            {
                // Wrapping and immediately catching turns any failure of the sizing encode into
                // the same messages as a failed draw below, and returns false before any view is
                // changed.
                throw new WriterException(e);
            }
            catch (WriterException ex)
            {
                if (content.isEmpty())
                {
                    errorMessage = getResources().getString(R.string.error_empty_content);
                    return false;
                }
                errorMessage = getResources().getString(R.string.error_invalid_barcode_format, "Codabar");
                return false;
            }
        }
        try
        {
            int availableWidth = barcodeImage.getWidth();
            // For a 600 px wide view at ratio 2.5 this asks for 240 px; the int cast truncates, so
            // ratio 2.012 gives 298 (600/2.012 = 298.2).
            int availableHeight = (int) (availableWidth / barRatio);

            BitMatrix matrix = barcodeWriter
                    .encode(content, BarcodeFormat.CODABAR, availableWidth, availableHeight);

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

            // The caption is a tenth of the barcode height in pixels, 24 px for the 240 px
            // example.
            captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, availableHeight * 0.1f);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(exportLayout);
            // String.valueOf on the float gives text such as "2.5:1" or "2.0:1", the width:height
            // form ConstraintLayout reads.
            String ratioString = String.valueOf(barRatio) + ":1";
            constraintSet.getConstraint(R.id.imvBarcode).layout.dimensionRatio = ratioString;
            constraintSet.applyTo(exportLayout);

            captionText.setText(content);

            errorMessage = null;
            return true;
        }
        catch (WriterException ex)
        {
            if (content.isEmpty())
            {
                errorMessage = getResources().getString(R.string.error_empty_content);
                return false;
            }
            errorMessage = getResources().getString(R.string.error_invalid_barcode_format, "Codabar");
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
