/*
 * Draws the main part's notes over their lanes at the time held in currentMs. Each pass keeps the
 * notes the VisibleScreen reports visible and marks every note whose span contains currentMs as
 * played. It then hands each note to GameNote with its lane from GameStaticContent and the color
 * for its sign. onStaticDraw uses the full visible window with staticDraw, while onDraw uses the
 * left-side window with draw and the progress flag.
 */
package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.sound.VisibleScreen;

public class GameNotes extends VbDynamicDrawable {

    private List<GameNote> gameNotes;
    private final GameStaticContent gameStaticContent;
    private final VisibleScreen visibleScreen;
    private final Paint playedNotePaint;
    private final Paint playedNoteBorder;
    private final Paint leftInvisibleNotePaint;
    private final NotePaint notePaint;
    private boolean isNotPlayedNoteOutline;
    private boolean needToShowProgress;

    public GameNotes(Context context, GameStaticContent gameStaticContent, VisibleScreen visibleScreen, List<GameNote> notes) {
        this.gameStaticContent = gameStaticContent;
        this.gameNotes = notes;
        this.visibleScreen = visibleScreen;

        playedNotePaint = new Paint();
        playedNotePaint.setColor(ContextCompat.getColor(context, R.color.playedNoteBg));
        playedNotePaint.setStyle(Paint.Style.FILL);
        playedNotePaint.setAntiAlias(true);

        playedNoteBorder = new Paint();
        playedNoteBorder.setColor(ContextCompat.getColor(context, R.color.playedNoteBorder));
        playedNoteBorder.setStyle(Paint.Style.FILL);
        playedNoteBorder.setAntiAlias(true);

        leftInvisibleNotePaint = new Paint();
        leftInvisibleNotePaint.setColor(ContextCompat.getColor(context, R.color.colorLeftInvisibleNote));
        leftInvisibleNotePaint.setStyle(Paint.Style.FILL);
        leftInvisibleNotePaint.setAntiAlias(true);

        isNotPlayedNoteOutline = context.getResources().getBoolean(R.bool.notPlayedNoteIsOutlined);
        // Resource flag passed unchanged to GameNote.draw on every frame.
        needToShowProgress = context.getResources().getBoolean(R.bool.needToShowNoteProgress);

        notePaint = new NotePaint(context);
        // Until currentMs changes, both passes filter notes at time zero.
        currentMs = 0L;
    }

    @Override
    public void onStaticDraw(Canvas canvas) {
        List<GameNote> notesOnScreen = notesInIntervalInclusive(currentMs);
        // This check only skips work: played returns its input, so an empty list would draw
        // nothing anyway.
        if (!notesOnScreen.isEmpty()) {
            // Optional falls back to an empty list if played returns null, and Stream.ofNullable
            // yields an empty stream for a null list.
            Stream.ofNullable(Optional.ofNullable(played(notesOnScreen, currentMs)).orElse(Collections.emptyList()))
                    .forEach(gameNote -> gameNote.staticDraw(canvas,
                            gameStaticContent.noteLine(gameNote.sign()),
                            currentMs,
                            visibleScreen,
                            notePaint.paintByNote(gameNote.sign())));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only notes visible on the left side are drawn here, through draw rather than staticDraw.
        List<GameNote> notesOnScreen = notesInIntervalInclusiveLeftSide(currentMs);

        Stream.ofNullable(Optional.ofNullable(played(notesOnScreen, currentMs)).orElse(Collections.emptyList()))
                .forEach(gameNote -> gameNote.draw(canvas,
                        gameStaticContent.noteLine(gameNote.sign()),
                        currentMs,
                        visibleScreen,
                        notePaint.paintByNote(gameNote.sign()),
                        needToShowProgress
                        )
                );
    }

    @Override
    public Integer priority() {
        return 2;
    }

    // notes and played

    private List<GameNote> notesInIntervalInclusive(Long currentMs) {
        return Stream.ofNullable(gameNotes)
                .filter(e -> visibleScreen.isVisible(currentMs, e.vbNote()))
                .toList();
    }

    private List<GameNote> notesInIntervalInclusiveLeftSide(Long currentMs) {
        return Stream.ofNullable(gameNotes)
                .filter(e -> visibleScreen.isVisibleInLeftSide(currentMs, e.vbNote()))
                .toList();
    }

    /**
     * Marking happens before drawing, so each drawn note already records whether currentMs falls
     * inside it. The list is returned unchanged, including notes that were not marked.
     */
    private List<GameNote> played(List<GameNote> notesOnScreen, Long currentMs) {
        Stream.ofNullable(notesOnScreen)
                .filter(e -> e.vbNote().containMs(currentMs))
                .forEach(e -> e.vbNote().setPlayed());
        return notesOnScreen;
    }
}
