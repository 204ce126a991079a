/*
 * Downloads the dictionary sheet range and groups its rows into dictionary entries, each holding
 * texts in several languages. A row with a non-blank first cell starts a new entry whose id is
 * that cell. A row with a non-blank second cell adds a language text built from columns 1 to 5 to
 * the latest entry. A single row can do both. Cells the API trimmed from the end of a row are read
 * as null through readCell rather than failing.
 */
package drabetia.phoenix.repository.googlesheets

import android.util.Log

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.jayway.jsonpath.DocumentContext
import com.jayway.jsonpath.JsonPath
import com.jayway.jsonpath.PathNotFoundException

import io.realm.RealmList

import java.net.URL

import ru.sollenix.drabetia.domain.firebase.DictionaryText
import ru.sollenix.drabetia.domain.firebase.DictionaryTextMapper
import ru.sollenix.drabetia.domain.firebase.EducationDictionary
import ru.sollenix.drabetia.domain.firebase.EducationDictionaryRealm
import drabetia.phoenix.view.mainnew.di.modules.ApiModule

class VocalDictionarySheetsApi(
    apiKey: String, spreadsheetId: String
) {
    /**
     * Range A2:F1000 covers six columns, indices 0 to 5.
     */
    private val EXERCISE_REQUEST_URL =
        "${ApiModule.sheetsBaseUrl()}$spreadsheetId/values/Education-from-zero-dictionary!A2:F1000?key=$apiKey"

    fun createDictionary(): EducationDictionaryRealm {
        // Synchronous network read; it must run off the Android main thread.
        val dictionaryJson = JsonPath.parse(FirebasePerfUrlConnection.openStream(URL(EXERCISE_REQUEST_URL)))
        val dictionaryList = RealmList<EducationDictionary>()

        val jsonLength = dictionaryJson.read<Int>("$.values.length()")
        Log.d("JSON_PATH", jsonLength.toString())

        for (i in 0 until jsonLength) {
            if (isEmptyRow(i, dictionaryJson)) continue
            if (rowIsDictionaryObj(i, dictionaryJson)) dictionaryList.add(
                createDictionaryObj(
                    i,
                    dictionaryJson
                )
            )
            // Texts attach to the most recently created entry, so each text row must come after
            // the entry row it belongs to.
            if (rowIsLangText(i, dictionaryJson)) {
                val textMapper = createLesson(i, dictionaryJson)
                dictionaryList.last()?.dictionaryTextByLang?.add(textMapper)
            }
        }

        return EducationDictionaryRealm(dictionaryList)
    }

    private fun isEmptyRow(i: Int, lessonJson: DocumentContext) =
        lessonJson.read<Int>("$.values[$i].length()") <= 0

    /**
     * Column 1 holds the language code and columns 2 to 5 hold the text fields. Any missing
     * trailing cell becomes null, so a row like ["", "en", "word"] yields a null definition,
     * example and source.
     */
    private fun createLesson(i: Int, lessonJson: DocumentContext): DictionaryTextMapper {
        val languageCode = readCell(i, 1, lessonJson)
        val word = readCell(i, 2, lessonJson)
        val definition = readCell(i, 3, lessonJson)
        val example = readCell(i, 4, lessonJson)
        val source = readCell(i, 5, lessonJson)

        return DictionaryTextMapper(languageCode, DictionaryText(
            word,
            definition,
            example,
            source
        ))
    }

    private fun rowIsDictionaryObj(i: Int, lessonJson: DocumentContext) =
        if (lessonJson.read<Int>("$.values[$i].length()") > 0) {
            !lessonJson.read<String>("$.values[$i][0]")
                .isNullOrBlank()
        } else {
            false
        }

    /**
     * The length check ensures index 1 exists before reading, so a one-cell entry row is not
     * treated as a text.
     */
    private fun rowIsLangText(i: Int, lessonJson: DocumentContext) =
        if (lessonJson.read<Int>("$.values[$i].length()") > 1) {
            !lessonJson.read<String>("$.values[$i][1]")
                .isNullOrBlank()
        } else {
            false
        }

    private fun createDictionaryObj(i: Int, lessonJson: DocumentContext): EducationDictionary {
        val dictId = readCell(i, 0, lessonJson)

        return EducationDictionary(
            dictId
        )
    }

    /**
     * Returns null instead of throwing when the cell index lies beyond the trimmed row. The read's
     * generic type is inferred from the String? return.
     */
    private fun readCell(
        i: Int,
        column: Int,
        lesson: DocumentContext
    ): String? {
        return try {
            lesson.read("$.values[$i][$column]")
        } catch (e: PathNotFoundException) {
            null
        }
    }
}
