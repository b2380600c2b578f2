package app.ui2;

import android.hardware.Camera;
import android.widget.SeekBar;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import q5.Intrinsics;
import s9.BarcodeView;
import t9.CameraManager;

/**
 * Applies the seek bar's progress directly as the camera's zoom index.
 */
public final class CameraZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ScanFragment fragment;

    public CameraZoomSeekListener(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.g("seekBar", seekBar);
        DecoratedBarcodeView decoratedBarcodeView = this.fragment.barcodeScannerView;
        if (decoratedBarcodeView == null) {
            Intrinsics.z("barcodeScannerView");
            throw null;
        }
        BarcodeView barcodeView = decoratedBarcodeView.barcodeView;
        // Any link in the camera chain may be null, for example before the camera opens. The
        // change is then dropped silently and the bar and camera disagree until the next change.
        if (barcodeView != null && barcodeView.getCameraInstance() != null) {
            CameraManager cameraManager = decoratedBarcodeView.barcodeView.getCameraInstance().cameraManager;
            if (cameraManager != null) {
                Camera camera = cameraManager.camera;
                if (camera != null) {
                    Camera.Parameters parameters = camera.getParameters();
                    // Camera zoom is an index from 0 to getMaxZoom, so the seek bar's range must
                    // stay within that.
                    parameters.setZoom(progress);
                    cameraManager.camera.setParameters(parameters);
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.g("seekBar", seekBar);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.g("seekBar", seekBar);
    }
}
