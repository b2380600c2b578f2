// Stand-in for Cloud Firestore's Source (see FirebaseFirestore): every read is the server's.
package com.google.firebase.firestore;

public enum Source {
    /**
     * Firestore also has DEFAULT and CACHE; only SERVER exists here.
     */
    SERVER
}
