/*
 * Holds one exercise result and exposes its record, accuracy percent and the exercise MIDI file;
 * initParameters must run before exerciseRecord or getPercent are read, or they throw
 * UninitializedPropertyAccessException.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

import ru.sollenix.drabetia.domain.firebase.FbExercise
import ru.sollenix.drabetia.sound.ExerciseRecord
import ru.sollenix.drabetia.sound.VbExerciseResult
import ru.sollenix.drabetia.sound.VbMidiFile

class ResultExerciseRepository {
    lateinit var exerciseRecord: ExerciseRecord
        private set
    private lateinit var result: VbExerciseResult
    private var exercise: FbExercise? = null

    fun initParameters(exercise: FbExercise?, result: VbExerciseResult) {
        this.exerciseRecord = result.exerciseRecord
        this.exercise = exercise
        this.result = result
    }

    fun getPercent(): Long {
        return result.exerciseAccuracy().percent()
    }

    fun getMidiFile(): VbMidiFile? {
        // Returns null when initParameters received a null exercise or was never called.
        return exercise?.midiFile()
    }
}
