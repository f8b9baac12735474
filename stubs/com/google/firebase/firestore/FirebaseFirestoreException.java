// Stand-in for Firestore's FirebaseFirestoreException: a failed read or write.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * Firestore's also carries a Code.
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
