/*
 * Downloads Google Sheets value ranges over HTTP and turns their rows into course data: a full
 * FbCourse with lessons and exercises, one lesson of exercises for a blogger, or a list of course
 * codes. Each public builder opens the stream on the calling thread, parses it with JsonPath and
 * walks `$.values` row by row, reading cells by fixed column index. In the main sheet a row with a
 * non-blank column 1 opens a new lesson, and each non-empty row also tries to add an exercise to
 * the latest lesson. Once a lesson is complete, its last exercise is marked EXAM.
 */
package drabetia.phoenix.repository.googlesheets

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.jayway.jsonpath.DocumentContext
import com.jayway.jsonpath.JsonPath
import io.realm.RealmList
import java.io.FileNotFoundException
import java.math.BigInteger
import java.net.URL
import java.security.MessageDigest
import ru.sollenix.drabetia.domain.C
import ru.sollenix.drabetia.domain.firebase.Blogger
import ru.sollenix.drabetia.domain.firebase.FbCourse
import ru.sollenix.drabetia.domain.firebase.FbCourseInfo
import ru.sollenix.drabetia.domain.firebase.FbExercise
import ru.sollenix.drabetia.domain.firebase.FbLesson
import ru.sollenix.drabetia.domain.firebase.FbText
import ru.sollenix.drabetia.utils.FbTextMapper
import drabetia.phoenix.repository.CourseRepository
import drabetia.phoenix.view.mainnew.di.modules.ApiModule

/**
 * JsonGoogleSheets API. Main lessons structure, course info and codes.
 * Модель создания заданий и уроков для FbCourse
 */
class JsonGoogleSheetsApi(apiKey: String, spreadsheetId: String) {
    
    /**
     * Columns A to K from row 2; createLesson and createExercise read cell indices 0 to 10 within
     * this range.
     */
    val LESSONS_REQUEST_URL = "${ApiModule.sheetsBaseUrl()}$spreadsheetId/values/main!A2:K1000?key=$apiKey"
    /**
     * The whole info sheet; getCourseInfo reads only column B of its first four rows.
     */
    val INFO_REQUEST_URL = "${ApiModule.sheetsBaseUrl()}$spreadsheetId/values/info?key=$apiKey"
    /**
     * Read by getCodes, which uses cell indices 0 to 3.
     */
    val TABLE_WITH_CODES = "${ApiModule.sheetsBaseUrl()}$spreadsheetId/values/Sheet1!A2:G1000?key=$apiKey"
    /**
     * Columns A to F; createBloggerLesson reads cell indices 0 to 5.
     */
    val BLOGGER_LESSONS_URL = "${ApiModule.sheetsBaseUrl()}$spreadsheetId/values/main!A2:F1000?key=$apiKey"

    /**
     * Builds the course synchronously before calling the listener, so an exception from
     * createCourse reaches the caller and the listener is not called.
     */
    fun request(listener: ResponseListener) {
        listener.onResponse(createCourse("COURSE_NAME"))
    }
    
