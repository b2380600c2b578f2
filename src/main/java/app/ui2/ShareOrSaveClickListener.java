/*
 * Click handler for the generated image uri on CreationCompletedActivity. Act 0 shares it as a PNG
 * through a chooser. Any other act saves it to the gallery, asking for write permission first
 * where needed.
 */
package app.ui2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import permission.OpenAppSettingsListener;
import app.qrcode.util.QrUtilsKt;
import vn.ixvavex.qrcodegenerator.CreationCompletedActivity;
import vn.ixvavex.qrcodegenerator.R;

public final class ShareOrSaveClickListener implements View.OnClickListener {

    public final int act;
    public final Uri uri;
    public final CreationCompletedActivity activity;

    public ShareOrSaveClickListener(CreationCompletedActivity activity, Uri uri, int act) {
        super();
        this.activity = activity;
        this.uri = uri;
        this.act = act;
    }

    @Override
    public final void onClick(View v) {

        switch (this.act) {
        case 0:
            CreationCompletedActivity activity0 = this.activity;
            // The read grant lets the chosen app read the uri.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setType("image/png");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            final Intent chooser = Intent.createChooser(intent, activity0.getString(R.string.share_via));
            activity0.startActivity(chooser);
            break;
        default:
            CreationCompletedActivity activity = this.activity;
            // From Android 10 (Q) on, no write permission is checked; below it, a granted
            // WRITE_EXTERNAL_STORAGE allows the save at once.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) || (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {

                activity.saveImageToGallery(uri);
            } else if (activity.showPermissionRationale) {
                activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
            } else {
                // Otherwise a dialog offering the app settings is shown, but not twice. Example:
                // the first click stores the dialog in activity.dialog; a second click while it is
                // open returns at the isShowing check.
                final Dialog dialog = activity.dialog;
                boolean showing;

                if (dialog != null) {
                    showing = dialog.isShowing();
                    if (showing) {
                        return;
                    }
                }

                final OpenAppSettingsListener callback = new OpenAppSettingsListener(2, activity);
                final AlertDialog permissionDialog = QrUtilsKt.showPermissionDialog(
                    activity,
                    R.string.unable_write_storage,
                    callback
                );

                // Stored on the activity so the next click can see whether it is still showing.
                activity.dialog = permissionDialog;
            }
            break;
        }
    }
}
