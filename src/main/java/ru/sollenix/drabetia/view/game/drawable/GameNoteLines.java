package ru.sollenix.drabetia.view.game.drawable;

import java.util.List;

import ru.sollenix.drabetia.domain.music.NoteSign;

/**
 * The note rows of the game view.
 */
public interface GameNoteLines {
    /**
     * The row of that note; rows outside the shown window lie above or below the canvas.
     */
    GameNoteLine find(NoteSign noteSign);

    /**
     * The rows currently shown, to be drawn into the static picture.
     */
    List<VbDrawable> drawables();

    /**
     * Moves the shown window of rows so that it holds the given note.
     */
    void changeViewPort(NoteSign noteSign);
}
