/*
 * Searches a picked bitmap for a QR code in the background, then reports any hit to the scan
 * screen. call first decodes the whole image. After that it trims a border that grows by one pixel
 * each round, and tries each trimmed image in four orientations while shrinking it by 10% until
 * its shorter side is 100 pixels or less. The result goes to onPostExecute, which updates the
 * activity only if it is still alive and a code was found.
 */
package app.ui2;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.google.zxing.Result;

import app.async.AsyncCall;
import feedback.ScanFeedback;
import app.qrcode.util.QrUtilsKt;
import vn.ixvavex.qrcodegenerator.ImageScanActivity;

public final class DecodeBitmapTask extends AsyncCall {

    public final ImageScanActivity activity;
    public final Bitmap bitmap;

    public DecodeBitmapTask(ImageScanActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final Object call() {
        Bitmap bitmap = this.bitmap;
        Result result = null;
        if (bitmap == null) {
            return null;
        }

        result = QrUtilsKt.decodeQrCode(bitmap);
        if (result != null) {
            return result;
        }

        // The trim stops below half the shorter side, so the cropped width and height stay
        // positive; a bitmap whose shorter side is under 4 pixels skips the loop.
        for (int trimRate = 1; trimRate < Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2; trimRate++) {
            // crop bitmap
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, trimRate, trimRate,
                    bitmap.getWidth() - 2 * trimRate, bitmap.getHeight() - 2 * trimRate);

            // For a 400x300 input at trim 1, the crop is 398x298 and shrinks to 358x268, 322x241
            // and so on, until the shorter side drops to 90 and the loop ends.
            while (Math.min(croppedBitmap.getWidth(), croppedBitmap.getHeight()) > 100) {
                // Cancellation is checked only once per scale step, so the decode attempts inside
                // one step always finish.
                if (cancelled) {
                    return null;
                }

                result = QrUtilsKt.decodeQrCode(croppedBitmap);
                if (result != null) {
                    return result;
                }

                // rotate cropped bitmap
                for (int quarterTurns = 1; quarterTurns < 4; quarterTurns++) {
                    Matrix matrix = new Matrix();
                    // Angles of -90, -180 and -270 degrees, together with the unrotated attempt
                    // above, cover all four quarter turns.
                    matrix.postRotate(-90f * quarterTurns);
                    result = QrUtilsKt.decodeQrCode(Bitmap.createBitmap(croppedBitmap, 0,
                            0, croppedBitmap.getWidth(), croppedBitmap.getHeight(), matrix, false));
                    if (result != null) {
                        return result;
                    }
                }
                // rescale
                croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap,
                        (int) (croppedBitmap.getWidth() * 0.9f), (int) (croppedBitmap.getHeight() * 0.9f), false);
            }
        }
        // Null means the bitmap was null or no attempt decoded a code.
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        final var scanResult = (Result) result;
        final var activity = this.activity;
        // With a null result, or once the activity is finishing or destroyed, nothing changes, so
        // the progress bar stays as it was.
        if (!activity.isFinishing() && !activity.isDestroyed() && scanResult != null) {
            activity.scanResult = scanResult;
            activity.doneButton.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.INVISIBLE);
            ScanFeedback.getInstance(activity).notifyScanned();
        }
    }

    @Override
    public final void onCancelled() {
    }

}
