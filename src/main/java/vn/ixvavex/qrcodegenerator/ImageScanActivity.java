package vn.ixvavex.qrcodegenerator;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.google.zxing.Result;
import com.isseiaoki.simplecropview.CropImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.IntentCompat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.ui2.DecodeBitmapTask;
import app.ui2.ScanImageClickListener;

import tasks.MainThreadRunnable;

import crop.CropEventListener;

import feedback.ScanFeedback;

import callbacks.LoadCallback;

// #Ảnh được chọn để scan
public class ImageScanActivity extends AppCompatActivity {

    public Result scanResult;
    public CropImageView cropImageView;

    public View doneButton;


    public ProgressBar progressBar;


    public DecodeBitmapTask scanTask;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_scan);
        cropImageView = findViewById(R.id.cropImageView);

        progressBar = findViewById(R.id.progresBar);
        doneButton = findViewById(R.id.imvDone);

        // JPEG at quality 100 keeps the crop as sharp as possible for decoding.
        this.cropImageView.setCompressFormat(Bitmap.CompressFormat.JPEG);
        this.cropImageView.setCompressQuality(100);
        // FREE mode lets the user frame codes of any aspect ratio. Frames stay at least 60 dp.
        this.cropImageView.setCropMode(CropImageView.CropMode.FREE);
        cropImageView.setMinFrameSizeInDp(60);
        // #Set kích thước quét
        cropImageView.setOutputMaxSize(1024, 1024);

        findViewById(R.id.imvBack).setOnClickListener(new ScanImageClickListener(this, 0));    // 0 back

        cropImageView.setOnEventListener(new CropEventListener(16,this));

        doneButton.setOnClickListener(new ScanImageClickListener(this, 1));  // 1 done

        // Beep and vibrate both default to true when the "PREF" file has no stored value.
        ScanFeedback.getInstance(this).beepEnabled = getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("pref_beep",true);
        ScanFeedback.getInstance(this).vibrateEnabled = getSharedPreferences("PREF", Context.MODE_PRIVATE).getBoolean("pref_vibra",true);

        // #Lấy Uri ảnh truyền xuống
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? IntentCompat.getParcelableExtra(getIntent(), "uri", Uri.class) : (Uri) getIntent().getParcelableExtra("uri");
        // Load image for cropped view
        LoadCallback loadCallback = new LoadCallback(5,this);
        cropImageView.setInitialFrameScale(0.0f);
        cropImageView.load(uri).execute(loadCallback);
    }


    // #Cắt ảnh rồi quét trên một worker thread
    public final void startScan() {
        // The spinner is shown and the done button hidden while a scan is prepared.
        progressBar.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.INVISIBLE);

            // This only sets a flag on the earlier task; its thread is not interrupted.
            if (this.scanTask != null) {
                this.scanTask.cancelled = true;
            }

            //This handler belongs to the main thread, allowing it to process messages and run code on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());

            //Executors from the java.util.concurrent package provide a high level API for managing threads.
            //This method reuses existing threads when available, but creates new ones if necessary, making it efficient for short-lived tasks.
            Executor executorService = Executors.newCachedThreadPool();


            Bitmap bitmap = null;

            // getCroppedBitmap throws NullPointerException while no image is loaded yet.
            try {
                bitmap = cropImageView.getCroppedBitmap();
            }
            catch (NullPointerException e) {
                // Chưa có ảnh để cắt - bỏ qua
            }

            if(bitmap != null) {


                this.scanTask = new DecodeBitmapTask(this, bitmap);
                // It's used to run code on the main thread (the UI thread). In this case, handler is tied to the main thread.

                try {
                    // The task is handed a handler on the main looper while running on a pool
                    // thread.
                    executorService.execute(new MainThreadRunnable(handler, scanTask));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Nothing to scan yet: the done button comes back so the user can try again.
                progressBar.setVisibility(View.INVISIBLE);
                doneButton.setVisibility(View.VISIBLE);
            }
    }


    @Override
    public final void onDestroy() {
        // Any pending scan is flagged before the activity is torn down.
        if (this.scanTask != null) {
            this.scanTask.cancelled = true;
        }
        super.onDestroy();
    }
}
