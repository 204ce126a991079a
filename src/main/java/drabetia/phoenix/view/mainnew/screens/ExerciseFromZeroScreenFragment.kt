/*
 * Fragment counterpart of ExerciseFromZeroScreen: getFragment passes the same five values to
 * ExerciseFromZeroFragment.newInstance in constructor order, building a new fragment on each call.
 */
package drabetia.phoenix.view.mainnew.screens

import androidx.fragment.app.Fragment

import drabetia.phoenix.view.mainnew.exercise_from_zero.ExerciseFromZeroFragment
import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen

class ExerciseFromZeroScreenFragment(
    private val sectionName: String,
    private val generateLessonGuidExam: String,
    private val lessonGuid: String,
    private val singExerciseCount: Int,
    private var lang: String
) : SupportAppScreen() {
    override fun getFragment(): Fragment = ExerciseFromZeroFragment.newInstance(
        sectionName,
        generateLessonGuidExam,
        lessonGuid,
        singExerciseCount,
        lang
    )
}
