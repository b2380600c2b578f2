/*
 * Shows one barcode or QR code over a full-screen background whose two-colour gradient is
 * animated. The format and text come from the intent. onCreate binds the layout, picks a
 * BaseBarcodeView subclass from the "format" extra, places it in codeLayout and posts a task to
 * run after onCreate returns. Below Android 10, saving to the gallery goes through
 * hasStoragePermission and onRequestPermissionsResult, which share request code 111 and the
 * showPermissionRationale flag. saveBitmapForSharing writes a PNG into the cache directory and
 * returns a FileProvider Uri for it.
 */
package vn.ixvavex.qrcodegenerator;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import app.insets.WindowApi;

import app.qrcode.util.QrUtilsKt;

import app.ui2.CodeViewerClickListener;
import app.ui2.PostLayoutRunnable;
import app.ui2.GradientAnimationListener;

import edgetoedge.InsetsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import com.google.zxing.BarcodeFormat;

import kotlin.Pair;

import barcode.AztecBarcodeView;
import barcode.BaseBarcodeView;
import barcode.CodabarBarcodeView;
import barcode.Code128BarcodeView;
import barcode.Code39BarcodeView;
import barcode.Code93View;
import barcode.DataMatrixView;
import barcode.Ean13View;
import barcode.Ean8View;
import barcode.ItfView;
import barcode.Pdf417View;
import barcode.QrCodeView;
import barcode.UpcABarcodeView;
import barcode.UpcEBarcodeView;

import permission.OpenAppSettingsListener;

import vn.ixvavex.qrcodegenerator.databinding.ActivityCodeViewerBinding;

public final class CodeViewerActivity extends AppCompatActivity {
    /**
     * Chosen in onCreate from barcodeFormat, and it is the only child of codeLayout after that.
     */
    public BaseBarcodeView codeView;
    /**
     * Stays empty unless the intent carries a "content" extra.
     */
    public String content = "";
    public BarcodeFormat barcodeFormat;           // format of code
    public ActivityCodeViewerBinding binding;
    // Set once the code has been drawn; Save and Share wait for it.
    public boolean codeLoaded;

    public ValueAnimator colorAnimator;
    /**
     * Nine fixed start/end colour pairs, used one per startColorAnimation call. Arrays.asList
     * gives a fixed-size list.
     */
    public final List<Pair<String, String>> gradientColors = Arrays.asList(new Pair<>("#77A1D3", "#79CBCA"), new Pair<>("#F09819", "#EDDE5D"), new Pair<>("#DD5E89", "#F7BB97"), new Pair<>("#6a3093", "#a044ff"), new Pair<>("#1CD8D2", "#93EDC7"), new Pair<>("#3a7bd5", "#00d2ff"), new Pair<>("#56ab2f", "#a8e063"), new Pair<>("#D66D75", "#E29587"), new Pair<>("#36D1DC", "#5B86E5"));
    /**
     * Index of the next pair to use. startColorAnimation wraps it back to 0 after the last pair.
     */
    public int colorIndex = 0;


    // #Lưu bitmap vào thư mục cache và trả về Uri để chia sẻ
    public final Uri saveBitmapForSharing(Bitmap bitmap) {
        // The fixed name means each call overwrites the previous image, so the cache holds one
        // shared image at a time. The authority built below must match a FileProvider declared for
        // this package that covers the cache directory, or getUriForFile throws
        // IllegalArgumentException.
        File file = new File(getCacheDir(), "shared_image.png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Callers receive null when the file cannot be written and must handle it.
            return null;
        }
        // Generate URI with FileProvider
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
    }

