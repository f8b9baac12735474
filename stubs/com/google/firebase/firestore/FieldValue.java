// Stand-in for Firestore's FieldValue (see FirebaseFirestore): delete() marks a field to remove.
package com.google.firebase.firestore;

/**
 * Only delete(); no increment or serverTimestamp.
 */
public final class FieldValue {
    private static final FieldValue DELETE = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue delete() {
        return DELETE;
    }
}
