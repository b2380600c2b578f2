/*
 * Handles the code viewer's buttons, with each instance bound to one action code on a
 * CodeViewerActivity. Action 0 acts as the back button, and action 1 saves a bitmap of the
 * rendered code layout to the gallery. Action 2 shares that bitmap as a PNG through a chooser, and
 * any other code starts the activity's color animation on the tapped view.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import vn.ixvavex.qrcodegenerator.CodeViewerActivity;
import vn.ixvavex.qrcodegenerator.R;
import app.qrcode.util.QrUtilsKt;

public final class CodeViewerClickListener implements View.OnClickListener {
    public final int action;
    public final CodeViewerActivity activity;

    public CodeViewerClickListener(CodeViewerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                // Saving and sharing both need the code to be loaded and storage permission
                // granted; if either is missing, the tap does nothing.
                if (this.activity.codeLoaded && this.activity.hasStoragePermission()) {
                    QrUtilsKt.saveImageToGallery(this.activity, QrUtilsKt.captureViewBitmap(this.activity.binding.codeLayout));
                }
                return;
            }
            case 2: {
                if (this.activity.codeLoaded && this.activity.hasStoragePermission()) {
                    Bitmap bitmap = QrUtilsKt.captureViewBitmap(this.activity.binding.codeLayout);
                    Uri uri = this.activity.saveBitmapForSharing(bitmap);
                    // A null URI means the bitmap was not stored for sharing, so no share sheet
                    // opens.
                    if (uri != null) {
                        // Share the rendered code as a PNG image
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.setType("image/png");
                        // The flag grants the receiving app read access to the shared URI. Without
                        // it, the chosen app may be unable to open the image.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.share_via)));
                    }
                }
                return;
            }
            default: {
                // The tapped view itself is handed over as the animation's target.
                this.activity.startColorAnimation(view);
                return;
            }
        }
    }
}
