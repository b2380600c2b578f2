/*
 * Shared base for the barcode views. It holds one BarcodeWriter and a hint map that asks for
 * UTF-8. It gives subclasses renderMatrix and showMatrix, which turn a ZXing BitMatrix into a
 * bitmap in an ImageView. Each subclass supplies its layout, binds its own views and implements
 * render; callers read getErrorMessage after a false return.
 */
package barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Base class of the barcode views. The layout is inflated and the views are bound in the
 * constructor; render draws the content and returns true, or sets errorMessage and returns false.
 */
public abstract class BaseBarcodeView extends FrameLayout {
    public final BarcodeWriter barcodeWriter = new BarcodeWriter();
    /**
     * An EnumMap filled once in the constructor. Only renderMatrix passes it to the writer; the
     * subclasses that call encode directly use no hints.
     */
    public final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    /**
     * Null after a successful render, and a localized message after a failed one.
     */
    public String errorMessage;

    public BaseBarcodeView(Context context) {
        super(context);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // getResourceLayout and bindViews run from this constructor, before any subclass field
        // initializer. A subclass view field given an initializer would therefore wipe what
        // bindViews set.
        View.inflate(getContext(), getResourceLayout(), this);
        bindViews();
    }

    public abstract int getResourceLayout();

    public abstract void bindViews();

    public abstract boolean render(String content);

    public String getErrorMessage() {
        return errorMessage;
    }

    // Draws a 2D code into the image at its current size (Data Matrix, PDF417, QR views).
    public boolean renderMatrix(ImageView image, String content, BarcodeFormat format, String formatName) {
        try {
            // The size is read at call time. Before layout, an ImageView's width and height are 0.
            showMatrix(image, barcodeWriter.encodeWithHints(content, format, image.getWidth(), image.getHeight(), hints));
            errorMessage = null;
            return true;
        } catch (WriterException ex) {
            // An empty string gets its own message. Any other failure names the format, such as
            // "Data Matrix".
            errorMessage = content.isEmpty() ? getResources().getString(R.string.error_empty_content)
                    : getResources().getString(R.string.error_invalid_barcode_format, formatName);
            return false;
        }
    }

    // Shows the matrix in the image, black on white, one pixel per matrix cell.
    public static void showMatrix(ImageView image, BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are stored row by row: pixel (x, y) sits at y * width + x, so a 200 by 200 matrix
        // fills 40,000 entries.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        image.setImageBitmap(bitmap);
        image.setVisibility(View.VISIBLE);
    }
}
