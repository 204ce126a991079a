/*
 * Works out the starting transposition for a song's sung part, as a tonality with a semitone
 * offset, plus how far that part can still move down and up. create either reuses a saved tonality
 * and offset pair or derives an offset that puts the song's middle note on the singer's middle
 * note. In the derived case it then raises the offset if the song's lowest note would fall below
 * the singer's low note. The constructor turns the shifted lowest and highest notes into
 * toLowCount and toHighCount, each capped at 36.
 */
package drabetia.phoenix.view.mainnew.helpers.view.dialog

import androidx.core.util.Pair
import ru.sollenix.drabetia.domain.music.NoteSign
import ru.sollenix.drabetia.domain.music.Tonality
import ru.sollenix.drabetia.domain.userdata.VbVocalRange
import ru.sollenix.drabetia.sound.NoteRange
import ru.sollenix.drabetia.sound.VbMidiFile
import kotlin.math.abs

data class InitSpinnerValues(
    val currentTonality: Tonality,
    val currentTonalityOffset: Int,
    private val lowestNoteInSingPart: NoteSign,
    private val highestNoteInSingPart: NoteSign
) {
    val pairTonalityOffset = Pair(currentTonality, currentTonalityOffset)
    /**
     * Both counts are computed once at construction from the already shifted notes, so they follow
     * the chosen offset.
     */
    val toLowCount = toLowCount()
    val toHighCount = toHighCount()

    private fun toLowCount(): Int {
        // abs gives a distance whichever side of A_0 the note lies on, and the result is capped at
        // 36: a distance of 40 yields 36.
        val intervalToLow = abs(lowestNoteInSingPart.midi - NoteSign.A_0.midi)
        return if (intervalToLow > 36) 36 else intervalToLow
    }

    private fun toHighCount(): Int {
        val intervalToHigh = abs(highestNoteInSingPart.midi - NoteSign.H_7.midi)
        return if (intervalToHigh > 36) 36 else intervalToHigh
    }

    interface InitSpinnerValuesListener {
        fun complete(values: InitSpinnerValues)
    }

    companion object {

        @JvmStatic
        fun create(
            vbVocalRange: VbVocalRange,
            savedTonalityWithOffset: Pair<Tonality, Int>?,
            currentTonality: Tonality,
            midiFile: VbMidiFile
        ): InitSpinnerValues {

            val lowNote = midiFile.lowestNoteInSingPart()
            val playerVoiceRange = vbVocalRange.lowNote

            if (savedTonalityWithOffset != null) {
                // A saved pair is reused as it is; a null element inside it throws here.
                val tonalityOffset = savedTonalityWithOffset.second!!
                val tonality = savedTonalityWithOffset.first!!
                return InitSpinnerValues(
                    tonality,
                    tonalityOffset,
                    lowNote + tonalityOffset,
                    midiFile.highestNoteInSingPart() + tonalityOffset
                )
            } else {
                val playerMiddle = vbVocalRange.middleNoteMidiNumber()
                val songRange = NoteRange(lowNote, midiFile.highestNoteInSingPart())
                val songMiddle = songRange.middleNote().midi

                // This offset moves the song's middle note onto the singer's middle note: a player
                // middle of 60 and a song middle of 55 give 5.
                val tonalityOffset1 = playerMiddle - songMiddle

                var lowNote1 = lowNote + tonalityOffset1
                // This is positive when the shifted lowest note is still below the singer's low
                // note: a low note of 48 against a shifted 45 gives 3, which raises the offset
                // from 5 to 8.
                val intervalToLow = playerVoiceRange.midi - lowNote1.midi

                var offset = tonalityOffset1
                // shift up so the song's lowest note is not below the user's lowest note
                if (intervalToLow > 0) {
                    lowNote1 += intervalToLow
                    offset += intervalToLow
                }

                return InitSpinnerValues(
                    currentTonality.transponate(offset),
                    offset,
                    lowNote1,
                    midiFile.highestNoteInSingPart() + offset
                )
            }
        }
    }


}
