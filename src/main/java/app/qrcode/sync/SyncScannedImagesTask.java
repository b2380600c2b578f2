/*
 * Runs in the background as an AsyncCall: it reads both waiting lists from the files table and
 * hands each non-empty list to its transfer class. The transfers are asynchronous, so call returns
 * before they finish, and each file row is removed only by its own success callback. With no
 * signed-in user, nothing is read and every row keeps waiting.
 */
package app.qrcode.sync;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

import app.async.AsyncCall;
import app.qrcode.sync.data.DatabaseHelper;
import app.qrcode.sync.data.ScannedImageDownloader;
import app.qrcode.sync.data.ScannedImageUploader;
import vn.ixvavex.qrcodegenerator.model.SyncFile;

/**
 * Retries the image transfers a sync left waiting: uploads the local ones and downloads the
 * server ones, when someone is signed in.
 */
public final class SyncScannedImagesTask extends AsyncCall {
    public final Context context;

    public SyncScannedImagesTask(Context context) {
        this.context = context;
    }

    @Override
    public Object call() {
        if (FirebaseAuth.getInstance().getUid() != null) {
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
            List<SyncFile> localFiles = databaseHelper.getSyncFiles(SyncFile.TYPE_LOCAL);
            if (!localFiles.isEmpty()) {
                new ScannedImageUploader(localFiles, context).upload();
            }
            List<SyncFile> serverFiles = databaseHelper.getSyncFiles(SyncFile.TYPE_SERVER);
            if (!serverFiles.isEmpty()) {
                new ScannedImageDownloader(serverFiles, context).download();
            }
        }
        return null;
    }
}
