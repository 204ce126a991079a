/*
 * Enforces a waiting period once a set number of lessons have been started, keeping its state in
 * the "SHARED_SETTINGS" preferences under a lesson counter and a start time.
 * enableLimitationIfNeed stamps the start time, isNeedToShown reports whether the wait is still
 * running, and the dialog counts down the time left. The countdown starts in the constructor, not
 * in show, and when it ends it dismisses the dialog.
 */
package drabetia.phoenix.view.main.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import ru.sollenix.drabetia.domain.C;
import ru.sollenix.drabetia.phoenix.R;

public class CountDownTimerDialog {
    private Context context;
    @BindView(R.id.removeConstraintButton)
    AppCompatTextView removeConstraintButton;

    @BindView(R.id.tvCountDownTimer)
    AppCompatTextView tvCountDownTimer;

    private MaterialDialog dialog;
    private CountDownTimerDialogListener listener;

    public CountDownTimerDialog(Context context, CountDownTimerDialogListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_count_down_timer, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();
        ButterKnife.bind(this, dialog);

        // Formats the remaining milliseconds as a clock time in GMT, so no local offset is added
        // and the value reads as a duration. For example, 3,723,000 ms shows as 01:02:03.
        SimpleDateFormat firstDate = new SimpleDateFormat("HH:mm:ss");
        firstDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The duration is the limit minus the time elapsed since the stored start, and the timer
        // ticks every second. With a start two hours ago, it runs for the limit less two hours. A
        // non-positive duration makes the timer finish at once, which dismisses the dialog.
        new CountDownTimer(
                C.GAME.EIGHT_HOURS_IN_MILLISECONDS - (System.currentTimeMillis() - getLimitationStartTime()),
                1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountDownTimer.setText(firstDate.format(new Date(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        }.start();
    }

    private Long getLimitationStartTime() {
        return getSharedPreferences().getLong("LIMITATION_START_TIME", 0);
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }


    /**
     * Only notifies the listener and leaves the dialog open.
     */
    @OnClick(R.id.removeConstraintButton)
    public void onViewClicked() {
        listener.onRemoveTheConstraint();
    }

    /**
     * Returns true only while the counter equals the threshold and time remains. Once the wait has
     * passed, it resets both keys to 0 and returns false. Any other counter value returns false
     * and changes nothing.
     */
    public static boolean isNeedToShown(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        int numberOfStartedLessons = sharedPreferences.getInt("NUMBER_OF_STARTED_LESSONS", 0);

        if (numberOfStartedLessons == C.GAME.NUMBER_OF_EXERCISES_BEFORE_RESTRICTION) {
            long result = C.GAME.EIGHT_HOURS_IN_MILLISECONDS -
                    (System.currentTimeMillis() - sharedPreferences.getLong("LIMITATION_START_TIME", 0));
            if (result > 0) {
                return true;
            } else {
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("LIMITATION_START_TIME", 0);
                edit.putInt("NUMBER_OF_STARTED_LESSONS", 0);
                edit.apply();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Each call made while the counter equals the threshold overwrites the start time with the
     * current time.
     */
    public static void enableLimitationIfNeed(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        int numberOfStartedLessons = sharedPreferences.getInt("NUMBER_OF_STARTED_LESSONS", 0);
        if (numberOfStartedLessons == C.GAME.NUMBER_OF_EXERCISES_BEFORE_RESTRICTION) {
            sharedPreferences.edit().putLong("LIMITATION_START_TIME", System.currentTimeMillis()).apply();
        }
    }
}
