// Stand-in for Firebase Auth (no sign-in server here): users live in memory for the run. An account
// is made with an e-mail and password, signs in with that pair (a wrong password or an unknown
// address fails with a message), stays the current user until signOut, and can have its display
// name changed. A reset mail "goes" only to a known address. Results reach listeners on the main
// looper, as on a device.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class FirebaseAuth {
    private static FirebaseAuth instance;

    /**
     * Accounts live only in memory for the process and vanish on restart; Firebase Auth keeps them
     * on its server and restores the signed-in user across launches.
     */
    private final Map<String, FirebaseUser> usersByEmail = new HashMap<>();
    private final Map<String, String> passwordsByEmail = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(final String email, final String password) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String key = key(email);
                if (usersByEmail.containsKey(key)) {
                    // A plain Exception in this stub; Firebase Auth fails here with
                    // FirebaseAuthUserCollisionException, so checks on the exception type never
                    // match.
                    source.setException(new Exception("The email address is already in use by another account."));
                    return;
                }
                // Any password is accepted; Firebase Auth rejects one shorter than six characters
                // with FirebaseAuthWeakPasswordException.
                FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), email);
                usersByEmail.put(key, user);
                passwordsByEmail.put(key, password);
                currentUser = user;
                source.setResult(new AuthResult(user));
            }
        });
        return source.getTask();
    }

    public Task<AuthResult> signInWithEmailAndPassword(final String email, final String password) {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String key = key(email);
                FirebaseUser user = usersByEmail.get(key);
                if (user == null) {
                    source.setException(new Exception("There is no user record for this email address."));
                } else if (!passwordsByEmail.get(key).equals(password)) {
                    source.setException(new Exception("The password is invalid for this email address."));
                } else {
                    currentUser = user;
                    source.setResult(new AuthResult(user));
                }
            }
        });
        return source.getTask();
    }

    public Task<Void> sendPasswordResetEmail(final String email) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (usersByEmail.containsKey(key(email))) {
                    source.setResult(null);
                } else {
                    source.setException(new Exception("There is no user record for this email address."));
                }
            }
        });
        return source.getTask();
    }

    Task<Void> updateProfile(final FirebaseUser user, final UserProfileChangeRequest request) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                user.displayName = request.getDisplayName();
                source.setResult(null);
            }
        });
        return source.getTask();
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }
}
