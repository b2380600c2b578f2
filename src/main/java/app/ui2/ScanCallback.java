package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import feedback.ScanFeedback;
import app.util.HistoryImageSaver;
import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.ImageScanActivity;
import vn.ixvavex.qrcodegenerator.ScanResultActivity;
import vn.ixvavex.qrcodegenerator.model.ResultWrapperFactory;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

/**
 * type chooses the activity-result handling: 0 handles the camera permission result, anything else
 * a picked URI. Barcode and camera-state callbacks ignore type.
 */
public final class ScanCallback implements ActivityResultCallback, BarcodeCallback, CameraPreview.StateListener {
    public final int type;
    public final ScanFragment owner;

    public ScanCallback(ScanFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void barcodeResult(BarcodeResult barcodeResult) {
        DecoratedBarcodeView barcodeScannerView = this.owner.barcodeScannerView;
        barcodeScannerView.pause();
        Intent intent = new Intent(this.owner.getContext(), ScanResultActivity.class);
        ParsedResult parsedResult = ResultParser.parseResult(barcodeResult.getResult());
        Result rawResult = barcodeResult.getResult();
        ScanResult scanResult = ResultWrapperFactory.convert(rawResult.getBarcodeFormat(), rawResult.getText(), parsedResult);
        Context context = this.owner.getContext();
        // The frame cropped to the scan area and turned by the angle reported with it, as a JPEG
        // of quality 90 decoded at half size (the library's frame data is not public).
        Bitmap bitmap = barcodeResult.getBitmap();
        // The image name is set before the history insert and before the result is put into the
        // intent, so both carry it.
        scanResult.scannedImageName = HistoryImageSaver.save(context, bitmap, 0);
        HistoryDatabase.getInstance(this.owner.getContext()).insertEntry(this.owner.requireContext(), 0, scanResult, null);
        intent.putExtra("result", scanResult);
        this.owner.startActivity(intent);
        ScanFeedback.getInstance(this.owner.getActivity()).notifyScanned();
    }

    @Override // CameraPreview.StateListener: once the preview runs, the slider spans the zoom range
    public final void previewStarted() {
        this.owner.barcodeScannerView.changeCameraParameters(parameters -> {
            int maxZoom = parameters.isZoomSupported() ? parameters.getMaxZoom() : 0;
            this.owner.zoomSeekBar.post(() -> this.owner.zoomSeekBar.setMax(maxZoom));
            return parameters;
        });
    }

    @Override
    public final void previewSized() {
    }

    @Override
    public final void previewStopped() {
    }

    @Override
    public final void cameraError(Exception error) {
    }

    @Override
    public final void cameraClosed() {
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        ScanFragment scanFragment = this.owner;
        switch (this.type) {
            case 0: {
                Boolean granted = (Boolean) result;
                // Unboxing a null Boolean here would throw NullPointerException.
                if (!granted) {
                    // Remember whether a rationale for the camera permission should be shown
                    Object host = scanFragment.getHost();
                    boolean showRationale = false;
                    if (host != null) {
                        int sdk = Build.VERSION.SDK_INT;
                        // The two constant strings differ, so this check passes on every SDK.
                        if (sdk >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.CAMERA")) {
                            FragmentActivity activity = scanFragment.requireActivity();
                            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA");
                        }
                    }
                    // showRationale stays false when there is no host. Without a rationale the
                    // refusal is for good, and the grant button then leads to the app settings.
                    scanFragment.shouldRequestPermission = showRationale;
                }
                return;
            }
            default: {
                Uri uri = (Uri) result;
                // A null URI starts no activity.
                if (uri != null) {
                    Intent intent = new Intent(scanFragment.getContext(), ImageScanActivity.class);
                    intent.putExtra("uri", uri);
                    scanFragment.startActivity(intent);
                }
                return;
            }
        }
    }
}
