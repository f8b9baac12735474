// Stand-in for Cloud Firestore (no database server here): a small in-memory document store for the
// run. Documents are maps under "collection/id" paths; set (with or without SetOptions.merge()),
// update (dotted field paths, FieldValue.delete()), get, whereEqualTo queries and snapshot
// listeners work on it. Writes apply at once; task results and snapshots reach listeners on the
// main looper, as on a device.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data lives only in memory for the process; Firestore keeps a disk cache and syncs with its
 * server.
 */
public final class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Document path ("collection/id") to its data. */
    final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    final List<Query.Registration> registrations = new ArrayList<>();
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** After each write: every snapshot listener whose results changed is told again. */
    void notifyListeners() {
        for (Query.Registration registration : new ArrayList<>(registrations)) {
            registration.deliverIfChanged();
        }
    }
}
