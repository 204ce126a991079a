/*
 * Wraps a lesson for a detail screen, deriving a display title, a video and exercise count text
 * through the shared formatter, and the lesson's web photo link.
 */
package drabetia.phoenix.view.mainnew.models.view

import android.content.ContentValues.TAG
import android.content.Context
import android.util.Log

import ru.sollenix.drabetia.domain.firebase.FbLesson

import drabetia.phoenix.view.mainnew.utils.convertVideoAndExercises

data class AdditionalLessonFragmentModel(val lesson: FbLesson, val context: Context) {
    fun getGuid(): String = lesson.guid

    /**
     * Keeps the text after the first "- ", so "Basics - Breathing" gives "Breathing"; a name
     * without "- " is returned whole.
     */
    fun getTitle(): String = lesson.name.substringAfter("- ")

    fun getLessonsNumText(): String {

        val videoCount = lesson.exercises.count { it.exerciseType == "YOUTUBE" }
        val exerciseCount = lesson.exercises.count() - videoCount

        return convertVideoAndExercises(videoCount, exerciseCount, context)
    }

    fun getPhotoPath(): String {
        Log.d(TAG, "getPhotoPath: ${lesson.photo}, ${lesson.photoWebLink}, ${lesson.photoUri()}, ${lesson.photoLocalLink}, ${lesson.photoResource}")
        return lesson.photoWebLink
    }
}
