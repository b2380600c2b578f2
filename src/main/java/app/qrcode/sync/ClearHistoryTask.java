/*
 * Runs the clear on a background thread. call deletes the local rows first; then, for a signed-in
 * user, it queries their Firestore documents of the same type and removes them in one batch.
 * onPostExecute announces the clear. Because the local delete comes first, a failing server query
 * or commit leaves local history cleared while the server records stay.
 */
package app.qrcode.sync;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.WriteBatch;

import app.async.AsyncCall;
import app.qrcode.sync.data.DatabaseHelper;
import vn.ixvavex.qrcodegenerator.model.History;

/**
 * Deletes the history of one type (History.TYPE_ALL: all of it) here and, when someone is signed
 * in, from their Firestore records, so the next sync does not bring it back; then broadcasts
 * ACTION_CLEAR_HISTORY to the history lists.
 */
public final class ClearHistoryTask extends AsyncCall {
    public final Context context;
    public final int historyType;

    public ClearHistoryTask(Context context, int historyType) {
        this.context = context;
        this.historyType = historyType;
    }

    @Override
    public Object call() throws Exception {
        DatabaseHelper.getInstance(context).deleteHistory(historyType);
        String userId = FirebaseAuth.getInstance().getUid();
        if (userId != null) {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            Query query = firestore.collection("qrcodes").whereEqualTo("userId", userId);
            if (historyType != History.TYPE_ALL) {
                query = query.whereEqualTo("historyType", historyType);
            }
            // A batch commits all its deletes together, so either every matched document goes or
            // none does.
            WriteBatch batch = firestore.batch();
            // Source.SERVER reads from the server rather than the local cache, so documents not
            // yet cached are deleted too. Tasks.await blocks this background thread and rethrows a
            // failure out of call.
            for (QueryDocumentSnapshot document : Tasks.await(query.get(Source.SERVER))) {
                batch.delete(document.getReference());
            }
            Tasks.await(batch.commit());
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        Intent intent = new Intent("ACTION_CLEAR_HISTORY");
        // Receivers compare this extra with their own history type, so a TYPE_ALL clear reaches
        // only lists whose type equals TYPE_ALL.
        intent.putExtra("history_type", historyType);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
