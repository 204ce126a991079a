package ru.sollenix.drabetia.utils;

import android.os.CountDownTimer;

import ru.sollenix.drabetia.view.voting.interfaces.TimerListener;
import ru.sollenix.drabetia.view.voting.models.TimeModel;

/**
 * Counts down to the weekly vote's close, telling the listener the time left once a second on
 * the main thread.
 */
public class TimeCounter {
    private static final long SECOND_MS = 1000;

    private final TimerListener listener;
    private CountDownTimer timer;

    public TimeCounter(TimerListener listener) {
        this.listener = listener;
    }

    /**
     * Starts over from the current time; a countdown already running is replaced.
     */
    public void startTimer() {
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(HelperForTimer.msUntilClose(), SECOND_MS) {
            @Override
            public void onTick(long msLeft) {
                listener.onTick(timeLeft(msLeft));
            }

            @Override
            public void onFinish() {
                listener.onTick(timeLeft(0));
            }
        };
        timer.start();
    }

    /**
     * Cancels the running countdown, if any; the listener is not called after this.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static TimeModel timeLeft(long ms) {
        long seconds = ms / SECOND_MS;
        return new TimeModel(seconds / 86_400, seconds / 3_600 % 24, seconds / 60 % 60, seconds % 60);
    }
}
