package ru.sollenix.drabetia.view.game.event

/**
 * The running score of an exercise: the percent of notes sung in tone and the percent started in
 * time.
 */
class VbExerciseResultEvent(private val accuracy: Long, private val tempoAccuracy: Long) {
    fun tone(): Long = accuracy

    fun tempo(): Long = tempoAccuracy
}
