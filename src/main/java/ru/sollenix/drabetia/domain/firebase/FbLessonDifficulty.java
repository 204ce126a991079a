package ru.sollenix.drabetia.domain.firebase;

import android.content.Context;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * A lesson's difficulty level with its display name, in the order of the numbers 0 to 5 the lesson
 * data gives them.
 */
public enum FbLessonDifficulty {
    GET_STARTED(R.string.get_started),
    VERY_EASY(R.string.very_easy),
    EASY(R.string.easy),
    MEDIUM(R.string.medium),
    HARD(R.string.hard),
    VERY_HARD(R.string.very_hard);

    private final int stringRes;

    FbLessonDifficulty(int stringRes) {
        this.stringRes = stringRes;
    }

    /**
     * A number outside 0 to 5 gives the nearest level.
     */
    public static FbLessonDifficulty getDifficultyByNumber(int number) {
        FbLessonDifficulty[] values = values();
        return values[Math.max(0, Math.min(number, values.length - 1))];
    }

    public String getDifficultyString(Context context) {
        return context.getString(stringRes);
    }
}
