// Stand-in for Cloud Firestore's Query (see FirebaseFirestore): equality filters, one ordering and
// a limit, run over the stored documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction {
        ASCENDING, DESCENDING
    }

    final FirebaseFirestore firestore;
    final String path;
    final List<Object[]> filters;
    final String orderField;
    final Direction direction;
    final long limit;

    Query(FirebaseFirestore firestore, String path, List<Object[]> filters, String orderField, Direction direction, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, FirebaseFirestore.GSON.toJsonTree(value)});
        return new Query(firestore, path, more, orderField, direction, limit);
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, path, filters, field, direction, limit);
    }

    public Query limit(long limit) {
        return new Query(firestore, path, filters, orderField, direction, limit);
    }

    public Task<QuerySnapshot> get(Source source) {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        synchronized (firestore) {
            for (Map.Entry<String, JsonObject> entry : firestore.documents(path).entrySet()) {
                JsonObject data = entry.getValue();
                boolean matches = orderField == null || data.has(orderField);
                for (Object[] filter : filters) {
                    // A null filter never matches here, as Gson omits null fields when storing;
                    // Firestore matches fields set to null.
                    matches &= filter[1].equals(data.get((String) filter[0]));
                }
                if (matches) {
                    found.add(new QueryDocumentSnapshot(new DocumentReference(firestore, path, entry.getKey()), data.deepCopy()));
                }
            }
        }
        if (orderField != null) {
            // Ties stay in map order here, whereas Firestore breaks them by document id;
            // non-numbers compare by JSON text, not Firestore's type order.
            found.sort((a, b) -> {
                int order = compare(a.data.get(orderField), b.data.get(orderField));
                return direction == Direction.DESCENDING ? -order : order;
            });
        }
        return Tasks.forResult(new QuerySnapshot(found.subList(0, (int) Math.min(limit, found.size()))));
    }

    private static int compare(JsonElement a, JsonElement b) {
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            JsonPrimitive x = a.getAsJsonPrimitive();
            JsonPrimitive y = b.getAsJsonPrimitive();
            if (x.isNumber() && y.isNumber()) {
                return x.getAsBigDecimal().compareTo(y.getAsBigDecimal());
            }
        }
        return a.toString().compareTo(b.toString());
    }
}
