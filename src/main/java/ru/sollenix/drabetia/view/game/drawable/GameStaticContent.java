/*
 * Owns the note lanes and draws them as a background. On the first onDraw, every lane drawable is
 * painted once into a bitmap the size of the canvas, and later frames just copy that bitmap.
 * changeViewPort moves the shown lanes to follow the user's pitch and drops the bitmap so the next
 * draw rebuilds it.
 */
package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.List;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.music.Tonality;
import ru.sollenix.drabetia.sound.NoteRange;
import ru.sollenix.drabetia.sound.VbVoice;
import ru.sollenix.drabetia.utils.BitmapUtil;

public class GameStaticContent extends VbDrawable {

    private GameNoteLines gameNoteLines;

    private Bitmap cacheImage;
    private final Tonality tonality;

    public GameStaticContent(Context context, NoteRange allNoteRange) {
        // With no tonality, changeViewPort never changes anything.
        this(context, allNoteRange, null);
    }

    public GameStaticContent(Context context, NoteRange allNoteRange, Tonality tonality) {
        this.gameNoteLines = new ViewPortGameNoteLines(context, allNoteRange, tonality);
        this.tonality = tonality;
    }

    public GameNoteLine noteLine(NoteSign noteSign) {
        return gameNoteLines.find(noteSign);
    }

    public GameNoteLines noteLines() {
        return gameNoteLines;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bitmap keeps the canvas size from the draw that created it until changeViewPort
        // clears it.
        if (cacheImage == null) {
            cacheImage = createStaticBitmap(canvas.getWidth(), canvas.getHeight());
        }
        canvas.drawBitmap(cacheImage, 0, 0, null);
    }

    public List<VbDrawable> drawables() {
        return gameNoteLines.drawables();
    }

    public void changeViewPort(VbVoice userVoice) {
        if (userVoice != null && tonality != null) {
            // The user's pitch in hertz is turned into a NoteSign that the viewport is moved to.
            NoteSign userNote = NoteSign.fromFrequency(userVoice.pitchInHz());
            gameNoteLines.changeViewPort(userNote);
            // Clearing the cache makes the next onDraw repaint the lanes at their new positions.
            cacheImage = null;
        }
    }

    private Bitmap createStaticBitmap(int width, int height) {
        Bitmap bitmap = BitmapUtil.createBitmap(width, height);
        Canvas canvas = new Canvas(bitmap);
        drawables().forEach(component -> component.onDraw(canvas));
        return bitmap;
    }

    @Override
    public Integer priority() {
        return 1;
    }
}
