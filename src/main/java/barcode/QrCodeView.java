/*
 * Renders a QR code by passing the image view, content, QR_CODE and the display name "QR" to the
 * base class's renderMatrix and returning its result. barcodeImage is only set once bindViews has
 * run.
 */
package barcode;

import android.content.Context;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Draws QR content into barcodeImage at the view's current size, like AztecBarcodeView.
 */
public final class QrCodeView extends BaseBarcodeView {

    public ImageView barcodeImage;

    public QrCodeView(Context context) {
        super(context);
    }

    @Override
    public int getResourceLayout() {
        return R.layout.bar_qr;
    }

    @Override
    public final void bindViews() {
        barcodeImage = findViewById(R.id.imvBarcode);
    }

    @Override
    public final boolean render(String content) {
        return renderMatrix(barcodeImage, content, BarcodeFormat.QR_CODE, "QR");
    }
}
