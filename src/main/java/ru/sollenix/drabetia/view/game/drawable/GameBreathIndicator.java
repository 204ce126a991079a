/*
 * Draws one breath marker as a circle with an icon. The circle sits on the note line of the note
 * it belongs to and ends three pixels before that note starts, on a timeline that scrolls past a
 * playback line at one third of the canvas width. Sizes, stroke widths and scaled icons are
 * computed once from the first canvas drawn and kept in fields. After that, draw repositions the
 * shared rectangles every frame from the current time. Ahead of the line the circle has a white
 * border and the active icon, and behind it a grey border and the inactive icon. While the line
 * crosses it, the border splits at the crossing point into a grey left arc and a thicker white
 * right arc.
 */
package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.sound.VbBreathIndicator;
import ru.sollenix.drabetia.sound.VisibleScreen;

public class GameBreathIndicator {
    /**
     * Ratio of circle diameter to normal stroke width; a 46 px circle gets a 3 px stroke.
     */
    private final float cofBorder = 15.33f;
    private static final int PIXELS_BETWEEN_BREATH_AND_NOTE = 3;
    private GameNoteLine gameNoteLine;
    private VbBreathIndicator breathIndicator;
    private Context context;
    private final VisibleScreen visibleScreen;
    private Paint paint;
    /**
     * True until init has run; init clears it, so sizes come from the first canvas only.
     */
    private boolean firstRend;
    private float top;
    /**
     * Starting values only; init replaces both with widths derived from the circle diameter.
     */
    private float thickBorder = 2.5f;
    private float normalBorder = 1.5f;
    private RectF activeOuterFullBorder;
    private RectF crossActiveInnerPart;
    private RectF crossPassiveInnerPart;
    private RectF innerPartIndicator;
    private RectF rightPartIndicator;
    private RectF leftPartIndicator;

    private Paint activeOuterFullBorderPaint;
    private Paint notActiveOuterFullBorderPaint;
    private Paint innerIndicatorPaint;
    private Paint crossInnerPartPaint;
    private Paint rightPartIndicatorPaint;
    private Paint leftPartIndicatorPaint;
    private int breathIndicatorIconWidthAndHeight;
    private Bitmap activeBreathIndicatorIcon;
    private Bitmap notActiveBreathIndicatorIcon;
    /**
     * Offset of the icon inside the circle, set in init; draw declares a local margin for the
     * playback line, so there this field is reached only as this.margin.
     */
    private float margin;

    GameBreathIndicator(Context context, VbBreathIndicator breathIndicator, GameNoteLine gameNoteLine, VisibleScreen visibleScreen) {
        this.context = context;
        this.breathIndicator = breathIndicator;
        this.gameNoteLine = gameNoteLine;
        this.visibleScreen = visibleScreen;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        firstRend = true;
        activeOuterFullBorder = new RectF();
        crossActiveInnerPart = new RectF();
        crossPassiveInnerPart = new RectF();
        innerPartIndicator = new RectF();
        rightPartIndicator = new RectF();
        leftPartIndicator = new RectF();


        activeOuterFullBorderPaint = new Paint();
        activeOuterFullBorderPaint.setColor(Color.parseColor("#FFFFFF"));
        activeOuterFullBorderPaint.setAntiAlias(true);
        activeOuterFullBorderPaint.setStyle(Paint.Style.STROKE);

        notActiveOuterFullBorderPaint = new Paint();
        notActiveOuterFullBorderPaint.setColor(Color.parseColor("#717171"));
        notActiveOuterFullBorderPaint.setAntiAlias(true);
        notActiveOuterFullBorderPaint.setStyle(Paint.Style.STROKE);

        innerIndicatorPaint = new Paint();
        innerIndicatorPaint.setColor(Color.parseColor("#404040"));
        innerIndicatorPaint.setAntiAlias(true);
        innerIndicatorPaint.setStyle(Paint.Style.FILL);

        crossInnerPartPaint = new Paint();
        crossInnerPartPaint.setColor(Color.parseColor("#40FFFFFF"));
        crossInnerPartPaint.setAntiAlias(true);
        crossInnerPartPaint.setStyle(Paint.Style.FILL);


        rightPartIndicatorPaint = new Paint();
        rightPartIndicatorPaint.setColor(Color.parseColor("#FFFFFF"));
        rightPartIndicatorPaint.setAntiAlias(true);
        rightPartIndicatorPaint.setStyle(Paint.Style.STROKE);

        leftPartIndicatorPaint = new Paint();
        leftPartIndicatorPaint.setColor(Color.parseColor("#717171"));
        leftPartIndicatorPaint.setAntiAlias(true);
        leftPartIndicatorPaint.setStyle(Paint.Style.STROKE);

    }

