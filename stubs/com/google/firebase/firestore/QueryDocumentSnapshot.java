// Stand-in for Cloud Firestore's QueryDocumentSnapshot (see FirebaseFirestore): one found document.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

public class QueryDocumentSnapshot {
    private final DocumentReference reference;
    final JsonObject data;

    QueryDocumentSnapshot(DocumentReference reference, JsonObject data) {
        this.reference = reference;
        this.data = data;
    }

    public DocumentReference getReference() {
        return reference;
    }

    public <T> T toObject(Class<T> valueType) {
        // Gson maps fields here, not Firestore's getters, setters and @PropertyName.
        return FirebaseFirestore.GSON.fromJson(data, valueType);
    }
}
