package ru.sollenix.drabetia.view.voting.repository;

/**
 * The number of votes a song needs to be collected; a song page shows its votes as a share of it.
 * Set from remote config; a missing (zero) or negative setting keeps the default.
 */
public class NumberOfVotes {

    private static final int DEFAULT_COUNT = 100;
    private static final NumberOfVotes instance = new NumberOfVotes();

    private int count = DEFAULT_COUNT;

    public static NumberOfVotes getInstance() {
        return instance;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        if (count > 0) {
            this.count = count;
        }
    }
}
