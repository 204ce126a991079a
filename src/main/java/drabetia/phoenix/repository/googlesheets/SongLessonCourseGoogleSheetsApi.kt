/*
 * Downloads one range of the "Lessons" sheet as JSON and turns its rows into a course of lessons,
 * exercises and per-language texts. Rows are walked top to bottom, and each row is attached to
 * whatever came before it. A row with a non-blank first cell opens a new lesson. A row with a
 * non-blank column 10 appends an exercise to the latest lesson. Every non-empty row then adds a
 * language text to the latest exercise of the latest lesson, so sheet order decides which parent
 * each row lands in.
 */
package drabetia.phoenix.repository.googlesheets

import android.util.Log

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.jayway.jsonpath.DocumentContext
import com.jayway.jsonpath.JsonPath

import io.realm.RealmList

import java.net.URL

import ru.sollenix.drabetia.domain.firebase.FbCourse
import ru.sollenix.drabetia.domain.firebase.FbExercise
import ru.sollenix.drabetia.domain.firebase.FbLesson
import ru.sollenix.drabetia.domain.firebase.FbText
import ru.sollenix.drabetia.utils.FbTextMapper
import drabetia.phoenix.view.mainnew.di.modules.ApiModule

class SongLessonCourseGoogleSheetsApi(apiKey: String, spreadsheetId: String) {
    /**
     * Built once per instance; range A3:S40000 spans columns A to S, which are row indices 0 to
     * 18.
     */
    private val LESSONS_REQUEST_URL =
        "${ApiModule.sheetsBaseUrl()}$spreadsheetId/values/Lessons!A3:S40000?key=$apiKey"

    fun createCourse(): FbCourse {
        // Reads the network synchronously, so on Android this must run off the main thread.
        val lessonJson = JsonPath.parse(FirebasePerfUrlConnection.openStream(URL(LESSONS_REQUEST_URL)))
        val lessons = RealmList<FbLesson>()

        // JsonPath's length() gives the number of row arrays; reading throws if the response has
        // no "values" path.
        val jsonLength = lessonJson.read<Int>("$.values.length()")
        Log.d("JSON_PATH", jsonLength.toString())

        for (i in 0 until jsonLength) {
            // The Sheets API drops trailing empty cells, so a fully blank row arrives as an empty
            // array.
            if (isEmptyRow(i, lessonJson)) continue
            // A single row can both open a lesson and add an exercise, for example a row with both
            // column 0 and column 10 filled.
            if (rowIsLesson(i, lessonJson)) lessons.add(createLesson(i, lessonJson))
            if (rowIsExercise(i, lessonJson)) {
                val exercise = createExercise(i, lessonJson)
                // If the latest lesson has a null exercises list, the safe calls skip the add
                // silently.
                lessons.last()?.exercises?.add(exercise)
            }
            // Every non-empty row carries a localized text for the latest exercise
            val textMapper = createFbTextMapper(i, lessonJson)
            // The null-safe chain drops the text when the latest lesson has no exercise yet.
            lessons.last()?.exercises?.last()?.textByLang?.add(textMapper)
        }

        return FbCourse(lessons)
    }

    /**
     * Columns 14 to 16 are read without a length check, so a text row must reach column Q. Columns
     * 17 and 18 may be trimmed away by the API.
     */
    private fun createFbTextMapper(i: Int, lessonJson: DocumentContext): FbTextMapper {
        val langCode = lessonJson.read<String>("$.values[$i][14]")
        val text = lessonJson.read<String>("$.values[$i][15]")
        val lyricAudioCue = lessonJson.read<String>("$.values[$i][16]")
        val correctWords = getStringOrNull(i, lessonJson, 17)
        val incorrectWords = getStringOrNull(i, lessonJson, 18)
        return FbTextMapper(
            langCode,
            FbText(text, lyricAudioCue, correctWords, incorrectWords)
        )
    }

    /**
     * Guards the read with the row length. For an 18-cell row, index 17 is read and index 18 gives
     * null.
     */
    private fun getStringOrNull(i: Int, lessonJson: DocumentContext, number: Int): String? {
        return if (lessonJson.read<Int>("$.values[$i].length()") > number) {
            lessonJson.read<String>("$.values[$i][$number]")
        } else {
            null
        }
    }

    /**
     * The column 10 value is also used as the exercise type in createExercise.
     */
    private fun rowIsExercise(i: Int, lessonJson: DocumentContext) =
        if (lessonJson.read<Int>("$.values[$i].length()") > 9) {
            !lessonJson.read<String>("$.values[$i][10]")
                .isNullOrBlank()
        } else {
            false
        }

    private fun isEmptyRow(i: Int, lessonJson: DocumentContext) =
        lessonJson.read<Int>("$.values[$i].length()") <= 0

    /**
     * Marks the last exercise of the last lesson as "EXAM", but only when both a lesson and a
     * non-empty exercise list exist.
     */
    private fun makeLastExerciseExam(lessons: RealmList<FbLesson>) {
        if (!lessons.isEmpty()
            && lessons.last()?.exercises != null
            && !lessons.last()?.exercises.isNullOrEmpty()
        ) {
            lessons.last()?.exercises?.last()?.type = "EXAM"
        }
    }

    private fun createExercise(i: Int, lessonJson: DocumentContext): FbExercise {
        val type = lessonJson.read<String>("$.values[$i][10]")
        val textAsTask = lessonJson.read<String>("$.values[$i][11]")
        val fullAudioPath = lessonJson.read<String>("$.values[$i][12]")
        val zoomedAudioPath = lessonJson.read<String>("$.values[$i][13]")

        // The constructor takes the zoomed path (column 13) before the full path (column 12), the
        // reverse of the sheet order. The second argument is always null here.
        return FbExercise(type, null, textAsTask, zoomedAudioPath, fullAudioPath)
    }

    private fun rowIsLesson(i: Int, lessonJson: DocumentContext) =
        if (lessonJson.read<Int>("$.values[$i].length()") > 0) {
            !lessonJson.read<String>("$.values[$i][0]")
                .isNullOrBlank()
        } else {
            false
        }

    /**
     * Reads columns 0 to 8 without a length check. The number and level cells must hold integer
     * text, or toLong/toInt throws NumberFormatException. Each lesson starts with an empty
     * exercise list, which is filled by later rows.
     */
    private fun createLesson(i: Int, lessonJson: DocumentContext): FbLesson {
        val artistName = lessonJson.read<String>("$.values[$i][0]")
        val number = lessonJson.read<String>("$.values[$i][1]")
        val artistImageBack = lessonJson.read<String>("$.values[$i][2]")
        val songName = lessonJson.read<String>("$.values[$i][3]")
        val songImage = lessonJson.read<String>("$.values[$i][4]")
        val level = lessonJson.read<String>("$.values[$i][5]")
        val songAudio = lessonJson.read<String>("$.values[$i][6]")
        val songZoomed = lessonJson.read<String>("$.values[$i][7]")
        val karaoke = lessonJson.read<String>("$.values[$i][8]")
        return FbLesson(
            artistImageBack,
            number.toLong(),
            artistName,
            level.toInt(),
            songZoomed,
            songImage,
            songName,
            songAudio,
            karaoke,
            RealmList()
        )
    }
}
