/*
 * Shows a lesson difficulty on a six-level scale, 0 to 5, as a row of coloured blocks plus a text
 * label. Construction inflates the layout, maps each level number to its block view, and applies
 * the difficulty read from XML, or 0 if none is given. Each setDifficulty call clamps the level
 * and paints every block with the unselected colour. It then paints only the block for that level
 * in its own colour and sets the matching label. As a result exactly one block is highlighted at a
 * time.
 */
package drabetia.phoenix.view.mainnew.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ru.sollenix.drabetia.phoenix.R;

public class LessonDifficultyView extends LinearLayout {

    /**
     * Keys 0 to 5 map a level number to its block. setCurrentDifficulty looks a block up by the
     * stored level, so that level must stay inside this key range.
     */
    private SparseArray<View> blocks;
    private AppCompatTextView tvDifficulty;

    private int difficulty;

    public LessonDifficultyView(Context context) {
        super(context);
        init(context, null);
    }

    public LessonDifficultyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LessonDifficultyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        blocks = new SparseArray<>(5);

        LayoutInflater inflater = LayoutInflater.from(context);
        View mainLayout = inflater.inflate(R.layout.layout_lesson_difficulty, this, true);

        blocks.put(0, mainLayout.findViewById(R.id.whereToBeginBlock));
        blocks.put(1, mainLayout.findViewById(R.id.veryEasyBlock));
        blocks.put(2, mainLayout.findViewById(R.id.easyBlock));
        blocks.put(3, mainLayout.findViewById(R.id.mediumBlock));
        blocks.put(4, mainLayout.findViewById(R.id.hardBlock));
        blocks.put(5, mainLayout.findViewById(R.id.veryHardBlock));

        tvDifficulty = mainLayout.findViewById(R.id.tvDifficulty);

        // This local shadows the field, which is only assigned through setDifficulty and
        // fixDifficulty.
        int difficulty = 0;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LessonDifficultyView);
            difficulty = typedArray.getInteger(0, 0);
            typedArray.recycle();
        }
        setDifficulty(difficulty);
    }

    /**
     * Clamps into the 0..5 range before storing: for example, -3 becomes 0 and 9 becomes 5. Any
     * stored level therefore always has a block in the SparseArray.
     */
    private void fixDifficulty(int difficulty) {
        if (difficulty < 0) {
            difficulty = 0;
        } else if (difficulty > 5) {
            difficulty = 5;
        }
        this.difficulty = difficulty;
    }

    public void setDifficulty(int lessonDifficulty) {
        fixDifficulty(lessonDifficulty);

        // Clearing has to come before highlighting; otherwise the block selected by an earlier
        // call would keep its colour.
        clearDifficulty();
        setCurrentDifficulty();
    }

    private void clearDifficulty() {
        for (int i = 0; i < blocks.size(); i++) {
            int key = blocks.keyAt(i);
            // Iterates by index and key rather than by level, so every block in the SparseArray is
            // reset, whatever its key.
            blocks.get(key).setBackgroundColor(getResources().getColor(R.color.colorDifficultyUnselected));
        }
    }

    private void setCurrentDifficulty() {
        blocks.get(difficulty).setBackgroundColor(getColorForDifficulty(difficulty));
        tvDifficulty.setText(getDifficultyNameRes(difficulty));
    }

    private int getColorForDifficulty(int difficulty) {
        int colorRes;
        // The level is already clamped, so the default branch is reached only for level 1.
        switch (difficulty) {
            case 0:
                colorRes = R.color.colorWhereToBegin;
                break;
            case 2:
                colorRes = R.color.colorEasy;
                break;
            case 3:
                colorRes = R.color.colorMedium;
                break;
            case 4:
                colorRes = R.color.colorHard;
                break;
            case 5:
                colorRes = R.color.colorVeryHard;
                break;
            case 1:
            default:
                colorRes = R.color.colorVeryEasy;
                break;
        }
        return getResources().getColor(colorRes);
    }

    /**
     * Returns a string resource id, not text, which setText resolves. The mapping mirrors
     * getColorForDifficulty, with level 0 using the get_started string.
     */
    private int getDifficultyNameRes(int difficulty) {
        int difficultyNameRes;
        switch (difficulty) {
            case 0:
                difficultyNameRes = R.string.get_started;
                break;
            case 2:
                difficultyNameRes = R.string.easy;
                break;
            case 3:
                difficultyNameRes = R.string.medium;
                break;
            case 4:
                difficultyNameRes = R.string.hard;
                break;
            case 5:
                difficultyNameRes = R.string.very_hard;
                break;
            case 1:
            default:
                difficultyNameRes = R.string.very_easy;
                break;
        }
        return difficultyNameRes;
    }
}
