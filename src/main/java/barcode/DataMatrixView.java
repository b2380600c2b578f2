package barcode;

import android.content.Context;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Draws Data Matrix content into barcodeImage at the view's current size, like AztecBarcodeView.
 */
public final class DataMatrixView extends BarcodeView2 {

    public ImageView barcodeImage;

    public DataMatrixView(Context context) {
        super(context);
    }

    @Override
    public int getResourceLayout() {
        return R.layout.bar_datamatrix;
    }

    @Override
    public final void bindViews() {
        barcodeImage = findViewById(R.id.imvBarcode);
    }

    @Override
    public final boolean render(String content) {
        try {
            showMatrix(barcodeImage, barcodeWriter.encodeWithHints(content, BarcodeFormat.DATA_MATRIX,
                    barcodeImage.getWidth(), barcodeImage.getHeight(), hints));
            errorMessage = null;
            return true;
        } catch (WriterException ex) {
            errorMessage = content.isEmpty() ? getResources().getString(R.string.error_empty_content)
                    : getResources().getString(R.string.error_invalid_barcode_format, "Data Matrix");
            return false;
        }
    }
}
