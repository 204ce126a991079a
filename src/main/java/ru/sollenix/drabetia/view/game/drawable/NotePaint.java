package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.EnumMap;
import java.util.Map;

import ru.sollenix.drabetia.domain.music.NoteSign;

/**
 * A colour for each of the twelve notes of the octave, so notes of the same name look alike in
 * every octave; the second voice has one grey of its own. The same Paint is handed out for a note
 * each time.
 */
public class NotePaint {
    static final int[] PITCH_CLASS_COLORS = {
            Color.parseColor("#E53935"), // C
            Color.parseColor("#F4511E"), // C#
            Color.parseColor("#FB8C00"), // D
            Color.parseColor("#FDD835"), // D#
            Color.parseColor("#C0CA33"), // E
            Color.parseColor("#43A047"), // F
            Color.parseColor("#00897B"), // F#
            Color.parseColor("#00ACC1"), // G
            Color.parseColor("#1E88E5"), // G#
            Color.parseColor("#3949AB"), // A
            Color.parseColor("#8E24AA"), // A#
            Color.parseColor("#D81B60")  // H
    };

    private final Map<NoteSign, Paint> paints = new EnumMap<>(NoteSign.class);
    private final Paint paintForSecondNote;

    public NotePaint(Context context) {
        paintForSecondNote = fillPaint(Color.parseColor("#8A8A8A"));
    }

    public Paint paintByNote(NoteSign noteSign) {
        Paint paint = paints.get(noteSign);
        if (paint == null) {
            paint = fillPaint(PITCH_CLASS_COLORS[noteSign.getMidi() % 12]);
            paints.put(noteSign, paint);
        }
        return paint;
    }

    public Paint getPaintForSecondNote() {
        return paintForSecondNote;
    }

    static Paint fillPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }
}
