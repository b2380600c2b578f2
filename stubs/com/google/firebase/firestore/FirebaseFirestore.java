// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), a server: it keeps the
// documents that the app writes in this process's memory (as Gson trees of the objects' fields)
// and its queries really filter, order and limit them.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    static final Gson GSON = new Gson();
    /** collection path → document id → document; guarded by this. */
    final Map<String, Map<String, JsonObject>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    synchronized Map<String, JsonObject> documents(String collectionPath) {
        Map<String, JsonObject> documents = collections.get(collectionPath);
        if (documents == null) {
            documents = new HashMap<>();
            collections.put(collectionPath, documents);
        }
        return documents;
    }
}
