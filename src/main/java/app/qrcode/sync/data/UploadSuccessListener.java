/*
 * Called by the upload task once Storage holds the file; it drops the matching waiting row.
 */
package app.qrcode.sync.data;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

import java.io.File;

import vn.ixvavex.qrcodegenerator.model.SyncFile;

/**
 * Takes an uploaded scanned image off the files waiting for upload.
 */
public final class UploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final Context context;
    public final File file;

    public UploadSuccessListener(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot snapshot) {
        // The row is found by the file's last path part, which is the SyncFile name that the
        // uploader appended to the folder path.
        DatabaseHelper.getInstance(context).deleteSyncFile(file.getName(), SyncFile.TYPE_LOCAL);
    }
}
