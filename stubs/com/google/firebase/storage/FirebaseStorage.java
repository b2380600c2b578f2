// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage), a server: it
// keeps the bytes of each uploaded file in this process's memory under its path, and downloads
// give them back.
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();
    /** object path → content; guarded by this. */
    final Map<String, byte[]> objects = new HashMap<>();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
