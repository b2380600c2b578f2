/*
 * Button handler for ImageScanActivity. Act 0 goes back. Any other act turns the activity's
 * decoded zxing Result into a ScanResult, saves the cropped image, stores a history entry and
 * opens ScanResultActivity, then finishes the image screen.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

import app.util.HistoryDatabase;
import app.util.HistoryImageSaver;
import vn.ixvavex.qrcodegenerator.ImageScanActivity;
import vn.ixvavex.qrcodegenerator.ScanResultActivity;
import vn.ixvavex.qrcodegenerator.model.ResultWrapperFactory;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

public final class ScanImageClickListener implements View.OnClickListener {

    public final int act;
    public final ImageScanActivity activity;

    public ScanImageClickListener(ImageScanActivity activity, int act) {
        super();
        this.activity = activity;
        this.act = act;
    }

    @Override
    public final void onClick(View v) {
        switch (this.act) {
        case 0:
            ImageScanActivity activity0 = this.activity;
            activity0.getOnBackPressedDispatcher().onBackPressed();
            break;
        default:
            ImageScanActivity activity = this.activity;
            // Reads activity.scanResult, so it must be set before this button is pressed;
            // ResultParser turns the raw Result into a typed ParsedResult for the conversion
            // below.
            final ParsedResult parsedResult = ResultParser.parseResult(activity.scanResult);
            final Result rawResult = activity.scanResult;
            final ScanResult scanResult = ResultWrapperFactory.convert(
                rawResult.getBarcodeFormat(),
                rawResult.getText(),
                parsedResult
            );
            final Bitmap croppedBitmap = activity.cropImageView.getCroppedBitmap();
            // Saved with type 0, the same history type insertEntry gets below, which is the
            // scanned list.
            final String imageName = HistoryImageSaver.save(activity, croppedBitmap, 0);
            // The image name is put on the result before insertEntry receives it.
            scanResult.scannedImageName = imageName;
            final String entryId = HistoryDatabase.getInstance(activity).insertEntry(
                activity,
                0,
                scanResult,
                null
            );
            // The new entry's id travels as db_id together with the result itself.
            final Intent intent = new Intent(activity, ScanResultActivity.class)
                .putExtra("db_id", entryId)
                .putExtra("result", scanResult);
            activity.startActivity(intent);
            // Finishing removes the image screen, so going back from the result screen does not
            // return to it.
            activity.finish();
            break;
        }
    }
}
