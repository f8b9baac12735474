// Stand-in for Firestore's EventListener: told each new snapshot (error null when it succeeds).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
