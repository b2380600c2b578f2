// Stand-in for Cloud Firestore's WriteBatch (see FirebaseFirestore): the writes are applied
// together on commit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    /** document, and its new data or null to delete it */
    private final List<Object[]> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        writes.add(new Object[]{documentRef, FirebaseFirestore.GSON.toJsonTree(data).getAsJsonObject()});
        return this;
    }

    public WriteBatch delete(DocumentReference documentRef) {
        writes.add(new Object[]{documentRef, null});
        return this;
    }

    /**
     * Reuse after commit is allowed here, whereas Firestore throws once a batch is committed.
     */
    public Task<Void> commit() {
        synchronized (firestore) {
            for (Object[] write : writes) {
                DocumentReference ref = (DocumentReference) write[0];
                if (write[1] == null) {
                    firestore.documents(ref.collectionPath).remove(ref.id);
                } else {
                    firestore.documents(ref.collectionPath).put(ref.id, (JsonObject) write[1]);
                }
            }
        }
        return Tasks.forResult(null);
    }
}
