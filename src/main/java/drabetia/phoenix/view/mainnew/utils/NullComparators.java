/*
 * Wraps a comparator so that nulls sort after or before non-null values, while non-null pairs go
 * to the wrapped comparator.
 */
package drabetia.phoenix.view.mainnew.utils;

import java.util.Collections;
import java.util.Comparator;

public class NullComparators {

    public static <T> Comparator<T> atEnd(final Comparator<T> comparator) {
        return (T o1, T o2) -> {
            if (o1 == null && o2 == null)
                return 0;
            if (o1 == null)
                return 1;
            else if (o2 == null)
                return -1;
            else
                return comparator.compare(o1, o2);
        };
    }

    static <T> Comparator<T> atBeginning(final Comparator<T> comparator) {
        // Reversing the whole order also reverses the non-null part, so non-nulls come out in
        // descending order after the nulls.
        return Collections.reverseOrder(atEnd(comparator));
    }
}
