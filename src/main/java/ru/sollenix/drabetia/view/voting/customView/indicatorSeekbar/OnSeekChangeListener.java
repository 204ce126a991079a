package ru.sollenix.drabetia.view.voting.customView.indicatorSeekbar;

public interface OnSeekChangeListener {
    /** Called on every change of the progress, by the user or by code. */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(CustomIndicatorSeekBar seekBar);

    void onStopTrackingTouch(CustomIndicatorSeekBar seekBar);
}
