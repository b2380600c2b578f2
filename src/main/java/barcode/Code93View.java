/*
 * Renders Code 93 in two passes. The first pass encodes the content with ZXing's Code93Writer only
 * to count modules and pick the image's width-to-height ratio. The second pass encodes through
 * barcodeWriter at the image's width and the matching height. The caption is then scaled to that
 * height, and the same ratio is set as the ImageView's ConstraintLayout dimension ratio. Both
 * ZXing exception types end in one catch that picks the error text.
 */
package barcode;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code93Writer;

import vn.ixvavex.qrcodegenerator.R;

/**
 * The Code 93 view: draws a real Code 93 code with a length-derived aspect ratio and the raw
 * content as caption, like Code128BarcodeView.
 */
public final class Code93View extends BaseBarcodeView {

    public ImageView barcodeImage;
    public TextView captionText;
    public ConstraintLayout exportLayout;

    public Code93View(Context context) {
        super(context);
    }

    @Override
    public int getResourceLayout() {
        return R.layout.bar_code93;
    }

    @Override
    public final void bindViews() {
        barcodeImage = findViewById(R.id.imvBarcode);
        captionText = findViewById(R.id.text1);
        exportLayout = findViewById(R.id.exportView);
    }

    @Override
    public final boolean render(String content) {
        try {
            float barRatio;
            try {
                // Width-to-height ratio grows with the encoded length, but never drops below 2:1.
                barRatio = Math.max(2.0f, new Code93Writer().encode(content).length / 123.0f * 2.5f);
            } catch (IllegalArgumentException e) {
                throw new WriterException(e);
            }
            int availableWidth = barcodeImage.getWidth();
            // For example, a 600-pixel-wide image at ratio 2.5 gets a 240-pixel height and a
            // 24-pixel caption.
            int availableHeight = (int) (availableWidth / barRatio);
            BitMatrix matrix = barcodeWriter.encode(content, BarcodeFormat.CODE_93, availableWidth, availableHeight);
            showMatrix(barcodeImage, matrix);
            captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, availableHeight * 0.1f);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(exportLayout);
            // The float goes straight into the ratio string, such as "2.5:1", so the layout keeps
            // the image at the shape it was drawn in.
            constraintSet.getConstraint(R.id.imvBarcode).layout.dimensionRatio = barRatio + ":1";
            constraintSet.applyTo(exportLayout);
            captionText.setText(content);
            errorMessage = null;
            return true;
        } catch (WriterException ex) {
            // The 1 to 80 check runs only after a failure, to pick the message. It does not limit
            // what gets encoded.
            if (content.length() == 0 || content.length() > 80) {
                errorMessage = getResources().getString(R.string.error_1_80_length, content.length());
            } else {
                errorMessage = getResources().getString(R.string.error_invalid_barcode_format, "Code-93");
            }
            return false;
        }
    }
}
