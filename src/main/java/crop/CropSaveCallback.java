/*
 * Receives the crop view's save result for the crop screen held in activity. On success the caller
 * gets RESULT_OK with the saved uri and the screen closes; on failure a short toast appears and
 * the screen stays open.
 */
package crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.isseiaoki.simplecropview.callback.SaveCallback;

import vn.ixvavex.qrcodegenerator.R;

/**
 * Save callback of the crop screen: hands the saved file's uri back as extra "uri" and closes the
 * screen, or tells the user the image could not be saved.
 */
public final class CropSaveCallback implements SaveCallback {
    public final Activity activity;

    public CropSaveCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Uri uri) {
        // The result has to be set before finish, or the caller would not receive it.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("uri", uri));
        activity.finish();
    }

    @Override
    public final void onError(Throwable e) {
        Toast.makeText(activity, R.string.save_image_failed, Toast.LENGTH_SHORT).show();
    }
}
