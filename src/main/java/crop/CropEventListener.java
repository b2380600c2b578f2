/*
 * Forwards every crop-frame change of the image-scan crop view to the activity's startScan. As a
 * result, the shown result always matches the current frame rather than the first one.
 */
package crop;

import com.isseiaoki.simplecropview.CropImageView;

import vn.ixvavex.qrcodegenerator.ImageScanActivity;

/**
 * Crop-frame listener of the image-scan screen: each time the user has moved or resized the frame,
 * the new crop is scanned again. kind 16 is the only kind there is.
 */
public final class CropEventListener implements CropImageView.OnEventListener {
    public final int kind;
    public final ImageScanActivity activity;

    public CropEventListener(int kind, ImageScanActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCropFrameChanged() {
        activity.startScan();
    }
}
