/*
 * Renders PDF417 by handing the image view, content, format and the display name "PDF417" to the
 * base class's renderMatrix, whose result render returns. bindViews must run first so that
 * barcodeImage is set.
 */
package barcode;

import android.content.Context;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Draws PDF417 content into barcodeImage at the view's current size, like AztecBarcodeView.
 */
public final class Pdf417View extends BaseBarcodeView {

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
        return renderMatrix(barcodeImage, content, BarcodeFormat.PDF_417, "PDF417");
    }
}
