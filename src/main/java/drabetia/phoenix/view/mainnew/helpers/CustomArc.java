/*
 * Renders a singer's vocal range as a half-circle gauge into an off-screen bitmap. The range is
 * kept in the CourseRepository. recalculateLessons stores a new range and redraws; drawVoiceRange
 * reads the range back and maps the low and high notes to angles on a grey right-hand semicircle.
 * It then overlays a yellow arc between them, with dots and note-name labels at its ends, and
 * keeps the result in myBitmap. Callers fetch the picture with getMyBitmap after a draw, and all
 * sizes are converted from dp and sp through the application's display metrics.
 */
package drabetia.phoenix.view.mainnew.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

import java.util.List;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.utils.BitmapUtil;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;

public class CustomArc {
    /**
     * Last rendered picture; it stays null until a draw completes, and an early return in
     * drawVoiceRange leaves the previous bitmap in place.
     */
    private Bitmap myBitmap;
    private CourseRepository courseRepository;

    public CustomArc(CourseRepository courseRepository) {
        this.courseRepository = courseRepository;
    }

    /**
     * The range must be stored first, because drawVoiceRange takes it from the repository rather
     * than from an argument.
     */
    public void recalculateLessons(VbVocalRange vbVocalRange){
        courseRepository.setVocalRange(vbVocalRange);
        drawVoiceRange();
    }

