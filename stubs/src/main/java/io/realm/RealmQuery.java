// Stand-in for io.realm.RealmQuery of the Realm database library (realm-android-library), whose
// native engine loads only on Android devices. Filters the objects of one stored class, or of one
// RealmList, by field name; a dotted name follows links and lists ("exercises.guid" matches when
// any exercise has that guid).
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Stores each condition with its dotted field path and tests them all only when findFirst, findAll
 * or count runs, over a copy of the records taken under the store's lock. Unlike Realm, a
 * condition is not checked when it is added: a value of the wrong type simply matches nothing, and
 * an unknown field name throws only when the query runs and reaches a record.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean matches(List<Object> values);
    }

    private final RealmStore.Table table;
    private final List<E> list;
    private final List<String> paths = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    // Either the objects of a table or the elements of a list.
    RealmQuery(RealmStore.Table table, List<E> list) {
        this.table = table;
        this.list = list;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, values -> values.contains(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, values -> {
            for (Object v : values) {
                if (value == null ? v == null : v instanceof Number && ((Number) v).longValue() == value.longValue()) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, values -> {
            for (Object v : values) {
                if (!Objects.equals(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        // A null array matches nothing here, where Realm throws IllegalArgumentException.
        Set<String> accepted = values == null ? Collections.emptySet() : new HashSet<>(Arrays.asList(values));
        return add(fieldName, found -> {
            for (Object v : found) {
                if (accepted.contains(v)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        if (fieldName == null || sortOrder == null) {
            throw new IllegalArgumentException("A field name and a sort order must be provided.");
        }
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(run());
    }

    public long count() {
        return run().size();
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Non-empty field name required.");
        }
        paths.add(fieldName);
        conditions.add(condition);
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> run() {
        synchronized (table != null ? table.store : this) {
            List<E> source = table != null ? (List<E>) new ArrayList<>(table.records) : new ArrayList<>(list);
            List<E> found = new ArrayList<>();
            for (E record : source) {
                if (matches(record)) {
                    found.add(record);
                }
            }
            if (sortField != null) {
                Comparator<E> comparator = (a, b) -> compareValues(
                        RealmStore.read(a, sortField), RealmStore.read(b, sortField));
                found.sort(sortOrder == Sort.ASCENDING ? comparator : comparator.reversed());
            }
            return found;
        }
    }

    private boolean matches(Object record) {
        for (int i = 0; i < conditions.size(); i++) {
            List<Object> values = new ArrayList<>();
            collect(record, paths.get(i).split("\\."), 0, values);
            if (!conditions.get(i).matches(values)) {
                return false;
            }
        }
        return true;
    }

    // Gathers the values at the end of a dotted path: a null link gives null, a list gives the
    // values of each element.
    private static void collect(Object record, String[] path, int index, List<Object> values) {
        Object value = RealmStore.read(record, path[index]);
        if (index == path.length - 1) {
            if (value instanceof List) {
                values.addAll((List<?>) value);
            } else {
                values.add(value);
            }
            return;
        }
        if (value == null) {
            values.add(null);
        } else if (value instanceof List) {
            for (Object element : (List<?>) value) {
                if (element != null) {
                    collect(element, path, index + 1, values);
                }
            }
        } else {
            collect(value, path, index + 1, values);
        }
    }

    // Nulls come first; numbers compare by value, everything else by its natural order.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Field '" + a.getClass() + "' cannot be sorted.");
    }
}
