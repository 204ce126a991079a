package ru.sollenix.drabetia.view.game.drawable;

import android.graphics.Canvas;

/**
 * One layer of the game view. Layers are drawn in the natural order, lowest priority first, so a
 * higher priority paints over a lower one.
 */
public abstract class VbDrawable implements Comparable<VbDrawable> {

    public abstract void onDraw(Canvas canvas);

    public abstract Integer priority();

    @Override
    public int compareTo(VbDrawable other) {
        return priority().compareTo(other.priority());
    }
}
