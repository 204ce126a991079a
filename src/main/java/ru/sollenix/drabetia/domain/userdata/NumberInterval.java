package ru.sollenix.drabetia.domain.userdata;

/**
 * A closed interval: both ends belong to it.
 */
public class NumberInterval<T extends Comparable<T>> {

    private final T from;
    private final T to;

    public NumberInterval(T from, T to) {
        this.from = from;
        this.to = to;
    }

    public boolean contains(T value) {
        return from.compareTo(value) <= 0 && to.compareTo(value) >= 0;
    }
}
