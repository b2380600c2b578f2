package vn.ixvavex.qrcodegenerator;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.material.datepicker.m_2;
import com.jsibbold.zoomage.ZoomageView;
import com.squareup.picasso.b0_2;
import com.squareup.picasso.h0_2;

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

        // Nothing is loaded when "image_path" is missing; the back button still works.
        if (imagePath != null) {
            // #Convert path into file
            b0_2 imageLoader = b0_2.d();
            File file = new File(imagePath);
            Uri fileUri = Uri.fromFile(file);
            new h0_2(imageLoader, fileUri, 0).a(imageView);
        }

        // #Back
        findViewById(R.id.imvBack).setOnClickListener(new m_2(8,this));
    }
}
