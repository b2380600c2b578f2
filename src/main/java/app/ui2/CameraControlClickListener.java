package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import d.MediaType;
import q5.Intrinsics;
import r2.MediaTypeHolder;
import s9.CameraDialogCallback;
import vn.ixvavex.qrcodegenerator.R;
import app.qrcode.util.QrUtilsKt;

/**
 * Action 0 opens the media picker. Action 1 handles the camera button, 2 zooms in one step, and
 * any other value zooms out one step.
 */
public final class CameraControlClickListener implements View.OnClickListener {
    public final int action;
    public final ScanFragment fragment;

    public CameraControlClickListener(ScanFragment scanFragment, int action) {
        this.action = action;
        this.fragment = scanFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int defaultValue = ScanFragment.DEFAULT_VALUE;
                Intrinsics.g("this$0", this.fragment);
                MediaType mediaType = MediaType.INSTANCE;
                new MediaTypeHolder(1).mediaType = mediaType;
                PickVisualMediaRequest request = new PickVisualMediaRequest();
                request.a = mediaType;
                this.fragment.mediaPickerLauncher.launch(request);
                return;
            }
            case 1: {
                int defaultValue = ScanFragment.DEFAULT_VALUE;
                Intrinsics.g("this$0", this.fragment);
                // While permission still has to be asked, tapping launches the camera permission
                // request. Otherwise the camera could not be opened, and a message dialog explains
                // that.
                if (this.fragment.shouldRequestPermission) {
                    ActivityResultLauncher launcher = this.fragment.requestPermissionLauncher;
                    if (launcher == null) {
                        Intrinsics.z("requestPermissionLauncher");
                        throw null;
                    }
                    launcher.launch("android.permission.CAMERA");
                } else {
                    Dialog dialog = this.fragment.cameraDialog;
                    // A new dialog is created only when none is showing, so repeated taps do not
                    // stack dialogs.
                    if (dialog == null || !dialog.isShowing()) {
                        Context context = this.fragment.j();
                        int flags = 1 & 6;
                        this.fragment.cameraDialog = QrUtilsKt.showMessageDialog(context, R.string.unable_open_cam_mess,
                                new CameraDialogCallback(6, this.fragment));
                    }
                }
                return;
            }
            case 2: {
                int defaultValue = ScanFragment.DEFAULT_VALUE;
                Intrinsics.g("this$0", this.fragment);
                DecoratedBarcodeView barcodeScannerView = this.fragment.barcodeScannerView;
                if (barcodeScannerView == null) {
                    Intrinsics.z("barcodeScannerView");
                    throw null;
                }
                int zoom = barcodeScannerView.getZoom();
                DecoratedBarcodeView scannerView = this.fragment.barcodeScannerView;
                if (scannerView == null) {
                    Intrinsics.z("barcodeScannerView");
                    throw null;
                }
                // Zoom-in stops at getMaxZoom. The change is made through the seek bar's progress,
                // not directly on the camera, so the bar always shows the current step.
                if (zoom < scannerView.getMaxZoom()) {
                    ProgressBar seekZoom = this.fragment.seekZoom;
                    if (seekZoom == null) {
                        Intrinsics.z("seekZoom");
                        throw null;
                    }
                    DecoratedBarcodeView currentView = this.fragment.barcodeScannerView;
                    if (currentView == null) {
                        Intrinsics.z("barcodeScannerView");
                        throw null;
                    }
                    // The zoom is read again here and one step is 1, e.g. zoom 3 sets progress to
                    // 4.
                    seekZoom.setProgress(currentView.getZoom() + 1);
                }
                return;
            }
            default: {
                int defaultValue = ScanFragment.DEFAULT_VALUE;
                Intrinsics.g("this$0", this.fragment);
                DecoratedBarcodeView barcodeScannerView = this.fragment.barcodeScannerView;
                if (barcodeScannerView == null) {
                    Intrinsics.z("barcodeScannerView");
                    throw null;
                }
                // Zoom-out stops at 0, so progress never goes below 0.
                if (barcodeScannerView.getZoom() > 0) {
                    ProgressBar seekZoom = this.fragment.seekZoom;
                    if (seekZoom == null) {
                        Intrinsics.z("seekZoom");
                        throw null;
                    }
                    DecoratedBarcodeView currentView = this.fragment.barcodeScannerView;
                    if (currentView == null) {
                        Intrinsics.z("barcodeScannerView");
                        throw null;
                    }
                    seekZoom.setProgress(currentView.getZoom() - 1);
                }
                return;
            }
        }
    }
}
