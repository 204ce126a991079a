/*
 * Turns FbExercise records into Serializable display models for an exercise list. toList scans
 * once for the first exercise without an attempt, then maps every record through fromExercise,
 * marking as next only the exercise whose guid matches that one. fromExercise picks localized text
 * by language code, progress from the statistic and a formatted duration, and leaves the duration
 * empty for YOUTUBE exercises. getNextExercise later reads that flag back from the built list.
 */
package drabetia.phoenix.view.mainnew.models.view

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import ru.sollenix.drabetia.domain.firebase.FbExercise
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic

class ExerciseModel(
    val exerciseName: String,
    val exerciseDescription: String,
    val exerciseDuration: String,
    val exerciseProgress: Int,
    val exerciseGuid: String,
    val isNextExercise: Boolean,
    val isYoutubeExercise: Boolean
) : Serializable {
    companion object {
        @JvmStatic
        fun getNextExercise(exercises: List<ExerciseModel>): ExerciseModel? =
            exercises.firstOrNull { it.isNextExercise }

        @JvmStatic
        fun toList(
            exercises: List<FbExercise>,
            lang: String,
            secondsShort: String,
            minutesShort: String
        ): List<ExerciseModel> {
            // The first exercise without an attempt is marked as the next one
            val noAttemptExercise = exercises.firstOrNull {
                !it.hasAttempt()
            }
            return exercises.map { fromExercise(it, lang, isNextExercise(it, noAttemptExercise), secondsShort, minutesShort) }
        }

        /**
         * False when every exercise has an attempt (nextExercise is null), so then no model is
         * marked next and getNextExercise returns null.
         */
        private fun isNextExercise(item: FbExercise, nextExercise: FbExercise?) =
            nextExercise?.let { item.guid == it.guid } ?: false

        private fun fromExercise(
            exercise: FbExercise,
            lang: String,
            isNextExercise: Boolean,
            textSeconds: String,
            textMinutes: String
        ): ExerciseModel {
            val duration = if (exercise.exerciseType == "YOUTUBE") {
                ""
            } else {
                convertDurationToString(exercise.fastDurationMs(), lang, textSeconds, textMinutes)
            }
            val exerciseName = exercise.getTextByLangCode(lang).name
            val exerciseDescription = exercise.getTextByLangCode(lang).description
            // A missing statistic gives progress 0, which isFinished treats as not finished.
            val exercisePercent = exercise.statistic?.averagePercent ?: 0
            val exerciseGuid = exercise.guid
            val isYoutubeExercise = exercise.exerciseType == "YOUTUBE"
            return ExerciseModel(
                exerciseName,
                exerciseDescription,
                duration,
                exercisePercent,
                exerciseGuid,
                isNextExercise,
                isYoutubeExercise
            )
        }

        /**
         * Formats the duration as elapsed time through a date pattern, with the unit words taken
         * from the caller's strings: 42000 ms has 0 whole minutes, so the pattern is "ss 'sec'"
         * and the result is "42 sec"; 75000 ms has 1 minute and gives "1 min 15 sec".
         */
        private fun convertDurationToString(durationMs: Long, language: String, textSeconds: String, textMinutes: String) =
            SimpleDateFormat(
                if ((durationMs / 1000).toInt() / 60 <= 0) {
                    String.format("ss '%s'", textSeconds)
                } else {
                    String.format("m '%s' ss '%s'", textMinutes, textSeconds)
                },
                Locale(language)
            ).apply {
                // Formatting in UTC keeps Date(durationMs) an offset from zero; a device zone with
                // a half-hour offset would otherwise add 30 to the shown minutes.
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(Date(durationMs))
    }

    fun isFinished(): Boolean = exerciseProgress > 0

    override fun toString(): String {
        return "ExerciseModel(exerciseName='$exerciseName', exerciseDescription='$exerciseDescription', exerciseDuration='$exerciseDuration', exerciseProgress=$exerciseProgress, exerciseGuid='$exerciseGuid', isNextExercise=$isNextExercise, isYoutubeExercise=$isYoutubeExercise)"
    }
}