    fun createCourse(courseName: String): FbCourse {
        val lessonsJson = JsonPath.parse(FirebasePerfUrlConnection.openStream(URL(LESSONS_REQUEST_URL)))
        var infoJson: String?
        
        // info page
        try {
            // A missing info page shows up as FileNotFoundException from the connection, and the
            // course is then built with null info. Other read errors still escape createCourse.
            infoJson = Gson().toJson(getCourseInfo(JsonPath.parse(FirebasePerfUrlConnection.openStream(URL(INFO_REQUEST_URL)))), FbCourseInfo::class.java)
        } catch (e: FileNotFoundException) {
            Log.d("INFO_JSON", "info page not found")
            infoJson = null
        }
        
        // lessons
        val lessons = RealmList<FbLesson>()
        val course: FbCourse
        // Column 0 carries forward, so rows with a blank column 0 stay in the last named section.
        // For example, rows ["Intro","Lesson 1"] and ["","Lesson 2"] give "Intro - Lesson 1" and
        // "Intro - Lesson 2".
        var currentSection = ""
        
        for (i in 0 until lessonsJson.read<Int>("$.values.length()")) {
            val sectionName = if (isEmptyRow(i, lessonsJson)) "" else lessonsJson.read<String>("$.values[$i][0]")
            if (sectionName.isNotBlank()) {
                currentSection = sectionName
            }
            
            if (!isEmptyRow(i, lessonsJson)) {
                if (rowIsLesson(i, lessonsJson)) {
                    // Before a new lesson opens, the previous lesson is closed by marking its last
                    // exercise; the call after the loop does the same for the final lesson.
                    makeLastExerciseExam(lessons)
                    lessons.add(createLesson(i, lessonsJson, courseName, currentSection))
                }
                // A lesson row can also carry its first exercise in columns 5 and up. A row whose
                // exercise cells can't be read, or one that comes before any lesson exists, fails
                // here and is only logged. The exercise guid gets the course name and the current
                // lesson's name as a prefix.
                try {
                    val exercise = createExercise(i, lessonsJson, courseName + lessons.last()?.name)
                    lessons.last()?.exercises?.add(exercise)
                }catch (e: Exception){
                    Log.d("ContentValues", "createCourse: ${e.message}")
                }
            }
        }
    
        makeLastExerciseExam(lessons)
        
        for (item in lessons) {
            for (exercise in item.exercises) {
                Log.d("ContentValues", "createCourse: $exercise")
            }
        }
        
        // The info is passed on as a Gson JSON string, not as an object.
        course = FbCourse(lessons, C.MAIN.TEACHER_HOMEWORK_CONTENT_VERSION).setInfo(infoJson)
        
        return course
    }
    
    /**
     * sheetId only seeds the exercise guids; the sheet is always the one given to the constructor.
     */
    fun createBloggerLessons(sheetId: String, blogger: Blogger): FbLesson {
        val lessonsJson = JsonPath.parse(FirebasePerfUrlConnection.openStream(URL(BLOGGER_LESSONS_URL)))
        val bloggerLesson: FbLesson
        val newExerciseList = RealmList<FbExercise>()
        
        for (i in 0 until lessonsJson.read<Int>("$.values.length()")) {
            if (!isEmptyRow(i, lessonsJson)) {
                newExerciseList.add(createBloggerLesson(i, lessonsJson, sheetId))
            }
        }
    
        bloggerLesson = FbLesson(
            blogger.bloggerGuid, 0, blogger.bloggerName, -2,
            blogger.tonality, "ru", blogger.bloggerName,
            blogger.circlePhotoLink, "", RealmList<FbExercise>())
        bloggerLesson.exercises.clear()
        bloggerLesson.exercises.addAll(newExerciseList)
    
        // Unlike makeLastExerciseExam, this walks backward past trailing YouTube exercises, so a
        // lesson that ends with videos still gets an exam.
        makeLastExerciseExamNew(bloggerLesson.exercises)
        return bloggerLesson
    }
    
    fun getFbLesson(guid: String): FbLesson =
        CourseRepository.getInstance().getFbLesson(guid)
    
