package app.ui2;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.isseiaoki.simplecropview.CropImageView;

import crop.CropSaveCallback;
import vn.ixvavex.qrcodegenerator.CropImageActivity;
import vn.ixvavex.qrcodegenerator.R;

/**
 * Crop screen buttons. Action 0 calls into the activity, and any other value saves the crop to the
 * source image.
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
                int i = CropImageActivity.defaultValue;
                activity.v().b();
            }
            default -> {
                final var activity = this.activity;
                var sourceUri = activity.sourceUri;
                // Without a source uri, nothing is saved and only a failure toast is shown.
                if (sourceUri == null) {
                    Toast.makeText(activity, R.string.save_image_failed, Toast.LENGTH_SHORT).show();
                } else {
                    CropImageView cropImageView = activity.cropImageView;
                    // Throws NullPointerException here if cropImageView is null, before any of its
                    // state is changed.
                    cropImageView.getClass();
                    var saveCallback = new CropSaveCallback(activity);
                    cropImageView.c0 = 0;
                    cropImageView.d0 = 0;
                    // The save is queued through submit rather than run inline, and saveCallback
                    // is handed the result.
                    cropImageView.q0.submit(new k0.a_2(cropImageView, sourceUri, saveCallback, 28));
                }
            }
        }
    }

}
