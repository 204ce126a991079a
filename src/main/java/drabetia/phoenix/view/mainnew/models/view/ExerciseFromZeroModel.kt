/*
 * Builds serializable display models for exercises from stored records. toList first picks the
 * next exercise as the first record without an attempt, then maps each record, flagging entries
 * whose guid matches it, turning average percent into progress and formatting the fast duration
 * with the caller's unit labels. getNextExercise later finds that flagged entry in a built list.
 */
package drabetia.phoenix.view.mainnew.models.view

import io.realm.RealmList

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import ru.sollenix.drabetia.domain.firebase.ExerciseFromZero

class ExerciseFromZeroModel(
    val exerciseName: String,
    val exerciseDescription: String?,
    val exerciseProgress: Int,
    val exerciseGuid: String,
    val isNextExercise: Boolean,
    val exerciseDuration: String,
    val isYoutubeExercise: Boolean,
    val youtubeLink: String?
) : Serializable {

    /**
     * Any positive average percent counts as finished; a missing statistic maps to 0 and so to
     * unfinished.
     */
    val isFinished: Boolean
        get() = exerciseProgress > 0

    companion object {
        @JvmStatic
        fun getNextExercise(exercises: List<ExerciseFromZeroModel>): ExerciseFromZeroModel? {
            return exercises.firstOrNull { it.isNextExercise }
        }

        @JvmStatic
        fun toList(
            exercises: RealmList<ExerciseFromZero>,
            lang: String,
            secondsShort: String,
            minutesShort: String
        ): List<ExerciseFromZeroModel> {
            // If every exercise has an attempt this is null and no entry is flagged next.
            var nextExercise: ExerciseFromZero? = exercises.firstOrNull { !it.hasAttempt() }

            return exercises.map { exercise ->
                fromExercise(exercise, isNextExercise(exercise, nextExercise), lang, secondsShort, minutesShort)
            }
        }

        private fun isNextExercise(exercise: ExerciseFromZero, nextExercise: ExerciseFromZero?): Boolean {
            nextExercise ?: return false

            return exercise.exerciseGuid == nextExercise.exerciseGuid
        }

        private fun fromExercise(exercise: ExerciseFromZero, isNextExercise: Boolean, lang: String, secondsShort: String, minutesShort: String): ExerciseFromZeroModel =
            ExerciseFromZeroModel(
                exerciseName = exercise.exerciseTitle,
                exerciseDescription = exercise.description,
                exerciseProgress = exercise.statistic?.averagePercent ?: 0,
                exerciseGuid = exercise.exerciseGuid,
                isNextExercise = isNextExercise,
                exerciseDuration = convertDurationToString(exercise.fastDurationMs(), lang, secondsShort, minutesShort),
                isYoutubeExercise = !exercise.youtubeLink.isNullOrBlank(),
                youtubeLink = exercise.youtubeLink
            )

        /**
         * Конвертация длительности тренировки из long в строку
         *
         * @param durationMs long
         * @return duration in String format
         */
        private fun convertDurationToString(durationMs: Long, countryCode: String, secondsShort: String, minutesShort: String): String {
            val locale = Locale(countryCode)

            // Integer division drops the sub-second remainder.
            val durationInSeconds = (durationMs / 1000).toInt()

            // Minutes are shown only from 60 seconds up: 95000 ms gives 95 s and the pattern "m
            // 'min' ss 'sec'", formatting as "1 min 35 sec"; 5000 ms gives "05 sec".
            val formatPattern = when {
                ((durationInSeconds / 60) > 0) -> "m '$minutesShort' ss '$secondsShort'"
                else -> "ss '$secondsShort'"
            }
            val formatter = SimpleDateFormat(formatPattern, locale)
            // UTC keeps the local offset from shifting the epoch-based Date, so it reads as plain
            // elapsed time.
            formatter.timeZone = TimeZone.getTimeZone("UTC")

            return formatter.format(Date(durationMs))
        }
    }
}
