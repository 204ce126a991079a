/*
 * Stacks a TextView indicator above a plain SeekBar. The SeekBar always runs from 0 to max - min,
 * and getProgress and setProgress shift by min to map it onto the min..max range. The indicator is
 * separate and shows only what setVoteProgress last gave it. The SeekBar's callbacks are forwarded
 * to the optional OnSeekChangeListener, with the shifted progress.
 */
package ru.sollenix.drabetia.view.voting.customView.indicatorSeekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * A seek bar from min to max with an indicator above it showing a number of votes (set by the
 * screen, as it may differ from the progress).
 */
public class CustomIndicatorSeekBar extends LinearLayout {
    private final TextView indicator;
    private final SeekBar seekBar;
    /**
     * Start at 0..100, which matches the setMax(max - min) call in the constructor.
     */
    private int min = 0;
    private int max = 100;
    private OnSeekChangeListener onSeekChangeListener;

    public CustomIndicatorSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER_HORIZONTAL);
        // Passing a plain float sets the size in sp.
        indicator.setTextSize(18);
        indicator.setTextColor(ContextCompat.getColor(context, R.color.votingAccent));
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        seekBar.setMax(max - min);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (onSeekChangeListener != null) {
                    // Calls getProgress rather than using the raw progress, so the listener sees
                    // the value with min added. Changes made from code come through here too, with
                    // fromUser false, including those made by setMin and setMax.
                    onSeekChangeListener.onSeeking(new SeekParams(CustomIndicatorSeekBar.this, getProgress(), fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStartTrackingTouch(CustomIndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (onSeekChangeListener != null) {
                    onSeekChangeListener.onStopTrackingTouch(CustomIndicatorSeekBar.this);
                }
            }
        });
    }

    public int getProgress() {
        return min + seekBar.getProgress();
    }

    /** Kept within min and max. */
    public void setProgress(int progress) {
        // Clamps on both sides. For example, with min 10 and max 50, setting 30 puts the SeekBar
        // at 20; setting 5 gives -5, then 0, which reads back as 10; setting 70 gives 40, which
        // reads back as 50.
        seekBar.setProgress(Math.max(0, Math.min(progress, max) - min));
    }

    /** The progress stays where it was when still in range. A max below min leaves only min. */
    public void setMin(int min) {
        // The progress is read in the old range before the bound changes, then reapplied. For
        // example, 80 in 0..100 followed by setMax(50) becomes 50.
        int progress = getProgress();
        this.min = min;
        applyRange(progress);
    }

    public void setMax(int max) {
        int progress = getProgress();
        this.max = max;
        applyRange(progress);
    }

    private void applyRange(int progress) {
        // With max 5 and min 10 the SeekBar max is 0, and setProgress then gives max(0, 5 - 10) =
        // 0, so getProgress returns min, 10.
        seekBar.setMax(Math.max(0, max - min));
        setProgress(progress);
    }

    /** The number the indicator shows. */
    public void setVoteProgress(int votes) {
        indicator.setText(String.valueOf(votes));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener onSeekChangeListener) {
        this.onSeekChangeListener = onSeekChangeListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwarded because enabling a layout does not reach its children, and without it the
        // SeekBar would still take touches.
        seekBar.setEnabled(enabled);
    }
}
