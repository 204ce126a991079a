package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

/**
 * Chords are coloured by their root note, in the colours NotePaint gives that note: a filled box
 * while ahead, an outline once played. A name without a readable root (A..H, B read as H, with #
 * or b after it) is grey.
 */
public class ChordPaint {
    private static final String ROOTS = "C D EF G A H";
    private static final int NO_ROOT_COLOR = 0xFF8A8A8A;

    private final Map<String, Paint> chordPaints = new HashMap<>();
    private final Map<String, Paint> playedChordPaints = new HashMap<>();
    private final float strokeWidth;

    public ChordPaint(Context context) {
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    public Paint paintByChord(String sign) {
        Paint paint = chordPaints.get(sign);
        if (paint == null) {
            paint = NotePaint.fillPaint(colorOf(sign));
            chordPaints.put(sign, paint);
        }
        return paint;
    }

    public Paint paintByPlayedChord(String sign) {
        Paint paint = playedChordPaints.get(sign);
        if (paint == null) {
            paint = NotePaint.fillPaint(colorOf(sign));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            playedChordPaints.put(sign, paint);
        }
        return paint;
    }

    private static int colorOf(String sign) {
        if (sign == null || sign.isEmpty()) return NO_ROOT_COLOR;
        char letter = Character.toUpperCase(sign.charAt(0));
        int root = ROOTS.indexOf(letter == 'B' ? 'H' : letter);
        if (root < 0 || letter == ' ') return NO_ROOT_COLOR;
        if (sign.length() > 1 && sign.charAt(1) == '#') root++;
        if (sign.length() > 1 && sign.charAt(1) == 'b') root--;
        return NotePaint.PITCH_CLASS_COLORS[(root + 12) % 12];
    }
}
