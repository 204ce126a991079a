/*
 * Adapts a lesson for a section row, exposing a trimmed title, completion and progress from the
 * lesson's percent calculation, and the video and exercise count text.
 */
package drabetia.phoenix.view.mainnew.models.view

import android.content.Context

import ru.sollenix.drabetia.domain.firebase.FbLesson

import drabetia.phoenix.view.mainnew.utils.convertVideoAndExercises

data class AdditionalSectionItemModel(val lesson: FbLesson, val context: Context) {
    fun getTitle(): String = lesson.name.substringAfter("- ")

    val isComplete: Boolean
        get() = lesson.calculateLessonProgressInPercents() == 100

    val progress: Int
        get() = lesson.calculateLessonProgressInPercents()

    val guid: String
        get() = lesson.guid

    fun getSectionTextNum(): String {
        // Exercises of type "YOUTUBE" count as videos and all others as exercises, so 5 items with
        // 2 videos give 2 and 3.
        val videoCount = lesson.exercises.count { it.exerciseType == "YOUTUBE" }
        val exerciseCount = lesson.exercises.count() - videoCount

        return convertVideoAndExercises(videoCount, exerciseCount, context)
    }
}
