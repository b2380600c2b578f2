/*
 * Sits between the Firestore history query and the merge. A successful snapshot goes to a
 * SyncHistoryTask, run on a new cached thread pool with a main-looper handler; a failure is
 * logged.
 */
package app.qrcode.sync;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.concurrent.Executors;

import tasks.MainThreadRunnable;
import vn.ixvavex.qrcodegenerator.SyncService2;

/**
 * Receives the signed-in user's history from Firestore and runs the merge with the local history
 * (SyncService2.SyncHistoryTask) off the main thread. A failed query ends the sync.
 */
public final class HistoryQueryListener implements OnCompleteListener<QuerySnapshot> {
    public final SyncService2 service;

    public HistoryQueryListener(SyncService2 service) {
        this.service = service;
    }

    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            // Firestore delivers onComplete on the main thread by default, so the merge is handed
            // to a background pool here.
            Handler handler = new Handler(Looper.getMainLooper());
            Executors.newCachedThreadPool().execute(new MainThreadRunnable(handler, service.new SyncHistoryTask(task)));
        } else {
            Log.w("SyncService2", "history query failed", task.getException());
            // Cleared so that the service is no longer marked as syncing after the failure.
            service.isSyncing = false;
        }
    }
}
