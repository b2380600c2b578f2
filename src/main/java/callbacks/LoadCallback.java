/*
 * Bridges the crop view's image load to the scan screen held in activity. A successful load starts
 * a scan of the shown image; a failed one only hides the activity's progress bar, so nothing is
 * scanned.
 */
package callbacks;

import vn.ixvavex.qrcodegenerator.ImageScanActivity;

/**
 * Load callback of the image-scan crop view: once the picked image is shown, the scan starts.
 * kind 5 is the only kind there is.
 */
public final class LoadCallback implements com.isseiaoki.simplecropview.callback.LoadCallback {
    public final int kind;
    public final ImageScanActivity activity;

    public LoadCallback(int kind, ImageScanActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // Scanning reads the image from the crop view, so it can only start once the load has
        // succeeded.
        activity.startScan();
    }

    @Override
    public final void onError(Throwable error) {
        // The image could not be read: the spinner stops and Done stays hidden.
        activity.progressBar.setVisibility(android.view.View.INVISIBLE);
    }
}
