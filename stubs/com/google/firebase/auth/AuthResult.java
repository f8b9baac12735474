// Stand-in for Firebase Auth's AuthResult: the user an operation signed in.
package com.google.firebase.auth;

/**
 * A final class in this stub; in Firebase Auth, AuthResult is an interface.
 */
public final class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
