/*
 * Builds a label of exercise and video counts joined by a bullet, using the Russian plural forms
 * of the exercise word for the stored locale and string resources otherwise.
 */
package drabetia.phoenix.view.mainnew.utils

import android.content.Context

import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.view.settings.Preferences

/**
 * convert number of videos and exercises to readable title
 */
fun convertVideoAndExercises(videoNum: Int, exerciseNum: Int, context: Context): String {
    val exerciseNumText = exerciseNum.toString()
    val videoNumText = videoNum.toString()
    val sharedPreferences = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
    val utils = LocaleUtils()
    // With no stored setting this falls back to the current locale; getString is nullable, which
    // is why each branch checks for null.
    val locale = sharedPreferences.getString(Preferences.LOCALE.name.lowercase(), utils.getCurrentLocale())
    val last = exerciseNum % 10
    val mySecondExerciseString: String
    // Russian plural rule: 1, 21 or 101 take the singular and 22–24 the few-form, but 11–14 fall
    // to the many-form, for example 12, which ends in 2 but lies in the teens.
    mySecondExerciseString = if (last == 1 && exerciseNum % 100 != 11) {
        if (locale != null && isLocaleEquals(locale)) {
            "упражнение"
        } else {
            context.resources
                .getString(R.string.exercise)
                .lowercase()
        }
    } else if (last in 2..4 && (exerciseNum % 100) !in 10..19) {
        if (locale != null && isLocaleEquals(locale)) {
            "упражнения"
        } else {
            context.resources
                .getString(R.string.exercise_second)
                .lowercase()
        }
    } else if (locale != null && isLocaleEquals(locale)) {
        "упражнений"
    } else {
        context.resources
            .getString(R.string.exercise_second)
            .lowercase()
    }

    val exercisesString = String.format(" %s", mySecondExerciseString)
    val forPrint = exerciseNumText + exercisesString

    val myVideoString: String = String.format(" %s", context.resources
        .getString(R.string.video))

    val videoPrint = videoNumText + myVideoString
    // Both counts above zero are joined; zero exercises shows only videos, zero videos shows only
    // exercises, and both zero gives an empty string.
    val res = if (exerciseNum > 0 && videoNum > 0) "$forPrint • $videoPrint"
    else if (exerciseNum == 0 && videoNum != 0) videoPrint
    else if (!(videoNum == 0 && exerciseNum != 0)) "" else forPrint

    return res
}
