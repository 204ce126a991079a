/*
 * Holds one row of the codes sheet; matches course codes ignoring case and accepts the row only
 * when its version equals the app's content version.
 */
package drabetia.phoenix.repository.googlesheets

import ru.sollenix.drabetia.domain.C

data class NewCourse(val courseName: String,
                     val courseCode: String,
                     val version: Int,
                     val spreadsheetId: String
                         ){
    fun codeEquals(courseCode: String): Boolean = this.courseCode.equals(courseCode, true)
    fun requiredVersion(): Boolean = (C.MAIN.TEACHER_HOMEWORK_CONTENT_VERSION != null && this.version == C.MAIN.TEACHER_HOMEWORK_CONTENT_VERSION)
}
