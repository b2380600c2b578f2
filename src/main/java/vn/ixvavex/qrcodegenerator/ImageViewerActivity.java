/*
 * Shows a local image file, named by the "image_path" extra, in a pinch-zoomable view loaded
 * through Picasso. Without the extra the view stays empty. The back icon passes control to the
 * back-press dispatcher.
 */
package vn.ixvavex.qrcodegenerator;

import android.net.Uri;
import android.os.Bundle;

import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

// #Cho phép ở chế độ zoom lớn ảnh
public class ImageViewerActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        ZoomageView imageView = this.findViewById(R.id.imageView);

        String imagePath = getIntent().getStringExtra("image_path");

        if (imagePath != null) {
            // #Convert path into file
            Picasso imageLoader = Picasso.get();
            File file = new File(imagePath);
            // A file Uri lets Picasso load straight from the path and set the image on the view
            // once it is decoded.
            Uri fileUri = Uri.fromFile(file);
            imageLoader.load(fileUri).into(imageView);
        }

        // #Back
        findViewById(R.id.imvBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
    }
}
