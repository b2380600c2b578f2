/*
 * Handles the scan screen's camera buttons, with each instance bound to one action code and
 * reading and writing shared state on the ScanFragment it was given. Action 0 opens the photo
 * picker for images only, and action 1 either asks for the camera permission or shows a dialog
 * leading to the app settings. Action 2 steps the zoom up, and any other code steps it down. A
 * zoom step only moves the fragment's zoom seek bar by one position; the bar's change listener
 * then sets the camera zoom.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import permission.OpenAppSettingsListener;
import vn.ixvavex.qrcodegenerator.R;
import app.qrcode.util.QrUtilsKt;

public final class CameraControlClickListener implements View.OnClickListener {
    /**
     * Set once at construction, this picks the switch branch in onClick, so one class can serve
     * several buttons.
     */
    public final int action;
    public final ScanFragment fragment;

    public CameraControlClickListener(ScanFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
                // The picked image goes to whatever callback the fragment registered for
                // mediaPickerLauncher; nothing comes back to this method.
                this.fragment.mediaPickerLauncher.launch(request);
                return;
            }
            case 1: {
                // When the fragment's flag allows a prompt, the system permission request runs;
                // otherwise the user is sent toward the app settings through a dialog instead.
                if (this.fragment.shouldRequestPermission) {
                    ActivityResultLauncher launcher = this.fragment.permissionLauncher;
                    if (launcher == null) {
                        throw null;
                    }
                    launcher.launch("android.permission.CAMERA");
                } else {
                    Dialog dialog = this.fragment.permissionDialog;
                    // The dialog is kept on the fragment, so repeated taps while it is showing do
                    // not stack a second copy; a dismissed or never-created dialog is replaced by
                    // a new one.
                    if (dialog == null || !dialog.isShowing()) {
                        Context context = this.fragment.getContext();
                        this.fragment.permissionDialog = QrUtilsKt.showPermissionDialog(context, R.string.unable_open_cam_mess,
                                new OpenAppSettingsListener(6, this.fragment));
                    }
                }
                return;
            }
            case 2: {
                DecoratedBarcodeView barcodeScannerView = this.fragment.barcodeScannerView;
                // A missing scanner view ends the click with a NullPointerException before any
                // zoom change.
                if (barcodeScannerView == null) {
                    throw null;
                }
                // The seek bar's progress is the camera's zoom index (see CameraZoomSeekListener).
                int zoom = this.fragment.zoomSeekBar.getProgress();
                DecoratedBarcodeView scannerView = this.fragment.barcodeScannerView;
                if (scannerView == null) {
                    throw null;
                }
                // Zoom-in stops at the bar's maximum, the camera's max zoom. The change is made through the seek bar's progress,
                // not directly on the camera, so the bar always shows the current step.
                if (zoom < this.fragment.zoomSeekBar.getMax()) {
                    ProgressBar seekZoom = this.fragment.zoomSeekBar;
                    if (seekZoom == null) {
                        throw null;
                    }
                    DecoratedBarcodeView currentView = this.fragment.barcodeScannerView;
                    if (currentView == null) {
                        throw null;
                    }
                    // Example: progress 3 with a maximum of 10 becomes 4, while at 10 the check
                    // above skips the call entirely.
                    seekZoom.setProgress(seekZoom.getProgress() + 1);
                }
                return;
            }
            default: {
                DecoratedBarcodeView barcodeScannerView = this.fragment.barcodeScannerView;
                if (barcodeScannerView == null) {
                    throw null;
                }
                // Zoom-out stops at 0, so progress 1 becomes 0 and a further tap changes nothing.
                if (this.fragment.zoomSeekBar.getProgress() > 0) {
                    ProgressBar seekZoom = this.fragment.zoomSeekBar;
                    if (seekZoom == null) {
                        throw null;
                    }
                    DecoratedBarcodeView currentView = this.fragment.barcodeScannerView;
                    if (currentView == null) {
                        throw null;
                    }
                    seekZoom.setProgress(seekZoom.getProgress() - 1);
                }
                return;
            }
        }
    }
}
