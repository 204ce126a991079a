/*
 * Draws a second part's notes over the same lanes, with the same per-frame steps as the main
 * notes. The difference is that every note gets one shared second-note paint instead of a color
 * for its sign. Each pass filters by visibility at currentMs, marks notes containing currentMs as
 * played, and passes each note with its lane to GameNote. onDraw uses the left-side window and the
 * progress flag, onStaticDraw the full window.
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

public class GameSecondPartNotes extends VbDynamicDrawable {

    private List<GameNote> gameNotes;
    private final GameStaticContent gameStaticContent;
    private final VisibleScreen visibleScreen;
    private final Paint playedNotePaint;
    private final Paint playedNoteBorder;
    private final Paint leftInvisibleNotePaint;
    private final NotePaint notePaint;
    private boolean isNotPlayedNoteOutline;
    private boolean needToShowProgress;

    public GameSecondPartNotes(Context context, GameStaticContent gameStaticContent, VisibleScreen visibleScreen, List<GameNote> gameNotes) {
        this.gameStaticContent = gameStaticContent;
        this.gameNotes = gameNotes;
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
        needToShowProgress = context.getResources().getBoolean(R.bool.needToShowNoteProgress);

        notePaint = new NotePaint(context);
        // Until currentMs changes, both passes filter notes at time zero.
        currentMs = 0L;
    }

    @Override
    public void onDraw(Canvas canvas) {
        List<GameNote> notesOnScreen = notesInIntervalInclusiveLeftSide(currentMs);

        // The paint does not depend on the note's sign, so all notes of this part share one color.
        Stream.ofNullable(Optional.ofNullable(played(notesOnScreen, currentMs)).orElse(Collections.emptyList()))
                .forEach(gameNote -> gameNote.draw(canvas,
                        gameStaticContent.noteLine(gameNote.sign()),
                        currentMs,
                        visibleScreen,
                        notePaint.getPaintForSecondNote(),
                        needToShowProgress
                        )
                );
    }

    @Override
    public void onStaticDraw(Canvas canvas) {
        // No emptiness check is made here; an empty visible list simply produces no staticDraw
        // calls.
        Stream.ofNullable(Optional.ofNullable(played(notesInIntervalInclusive(currentMs), currentMs)).orElse(Collections.emptyList()))
                .forEach(gameNote -> gameNote.staticDraw(canvas,
                                gameStaticContent.noteLine(gameNote.sign()),
                                currentMs,
                                visibleScreen,
                                notePaint.getPaintForSecondNote())
                );
    }

    @Override
    public Integer priority() {
        return 2;
    }

    // notes and played

    private List<GameNote> notesInIntervalInclusive(Long currentMs) {
        // Full visible window, used by onStaticDraw.
        return Stream.ofNullable(gameNotes)
                .filter(e -> visibleScreen.isVisible(currentMs, e.vbNote()))
                .toList();
    }

    /**
     * Left-side window, used by onDraw.
     */
    private List<GameNote> notesInIntervalInclusiveLeftSide(Long currentMs) {
        return Stream.ofNullable(gameNotes)
                .filter(e -> visibleScreen.isVisibleInLeftSide(currentMs, e.vbNote()))
                .toList();
    }

    /**
     * setPlayed writes to each note's vbNote before drawing, so the draw call sees this frame's
     * played state. The returned list is the same one passed in.
     */
    private List<GameNote> played(List<GameNote> notesOnScreen, Long currentMs) {
        Stream.ofNullable(notesOnScreen)
                .filter(e -> e.vbNote().containMs(currentMs))
                .forEach(e -> e.vbNote().setPlayed());
        return notesOnScreen;
    }
}
