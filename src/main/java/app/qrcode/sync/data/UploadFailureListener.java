/*
 * Only logs, under the SyncService2 tag, and changes nothing else.
 */
package app.qrcode.sync.data;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed upload; the file stays in the files table and is tried again on the next sync.
 */
public final class UploadFailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        Log.w("SyncService2", "scanned image upload failed", e);
    }
}
