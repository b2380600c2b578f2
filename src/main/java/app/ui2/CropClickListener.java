package app.ui2;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;

import app.qrcode.editor.LogoAdapter;
import crop.CropSaveCallback;
import vn.ixvavex.qrcodegenerator.CropImageActivity;
import vn.ixvavex.qrcodegenerator.R;

/**
 * Crop screen buttons. Action 0 goes back, and any other value saves the crop as a new PNG file in
 * the app's logo folder, leaving the picked image as it is.
 */
public final class CropClickListener implements View.OnClickListener {

    public final int action;
    public final CropImageActivity activity;

    public CropClickListener(CropImageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
            default -> {
                final var activity = this.activity;
                var sourceUri = activity.sourceUri;
                // Without a source uri, nothing is saved and only a failure toast is shown.
                if (sourceUri == null) {
                    Toast.makeText(activity, R.string.save_image_failed, Toast.LENGTH_SHORT).show();
                } else {
                    CropImageView cropImageView = activity.cropImageView;
                    var saveCallback = new CropSaveCallback(activity);
                    cropImageView.setOutputMaxSize(0, 0);
                    Uri saveUri = Uri.fromFile(new File(LogoAdapter.logoDir(activity), "logo_" + System.currentTimeMillis() + ".png"));
                    // saveCallback is handed the file's uri.
                    cropImageView.startCrop(saveUri, null, saveCallback);
                }
            }
        }
    }

}
