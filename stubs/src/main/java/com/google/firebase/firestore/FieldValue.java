// Stand-in for Cloud Firestore's FieldValue: a value worked out at write time from the stored one.
package com.google.firebase.firestore;

public class FieldValue {
    private final long delta;

    private FieldValue(long delta) {
        this.delta = delta;
    }

    /** Adds delta to the stored number; a missing or non-numeric field becomes delta. */
    public static FieldValue increment(long delta) {
        return new FieldValue(delta);
    }

    Object applyTo(Object current) {
        if (current instanceof Double) {
            return (Double) current + delta;
        }
        if (current instanceof Number) {
            return ((Number) current).longValue() + delta;
        }
        return delta;
    }
}
