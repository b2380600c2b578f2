/*
 * Draws an Aztec code for a given string into the image view bound by bindViews, as a
 * black-and-white bitmap sized to that view. The layout comes from getResourceLayout, and the
 * writer, hints and errorMessage field come from BaseBarcodeView. render reports success by its
 * return value and leaves the reason for any failure in errorMessage, which it clears on success.
 */
package barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.BarcodeFormat;
import vn.ixvavex.qrcodegenerator.R;

public final class AztecBarcodeView extends BaseBarcodeView
{
    public ImageView barcodeImage;

    public AztecBarcodeView(Context context)
    {
        super(context);
    }

    @Override
    public int getResourceLayout()
    {
        return R.layout.bar_aztec;
    }

    @Override
    public final boolean render(String content)
    {
        try
        {
            // Both sizes are read from barcodeImage at call time, so bindViews must already have
            // assigned it; the bitmap is as large as the matrix the writer returns for these
            // sizes.
            int availableWidth = barcodeImage.getWidth();
            int availableHeight = barcodeImage.getHeight();

            BitMatrix matrix = barcodeWriter.encodeWithHints(
                    content, BarcodeFormat.AZTEC, availableWidth, availableHeight, hints
            );

            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();

            int[] pixels = new int[matrixWidth * matrixHeight];

            for (int y = 0; y < matrixHeight; ++y)
            {
                // Row-major layout: with a matrix 40 wide, module (3, 2) lands at index 2*40+3 =
                // 83, the order setPixels expects with stride matrixWidth.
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

            errorMessage = null;
            return true;
        }
        catch (WriterException ex)
        {
            // An empty string gets its own message; any other encoding failure names the format.
            if (content.isEmpty())
            {
                errorMessage = getResources().getString(R.string.error_empty_content);
                return false;
            }
            errorMessage = getResources().getString(R.string.error_invalid_barcode_format, "Aztec");
            return false;
        }
    }

    @Override
    public final void bindViews()
    {
        barcodeImage = findViewById(R.id.imvBarcode);
    }
}
