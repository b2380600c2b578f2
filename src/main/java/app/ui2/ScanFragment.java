/*
 * Runs a camera barcode scanner with zoom, light and image-pick controls and a camera permission
 * prompt. Two result launchers are registered, the photo picker in the constructor and the
 * permission request in onCreate. onCreateView then finds the views, sets up the scanner and hands
 * this fragment to every listener. The view fields are public and only set in onCreateView, so the
 * callbacks given this fragment see them only after it has run. onResume and onPause resume and
 * pause the scanner, and onResume also shows or hides the permission layout.
 */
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
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import androidx.core.content.ContextCompat;

import feedback.ScanFeedback;
import vn.ixvavex.qrcodegenerator.R;

/**
 * Camera scanning screen. The ScanCallback kinds 0 to 3 and the CameraControlClickListener acts 0
 * to 3 tell the instances apart.
 */
public final class ScanFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until onCreate registers it.
     */
    public ActivityResultLauncher permissionLauncher;
    public DecoratedBarcodeView barcodeScannerView;
    public AlertDialog permissionDialog;
    public View zoomInButton;
    /**
     * The single kind 1 callback, given to decodeContinuous in onCreateView.
     */
    public final ScanCallback scanCallback = new ScanCallback(this, 1);
    public final ActivityResultLauncher mediaPickerLauncher;
    public View permissionGrantLayout;
    public View zoomOutButton;
    public AppCompatSeekBar zoomSeekBar;
    public boolean shouldRequestPermission = true;

    public ScanFragment() {
        super();
        // Both launchers are registered before the fragment starts, as registerForActivityResult
        // requires; a photo picker result goes to ScanCallback kind 2.
        final ActivityResultContracts.PickVisualMedia contract = new ActivityResultContracts.PickVisualMedia();
        final ScanCallback callback = new ScanCallback(this, 2);
        // mediaPickerLauncher is registered in the constructor. permissionLauncher is registered
        // later, in onCreate.
        mediaPickerLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keep the camera running only while the fragment is
        // resumed.
        barcodeScannerView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The scanner is resumed before the permission check, so this happens whether or not
        // camera access is granted.
        barcodeScannerView.resume();

        // The permission is checked again on every onResume call, so the grant layout hides as soon
        // as camera access has been given. The early return leaves it visible.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            permissionGrantLayout.setVisibility(View.VISIBLE);
            return;
        }

        permissionGrantLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        final ScanCallback callback = new ScanCallback(this, 0);
        // The camera permission result goes to ScanCallback kind 0.
        permissionLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_scan, container, false);

        final View barcodeScanner = root.findViewById(R.id.zxing_barcode_scanner);
        barcodeScannerView = (DecoratedBarcodeView) barcodeScanner;

        final View permissionGrantView = root.findViewById(R.id.layout_camera_permission_grant);
        permissionGrantLayout = permissionGrantView;

        final View scanImageButton = root.findViewById(R.id.scanImage);

        final View seekBarView = root.findViewById(R.id.seekCamZoom);
        zoomSeekBar = (AppCompatSeekBar) seekBarView;

        final View zoomInView = root.findViewById(R.id.zoomIn);
        zoomInButton = zoomInView;

        final View zoomOutView = root.findViewById(R.id.zoomOut);
        zoomOutButton = zoomOutView;

        // Each step reads barcodeScannerView again. If it is null, the method ends by throwing.
        final DecoratedBarcodeView scannerView = barcodeScannerView;
        if (scannerView == null) {
            throw null;
        }
        else {
            final BarcodeView barcodeView = ((scannerView).getBarcodeView());

            if (barcodeView != null) {
                barcodeView.setDecoderFactory(new DefaultDecoderFactory());
            }
            final DecoratedBarcodeView intentView = barcodeScannerView;
            if (intentView == null) {
                throw null;
            }
            else {
                // Scan options are read from the host activity's launching intent.
                intentView.initializeFromIntent(requireActivity().getIntent());
                final DecoratedBarcodeView callbackView = barcodeScannerView;
                if (callbackView == null) {
                    throw null;
                }
                else {
                    // Continuous decoding lets the callback fire for more than one scan.
                    callbackView.decodeContinuous(scanCallback);

                    // Both flags are read once per view creation, with true as the default, and
                    // pushed into the ScanFeedback singleton; PreferenceToggleListener writes the
                    // same keys and flags later.
                    ScanFeedback feedback = ScanFeedback.getInstance(this.getActivity());
                    feedback.beepEnabled = this.requireContext().getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("pref_beep", true);
                    feedback = ScanFeedback.getInstance(this.getActivity());
                    feedback.vibrateEnabled = this.requireContext().getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("pref_vibra", true);
                    // Act 0 is the image-scan button, act 1 the grant button, and acts 2 and 3 the
                    // zoom buttons below.
                    scanImageButton.setOnClickListener(new CameraControlClickListener(this, 0));
                    root.findViewById(R.id.btn_grant_camera).setOnClickListener(new CameraControlClickListener(this, 1));

                    // The camera-ready hook sets the zoom slider's maximum.
                    barcodeScannerView.getBarcodeView().addStateListener(new ScanCallback(this, 3));
                    zoomInButton.setOnClickListener(new CameraControlClickListener(this, 2));
                    zoomOutButton.setOnClickListener(new CameraControlClickListener(this, 3));
                    // CameraZoomSeekListener gets the fragment rather than the bar itself.
                    zoomSeekBar.setOnSeekBarChangeListener(new CameraZoomSeekListener(this));

                    // The light switch is found as an ImageView and held as a View;
                    // SharedClickListener kind 1 also receives this view.
                    final View lightLayout = (ImageView) root.findViewById(R.id.lightSwitch);
                    lightLayout.setOnClickListener(new SharedClickListener(this, 1, lightLayout));
                    return root;
                }
            }
        }
    }

}