    public VbBreathIndicator getVbBreathIndicator() {
        return breathIndicator;
    }

    public void draw(Canvas canvas, Long currentMs) {
        // sizes, borders and icons are computed on the first render
        if (firstRend) {
            init(canvas);
        }

        // crossing the playback line: left arc grey, right arc white
        // already passed: full circle with grey border and inactive icon
        // not reached: full circle with white border and active icon

        float pixelInTick = pixelsInTick(canvas.getWidth(), visibleScreen.getVisibleMs());
        //left side of note distance from left screen
        long breathStart = (long) (currentMs - visibleScreen.getVisibleMs() * 0.333f);
        // The time at the left edge lies one third of the window before now: at 10000 ms with 3000
        // ms visible it is about 9001 ms, so a note starting at 10500 ms sits near (10500 - 9001)
        // * 0.3 = 449.7 px.
        final float myNoteStartLeftDistance = (breathIndicator.getNearestNote().startMs() - breathStart) * pixelInTick;
        // Continuing the example, a 40 px circle gets left = 449.7 - 40 - 3 = 406.7, to the right
        // of the line at 299.7 px, so it is drawn as not yet reached.
        float left = myNoteStartLeftDistance - breathIndicatorIconWidthAndHeight - PIXELS_BETWEEN_BREATH_AND_NOTE;
        // x position of the playback line; this local shadows the icon-offset field of the same
        // name.
        float margin = canvas.getWidth() * 0.333f;
        float right = left + breathIndicatorIconWidthAndHeight;
        float bottom = top + breathIndicatorIconWidthAndHeight;
        // Integer division, so an odd diameter loses half a pixel here.
        int radius = breathIndicatorIconWidthAndHeight / 2;
        float shiftByBorder = normalBorder / 2;

        activeOuterFullBorder.set(left, top,
                right,
                bottom);

        innerPartIndicator.set(left, top,
                right,
                bottom);

        leftPartIndicator.set(left, top,
                right,
                bottom);

        rightPartIndicator.set(left, top,
                right,
                bottom);

        // The inner fills are inset by half the normal stroke so they stay inside the border.
        crossActiveInnerPart.set(left + shiftByBorder, top + shiftByBorder,
                right - shiftByBorder,
                bottom - shiftByBorder);

        crossPassiveInnerPart.set(left + shiftByBorder, top + shiftByBorder,
                right - shiftByBorder,
                bottom - shiftByBorder);

        float angle;
        float a;
        float b;

        if (left <= margin && (right) > margin) {
            // How far the playback line lies inside the circle, measured from its left edge.
            float distanceFromMiddle = (left - margin) * -1;
            angle = getAngle(distanceFromMiddle, radius);
            a = (angle / 2f);
            b = a + 180f;
            a = 180f - a;

            canvas.drawArc(leftPartIndicator, a, b - a, false, leftPartIndicatorPaint);
            canvas.drawArc(this.rightPartIndicator, b, 360f - (b - a), false, rightPartIndicatorPaint);
            canvas.drawArc(crossPassiveInnerPart, a, b - a, false, innerIndicatorPaint);
            canvas.drawArc(crossActiveInnerPart, b, 360f - (b - a), false, crossInnerPartPaint);

        } else if (left < margin && right < margin) {
            canvas.drawArc(innerPartIndicator, 0, 360, true, innerIndicatorPaint);
            canvas.drawArc(activeOuterFullBorder, 0, 360, true, notActiveOuterFullBorderPaint);
        } else {
            canvas.drawArc(innerPartIndicator, 0, 360, true, innerIndicatorPaint);
            canvas.drawArc(activeOuterFullBorder, 0, 360, true, activeOuterFullBorderPaint);

        }

        // Uses the same test as the border choice, so the icon and the border agree on passed or
        // not.
        if (left < margin && right < margin) {
            canvas.drawBitmap(notActiveBreathIndicatorIcon, left + this.margin, top + this.margin, paint);
        } else {
            canvas.drawBitmap(activeBreathIndicatorIcon, left + this.margin, top + this.margin, paint);
        }


    }

