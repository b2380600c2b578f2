/*
 * Copies the zoom seek bar's position directly into the camera's zoom index on the fragment's
 * scanner view, whether the change came from a drag or from a call to setProgress.
 */
package app.ui2;

import android.widget.SeekBar;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class CameraZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ScanFragment fragment;

    public CameraZoomSeekListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DecoratedBarcodeView decoratedBarcodeView = this.fragment.barcodeScannerView;
        if (decoratedBarcodeView == null) {
            throw null;
        }
        BarcodeView barcodeView = decoratedBarcodeView.getBarcodeView();
        // Without an open camera instance, this change is not applied to the camera; a later
        // change sets the zoom anew.
        if (barcodeView != null && barcodeView.getCameraInstance() != null) {
            // The library applies the parameters on its camera thread, and only to an open camera.
            barcodeView.changeCameraParameters(parameters -> {
                parameters.setZoom(progress);
                return parameters;
            });
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
