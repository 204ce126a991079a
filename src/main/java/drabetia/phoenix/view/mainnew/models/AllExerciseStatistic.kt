/*
 * Holds totals for sung exercises and formats the hit count, completed count and hit percentage as
 * display strings.
 */
package drabetia.phoenix.view.mainnew.models

class AllExerciseStatistic(
  private var allNoteCount: Int,
  private var hitNoteCount: Int,
  var lastDate: Long,
  var allSingDuration: Int,
  val completedExercises: Int
) {

  /**
   * Truncates toward zero, so 2 hits out of 3 notes gives 66.
   */
  private val averagePercent: Int
    get() = (hitNoteCount.toFloat() / allNoteCount * 100).toInt()

  val hitNoteCountToString: String
    get() = hitNoteCount.toString()

  val completedExercisesToString: String
    get() = completedExercises.toString()

  val averagePercentToString: String
    get() = String.format("%s %%", averagePercent)
}
