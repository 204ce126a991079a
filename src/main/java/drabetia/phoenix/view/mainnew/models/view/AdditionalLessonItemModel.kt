/*
 * Summarises a group of lessons as one list row, titled by the first lesson's name prefix and
 * counted with the plural helper.
 */
package drabetia.phoenix.view.mainnew.models.view

import android.content.Context

import ru.sollenix.drabetia.domain.firebase.FbLesson

import drabetia.phoenix.view.mainnew.utils.choosePluralMerge

data class AdditionalLessonItemModel(private val lessons: List<FbLesson>, val isLocked: Boolean, private val context: Context) {

    /**
     * An empty lesson list throws here.
     */
    fun getTitle(): String = lessons[0].name.substringBefore("- ")

    fun getNumVideoAndExercises(): String {
        val videoCount = lessons.count()

        return videoCount.choosePluralMerge()
    }
}
