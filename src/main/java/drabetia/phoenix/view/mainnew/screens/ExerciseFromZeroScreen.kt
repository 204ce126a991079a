/*
 * Navigation screen that starts ExerciseFromZeroActivity rather than a fragment, carrying the
 * section name, exam lesson guid, lesson guid, exercise count and language as intent extras.
 */
package drabetia.phoenix.view.mainnew.screens

import android.content.Context
import android.content.Intent

import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen

class ExerciseFromZeroScreen(
    private val sectionName: String,
    private val generateLessonGuidExam: String,
    private val lessonGuid: String,
    private val singExerciseCount: Int,
    private var lang: String
) : SupportAppScreen() {
    override fun getActivityIntent(context: Context): Intent {
        // The extra keys are plain strings, so the activity must read exactly these names; after a
        // rename on one side it would get a default value instead.
        val intent = Intent(context, ExerciseFromZeroActivity::class.java)
        intent.putExtra("SECTION_NAME", sectionName)
        intent.putExtra("GENERATE_LESSON_GUID_EXAM", generateLessonGuidExam)
        intent.putExtra("LESSON_GUID", lessonGuid)
        intent.putExtra("SING_EXERCISE_COUNT", singExerciseCount)
        intent.putExtra("LANG", lang)
        return intent
    }
}
