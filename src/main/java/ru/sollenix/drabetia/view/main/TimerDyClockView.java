/*
 * Fills its text from a TimeModel through the voting_timer_format string, passing days, hours,
 * minutes and seconds in that order. A null model leaves the current text unchanged.
 */
package ru.sollenix.drabetia.view.main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.voting.models.TimeModel;

/**
 * Shows the time left until the weekly vote closes: days, then hours, minutes and seconds.
 */
public class TimerDyClockView extends AppCompatTextView {

    /**
     * The context-and-attributes constructor lets the view be inflated from a layout.
     */
    public TimerDyClockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(TimeModel time) {
        if (time == null) {
            return;
        }
        setText(getResources().getString(R.string.voting_timer_format,
                time.getDays(), time.getHours(), time.getMinutes(), time.getSeconds()));
    }
}