    /**
     * While true, hasStoragePermission asks the system for the permission. Once a denial sets it
     * false, the settings dialog is shown instead.
     */
    public boolean showPermissionRationale = true;
    /**
     * Kept so that a further call does not open a second dialog while one is showing.
     */
    public AlertDialog permissionDialog;
    public boolean isPermissionRequested;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // #Inflate layout và tìm các view bắt buộc, báo lỗi với view đầu tiên bị thiếu
        View view = getLayoutInflater().inflate(R.layout.activity_code_viewer, null, false);
        ActivityCodeViewerBinding viewBinding = null;
        // missingId always holds the ID of the view being looked up, so when a lookup returns null
        // it names that view. For example, if btn_save and btn_share exist but codeLayout does
        // not, it ends as R.id.codeLayout.
        int missingId = R.id.btn_save;
        TextView btnSave = (TextView) ViewBindings.findChildViewById(view, R.id.btn_save);
        if (btnSave != null) {
            missingId = R.id.btn_share;
            TextView btnShare = (TextView) ViewBindings.findChildViewById(view, R.id.btn_share);
            if (btnShare != null) {
                missingId = R.id.codeLayout;
                FrameLayout codeLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.codeLayout);
                if (codeLayout != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    ConstraintLayout root = (ConstraintLayout) view;
                    missingId = R.id.guide1;
                    Guideline guide1 = (Guideline) ViewBindings.findChildViewById(view, R.id.guide1);
                    if (guide1 != null) {
                        missingId = R.id.guide2;
                        Guideline guide2 = (Guideline) ViewBindings.findChildViewById(view, R.id.guide2);
                        if (guide2 != null) {
                            missingId = R.id.imvBack;
                            ImageView imvBack = (ImageView) ViewBindings.findChildViewById(view, R.id.imvBack);
                            if (imvBack != null) {
                                // Reached only when all six views were found.
                                viewBinding = ActivityCodeViewerBinding.bind(root);
                            }
                        }
                    }
                }
            }
        }
        if (viewBinding == null) {
            // getResourceName turns the numeric ID into its full resource name for the message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;
        // The same inflated view is set as content, so binding refers to the views on screen.
        setContentView(view);

        // #setting for edge-to-edge screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later the insets controller is used. If it is null the window
            // flags are left as they are, but the insets listener is still attached below.
            WindowInsetsController controller = WindowApi.getInsetsController(getWindow());
            if (controller != null) {
                WindowApi.disableDecorFitSystemWindows(getWindow());
                WindowApi.setTransientBarsBehavior(controller);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new InsetsListener(1));
        }
        else {
            // Before Android 11 these flags let the layout draw behind the status bar while
            // keeping its size stable.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new InsetsListener(2));
        }

        // #Khởi tạo màu gradient cho content view.
        ConstraintLayout container = binding.getRoot();
        // The first call takes pair 0 and leaves colorIndex at 1.
        startColorAnimation(container);

        // Lấy giá trị barcodeFormat truyền xuống
        String format = getIntent().getStringExtra("format");
        // The "format" extra is required. A missing value makes valueOf throw NullPointerException,
        // and a name that is not a BarcodeFormat constant IllegalArgumentException.
        barcodeFormat = BarcodeFormat.valueOf(format);
        // Lấy chuỗi content truyền xuống
        if (getIntent().hasExtra("content")) {
            // hasExtra guards only against a missing key.
            content = getIntent().getStringExtra("content");
        }

        // Khởi tạo view cho code
        switch (this.barcodeFormat) {
            case EAN_8:
                this.codeView = new Ean8View(this);
                break;
            case EAN_13:
                this.codeView = new Ean13View(this);
                break;
            case ITF:
                this.codeView = new ItfView(this);
                break;
            case UPC_A:
                this.codeView = new UpcABarcodeView(this);
                break;
            case UPC_E:
                this.codeView = new UpcEBarcodeView(this);
                break;
            case PDF_417:
                this.codeView = new Pdf417View(this);
                break;
            case CODE_128:
                this.codeView = new Code128BarcodeView(this);
                break;
            case CODE_39:
                this.codeView = new Code39BarcodeView(this);
                break;
            case CODE_93:
                this.codeView = new Code93View(this);
                break;
            case AZTEC:
                this.codeView = new AztecBarcodeView(this);
                break;
            case CODABAR:
                this.codeView = new CodabarBarcodeView(this);
                break;
            case DATA_MATRIX:
                this.codeView = new DataMatrixView(this);
                break;
            default:
                // Any format not listed above, QR_CODE included, gets a QrCodeView.
                this.codeView = new QrCodeView(this);
        }

        // Clears whatever the layout held, so codeView becomes its only child.
        binding.codeLayout.removeAllViews();
        binding.codeLayout.addView(this.codeView);    // Programmatically added view
        binding.imvBack.setOnClickListener(new CodeViewerClickListener(this,0));
        binding.btnSave.setOnClickListener(new CodeViewerClickListener(this,1));
        binding.btnShare.setOnClickListener(new CodeViewerClickListener(this,2));
        // The root, not just the code area, also takes clicks.
        binding.getRoot().setOnClickListener(new CodeViewerClickListener(this,3));

        // post queues the runnable on the UI thread, so it runs after onCreate has finished
        // setting up the views.
        this.codeView.post(new PostLayoutRunnable(20,this));    // #Chạy task sau khi codeView đã được gắn vào layout
    }


    // =============================================================================================
    //          Khởi tạo việc tương tác với dặc quyền truy cập
    // =============================================================================================


    // #Kiểm tra quyền ghi bộ nhớ, yêu cầu quyền nếu chưa có

    public final boolean hasStoragePermission() {
        // Android 10 and later need no write permission here, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// Không cần
            return true;
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // The request uses code 111, which onRequestPermissionsResult matches.
            if (this.showPermissionRationale) {
                // Yêu cầu quyền ghi bộ nhớ
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
            } else {
                // - khi người dùng đã từ chối quyền truy cập -> không hiển thị popup - thay vào đó là hiển thị dialog
                Dialog dialog = this.permissionDialog;
                // A dialog that is still showing is kept rather than stacked with another.
                if (dialog == null || !dialog.isShowing()) {
                    this.permissionDialog = QrUtilsKt.showPermissionDialog(this, R.string.unable_write_storage, new OpenAppSettingsListener(1, this));
                }
            }
            // false is returned whether a request or a dialog was shown. The grant, if any,
            // arrives later through onRequestPermissionsResult.
            return false;
        } else {
            return true;
        }
    }



    public final void startColorAnimation(View container) {
        // Post-increment, so the pair at the old index is used. With nine pairs, colorIndex 8
        // gives pair 8 and becomes 9. That equals the size, so it resets to 0 and the next call
        // starts again at pair 0.
        Pair<String, String> startEndColors = gradientColors.get(this.colorIndex++);

        if (this.colorIndex == gradientColors.size()) {
            this.colorIndex = 0;
        }
        int startColor = Color.parseColor(startEndColors.getFirst());
        int endColor = Color.parseColor(startEndColors.getSecond());

        Drawable background = container.getBackground();
        GradientDrawable oldGradientDrawable = background instanceof GradientDrawable ? (GradientDrawable) background : null;
        // oldColors is null when the background is not a GradientDrawable, and also when getColors
        // has no colour array to return.
        int[] oldColors = oldGradientDrawable != null ? oldGradientDrawable.getColors() : null;
        // A running animation is cancelled so that two animators never update the same background
        // at once.
        if (this.colorAnimator != null) {
            this.colorAnimator.cancel();
        }


        // The fraction runs from 0 to 1 over 300 ms. The listener gets the new pair, the target
        // view and the old colours.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(300L);
        animator.addUpdateListener(new GradientAnimationListener(startColor, endColor, 0, container, oldColors));

        this.colorAnimator = animator;
        animator.start();
    }



    // #Kết quả khi người dùng đồng ý hay không đồng ý cấp quyền
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass.
        if (requestCode != 111) {
            return;
        }
        // Nothing is saved once the activity is finishing or destroyed.
        if (!isFinishing() && !this.isDestroyed()) {
            // grantResults can be empty when the request was interrupted. Only one permission is
            // requested, so index 0 is it.
            if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The whole codeLayout is captured, so the saved image is the code view as drawn
                // on screen.
                Bitmap qrCodeBitmap = QrUtilsKt.captureViewBitmap(binding.codeLayout);

                QrUtilsKt.saveImageToGallery(this, qrCodeBitmap);
                return;
            }
            // shouldShowRequestPermissionRationale returns false after a refusal with "don't ask
            // again". The next hasStoragePermission call then shows the settings dialog instead of
            // a request the system would not display.
            this.showPermissionRationale = shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }
}
