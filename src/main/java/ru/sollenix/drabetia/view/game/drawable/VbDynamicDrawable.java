package ru.sollenix.drabetia.view.game.drawable;

import android.graphics.Canvas;

/**
 * A layer that follows the playback position. onStaticDraw paints the layer as it looks at the
 * position set by setData, for the cached picture of the notes ahead.
 */
public abstract class VbDynamicDrawable extends VbDrawable {
    protected Long currentMs;

    public void setData(Long currentMs) {
        this.currentMs = currentMs;
    }

    public abstract void onStaticDraw(Canvas canvas);
}