    public void drawVoiceRange() {
        VbVocalRange vocalRange = courseRepository.getVocalRange();
        if (vocalRange == null) {
            return; //there is no range
        }

        NoteSign high = vocalRange.getHighNote();
        NoteSign low = vocalRange.getLowNote();
        if (low == null || high == null) return;

        // the scale spans at least C1..C7 and grows to include notes outside it
        List<NoteSign> notes = NoteSign.notesInRange(low.lower(NoteSign.C_1) ? low : NoteSign.C_1,
                high.higher(NoteSign.C_7) ? high : NoteSign.C_7);
        // Highest index into notes. The loop below turns each index i into offsetMax - i, so the
        // last entry maps to 0 (the top of the arc) and the first entry maps to offsetMax (the
        // bottom); a note not found keeps offset 0.
        int offsetMax = notes.size() - 1;
        int startAngle = 0, sweepAngle;
        int lowNote = 0, highNote = 0;
        for (int i = 0; i < notes.size(); ++i) {
            if (notes.get(i) == low) {
                lowNote = offsetMax - i;
            }
            if (notes.get(i) == high) {
                highNote = offsetMax - i;
            }
        }

        // Worked example: with 61 notes, offsetMax is 60; high at index 45 gives highNote 15 and
        // startAngle 15/60*180 = 45; low at index 15 gives lowNote 45, so sweepAngle = 180 - 45 -
        // (int)((1 - 0.75) * 180) = 90, an arc from 45 to 135 degrees past the top. The else
        // branch yields the same 0 the formula would.
        if (highNote > 0) {
            startAngle = (int) (((float) highNote / (float) offsetMax) * 180f);
        } else {
            startAngle = 0;
        }
        // The low end sits lowNote/offsetMax of the way round the half circle, so the sweep is
        // that position minus startAngle; each angle is truncated to whole degrees separately.
        sweepAngle = 180 - startAngle - (int)((1 - ((float)lowNote / (float)offsetMax)) * 180f);

        int width = dpToPx(235), height = dpToPx(235);
        int myCircleWidth = dpToPx(2), disPoint = dpToPx(43);
        int myScaledCWidth = dpToPx(3), disScalePoint = dpToPx(43.1f);
        // A new 235 dp square bitmap is created on every call.
        myBitmap = BitmapUtil.createBitmap(width, height);

        Canvas canvas = new Canvas(myBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(myCircleWidth);
        paint.setColor(Color.parseColor("#414141"));

        // Grey track oval, inset 43 dp on each side, so its radius is 74.5 dp; ovalScale below is
        // inset 43.1 dp, which puts the yellow arc on nearly the same circle.
        final RectF oval = new RectF(disPoint, disPoint, width - disPoint, height - disPoint);

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.parseColor("#414141"));

        Paint pScale = new Paint();
        pScale.setAntiAlias(true);
        pScale.setStyle(Paint.Style.STROKE);
        pScale.setStrokeWidth(myScaledCWidth);
        pScale.setColor(Color.parseColor("#F3D054"));

        final RectF ovalScale = new RectF(disScalePoint, disScalePoint,
                width - disScalePoint, height - disScalePoint);

        Paint circlePaintScale = new Paint();
        circlePaintScale.setStyle(Paint.Style.FILL);
        circlePaintScale.setAntiAlias(true);
        circlePaintScale.setColor(Color.parseColor("#F3D054"));

        // Grey half circle from the top (-90 degrees) clockwise through the right side to the
        // bottom, with small dots at its two ends.
        canvas.drawArc(oval, -90, 180, false, paint);
        canvas.drawCircle(width / 2, dpToPx(43), dpToPx(3), p);
        canvas.drawCircle(width / 2, height - dpToPx(43), dpToPx(3), p);

        canvas.drawArc(oval, -90, 180, false, paint);
        // Yellow range arc, starting startAngle degrees clockwise from the top.
        canvas.drawArc(ovalScale, -90 + startAngle, sweepAngle, false, pScale);

        // Dots at both ends of the yellow arc. Their distance from centre is ovalScale.right/2 -
        // 22 dp, which for this bitmap is 191.9/2 - 22 = 73.95 dp, just inside the arc.
        canvas.drawCircle((float)(width / 2.0 + ((ovalScale.right / 2) - dpToPx(22)) * Math.cos(Math.toRadians(-90 + startAngle))),
                (float) (height / 2.0 + ((ovalScale.bottom / 2) - dpToPx(22)) * Math.sin(Math.toRadians(-90 + startAngle))), dpToPx(4), circlePaintScale);
        canvas.drawCircle((float) (width / 2.0 + ((ovalScale.right / 2) - dpToPx(22)) *
                        Math.cos(Math.toRadians(-90 + startAngle + sweepAngle))),
                (float)(height / 2.0 + ((ovalScale.bottom / 2) - dpToPx(22)) *
                        Math.sin(Math.toRadians(-90 + startAngle + sweepAngle))), dpToPx(4), circlePaintScale);

        Paint textP = new Paint();
        Typeface font = ResourcesCompat.getFont(App.getInstance(), R.font.roboto_bold);
        textP.setStyle(Paint.Style.FILL);
        textP.setColor(App.getInstance().getResources().getColor(R.color.colorYellowLight));
        textP.setTextSize(spToPx(14));
        textP.setTypeface(font);
        textP.setAntiAlias(true);

        int fonHeight = dpToPx(28.1f);

        // The high note's name goes at the start of the arc and the low note's at its end. Each
        // sits about 85 dp from centre ((235 - 28.1)/2 - 18.2), outside the arc, shifted 2.6 dp
        // down; with the paint's default left alignment, the x coordinate marks the text's left
        // end.
        canvas.drawText(App.getInstance().getResources().getString(high.nameResId()), (float)(width / 2.0 +
                        (((width - fonHeight) / 2.0) - dpToPx(18.2f)) * Math.cos(Math.toRadians(-90 + startAngle))),
                (float)(height / 2.0 + (float) dpToPx(2.6f) +
                        (((height - fonHeight) / 2.0) - dpToPx(18.2f)) * Math.sin(Math.toRadians(-90 + startAngle))), textP);

        canvas.drawText(App.getInstance().getResources().getString(low.nameResId()), (float)(width / 2.0 +
                        (((width - fonHeight) / 2.0) - dpToPx(18.2f)) * Math.cos(Math.toRadians(-90 + startAngle + sweepAngle))),
                (float)(height / 2.0 + (float) dpToPx(2.6f) +
                (((height - fonHeight) / 2.0) - dpToPx(18.2f)) * Math.sin(Math.toRadians(-90 + startAngle + sweepAngle))), textP);
    }

    /**
     * Both converters truncate to int, so fractional pixel sizes round down.
     */
    private int dpToPx(float dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                App.getInstance().getResources().getDisplayMetrics());
    }

    private int spToPx(float sp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                App.getInstance().getResources().getDisplayMetrics());
    }

    public Bitmap getMyBitmap() {
        return myBitmap;
    }
}
