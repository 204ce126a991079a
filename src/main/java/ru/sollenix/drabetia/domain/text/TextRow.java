package ru.sollenix.drabetia.domain.text;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of lyrics: its pieces (syllables or words, with the spaces that follow them) and the
 * time each piece starts to be sung. The line lasts from its first piece to endMs.
 */
public class TextRow {
    private final List<String> pieces;
    private final List<Long> pieceStartsMs;
    private final long endMs;
    private final String text;

    /**
     * Leading spaces of the first piece and trailing spaces of the last are dropped.
     */
    public TextRow(List<String> pieces, List<Long> pieceStartsMs, long endMs) {
        this.pieces = new ArrayList<>(pieces);
        this.pieceStartsMs = new ArrayList<>(pieceStartsMs);
        this.endMs = endMs;
        int last = this.pieces.size() - 1;
        this.pieces.set(0, this.pieces.get(0).replaceAll("^\\s+", ""));
        this.pieces.set(last, this.pieces.get(last).replaceAll("\\s+$", ""));
        this.text = String.join("", this.pieces);
    }

    public String text() {
        return text;
    }

    public long getStartTimeMs() {
        return pieceStartsMs.get(0);
    }

    public long getEndTimeMs() {
        return endMs;
    }

    /**
     * Both ends inclusive.
     */
    public boolean hasMs(long ms) {
        return getStartTimeMs() <= ms && ms <= endMs;
    }

    /**
     * The beginning of the line already reached at ms: every piece that has started. It is always
     * a prefix of text().
     */
    public String getLineText(long ms) {
        StringBuilder sung = new StringBuilder();
        for (int i = 0; i < pieces.size() && pieceStartsMs.get(i) <= ms; i++) {
            sung.append(pieces.get(i));
        }
        return sung.toString();
    }
}
