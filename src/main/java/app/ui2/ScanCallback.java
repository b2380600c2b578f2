package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.internal.ads.i3_2;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.io.ByteArrayOutputStream;

import app.feedback.ScanBroadcaster;
import sa.ScannedImageSaver;
import app.util.HistoryDatabase;
import vn.ixvavex.qrcodegenerator.ImageScanActivity;
import vn.ixvavex.qrcodegenerator.ScanResultActivity;
import vn.ixvavex.qrcodegenerator.model.ResultWrapperFactory;
import vn.ixvavex.qrcodegenerator.model.ScanResult;

/**
 * type chooses the activity-result handling: 0 handles the camera permission result, anything else
 * a picked URI. Barcode callbacks ignore type.
 */
public final class ScanCallback implements ActivityResultCallback, s9.a_2, s9.g_2 {
    public final int type;
    public final ScanFragment owner;

    public ScanCallback(ScanFragment scanFragment, int type) {
        this.type = type;
        this.owner = scanFragment;
    }

    @Override
    public final void b(s9.b_2 barcodeResult) {
        DecoratedBarcodeView barcodeScannerView = this.owner.barcodeScannerView;
        barcodeScannerView.z.c();
        Intent intent = new Intent(this.owner.j(), ScanResultActivity.class);
        t8.m_2 parsedResult = t8.p_2.g(barcodeResult.a);
        l8.j_2 raw = barcodeResult.a;
        ScanResult scanResultConvert = ResultWrapperFactory.convert(raw.d, raw.a, parsedResult);
        Context context = this.owner.j();
        s9.y_2 frame = barcodeResult.b;
        Rect rect = frame.d;
        i3_2 source = frame.a;
        int rotation = frame.c;
        // Crop to the frame's area, swapping the axes when the frame is rotated sideways
        if (rect == null) {
            // With no crop rect, the whole frame from (0,0) is encoded.
            rect = new Rect(0, 0, source.b, source.c);
        } else if (rotation % 180 != 0) {
            rect = new Rect(rect.top, rect.left, rect.bottom, rect.right);
        }
        YuvImage yuvImage = new YuvImage(source.a, frame.b, source.b, source.c, null);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG quality 90 on the 0-100 scale.
        yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution without downscaling.
        options.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        // Rotation is applied after cropping, turning the bitmap by the angle reported with the
        // frame.
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }
        // The image name is set before the history insert and before the result is put into the
        // intent, so both carry it.
        scanResultConvert.scannedImageName = ScannedImageSaver.save(context, bitmap, 0);
        HistoryDatabase.getInstance(this.owner.j()).insertEntry(this.owner.M(), 0, scanResultConvert, null);
        intent.putExtra("result", scanResultConvert);
        this.owner.R(intent);
        ScanBroadcaster.of(this.owner.g()).notifyScanned();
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
                    androidx.fragment.app.b0_2 host = vn.ixvavex.qrcodegenerator.R;
                    boolean showRationale = false;
                    if (host != null) {
                        int sdk = Build.VERSION.SDK_INT;
                        // The two constant strings differ, so this check passes on every SDK.
                        if (sdk >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.CAMERA")) {
                            androidx.fragment.app.c0_2 activity = host.E;
                            showRationale = sdk >= 32 ? c0.d_2.a(activity, "android.permission.CAMERA")
                                    : sdk == 31 ? c0.c_2.b(activity, "android.permission.CAMERA")
                                    : c0.b_2.c(activity, "android.permission.CAMERA");
                        }
                    }
                    // showRationale stays false when there is no host.
                    scanFragment.showCameraRationale = showRationale;
                }
                return;
            }
            default: {
                Uri uri = (Uri) result;
                // A null URI starts no activity.
                if (uri != null) {
                    Intent intent = new Intent(scanFragment.j(), ImageScanActivity.class);
                    intent.putExtra("uri", uri);
                    vn.ixvavex.qrcodegenerator.R(intent);
                }
                return;
            }
        }
    }
}
