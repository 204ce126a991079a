// Stand-in for the RangeSeekBar widget library (com.jaygoo.widget): one thumb of a RangeSeekBar.
package com.jaygoo.widget;

public class SeekBar {

    private float progress;

    SeekBar(float progress) {
        this.progress = progress;
    }

    void setProgress(float progress) {
        this.progress = progress;
    }

    /** The thumb's value, in the bar's own units (between its min and max). */
    public float getProgress() {
        return progress;
    }
}
