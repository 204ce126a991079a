/*
 * Downloads the "The-Voice" sheet range and builds one VoiceHitsModel from every row whose first
 * cell is not blank. The list is then sorted by its pro field and wrapped in a VoiceHitsRealm.
 * Unlike the lesson parser, rows do not depend on each other, so their order in the sheet only
 * matters among entries with equal pro values.
 */
package drabetia.phoenix.repository.googlesheets

import android.util.Log

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.jayway.jsonpath.DocumentContext
import com.jayway.jsonpath.JsonPath

import io.realm.RealmList

import java.net.URL
import java.util.Collections

import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel
import ru.sollenix.drabetia.domain.firebase.VoiceHitsRealm
import drabetia.phoenix.view.mainnew.di.modules.ApiModule

class TheVoiceGoogleSheetsApi(apiKey: String, spreadsheetId: String) {

    /**
     * Range A2:H1000 covers eight columns, indices 0 to 7, starting below the header row.
     */
    private val LESSONS_REQUEST_URL =
        "${ApiModule.sheetsBaseUrl()}$spreadsheetId/values/The-Voice!A2:H1000?key=$apiKey"

    fun createCourse(): VoiceHitsRealm {
        // Blocking network read; it must not run on the Android main thread.
        val lessonJson = JsonPath.parse(FirebasePerfUrlConnection.openStream(URL(LESSONS_REQUEST_URL)))
        val lessons = RealmList<VoiceHitsModel>()

        val jsonLength = lessonJson.read<Int>("$.values.length()")
        Log.d("JSON_PATH", jsonLength.toString())

        for (i in 0 until jsonLength) {
            if (isEmptyRow(i, lessonJson)) continue
            if (rowIsLesson(i, lessonJson)) lessons.add(createLesson(i, lessonJson))
        }
        // Collections.sort is stable, so rows with equal pro keep their sheet order.
        Collections.sort(lessons) { o1, o2 -> o1.pro.compareTo(o2.pro) }

        return VoiceHitsRealm(lessons)
    }

    private fun isEmptyRow(i: Int, lessonJson: DocumentContext) =
        lessonJson.read<Int>("$.values[$i].length()") <= 0

    private fun rowIsLesson(i: Int, lessonJson: DocumentContext) =
        if (lessonJson.read<Int>("$.values[$i].length()") > 0) {
            !lessonJson.read<String>("$.values[$i][0]")
                .isNullOrBlank()
        } else {
            false
        }

    /**
     * Every one of the eight cells is read with no length check. The API trims trailing blanks, so
     * a row missing its last cells makes the read throw.
     */
    private fun createLesson(i: Int, lessonJson: DocumentContext): VoiceHitsModel {
        return VoiceHitsModel(
            lessonJson.read<String>("$.values[$i][0]"),
            lessonJson.read<String>("$.values[$i][1]"),
            lessonJson.read<String>("$.values[$i][2]"),
            lessonJson.read<String>("$.values[$i][3]"),
            lessonJson.read<String>("$.values[$i][4]"),
            lessonJson.read<String>("$.values[$i][5]"),
            lessonJson.read<String>("$.values[$i][6]"),
            lessonJson.read<String>("$.values[$i][7]")
        )
    }
}
