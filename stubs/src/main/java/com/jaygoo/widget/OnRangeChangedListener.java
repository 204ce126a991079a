// Stand-in for the RangeSeekBar widget library (com.jaygoo.widget), which the registry doesn't
// serve: what a RangeSeekBar tells while its thumb moves.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    /** isFromUser is false for a change made through setProgress. */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
