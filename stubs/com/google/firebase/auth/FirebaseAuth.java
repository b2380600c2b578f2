// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), a sign-in service that
// is not rebuilt: no server is asked. A Google credential signs in the account that its ID token
// names (the JWT "sub" claim); a token that is not a well-formed ID token is refused.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonParser;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile String uid;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's id, or null when no one is signed in. */
    public String getUid() {
        return uid;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String subject = null;
        String[] parts = credential.idToken == null ? new String[0] : credential.idToken.split("\\.");
        if (parts.length == 3) {
            try {
                String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8");
                // Only the payload's sub claim is read; the signature, expiry and audience go
                // unchecked, whereas Firebase verifies the token.
                subject = JsonParser.parseString(payload).getAsJsonObject().get("sub").getAsString();
            } catch (Exception e) {
                subject = null;
            }
        }
        if (subject == null || subject.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
        }
        uid = subject;
        return Tasks.forResult(new AuthResult() {
        });
    }
}
