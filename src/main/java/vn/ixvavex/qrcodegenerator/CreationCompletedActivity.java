/*
 * Shows a finished image, passed as a Uri string in the "imageUri" extra, as a thumbnail with
 * Share and Save buttons over an animated gradient background. The thumbnail's aspect ratio comes
 * from the "width" and "height" extras, and the buttons get listeners only when a Uri is present.
 * On each creation it also requests an in-app review flow unless "is_rating" in the "PREF"
 * preferences is true. A granted write permission for request code 111 saves the image to the
 * gallery.
 */
package vn.ixvavex.qrcodegenerator;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.ImageView;

import edgetoedge.InsetsListener;

import review.ReviewManager;

import playreview.PlayReviewClient;

import com.google.android.gms.tasks.Task;

import androidx.core.view.ViewCompat;
import app.insets.WindowApi;

import app.qrcode.util.QrUtilsKt;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.CreationCompletedClickListener;
import app.ui2.GradientAnimationListener;
import app.ui2.ReviewCompleteListener;
import app.ui2.ShareOrSaveClickListener;
import app.ui2.ThumbnailLoadTask;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

public final class CreationCompletedActivity extends AppCompatActivity {
    public AlertDialog dialog;
    public ValueAnimator colorAnimator;
    /**
     * The same nine start/end pairs, used one per startColorAnimation call.
     */
    public final List<Pair<String, String>> gradientColors = Arrays.asList(new Pair<>("#77A1D3", "#79CBCA"), new Pair<>("#F09819", "#EDDE5D"), new Pair<>("#DD5E89", "#F7BB97"), new Pair<>("#6a3093", "#a044ff"), new Pair<>("#1CD8D2", "#93EDC7"), new Pair<>("#3a7bd5", "#00d2ff"), new Pair<>("#56ab2f", "#a8e063"), new Pair<>("#D66D75", "#E29587"), new Pair<>("#36D1DC", "#5B86E5"));
    public int colorIndex = 0;
    /**
     * Null when the intent has no "imageUri" extra, and onRequestPermissionsResult saves only when
     * it is set.
     */
    public Uri imageUri;
    /**
     * Becomes false once the system reports that it will no longer show a rationale.
     */
    public boolean showPermissionRationale = true;

    // #Đổi màu gradient của nền với animation
    public final void startColorAnimation(View target) {
        // Post-increment: with nine pairs, index 8 is used and colorIndex then wraps to 0.
        Pair<String, String> startEndColors = gradientColors.get(colorIndex++);
        if (colorIndex == gradientColors.size()) {
            colorIndex = 0;
        }
        int startColor = Color.parseColor(startEndColors.getFirst());
        int endColor = Color.parseColor(startEndColors.getSecond());

        Drawable background = target.getBackground();
        GradientDrawable currentGradientDrawable = background instanceof GradientDrawable ? (GradientDrawable) background : null;
        // Null when the background is not a GradientDrawable or holds no colour array.
        int[] oldColors = currentGradientDrawable != null ? currentGradientDrawable.getColors() : null;

        // Cancelling the previous animator keeps two of them from driving the same background.
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }

        colorAnimator = ValueAnimator.ofFloat(0f, 1f);

        // Set animation duration
        colorAnimator.setDuration(300);

        // Each update gets the new pair, the target and the old colours over the 300 ms run.
        GradientAnimationListener listener = new GradientAnimationListener(startColor, endColor, 1,target, oldColors);
        colorAnimator.addUpdateListener(listener);
        colorAnimator.start();  // Bắt đầu animation
    }

    // #Hàm luư ảnh vào thư viện
    public final void saveImageToGallery(Uri uri) {
        // try-with-resources closes the stream even if decoding fails. Any exception, such as an
        // unreadable Uri, is only printed.
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);  // Convert to Bitmap
            QrUtilsKt.saveImageToGallery(this, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_completed);
        // This view gets the insets listener, the gradient animation and a whole-screen click
        // listener, so the layout must contain it.
        View container = findViewById(R.id.container);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = WindowApi.getInsetsController(getWindow());
            // With no controller on Android 11 and later, the window flags stay unchanged but the
            // insets listener is still set.
            if (controller != null) {
                WindowApi.disableDecorFitSystemWindows(getWindow());
                WindowApi.setTransientBarsBehavior(controller);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            ViewCompat.setOnApplyWindowInsetsListener(container, new InsetsListener(3));
        }
        else {
            // Older versions draw behind the status bar through system UI flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            //#Lắng nàgh cho các thay đổi của insets của device
            ViewCompat.setOnApplyWindowInsetsListener(container, new InsetsListener(4));
        }

        startColorAnimation(container);

        // Handle the container or the entire screen click
        container.setOnClickListener(new CreationCompletedClickListener(this,0));

        // Handle the back button click
        findViewById(R.id.imvBack).setOnClickListener(new CreationCompletedClickListener(this,1));

        ImageView imvCode = findViewById(R.id.imv_code);
        String imageUriText = getIntent().getStringExtra("imageUri");
        // The string is parsed only when it is present.
        Uri imageUri = imageUriText == null ? null : Uri.parse(imageUriText);
        this.imageUri = imageUri;
        if (imageUri != null) {
            // Both dimensions default to 500, giving a ratio of 1. Width 800 and height 400 would
            // give 2.0.
            float aspectRatio = ((float) getIntent().getIntExtra("width", 500)) / ((float) getIntent().getIntExtra("height", 500));

            ThumbnailLoadTask runnable = new ThumbnailLoadTask(imvCode, aspectRatio, imageUri);

            // post runs the thumbnail load later on the UI thread, after onCreate returns.
            imvCode.post(runnable);  // Use post to ensure it runs on the UI thread


            // Share
            findViewById(R.id.btn_share).setOnClickListener(new ShareOrSaveClickListener(this, imageUri,0));

            // Save
            findViewById(R.id.btn_save).setOnClickListener(new ShareOrSaveClickListener(this, imageUri,1));

        }
        // #AppReview - Lưu trữ key để check xem đã từng được rating appp
        SharedPreferences sharedPreferences = getSharedPreferences("PREF", MODE_PRIVATE);
        // Defaults to false, so a review flow is requested on every creation until true is stored
        // under this key.
        boolean isRating = sharedPreferences.getBoolean("is_rating", false);
        if (!isRating) {// false - Request Open

            // The application context is preferred, and the activity is used if it is null.
            Context context = getApplicationContext();
            if (context == null) {
                context = this;
            }
            ReviewManager reviewManager = new ReviewManager(new PlayReviewClient(context));

            Task reviewTask = reviewManager.requestReviewFlow();

            // The flow request completes asynchronously, and the listener receives the same
            // manager and this activity.
            reviewTask.addOnCompleteListener(new ReviewCompleteListener(reviewManager,this));

        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 111) {
            return;
        }
        // An empty grantResults means the request was interrupted. Index 0 is the only permission
        // asked for.
        if (!(grantResults.length == 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Without a Uri there is nothing to save, and the grant is dropped.
            if (this.imageUri != null) {
                // #lưu ảnh vào thư viện
                saveImageToGallery(this.imageUri);
            }
            return;
        }
        // After a "don't ask again" refusal this becomes false.
        this.showPermissionRationale = shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
