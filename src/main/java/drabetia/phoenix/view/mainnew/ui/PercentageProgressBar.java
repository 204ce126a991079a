/*
 * Combines a circular progress bar and a tick image to show a percentage from 0 to 100. Progress
 * and mode are read from XML attributes once, in init, and the class has no setter for mode. Each
 * setProgress call clamps the value, then lets the mode decide which of the two views is visible.
 * In PROGRESS the ring shows until completion and the tick replaces it at 100. In NO_PROGRESS any
 * nonzero progress shows the tick, and the ring is always drawn empty.
 */
package drabetia.phoenix.view.mainnew.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dinuscxj.progressbar.CircleProgressBar;

import ru.sollenix.drabetia.phoenix.R;

public class PercentageProgressBar extends ConstraintLayout {

    private AppCompatImageView ivTick;
    private CircleProgressBar circleProgressBar;

    private int currentProgress;

    public static final int PROGRESS = 0;
    public static final int NO_PROGRESS = 1;

    @IntDef(value = {PROGRESS, NO_PROGRESS})
    public @interface Mode{}

    /**
     * Either PROGRESS or NO_PROGRESS. Any other value leaves the visibility and the ring untouched
     * on every update.
     */
    private int mode;

    public PercentageProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public PercentageProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PercentageProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View mainLayout = inflater.inflate(R.layout.layout_progress_bar_percentage, this, true);
        ivTick = mainLayout.findViewById(R.id.iv_tick);
        circleProgressBar = mainLayout.findViewById(R.id.progress_circle_bar);

        currentProgress = 0;
        mode = PROGRESS;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PercentageProgressBar);
            // Attributes are read by index: progress is the first styleable entry, mode the
            // second.
            currentProgress = typedArray.getInt(0, 0);
            mode = typedArray.getInt(1, PROGRESS);
            typedArray.recycle();
        }

        setProgress(currentProgress);
    }

    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0, so the bar only ever receives values in
        // 0..100.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        currentProgress = progress;

        applyProgressChanged();
    }

    private void applyProgressChanged() {
        switch (mode) {
            case PROGRESS:
                setInProgressMode();
                break;
            case NO_PROGRESS:
                setInNoProgressMode();
                break;
        }
    }

    private void setInProgressMode() {
        // At exactly 100 the tick replaces the ring; anything lower, 99 for example, keeps the
        // ring visible.
        if (currentProgress < 100) {
            ivTick.setVisibility(GONE);
            circleProgressBar.setVisibility(VISIBLE);
        } else {
            ivTick.setVisibility(VISIBLE);
            circleProgressBar.setVisibility(GONE);
        }

        // The ring receives the clamped value even at 100, when it has just been hidden.
        circleProgressBar.setProgress(currentProgress);
    }

    /**
     * Public, so it can be called directly; it then applies this look from the stored progress,
     * whatever the mode. For example, progress 40 shows only the tick, and the ring is reset to
     * zero in both branches.
     */
    public void setInNoProgressMode() {
        if (currentProgress > 0) {
            ivTick.setVisibility(VISIBLE);
            circleProgressBar.setVisibility(GONE);
        } else {
            ivTick.setVisibility(GONE);
            circleProgressBar.setVisibility(VISIBLE);
        }
        circleProgressBar.setProgress(0);
    }
}
