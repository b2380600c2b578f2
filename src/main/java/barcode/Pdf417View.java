package barcode;

import android.content.Context;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Draws PDF417 content into barcodeImage at the view's current size, like AztecBarcodeView.
 */
public final class Pdf417View extends BarcodeView2 {

    public ImageView barcodeImage;

    public Pdf417View(Context context) {
        super(context);
    }

    @Override
    public int getResourceLayout() {
        return R.layout.bar_pdf417;
    }

    @Override
    public final void bindViews() {
        barcodeImage = findViewById(R.id.imvBarcode);
    }

    @Override
    public final boolean render(String content) {
        try {
            showMatrix(barcodeImage, barcodeWriter.encodeWithHints(content, BarcodeFormat.PDF_417,
                    barcodeImage.getWidth(), barcodeImage.getHeight(), hints));
            errorMessage = null;
            return true;
        } catch (WriterException ex) {
            errorMessage = content.isEmpty() ? getResources().getString(R.string.error_empty_content)
                    : getResources().getString(R.string.error_invalid_barcode_format, "PDF417");
            return false;
        }
    }
}
