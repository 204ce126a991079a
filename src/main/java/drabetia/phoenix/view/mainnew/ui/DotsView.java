/*
 * Builds a vertical LinearLayout filled with copies of the view_dot layout, one per dot. The count
 * and mode come from XML attributes during construction. In fixed mode the count is used as given;
 * in the other mode it is replaced, after layout, by the view height divided by a small dimension.
 * Dots are added once, from init.
 */
package drabetia.phoenix.view.mainnew.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;

import ru.sollenix.drabetia.phoenix.R;

/**
 * Vertical column of dots.
 */
public class DotsView extends LinearLayout {

    public static final int FIXED = 1;
    public static final int DEPENDENT_OF_WIDTH = 2;

    @IntDef(value = {FIXED, DEPENDENT_OF_WIDTH})
    @interface Mode {
    }

    /**
     * Number of dots to add. It is clamped to zero or more, and overwritten in the height-based
     * mode.
     */
    private int dotsCount;
    private int mode;

    LayoutInflater inflater;

    public DotsView(Context context) {
        super(context);
        init(context, null);
    }

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);

        dotsCount = 0;
        mode = DotsView.FIXED;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotsView);
            // Attributes are read by index, so the count must be the first entry of
            // R.styleable.DotsView and the mode the second.
            dotsCount = typedArray.getInt(0, 0);
            mode = typedArray.getInt(1, DotsView.FIXED);
            typedArray.recycle();
        }
        if (dotsCount < 0) {
            dotsCount = 0;
        }
        addDotsDependsOnMode();
    }

    private void addDotsDependsOnMode() {
        // A mode value that matches neither constant adds no dots at all.
        switch (mode) {
            case FIXED:
                addDots();
                break;
            case DEPENDENT_OF_WIDTH:
                addDotsInDependentMode();
                break;
        }
    }

    private void addDots() {
        for (int i = 0; i < dotsCount; i++) {
            addView(createNewDot());
        }
    }

    private void addDotsInDependentMode() {
        // height is only known after layout, so the dots are added once the view is laid out
        post(() -> {
            int heightView = getHeight();
            int hightOfDot = (int) getResources().getDimension(R.dimen._2dp);       // 2dp
            // For example, a 200px-high view with a 4px dimension gives 50 dots. Integer division
            // drops any remainder.
            dotsCount = heightView / hightOfDot;
            addDots();
        });
    }

    private View createNewDot() {
        // attachToRoot is false, so the inflated dot itself is returned, and addDots adds it
        // explicitly.
        return inflater.inflate(R.layout.view_dot, this, false);
    }

    public void setMode(@Mode int mode) {
        // Only stores the value. Dots are built from mode inside init, so a later change does not
        // rebuild them.
        this.mode = mode;
    }
}
