/*
 * Turns a tab-separated lesson sheet into an FbLesson. toLesson reads the whole stream, drops the
 * header and blank rows, groups the rows into exercises by the GUID column, then builds one
 * FbExercise per group with one localized text per row. Column positions are fixed by the index
 * properties. The stream is closed after reading, so a second toLesson call cannot read it again.
 */
package drabetia.phoenix.repository.tsv

import java.io.InputStream

import ru.sollenix.drabetia.domain.firebase.FbExercise
import ru.sollenix.drabetia.domain.firebase.FbLesson
import ru.sollenix.drabetia.domain.firebase.FbText
import ru.sollenix.drabetia.utils.FbTextMapper

class TsvLessonParser(
    private val inputStream: InputStream,
    private val lessonName: String,
    private val artistName: String
) {

    /**
     * Column index of the lesson GUID, read from the first data row.
     */
    var LESSON_GUID = 0
        private set

    val NUMBER = 1
    val GUID = 2
    val MIDI_FIREBASE_LINK = 3
    val EXERCISE_TYPE = 4
    val GENERATION_TYPE = 5
    val LANG = 6
    val NAME = 7
    val DESCRIPTION = 8
    val MIDI_TEXT = 9
    val YOUTUBE_ID = 10

    fun toLesson(): FbLesson {
        val lesson = FbLesson()
        val linesWithoutHeader = inputStream
            .bufferedReader()
            .use { it.readText() }
            .lines()
            .drop(1)
            .filter { it.isNotBlank() }
        lesson.setExercises(toExercises(linesWithoutHeader))
        // At least one data row is needed; the lesson GUID comes from column 0 of that first row.
        lesson.guid = linesWithoutHeader[0].split("\t")[LESSON_GUID]
        lesson.difficulty = 1
        lesson.photoLocalLink = "how_it_works"
        lesson.name = lessonName
        lesson.artist = artistName
        return lesson
    }

    private fun toExercises(linesWithoutHeader: List<String>): List<FbExercise> {
        val exercisesByParts = splitToExercises(linesWithoutHeader)
        return exercisesByParts.map { createExercise(it) }
    }

    // A line with a non-blank GUID column starts a new exercise; following lines belong to it
    private fun splitToExercises(linesWithoutHeader: List<String>): MutableList<MutableList<String>> {
        val exercisesByParts = mutableListOf<MutableList<String>>()
        for (line in linesWithoutHeader) {
            val parts = line.split("\t")
            // Rows with fewer than three columns or a blank GUID join the current group; for
            // example, rows A(g1), B(blank), C(g2) give [[A, B], [C]].
            if (parts.size > GUID) {
                if (parts[GUID].isNotBlank()) {
                    exercisesByParts.add(mutableListOf())
                }
            }
            // The first data row must carry a GUID, otherwise last() finds no group and throws.
            exercisesByParts.last().add(line)
        }
        return exercisesByParts
    }

    private fun createExercise(it: MutableList<String>): FbExercise {
        // Exercise-level fields come only from the group's first row, and NUMBER must parse as an
        // Int.
        val firstPart = it[0].split("\t")
        val exercise = FbExercise()
        exercise.guid = firstPart[GUID]
        exercise.number = firstPart[NUMBER].toInt()
        exercise.midiLocalLink = firstPart[MIDI_FIREBASE_LINK]
        exercise.exerciseType = firstPart[EXERCISE_TYPE]
        exercise.type = firstPart[GENERATION_TYPE]
        // Every row, the first one included, adds a text keyed by its LANG column, so each row
        // needs all eleven columns up to YOUTUBE_ID.
        it.forEach {
            val partByLang = it.split("\t")
            exercise.textByLang.add(
                FbTextMapper(
                    key = partByLang[LANG],
                    value = FbText(
                        name = partByLang[NAME],
                        description = partByLang[DESCRIPTION],
                        midiTextLink = partByLang[MIDI_TEXT],
                        youtubeLink = partByLang[YOUTUBE_ID]
                    )
                )
            )
        }
        return exercise
    }
}