    /**
     * Column layout: 0 title, 1 text, 2 type, 3 YouTube link (read for YOUTUBE only), 4 MIDI link
     * (read for MIDI only), 5 web URL (read for any type other than YOUTUBE).
     */
    private fun createBloggerLesson(i: Int, lessonsJson: DocumentContext, sheetId: String): FbExercise {
        var midiLink = ""
        var youtubeLink = ""
        val title = lessonsJson.read<String>("$.values[$i][0]")
        val text = lessonsJson.read<String>("$.values[$i][1]")
        val type = lessonsJson.read<String>("$.values[$i][2]")
        val isYoutube = type == "YOUTUBE"
        if (isYoutube) {
            youtubeLink = lessonsJson.read("$.values[$i][3]")
        }
        if (type == "MIDI") {
            midiLink = lessonsJson.read("$.values[$i][4]")
        }
        val webUrl = if(type != "YOUTUBE") lessonsJson.read<String>("$.values[$i][5]") else ""

        // The guid stays the same across reloads while sheetId, title and row index stay the same.
        // For example, sheetId "abc", title "Song" and row 3 hash the string "abcSong3". Inserting
        // a row above shifts indices, so later exercises get new guids.
        val guidName = md5(sheetId+title+i)
        // If the repository already holds an exercise under this guid, that object is updated and
        // returned. Otherwise a new exercise is built from the same values.
        val obj = CourseRepository.getInstance().getExerciseCopy(guidName) ?: return FbExercise(
            guidName, FbTextMapper("en", FbText(title, text,
                if (type == "MIDI" || type == "YOUTUBE") midiLink else null,
                if (type == "YOUTUBE") youtubeLink else webUrl
            )), if(type != "YOUTUBE") webUrl else "", "SONG_TONALITY", type)

        // The third FbText value is "" for YOUTUBE, because midiLink is only read for MIDI, and
        // null for any type other than MIDI or YOUTUBE.
        val fbText = FbTextMapper("en", FbText(title, text,
            if (type == "MIDI" || type == "YOUTUBE") midiLink else null,
            if (type == "YOUTUBE") youtubeLink else webUrl
        ))
        val midiLink2 = if (type == "YOUTUBE") "" else webUrl
        obj.initTextByLng(fbText)
        obj.midiWebUrl = midiLink2
        obj.exerciseType = type
        obj.type = "SONG_TONALITY"
        return obj
    }
    /**
     * Hex MD5 of the UTF-8 input. Signum 1 keeps the number non-negative, and padStart restores
     * the leading zeros that toString(16) drops: a digest starting with 0x0f would otherwise give
     * 31 characters.
     */
    private fun md5(input:String): String {
        val md = MessageDigest.getInstance("MD5")
        return BigInteger(1, md.digest(input.toByteArray())).toString(16).padStart(32, '0')
    }
    
    /**
     * Info sheet column B, rows 1 to 4, gives price, photo link, YouTube id and description.
     */
    private fun getCourseInfo(infoJson: DocumentContext?): FbCourseInfo? {
        if (infoJson == null) return null
        
        val coursePrice = infoJson.read<String>("$.values[0][1]")
        val coursePhotoLink = infoJson.read<String>("$.values[1][1]")
        val courseYoutubeId = infoJson.read<String>("$.values[2][1]")
        val courseDescription = infoJson.read<String>("$.values[3][1]")
        
        return FbCourseInfo(coursePrice, coursePhotoLink, courseYoutubeId, courseDescription)
    }
    
    /**
     * A blank row inside the range comes back from the Sheets API as an empty array, so length 0
     * marks it.
     */
    private fun isEmptyRow(i: Int, lessonJson: DocumentContext): Boolean = lessonJson.read<Int>("$.values[$i].length()") <= 0
    
    /**
     * Only the very last exercise is checked; if it is YOUTUBE, the lesson gets no EXAM.
     */
    private fun makeLastExerciseExam(lessons: RealmList<FbLesson>) {
        if (lessons.isNotEmpty() && !lessons.last()?.exercises.isNullOrEmpty()) {
            val lastExercise = lessons.last()?.exercises?.last()
            if (lastExercise?.exerciseType != "YOUTUBE")
                lastExercise?.type = "EXAM"
        }
    }
    private fun makeLastExerciseExamNew(exercises: List<FbExercise>) {
        if (exercises.isNotEmpty()) {
            for (exercise in exercises.reversed()){
                if (exercise.exerciseType != "YOUTUBE"){
                    exercise.type = "EXAM"
                    return
                }
            }
        }
    }
    
