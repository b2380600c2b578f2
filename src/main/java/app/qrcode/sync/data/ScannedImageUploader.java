/*
 * upload starts one Storage transfer per file and returns without waiting. UploadFailureListener
 * logs a failure and leaves the row in place, while UploadSuccessListener removes the TYPE_LOCAL
 * row.
 */
package app.qrcode.sync.data;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.List;

import vn.ixvavex.qrcodegenerator.model.SyncFile;

/**
 * Uploads images from files/scanned-images to Storage under the same name in scanned-images/.
 */
public final class ScannedImageUploader {
    public final List<SyncFile> files;
    public final Context context;

    public ScannedImageUploader(List<SyncFile> files, Context context) {
        this.files = files;
        this.context = context;
    }

    public void upload() {
        for (SyncFile syncFile : files) {
            // For example, fileName "a.png" is read from files/scanned-images/a.png and stored as
            // scanned-images/a.png.
            File file = new File(context.getFilesDir(), "scanned-images" + File.separator + syncFile.fileName);
            UploadTask uploadTask = FirebaseStorage.getInstance().getReference()
                    .child("scanned-images/" + syncFile.fileName).putFile(Uri.fromFile(file));
            // Listeners added after the upload has begun still run, because a finished task calls
            // late listeners at once.
            uploadTask.addOnFailureListener(new UploadFailureListener());
            uploadTask.addOnSuccessListener(new UploadSuccessListener(context, file));
        }
    }
}
