package drabetia.phoenix.view.main.dialog.languages;

/**
 * A pair whose parts can be changed in place: the languages dialog flips {@code second} when a row
 * is checked, and the adapter sees the change because it holds the same objects.
 */
public class Pair<F, S> {
    public F first;
    public S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> create(F first, S second) {
        return new Pair<>(first, second);
    }
}