    /**
     * Column layout: 5 name, 6 description, 7 type, 8 YouTube link, 9 MIDI link, 10 link (read for
     * any type other than YOUTUBE). The guid is the prefix plus the name, so two exercises with
     * the same name in one lesson share a guid.
     */
    private fun createExercise(i: Int, lessonJson: DocumentContext, courseName: String): FbExercise {
        var midiLink = ""
        var youtubeLink = ""
        
        val exerciseName = lessonJson.read<String>("$.values[$i][5]")
        val exerciseDescription = lessonJson.read<String>("$.values[$i][6]")
        val exerciseType = lessonJson.read<String>("$.values[$i][7]")
    
        val link = if(exerciseType != "YOUTUBE") lessonJson.read<String>("$.values[$i][10]") else ""
        
        if (exerciseType == "YOUTUBE") {
            youtubeLink = lessonJson.read("$.values[$i][8]")
        }
        
        if (exerciseType == "MIDI") {
            midiLink = lessonJson.read("$.values[$i][9]")
        }
    
        Log.d(
            "ContentValues", "createExercise: $exerciseName, $courseName, $exerciseDescription, $exerciseType, $link, $youtubeLink, $midiLink"
        )
    
        // YOUTUBE gets no web URL, MIDI keeps both the MIDI link and the web link, and any other
        // type gets a null MIDI link.
        return if (exerciseType == "YOUTUBE") {
            FbExercise(courseName + exerciseName, FbTextMapper("en", FbText(exerciseName,
                exerciseDescription, midiLink, youtubeLink
            )), "", "SONG_TONALITY", exerciseType)
        } else if (exerciseType == "MIDI") {
            FbExercise(courseName + exerciseName, FbTextMapper("en", FbText(exerciseName,
                exerciseDescription, midiLink, link
            )), link, "SONG_TONALITY", exerciseType)
        } else {
            FbExercise(courseName + exerciseName, FbTextMapper("en", FbText(exerciseName, exerciseDescription, null, link)), link, "SONG_TONALITY", exerciseType )
        }
    }
    
    interface ResponseListener { fun onResponse(value: FbCourse) }
    
    /**
     * A lesson row is a non-empty row whose column 1 (lesson name) is non-blank.
     */
    private fun rowIsLesson(i: Int, lessonJson: DocumentContext): Boolean = lessonJson.read<Int>("$.values[$i].length()") > 0 && !lessonJson.read<String>("$.values[$i][1]").isNullOrBlank()
    
    /**
     * Adds the exercise to the list stored under guid, creating a one-element list on first use.
     */
    fun MutableMap<String, RealmList<FbExercise>>.putExercise(guid: String, ex: FbExercise) {
        if (get(guid) == null) put(guid, RealmList(ex)) else get(guid)!!.add(ex)
    }
    
    private fun readLessonCell(context: DocumentContext, row: Int, column: Int): String = context.read<String>("$.values[$row][$column]")
    
    /**
     * Lesson columns: 1 name, 2 link, 3 photo link, 4 show flag, 8 color. Only an exact "NO" hides
     * the lesson, so "no" still shows.
     */
    private fun createLesson(i: Int, lessonJson: DocumentContext, courseName: String, currentSection: String): FbLesson {
        val lessonName = readLessonCell(lessonJson, i, 1)
        val lessonLink = readLessonCell(lessonJson, i, 2)
        val lessonPhotolink = readLessonCell(lessonJson, i, 3)
        val show = readLessonCell(lessonJson, i, 4)
        val lessonColor = readLessonCell(lessonJson, i, 8)
        val showLesson = show != "NO"
        Log.d("ContentValues", "createLesson: $showLesson")
        // The section-qualified name also forms the lesson's id after the course name, and it is
        // the prefix that createCourse passes on for exercise guids.
        val name: String = "$currentSection - $lessonName"
        return FbLesson(courseName + name, name, 0, lessonPhotolink, lessonLink, lessonColor, showLesson, RealmList<FbExercise>())
    }
    
    /**
     * Each row becomes one NewCourse. Blank rows are not skipped, so reading from one throws.
     */
    fun getCodes(): List<NewCourse> {
        val lessonsJson = JsonPath.parse(FirebasePerfUrlConnection.openStream(URL(TABLE_WITH_CODES)))
        val lessons = ArrayList<NewCourse>()
        
        for (i in 0 until lessonsJson.read<Int>("$.values.length()")) {
            lessons.add(createLessonCodeObject(i, lessonsJson))
        }
        
        return lessons
    }
    
    /**
     * Column 2 goes through toInt, so a non-numeric version cell throws NumberFormatException.
     */
    fun createLessonCodeObject(i: Int, courseJson: DocumentContext): NewCourse {
        return NewCourse(
            courseJson.read("$.values[$i][0]"),
            courseJson.read("$.values[$i][1]"),
            courseJson.read<String>("$.values[$i][2]").toInt(),
            courseJson.read("$.values[$i][3]")
        )
    }
}
