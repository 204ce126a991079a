/*
 * Fetches one spreadsheet through a Retrofit SheetsApi and builds a single FbLesson from it.
 * createLesson downloads the sheet. createHowItWorksLesson sets fixed lesson fields and takes the
 * guid from the first cell. divideToElementsList splits the rows into groups wherever column 1 is
 * non-empty, and each group becomes one numbered FbExercise.
 */
package drabetia.phoenix.repository.googlesheets

import com.google.gson.GsonBuilder

import io.realm.RealmList

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.sollenix.drabetia.domain.firebase.FbExercise
import ru.sollenix.drabetia.domain.firebase.FbLesson
import ru.sollenix.drabetia.domain.firebase.FbText
import ru.sollenix.drabetia.utils.FbTextMapper

import drabetia.phoenix.view.mainnew.api.SheetsApi
import drabetia.phoenix.view.mainnew.models.api.SheetModel
import drabetia.phoenix.view.mainnew.di.modules.ApiModule

class HowItWorksGoogleSheetsApi constructor(private val apiKey: String, private val spreadsheetId: String) {

    private val apiService: SheetsApi

    init {
        val httpClient = OkHttpClient.Builder().build()
        apiService = Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .baseUrl(ApiModule.sheetsBaseUrl())
            .build()
            .create<SheetsApi>(SheetsApi::class.java)
    }

    fun createLesson(lessonName: String, performerName: String): FbLesson {
        // execute() blocks the calling thread; body() is null for an unsuccessful response, which
        // makes !! throw.
        val sheetModel = apiService.getEducationSpreadSheet(spreadsheetId, apiKey).execute().body()!!
        return createHowItWorksLesson(sheetModel)
            .apply {
                name = lessonName
                artist = performerName
            }
    }


    private fun createHowItWorksLesson(sheetModel: SheetModel): FbLesson {
        val parsedLesson = sheetModel.values
        // The lesson guid is cell 0 of the first row, so an empty values list throws here.
        val guid = parsedLesson[0][0]
        return FbLesson().apply {
            this.guid = guid
            tonality = "C"
            difficulty = 1
            photoLocalLink = "how_it_works"
            setExercises(createExercisesList(parsedLesson))
        }
    }

    private fun divideToElementsList(parsed: MutableList<List<String>>, indexToDivide: Int): List<List<List<String>>> {
        val divided: MutableList<List<List<String>>> = mutableListOf()
        var currentElement: MutableList<List<String>> = mutableListOf()
        // The first row always opens the first group, whatever its column holds. removeAt also
        // shrinks the list passed in, which here is sheetModel.values.
        currentElement.add(parsed.removeAt(0)) //Убираем строку с названием
        // A row with an empty cell at indexToDivide continues the current group, and a non-empty
        // one starts a new group. With column 1 holding "a", "", "b", "", the groups are rows 0-1
        // and rows 2-3. Every row needs at least indexToDivide + 1 cells.
        parsed.forEach { row ->
            if (row[indexToDivide].isEmpty()) currentElement.add(row)
            else {
                divided.add(currentElement)
                currentElement = mutableListOf()
                currentElement.add(row)
            }
        }
        if (!currentElement.isNullOrEmpty()) divided.add(currentElement)
        return divided
    }

    private fun createExercisesList(parsedLesson: MutableList<List<String>>): List<FbExercise> {
        return createExercisesFromParsedList(divideToElementsList(parsedLesson, 1))
    }

    private fun createExercisesFromParsedList(parsedExercises: List<List<List<String>>>): List<FbExercise> {
        val exercisesList: MutableList<FbExercise> = mutableListOf()
        // Exercise numbers start at 1 and follow group order.
        var lastPosition = 1
        parsedExercises.forEach { exercise ->
            exercisesList.add(createExerciseList(lastPosition, exercise))
            lastPosition++
        }
        return exercisesList
    }

    private fun createExerciseList(number: Int, parsedExercise: List<List<String>>): FbExercise {
        val exercise = FbExercise()
        // The guid, MIDI URL and both type fields come only from the group's first row, columns 2
        // to 5.
        val mainRow = parsedExercise[0]
        val guid = mainRow[2]
        val midiWebUrl = mainRow[3]
        val exerciseType = mainRow[4]
        val type = mainRow[5]
        exercise.let {
            it.guid = guid
            it.number = number
            it.midiWebUrl = midiWebUrl
            it.exerciseType = exerciseType
            it.type = type
            // Every row of the group, including the first, yields one FbTextMapper keyed by column
            // 6. Columns 7 and 8 are required, while 9 and 10 default to an empty string when the
            // row ends early.
            it.textByLang =
                RealmList<FbTextMapper>().let { fbTextMapperList ->
                    fbTextMapperList.addAll(parsedExercise.map { row ->
                        FbTextMapper(
                            row[6],
                            FbText(row[7], row[8], if (row.size > 9) row[9] else "", if (row.size > 10) row[10] else "")
                        )
                    })
                    fbTextMapperList
                }
        }
        return exercise
    }

}
