/*
 * download creates the local folder, then starts one Storage transfer per file and returns without
 * waiting. Each success callback removes that file's TYPE_SERVER row; a failure has no listener,
 * so its row simply stays.
 */
package app.qrcode.sync.data;

import android.content.Context;

import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.util.List;

import vn.ixvavex.qrcodegenerator.model.SyncFile;

/**
 * Downloads images from Storage's scanned-images/ into files/scanned-images; a file that could not
 * be fetched stays in the files table for the next sync.
 */
public final class ScannedImageDownloader {
    public final List<SyncFile> files;
    public final Context context;

    public ScannedImageDownloader(List<SyncFile> files, Context context) {
        this.files = files;
        this.context = context;
    }

    public void download() {
        File folder = new File(context.getFilesDir(), "scanned-images");
        // The folder must exist before getFile writes into it; mkdirs does nothing when it is
        // already there.
        folder.mkdirs();
        for (SyncFile syncFile : files) {
            String name = syncFile.fileName;
            FirebaseStorage.getInstance().getReference().child("scanned-images/" + name)
                    .getFile(new File(folder, name))
                    .addOnSuccessListener(snapshot ->
                            DatabaseHelper.getInstance(context).deleteSyncFile(name, SyncFile.TYPE_SERVER));
        }
    }
}
