// Stand-in for Cloud Firestore's Query over the in-memory FirebaseFirestore. As in Firestore: equality
// filters; orderBy leaves out documents without the field and breaks ties by document id (in the
// direction of the last orderBy); startAt(snapshot) starts at that snapshot's position, inclusive;
// values of different types sort null < boolean < number < date < string < others.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Filters, sorts and trims on each get, and every step copies the chain, so earlier queries keep
 * their settings. Unlike Firestore, NaN sorts after every number instead of before, and strings
 * compare by UTF-16 units rather than UTF-8 bytes. Maps, lists and other values share one rank and
 * compare by toString. limit accepts zero, and a negative limit means no limit, where Firestore
 * rejects any limit that is not positive.
 */
public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> equalities = new ArrayList<>();
    private final List<String> orderFields = new ArrayList<>();
    private final List<Direction> orderDirections = new ArrayList<>();
    private DocumentSnapshot start;
    private long limit = -1;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(firestore, path);
        query.equalities.addAll(equalities);
        query.orderFields.addAll(orderFields);
        query.orderDirections.addAll(orderDirections);
        query.start = start;
        query.limit = limit;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.equalities.add(new Object[]{field, value});
        return query;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orderFields.add(field);
        query.orderDirections.add(direction);
        return query;
    }

    public Query startAt(DocumentSnapshot snapshot) {
        Query query = copy();
        query.start = snapshot;
        return query;
    }

    public Query limit(long limit) {
        Query query = copy();
        query.limit = limit;
        return query;
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot document : firestore.readCollection(path)) {
            if (matches(document)) {
                result.add(document);
            }
        }
        Comparator<DocumentSnapshot> order = order();
        result.sort(order);
        if (start != null) {
            while (!result.isEmpty() && order.compare(result.get(0), start) < 0) {
                result.remove(0);
            }
        }
        if (limit >= 0 && result.size() > limit) {
            result = new ArrayList<>(result.subList(0, (int) limit));
        }
        return Tasks.forResult(new QuerySnapshot(result));
    }

    private boolean matches(DocumentSnapshot document) {
        for (Object[] equality : equalities) {
            String field = (String) equality[0];
            if (!document.contains(field) || compareValues(document.get(field), equality[1]) != 0) {
                return false;
            }
        }
        for (String field : orderFields) {
            if (!document.contains(field)) {
                return false;
            }
        }
        return true;
    }

    private Comparator<DocumentSnapshot> order() {
        return (a, b) -> {
            for (int i = 0; i < orderFields.size(); i++) {
                int c = compareValues(a.get(orderFields.get(i)), b.get(orderFields.get(i)));
                if (c != 0) {
                    return orderDirections.get(i) == Direction.DESCENDING ? -c : c;
                }
            }
            int c = a.getId().compareTo(b.getId());
            boolean descending = !orderDirections.isEmpty()
                    && orderDirections.get(orderDirections.size() - 1) == Direction.DESCENDING;
            return descending ? -c : c;
        };
    }

    private static int typeRank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Date) return 3;
        if (value instanceof String) return 4;
        return 5;
    }

    static int compareValues(Object a, Object b) {
        int rank = Integer.compare(typeRank(a), typeRank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            boolean whole = !(x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float);
            return whole ? Long.compare(x.longValue(), y.longValue()) : Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (a instanceof Date) return ((Date) a).compareTo((Date) b);
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return a == null || a.equals(b) ? 0 : a.toString().compareTo(b.toString());
    }
}
