// Stand-in for the SectorProgressView library (com.timqi.sectorprogressview), which the registry
// doesn't serve: a disc whose filled sector, clockwise from the top, shows a percentage.
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SectorProgressView extends View {

    private static final int BACKGROUND_COLOR = 0xFFE0E0E0;
    private static final int SECTOR_COLOR = 0xFF3F51B5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;

    public SectorProgressView(Context context) {
        super(context);
    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Layout attributes are ignored in this stub, so colors and the start at the top are fixed.
     * The library reads its spv_ attributes for colors, percent and start angle.
     */
    public SectorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 0..100; values outside are clamped. */
    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) return;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);

        paint.setColor(BACKGROUND_COLOR);
        canvas.drawOval(oval, paint);
        paint.setColor(SECTOR_COLOR);
        canvas.drawArc(oval, -90f, 3.6f * percent, true, paint);
    }
}
