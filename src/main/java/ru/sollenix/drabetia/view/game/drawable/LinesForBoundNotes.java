package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

import ru.sollenix.drabetia.domain.userdata.VbNote;
import ru.sollenix.drabetia.sound.VisibleScreen;

/**
 * Joins notes sung on one syllable: a note with no word of its own after a note that has one (or
 * is itself bound) is linked from the end of the note before it to its own start, at the middle
 * of their rows. Songs without words get no links. Links ahead come with the cached picture of the
 * notes; once the later note has begun its link is drawn again, dimmed like the passed notes.
 */
public class LinesForBoundNotes extends VbDynamicDrawable {

    private final GameNoteLines gameNoteLines;
    private final List<GameNote> gameNotes;
    private final VisibleScreen visibleScreen;
    private final boolean[] boundToPrevious;
    private final Paint linePaint;
    private final Paint passedLinePaint;

    public LinesForBoundNotes(Context context, GameNoteLines gameNoteLines, List<GameNote> gameNotes, VisibleScreen visibleScreen, String[] songWords) {
        this.gameNoteLines = gameNoteLines;
        this.gameNotes = gameNotes;
        this.visibleScreen = visibleScreen;
        this.boundToPrevious = boundToPrevious(gameNotes.size(), songWords);
        float strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
        linePaint = strokePaint(Color.parseColor("#BDBDBD"), strokeWidth);
        passedLinePaint = strokePaint(Color.parseColor("#616161"), strokeWidth);
        currentMs = 0L;
    }

    private static Paint strokePaint(int color, float width) {
        Paint paint = NotePaint.fillPaint(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        return paint;
    }

    private static boolean[] boundToPrevious(int noteCount, String[] words) {
        boolean[] bound = new boolean[noteCount];
        if (words == null) return bound;
        boolean inWord = false;
        for (int i = 0; i < noteCount && i < words.length; i++) {
            boolean hasWord = words[i] != null && !words[i].isEmpty();
            bound[i] = !hasWord && inWord;
            inWord = hasWord || bound[i];
        }
        return bound;
    }

    @Override
    public void onDraw(Canvas canvas) {
        draw(canvas, true);
    }

    @Override
    public void onStaticDraw(Canvas canvas) {
        draw(canvas, false);
    }

    private void draw(Canvas canvas, boolean onlyPassed) {
        float pixelsInMs = (float) canvas.getWidth() / visibleScreen.getVisibleMs();
        long leftMs = visibleScreen.leftMs(currentMs);
        int height = canvas.getHeight();
        for (int i = 1; i < gameNotes.size(); i++) {
            if (!boundToPrevious[i]) continue;
            VbNote previous = gameNotes.get(i - 1).vbNote();
            VbNote note = gameNotes.get(i).vbNote();
            boolean passed = visibleScreen.isVisibleInLeftSide(currentMs, note);
            if (onlyPassed ? !passed : !(visibleScreen.isVisible(currentMs, previous) || visibleScreen.isVisible(currentMs, note))) {
                continue;
            }
            canvas.drawLine((previous.startMs() + previous.durationMs() - leftMs) * pixelsInMs, middle(previous, height),
                    (note.startMs() - leftMs) * pixelsInMs, middle(note, height),
                    onlyPassed ? passedLinePaint : linePaint);
        }
    }

    private float middle(VbNote note, int height) {
        GameNoteLine line = gameNoteLines.find(note.sign());
        return (line.top(height) + line.bottom(height)) / 2;
    }

    @Override
    public Integer priority() {
        return 2;
    }
}
