/*
 * Turns Realm-backed LessonFromZero records into serializable display models with day data, a
 * progress percentage, counts of KAR and YOUTUBE exercises, and lock and next flags. The
 * companion's toList builds one model per lesson and flags as next the first lesson whose
 * hasAttempt returns false. getNextLesson then finds that flagged model in the resulting list. The
 * secondary constructors map a single lesson on their own, without a list position.
 */
package drabetia.phoenix.view.mainnew.models

import io.realm.RealmList
import java.io.Serializable
import ru.sollenix.drabetia.domain.firebase.ExerciseFromZero
import ru.sollenix.drabetia.domain.firebase.LessonFromZero

class LessonFromZeroViewModel(
  var dayNumber: String? = null,
  var dayGuid: String? = null,
  var dayTitle: String? = null,
  var tonality: String? = null,
  var lessonProgressInPercents: Int? = null,
  var singExerciseCount: Int? = null,
  var videoExerciseCount: Int? = null,
  var isLocked: Boolean? = null,
  var isNextExercise: Boolean? = null
) : Serializable {

  /**
   * Progress must be assigned before hasAttempt runs, because hasAttempt unwraps it with !! and
   * would throw on null; sing and video counts stay null here.
   */
  constructor(lessonToMap: LessonFromZero, isLocked: Boolean) : this() {
    dayNumber = lessonToMap.dayNumber
    dayGuid = lessonToMap.dayGuid
    dayTitle = lessonToMap.dayTitle
    tonality = lessonToMap.tonality
    this.isLocked = isLocked
    lessonProgressInPercents = lessonToMap.calculateLessonProgressInPercents()
    this.isNextExercise = hasAttempt()
    getLessonCountDescription(lessonToMap.exercisesFromZero)
  }

  /**
   * Leaves isLocked and isNextExercise null.
   */
  constructor(lessonToMap: LessonFromZero) : this() {
    dayNumber = lessonToMap.dayNumber
    dayGuid = lessonToMap.dayGuid
    dayTitle = lessonToMap.dayTitle
    tonality = lessonToMap.tonality
    lessonProgressInPercents = lessonToMap.calculateLessonProgressInPercents()
    singExerciseCount = getSingExerciseCount(lessonToMap.exercisesFromZero)
    videoExerciseCount = getVideoExerciseCount(lessonToMap.exercisesFromZero)
  }

  /**
   * Only exactly 100 counts as finished; null or any other value gives false.
   */
  fun isFinished(): Boolean {
    return lessonProgressInPercents != null && lessonProgressInPercents == 100
  }

  companion object {
    @JvmStatic
    fun toList(lessonsFromZero: RealmList<LessonFromZero>, isLocked: Boolean): List<LessonFromZeroViewModel> {
      // When every lesson has an attempt, nextLesson is null and no model gets the next flag.
      val nextLesson = lessonsFromZero.firstOrNull { !it.hasAttempt() }
      return lessonsFromZero.map {
        // indexOf searches the list again for each lesson to find its position.
        fromLesson(it, isNextLesson(it, nextLesson), isLocked, lessonsFromZero.indexOf(it))
      }
    }

    /**
     * Matches by dayGuid, so a different object with the same guid still counts as next.
     */
    private fun isNextLesson(lesson: LessonFromZero, nextLesson: LessonFromZero?): Boolean {
      nextLesson ?: return false
      return lesson.dayGuid == nextLesson.dayGuid
    }

    private fun fromLesson(lesson: LessonFromZero, isNextLesson: Boolean, isLocked: Boolean, position: Int): LessonFromZeroViewModel {
      // Positions 0 and 1 are always unlocked, and the caller's isLocked applies only from
      // position 2 on; with isLocked true, indexes 0 and 1 get false and index 2 gets true.
      return when (position) {
        0, 1 -> {
          LessonFromZeroViewModel(
            lesson.dayNumber,
            lesson.dayGuid,
            lesson.dayTitle,
            lesson.tonality,
            lesson.calculateLessonProgressInPercents(),
            getSingExerciseCount(lesson.exercisesFromZero),
            getVideoExerciseCount(lesson.exercisesFromZero),
            false, isNextLesson
          )
        }
        else -> {
          LessonFromZeroViewModel(
            lesson.dayNumber,
            lesson.dayGuid,
            lesson.dayTitle,
            lesson.tonality,
            lesson.calculateLessonProgressInPercents(),
            getSingExerciseCount(lesson.exercisesFromZero),
            getVideoExerciseCount(lesson.exercisesFromZero),
            isLocked, isNextLesson
          )
        }
      }

    }

    /**
     * Counts exercises whose type is exactly KAR; an empty list gives 0.
     */
    private fun getSingExerciseCount(exercises: RealmList<ExerciseFromZero>): Int {
      var markerCount = 0
      for (exercise in exercises) {
        if (exercise.type == "KAR") markerCount++
      }
      return markerCount
    }

    private fun getVideoExerciseCount(exercises: RealmList<ExerciseFromZero>): Int {
      var markerCount = 0
      for (exercise in exercises) {
        if (exercise.type == "YOUTUBE") markerCount++
      }
      return markerCount
    }

    @JvmStatic
    fun getNextLesson(exercises: List<LessonFromZeroViewModel>): LessonFromZeroViewModel? {
      return exercises.find {
        it.isNextExercise!!
      }
    }
  }

  private fun getLessonCountDescription(exercises: RealmList<ExerciseFromZero>) {
    for (exercise in exercises) {
      if (exercise.type.equals("YOUTUBE")) {
      }
    }
  }

  /**
   * Instance counterpart of the companion counter, used by the one-argument constructor.
   */
  private fun getSingExerciseCount(exercises: RealmList<ExerciseFromZero>): Int {
    var markerCount = 0
    for (exercise in exercises) {
      if (exercise.type.equals("KAR")) {
        markerCount++
      }
    }

    return markerCount
  }

  /**
   * Counts exercises whose type is exactly YOUTUBE, for the one-argument constructor.
   */
  private fun getVideoExerciseCount(exercises: RealmList<ExerciseFromZero>): Int {
    var markerCount = 0
    for (exercise in exercises) {
      if (exercise.type.equals("YOUTUBE")) {
        markerCount++
      }
    }

    return markerCount
  }

  /**
   * True when progress is below 100; throws if progress is still null.
   */
  private fun hasAttempt(): Boolean {
    return lessonProgressInPercents!! < 100
  }
}
