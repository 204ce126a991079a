/*
 * Downloads two sheet ranges as JSON, English first and then Russian, and turns each into a
 * CourseFromZero made of Realm lists of sections, lessons and exercises. createCourses walks the
 * rows in order. The row predicates decide, from whether column 0, 3 or 6 is filled, what a row
 * opens, and the create methods read its cells. Each lesson or exercise joins the most recent
 * section or lesson, so the sheet's row order defines the tree.
 */
package drabetia.phoenix.repository.googlesheets

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.jayway.jsonpath.DocumentContext
import com.jayway.jsonpath.JsonPath
import com.jayway.jsonpath.PathNotFoundException

import io.realm.RealmList

import java.net.URL

import ru.sollenix.drabetia.domain.firebase.CourseFromZero
import ru.sollenix.drabetia.domain.firebase.ExerciseFromZero
import ru.sollenix.drabetia.domain.firebase.LessonFromZero
import ru.sollenix.drabetia.domain.firebase.SectionFromZero
import drabetia.phoenix.view.mainnew.di.modules.ApiModule

class EducationFromZeroSheetsApi(apiKey: String, spreadsheetId: String) {

    /**
     * Range A2:M1000 skips the header row and covers columns A to M, which are cell indices 0 to
     * 12; 12 is the highest index createExercise reads.
     */
    private val EXERCISE_REQUEST_URL_RU = "${ApiModule.sheetsBaseUrl()}$spreadsheetId" +
            "/values/Education-from-zero с разделами!A2:M1000" +
            "?key=$apiKey"
    private var EXERCISE_REQUEST_URL = "${ApiModule.sheetsBaseUrl()}$spreadsheetId" +
            "/values/Education-from-zero-en!A2:M1000" +
            "?key=$apiKey"

    fun createCourses(): List<CourseFromZero> {
        val urls = mutableListOf(
            EXERCISE_REQUEST_URL,
            EXERCISE_REQUEST_URL_RU
        )
        var jsonDocument: DocumentContext
        val coursesFromZero = mutableListOf<CourseFromZero>()

        for (url in urls) {
            // The stream read blocks, and any network or parse failure propagates out of
            // createCourses, so no course list is returned.
            jsonDocument = JsonPath.parse(FirebasePerfUrlConnection.openStream(URL(url)))
            val sectionsFromZero = RealmList<SectionFromZero>()
            val valuesSize = jsonDocument.read<Int>("$.values.length()")
            var index = 0
            while (index < valuesSize) {
                // isEmptyRow advances index as a side effect, so index - 1 is the row being
                // examined below.
                if (!isEmptyRow(index++, jsonDocument)) {
                    // The checks are independent, so one row can open a section, a lesson and an
                    // exercise at once. Because they run in the order section, lesson, exercise, a
                    // row with cells at 0, 3 and 6 yields a new section holding one lesson, which
                    // holds one exercise.
                    if (rowIsSection(index - 1, jsonDocument)) {
                        sectionsFromZero.add(createSection(index - 1, jsonDocument))
                    }
                    if (rowIsLesson(index - 1, jsonDocument)) {
                        val lessonFromZero = createLesson(index - 1, jsonDocument)
                        // last() throws NoSuchElementException while no section exists, so a
                        // section row must come before any lesson row; the lesson copies that
                        // section's name and tonality.
                        lessonFromZero.sectionName = sectionsFromZero.last()?.sectionName
                        lessonFromZero.tonality = sectionsFromZero.last()?.sectionTonality
                        sectionsFromZero.last()?.lessonsFromZero?.add(lessonFromZero)
                    }
                    if (rowIsExercise(index - 1, jsonDocument)) {
                        val exerciseFromZero = createExercise(index - 1, jsonDocument)
                        // The last section needs at least one lesson, or last() throws.
                        sectionsFromZero.last()
                            ?.lessonsFromZero?.last()
                            ?.exercisesFromZero?.add(exerciseFromZero)
                    }
                }
            }
            val courseFromZero = CourseFromZero(
                sectionFromZero = sectionsFromZero,
                lang = if (url contentEquals EXERCISE_REQUEST_URL_RU) "ru" else "en"
            )
            courseFromZero.courseFromZeroName = if (url.contains(EXERCISE_REQUEST_URL_RU)) "courseFromZero" else "courseFromZeroEn"
            coursesFromZero.add(courseFromZero)
        }

        return coursesFromZero
    }

    /**
     * A row whose JSON array is empty counts as empty and is skipped entirely.
     */
    private fun isEmptyRow(row: Int, lessonJson: DocumentContext): Boolean {
        val lessonJsonLength: Number = lessonJson.read("$.values[$row].length()")
        return lessonJsonLength.toInt() <= 0
    }

    /**
     * Each predicate checks the row length before reading, because a short row has no entry at
     * that index; it treats null or blank text as absent.
     */
    private fun rowIsSection(row: Int, lessonJson: DocumentContext): Boolean {
        return lessonJson.read<Int>("$.values[$row].length()") > 0
                && !(lessonJson.read<String?>("$.values[$row][0]")).isNullOrBlank()
    }

    private fun rowIsLesson(row: Int, lessonJson: DocumentContext): Boolean {
        return lessonJson.read<Int>("$.values[$row].length()") > 3
                && !(lessonJson.read<String?>("$.values[$row][3]")).isNullOrBlank()
    }

    private fun rowIsExercise(row: Int, lessonJson: DocumentContext): Boolean {
        return lessonJson.read<Int>("$.values[$row].length()") > 6
                && !(lessonJson.read<String?>("$.values[$row][6]")).isNullOrBlank()
    }

    private fun createSection(row: Int, courseJson: DocumentContext): SectionFromZero {
        // Column 0 is read directly because rowIsSection already confirmed it; a missing key or
        // tonality becomes an empty string.
        val name = courseJson.read<String>("$.values[$row][0]")
        val key = readCell(row, 1, courseJson) ?: ""
        val tonality = readCell(row, 2, courseJson) ?: ""
        val lessonFromZero = RealmList<LessonFromZero>()
        return SectionFromZero(name, key, tonality, lessonFromZero)
    }

    private fun createLesson(row: Int, lessonJson: DocumentContext): LessonFromZero {
        val name = lessonJson.read<String>("$.values[$row][3]")
        val guid = readCell(row, 4, lessonJson) ?: ""
        val resource = readCell(row, 5, lessonJson) ?: ""
        val exercisesFromZero = RealmList<ExerciseFromZero>()
        return LessonFromZero(name, guid, resource, exercisesFromZero)
    }

    /**
     * Missing exercise cells stay null, unlike the empty-string defaults used for sections and
     * lessons.
     */
    private fun createExercise(row: Int, lessonJson: DocumentContext): ExerciseFromZero {
        val resourceUrl = readCell(row, 6, lessonJson)
        val guid = readCell(row, 7, lessonJson)
        val text = readCell(row, 8, lessonJson)
        val transcription = readCell(row, 9, lessonJson)
        val translation = readCell(row, 10, lessonJson)
        val kind = readCell(row, 11, lessonJson)
        val pause = readCell(row, 12, lessonJson)
        return ExerciseFromZero(resourceUrl, guid, text, transcription, translation, kind, pause)
    }

    /**
     * Returns null when JsonPath finds no such cell, as with a column past the end of a short row.
     */
    private fun readCell(row: Int, column: Int, lessonJson: DocumentContext): String? {
        return try {
            lessonJson.read<String>("$.values[$row][$column]")
        } catch (e: PathNotFoundException) {
            null
        }
    }

}
