/*
 * Lets the user crop an image from the "uri" extra to a fixed square. The crop view is set to
 * produce 200 by 200 PNG output at quality 100. The back and crop buttons get listeners that hold
 * this activity, and the listeners tell the two buttons apart by the integer passed.
 */
package vn.ixvavex.qrcodegenerator;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.isseiaoki.simplecropview.CropImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.CropClickListener;

public class CropImageActivity extends AppCompatActivity {
    public CropImageView cropImageView;
    public Uri sourceUri;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        this.cropImageView = findViewById(R.id.cropImageView);
        cropImageView.setCompressFormat(Bitmap.CompressFormat.PNG);
        cropImageView.setCompressQuality(100);

        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        // The output size is fixed at 200 by 200 pixels, matching the square crop mode.
        cropImageView.setOutputHeight(200);
        cropImageView.setOutputWidth(200);
        cropImageView.setMinFrameSizeInDp(100);

        (findViewById(R.id.imvBack)).setOnClickListener(new CropClickListener(this,0)); // 0 back
        (findViewById(R.id.imvCrop)).setOnClickListener(new CropClickListener(this,1));  // 1 crop


        // The image below is loaded with no callback, so a failed load is not reported here.
        this.sourceUri = getIntent().getParcelableExtra("uri");

        cropImageView.setInitialFrameScale(0.0f);

        // #Tải ảnh vào CropImageView
        cropImageView.load(sourceUri).execute(null);
    }
}
