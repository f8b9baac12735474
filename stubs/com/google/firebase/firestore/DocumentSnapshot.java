// Stand-in for Firestore's DocumentSnapshot (see FirebaseFirestore): a copy of one document's
// fields when it was read. Numbers read back as Long or Double, as Firestore stores them.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    /** The field's value (a dotted path reads into nested maps), or null. */
    public Object get(String field) {
        return data == null ? null : Values.copy(Values.getPath(data, field));
    }

    public Map<String, Object> getData() {
        return data == null ? null : Values.copyMap(data);
    }

    /** A new {@code valueType} whose fields (named as their @PropertyName says) take the values. */
    public <T> T toObject(Class<T> valueType) {
        // Sets declared fields directly, private ones too, and never calls setters; Firestore uses
        // public setters and fields.
        return data == null ? null : Values.toObject(data, valueType);
    }

    Map<String, Object> content() {
        return data;
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{" + id + "=" + data + "}";
    }
}
