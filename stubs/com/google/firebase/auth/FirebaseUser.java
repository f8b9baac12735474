// Stand-in for Firebase Auth's FirebaseUser: an in-memory account (see FirebaseAuth).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public final class FirebaseUser {
    private final String uid;
    private final String email;
    String displayName;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // Sets only the in-memory name; Firebase Auth also saves it server-side.
        return FirebaseAuth.getInstance().updateProfile(this, request);
    }
}
