/*
 * Each live frame rebuilds one path from the voice samples between the screen's left edge and the
 * current position, mapping time to x and pitch to y through the row of that pitch's note. It then
 * marks the latest sample with a dot if it is recent. The dot's y, compared with the canvas
 * bounds, is posted to a LiveData that observers read for the below or above hint.
 */
package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.sound.TickInMs;
import ru.sollenix.drabetia.sound.VbVoice;
import ru.sollenix.drabetia.sound.VisibleScreen;
import ru.sollenix.drabetia.sound.VoiceProgress;

/**
 * The line of the pitch the user sings, placed on the note rows by frequency. Samples further
 * apart than GAP_MS are not joined, so pauses show as gaps. While singing it also tells whether
 * the voice lies under the shown rows (1) or over them (2); null means neither, or no fresh voice.
 */
public class GameVoiceCurve extends VbDynamicDrawable {
    private static final long GAP_MS = 150;
    private static final long FRESH_VOICE_MS = 300;
    public static final int VOICE_BELOW = 1;
    public static final int VOICE_ABOVE = 2;

    private final GameNoteLines gameNoteLines;
    private final VisibleScreen visibleScreen;
    private final VoiceProgress voiceProgress;
    private final Paint curvePaint;
    private final Paint dotPaint;
    private final float dotRadius;
    private final Path path = new Path();
    private final MutableLiveData<Integer> liveSongAssistant = new MutableLiveData<>();

    public GameVoiceCurve(Context context, GameNoteLines gameNoteLines, VisibleScreen visibleScreen,
                          VoiceProgress voiceProgress, TickInMs tickInMs) {
        this.gameNoteLines = gameNoteLines;
        this.visibleScreen = visibleScreen;
        this.voiceProgress = voiceProgress;
        float density = context.getResources().getDisplayMetrics().density;
        curvePaint = new Paint();
        curvePaint.setColor(Color.parseColor("#FFF176"));
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(3 * density);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setAntiAlias(true);
        dotPaint = NotePaint.fillPaint(Color.parseColor("#FFF176"));
        dotRadius = 4 * density;
        // Starts at zero so the first onDraw has a position before any is set.
        currentMs = 0L;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a voice source nothing is drawn and the hint is not posted.
        if (voiceProgress == null) return;
        int height = canvas.getHeight();
        float pixelsInMs = (float) canvas.getWidth() / visibleScreen.getVisibleMs();
        long leftMs = visibleScreen.leftMs(currentMs);
        List<VbVoice> voices = voiceProgress.voiceIntervalInclusive(leftMs, currentMs, visibleScreen.rightMs(currentMs));

        path.reset();
        Long previousMs = null;
        for (VbVoice voice : voices) {
            // The negated comparison also skips NaN pitches, which a plain pitch <= 0 test would
            // let through.
            if (!(voice.pitchInHz() > 0)) continue;
            float x = (voice.ms() - leftMs) * pixelsInMs;
            float y = yOf(voice.pitchInHz(), height);
            // A new stroke starts at the first sample, after a gap over 150 ms, or when time runs
            // backwards; samples at 1000 and 1200 ms are not joined.
            if (previousMs == null || voice.ms() - previousMs > GAP_MS || voice.ms() < previousMs) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            previousMs = voice.ms();
        }
        canvas.drawPath(path, curvePaint);

        VbVoice last = voiceProgress.lastVoice();
        Integer assistant = null;
        // With the position at 5000 ms, a last sample at 4800 ms (200 ms away) gets a dot, while
        // one at 4600 ms does not.
        if (last != null && last.pitchInHz() > 0 && Math.abs(currentMs - last.ms()) <= FRESH_VOICE_MS) {
            float y = yOf(last.pitchInHz(), height);
            canvas.drawCircle((last.ms() - leftMs) * pixelsInMs, y, dotRadius, dotPaint);
            // Canvas y grows downward, so a y past the height is below the bottom edge and a
            // negative y is above the top.
            if (y > height) {
                assistant = VOICE_BELOW;
            } else if (y < 0) {
                assistant = VOICE_ABOVE;
            }
        }
        // postValue may be called from any thread and delivers on the main thread; null is posted
        // too, so the hint clears once the voice is back inside or no longer fresh.
        liveSongAssistant.postValue(assistant);
    }

    private float yOf(float hz, int canvasHeight) {
        // The row is looked up by the note the frequency maps to, then that row turns the exact
        // frequency into a y.
        return gameNoteLines.find(NoteSign.fromFrequency(hz)).getYByFrequency(hz, canvasHeight);
    }

    /**
     * The curve is live only: a cached picture of the notes ahead has no voice in it.
     */
    @Override
    public void onStaticDraw(Canvas canvas) {
    }

    @Override
    public Integer priority() {
        return 5;
    }

    public LiveData<Integer> getLiveSongAssistant() {
        return liveSongAssistant;
    }
}
