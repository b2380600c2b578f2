/*
 * Binds one image and renders through the base class's renderMatrix. Sizing, the UTF-8 hint and
 * the error messages therefore all come from BaseBarcodeView, with the format named "Data Matrix".
 */
package barcode;

import android.content.Context;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Draws Data Matrix content into barcodeImage at the view's current size, like AztecBarcodeView.
 */
public final class DataMatrixView extends BaseBarcodeView {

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
        return renderMatrix(barcodeImage, content, BarcodeFormat.DATA_MATRIX, "Data Matrix");
    }
}
