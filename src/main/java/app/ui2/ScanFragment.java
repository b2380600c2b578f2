package app.ui2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import barcode.CoreBarcodeCallback;
import feedback.ScanBroadcaster;
import vn.ixvavex.qrcodegenerator.R;

/**
 * Camera scanning screen. The ScanCallback kinds 0 to 3 and the CameraControlClickListener acts 0
 * and 1 tell the instances apart.
 */
public final class ScanFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public ActivityResultLauncher permissionLauncher;
    public DecoratedBarcodeView barcodeScannerView;
    public AlertDialog permissionDialog;
    public View zoomInButton;
    public final ScanCallback scanCallback = new ScanCallback(this, 1);
    public final ActivityResultLauncher cameraPermissionLauncher;
    public View permissionGrantLayout;
    public View zoomOutButton;
    public AppCompatSeekBar zoomSeekBar;
    public boolean autoStart = true;

    public ScanFragment() {
        super();
        final d.e_2 contract = new d.e_2();
        final ScanCallback callback = new ScanCallback(this, 2);
        // cameraPermissionLauncher is registered through K in the constructor. permissionLauncher
        // is registered later, in w.
        cameraPermissionLauncher = K(callback, contract);
    }

    @Override
    public final void C() {
        barcodeScannerView.z.c();
        b0 = true;
    }

    @Override
    public final void D() {
        b0 = true;

        barcodeScannerView.z.d();

        // The permission is checked again on every D call, so the grant layout hides as soon as
        // camera access has been given. The early return leaves it visible.
        if (d0.h_2.a(M(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            permissionGrantLayout.setVisibility(View.VISIBLE);
            return;
        }

        permissionGrantLayout.setVisibility(View.GONE);
    }

    @Override
    public final void w(Bundle savedInstanceState) {
        super.w(savedInstanceState);
        final d.g_2 contract = new d.g_2(0);
        final ScanCallback callback = new ScanCallback(this, 0);
        permissionLauncher = K(callback, contract);
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        final String method = "inflater";
        q5.a_2.g(method, inflater);
        final View root = inflater.inflate(R.layout.fragment_scan, container, false);

        final View barcodeScanner = root.findViewById(R.id.zxing_barcode_scanner);
        q5.a_2.f("findViewById(...)", barcodeScanner);
        barcodeScannerView = (DecoratedBarcodeView) barcodeScanner;

        final View permissionGrantView = root.findViewById(R.id.layout_camera_permission_grant);
        q5.a_2.f("findViewById(...)", permissionGrantView);
        permissionGrantLayout = permissionGrantView;

        final View scanImageButton = root.findViewById(R.id.scanImage);

        final View seekBarView = root.findViewById(R.id.seekCamZoom);
        q5.a_2.f("findViewById(...)", seekBarView);
        zoomSeekBar = (AppCompatSeekBar) seekBarView;

        final View zoomInView = root.findViewById(R.id.zoomIn);
        q5.a_2.f("findViewById(...)", zoomInView);
        zoomInButton = zoomInView;

        final View zoomOutView = root.findViewById(R.id.zoomOut);
        q5.a_2.f("findViewById(...)", zoomOutView);
        zoomOutButton = zoomOutView;

        // Each step reads barcodeScannerView again. If it is null, q5.a_2.z is called and the
        // method ends by throwing.
        final DecoratedBarcodeView scannerView = barcodeScannerView;
        if (scannerView == null) {
            q5.a_2.z("barcodeScannerView");
            throw null;
        }
        else {
            final BarcodeView barcodeView = ((scannerView).getBarcodeView());

            // The decoder factory is set only when a BarcodeView is present; otherwise the default
            // is kept.
            if (barcodeView != null) {
                barcodeView.setDecoderFactory(new s9.t_2());
            }
            final DecoratedBarcodeView intentView = barcodeScannerView;
            if (intentView == null) {
                q5.a_2.z("barcodeScannerView");
                throw null;
            }
            else {
                intentView.a(L().getIntent());
                final DecoratedBarcodeView callbackView = barcodeScannerView;
                if (callbackView == null) {
                    q5.a_2.z("barcodeScannerView");
                    throw null;
                }
                else {
                    final BarcodeView decoderView = callbackView.z;

                    final CoreBarcodeCallback callback = new CoreBarcodeCallback(
                            callbackView,
                            scanCallback,
                            13);

                    // Mode and callback are set before h(). CONTINUOUS mode lets the callback fire
                    // for more than one scan.
                    decoderView.d0 = s9.c_2.CONTINUOUS;
                    decoderView.e0 = callback;
                    decoderView.h();

                    // Beep and vibration default to on when the keys are missing. These are the
                    // keys PreferenceToggleListener writes.
                    ScanBroadcaster feedback = ScanBroadcaster.getInstance(this.g());
                    feedback.beepEnabled = this.M().getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("pref_beep", true);
                    feedback = ScanBroadcaster.getInstance(this.g());
                    feedback.vibrateEnabled = this.M().getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("pref_vibra", true);
                    scanImageButton.setOnClickListener(new CameraControlClickListener(this, 0));
                    root.findViewById(R.id.btn_grant_camera).setOnClickListener(new CameraControlClickListener(this, 1));

                    barcodeScannerView.setCameraReadyListenner(new ScanCallback(this, 3));

                    // The listener is given the light switch view itself.
                    final View lightLayout = (ImageView) root.findViewById(R.id.lightSwitch);
                    lightLayout.setOnClickListener(new ResultActionListener(this, 1, lightLayout));
                    return root;
                }
            }
        }
    }

}