    /**
     * Only the right crossing arc takes the thick width; the other three border paints share the
     * normal width, and the fill paints get none.
     */
    private void setStrokeWidthToPaint(float normalBorder, float thickBorder) {
        activeOuterFullBorderPaint.setStrokeWidth(normalBorder);
        notActiveOuterFullBorderPaint.setStrokeWidth(normalBorder);
        leftPartIndicatorPaint.setStrokeWidth(normalBorder);
        rightPartIndicatorPaint.setStrokeWidth(thickBorder);
    }

    private void init(Canvas canvas) {
        top = gameNoteLine.top(canvas.getHeight());
        float bottom = gameNoteLine.bottom(canvas.getHeight());
        // The diameter equals the note line's height, truncated to whole pixels.
        breathIndicatorIconWidthAndHeight = Math.abs((int) (top - bottom));

        normalBorder = breathIndicatorIconWidthAndHeight / cofBorder;
        // The thick stroke is one pixel wider than the normal one.
        thickBorder = normalBorder + 1;

        setStrokeWidthToPaint(normalBorder, thickBorder);

        // The icon is scaled to about 55% of the circle, so a 40 px circle gets a 22 px icon.
        int scaledSize = (int) (breathIndicatorIconWidthAndHeight * 0.5543f);
        Bitmap activeBreathIndicatorIcon = getBitmapFromVectorDrawable(context, R.drawable.ic_air);
        activeBreathIndicatorIcon = Bitmap.createScaledBitmap(activeBreathIndicatorIcon, scaledSize, scaledSize, true);
        this.activeBreathIndicatorIcon = activeBreathIndicatorIcon;
        Bitmap notActiveBreathIndicatorIcon = getBitmapFromVectorDrawable(context, R.drawable.ic_aic_not_active);
        notActiveBreathIndicatorIcon = Bitmap.createScaledBitmap(notActiveBreathIndicatorIcon, scaledSize, scaledSize, true);
        this.notActiveBreathIndicatorIcon = notActiveBreathIndicatorIcon;
        // About 0.2231 of the diameter, which nearly centres the scaled icon: a 40 px circle gives
        // an offset of about 8.9 px, so the 22 px icon spans 8.9 to 30.9 px.
        margin = breathIndicatorIconWidthAndHeight - breathIndicatorIconWidthAndHeight * 0.7769f;
        firstRend = false;
    }

    private float pixelsInTick(int width, Long visibleMs) {
        // The float cast keeps the fraction: 900 / 3000 gives 0.3 rather than integer 0.
        return (float) width / visibleMs;
    }


    /**
     * Rasterises the drawable at its intrinsic size into an ARGB_8888 bitmap; before Lollipop the
     * drawable is first wrapped by DrawableCompat and mutated.
     */
    private Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    private float getPx(float dip) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                r.getDisplayMetrics());
        return px;
    }

    /**
     * Half the chord's central angle has cosine 1 - sideA / radius; it is rounded to whole
     * degrees, then doubled. For example, sideA 10 and radius 20 give cosine 0.5, so 60° and a
     * result of 120, and sideA equal to radius gives 180.
     */
    private int getAngle(double sideA, double radius) {
        double hypotenuse = 1 - sideA / radius;
        double angle = Math.acos(hypotenuse);
        angle = Math.round(Math.toDegrees(angle));
        return (int) (angle * 2);
    }
}
