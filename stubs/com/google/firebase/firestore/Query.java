// Stand-in for Firestore's Query (see FirebaseFirestore): the documents of one collection that
// match every whereEqualTo filter.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    /** Each filter is {fieldPath, value}. */
    private final List<Object[]> filters;

    Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> filters) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, Values.copy(value)});
        return new Query(firestore, collectionPath, more);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        final Registration registration = new Registration(listener);
        firestore.registrations.add(registration);
        registration.deliverIfChanged();
        return new ListenerRegistration() {
            @Override
            public void remove() {
                firestore.registrations.remove(registration);
            }
        };
    }

    QuerySnapshot run() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        String prefix = collectionPath + "/";
        // Results come in the order the paths were first written; Firestore orders them by
        // document id by default.
        for (Map.Entry<String, Map<String, Object>> entry : firestore.documents.entrySet()) {
            String path = entry.getKey();
            if (!path.startsWith(prefix) || path.indexOf('/', prefix.length()) >= 0) continue;
            boolean matches = true;
            for (Object[] filter : filters) {
                Object value = Values.getPath(entry.getValue(), (String) filter[0]);
                // A null filter value never matches here; Firestore's whereEqualTo(field, null)
                // matches fields that hold null.
                if (value == null || !value.equals(filter[1])) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                found.add(new QueryDocumentSnapshot(path.substring(prefix.length()), Values.copyMap(entry.getValue())));
            }
        }
        return new QuerySnapshot(found);
    }

    final class Registration {
        private final EventListener<QuerySnapshot> listener;
        private List<Object> lastDelivered;

        Registration(EventListener<QuerySnapshot> listener) {
            this.listener = listener;
        }

        void deliverIfChanged() {
            final QuerySnapshot snapshot = run();
            List<Object> content = snapshot.content();
            if (content.equals(lastDelivered)) return;
            lastDelivered = content;
            firestore.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (firestore.registrations.contains(Registration.this)) listener.onEvent(snapshot, null);
                }
            });
        }
    }
}
