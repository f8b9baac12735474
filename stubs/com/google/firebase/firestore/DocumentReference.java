// Stand-in for Firestore's DocumentReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public Task<DocumentSnapshot> get() {
        Map<String, Object> data = firestore.documents.get(path);
        return Tasks.forResult(new DocumentSnapshot(getId(), data == null ? null : Values.copyMap(data)));
    }

    /** Replaces the document with {@code data} (a map of fields). */
    public Task<Void> set(Object data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        Values.merge(fields, asMap(data), false);
        firestore.documents.put(path, fields);
        firestore.notifyListeners();
        // The task is already complete; in Firestore a write's task completes only once the server
        // confirms the write.
        return Tasks.forResult(null);
    }

    /** With SetOptions.merge(): only the given fields change, nested maps field by field. */
    public Task<Void> set(Object data, SetOptions options) {
        if (!options.merge) return set(data);
        Map<String, Object> fields = firestore.documents.get(path);
        if (fields == null) {
            fields = new LinkedHashMap<>();
            firestore.documents.put(path, fields);
        }
        Values.merge(fields, asMap(data), true);
        firestore.notifyListeners();
        return Tasks.forResult(null);
    }

    /** Field/value pairs; a field may be a dotted path into nested maps. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = firestore.documents.get(path);
        if (fields == null) {
            return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: no document to update: " + path));
        }
        Values.setPath(fields, field, value);
        // An odd trailing argument is silently skipped; Firestore throws IllegalArgumentException
        // for an odd count.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            Values.setPath(fields, (String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        firestore.notifyListeners();
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object data) {
        if (!(data instanceof Map)) {
            // Firestore also maps plain objects by their properties.
            throw new IllegalArgumentException("This stand-in stores maps of fields only");
        }
        return (Map<String, Object>) data;
    }
}
