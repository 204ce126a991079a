package ru.sollenix.drabetia.view.voting.customView.indicatorSeekbar;

/**
 * The state of a CustomIndicatorSeekBar when its progress changes.
 */
public class SeekParams {
    public final CustomIndicatorSeekBar seekBar;
    public final int progress;
    public final boolean fromUser;

    SeekParams(CustomIndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
