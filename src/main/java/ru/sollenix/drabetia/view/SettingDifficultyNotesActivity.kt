/*
 * Lets the user edit five hit-note difficulty values with range seek bars, each shown beside a
 * text label. The difficulty object is fetched when the activity is constructed. initGUI binds the
 * views, fills bars and labels from that object, and only then registers this activity as
 * listener, so later drags keep each label in step with its bar's left thumb. The three fraction
 * values appear as whole percents, and the millisecond values appear as they are. Edits reach
 * storage only on back, and only when some bar differs from the stored value.
 */
package ru.sollenix.drabetia.view

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

import ru.sollenix.drabetia.sharedlibrary.R
import ru.sollenix.drabetia.utils.AndroidHitNoteDifficulty
import ru.sollenix.drabetia.utils.AndroidHitNoteDifficultyManager
import ru.sollenix.drabetia.utils.SharedPreferenceManager

class SettingDifficultyNotesActivity : AppCompatActivity(), OnRangeChangedListener {

    private lateinit var btnBack: ImageButton
    private lateinit var txtValueNoteStartHit: TextView
    private lateinit var txtValueHoldNote: TextView
    private lateinit var txtValueShortNotes: TextView
    private lateinit var txtByFrequency: TextView
    private lateinit var txtValueByVolume: TextView
    private lateinit var seekNoteStartHit: RangeSeekBar
    private lateinit var seekHoldNote: RangeSeekBar
    private lateinit var seekShortNotes: RangeSeekBar
    private lateinit var seekByFrequency: RangeSeekBar
    private lateinit var seekByVolume: RangeSeekBar
    /**
     * Read once per activity instance, before onCreate; saveValue writes the bar values into this
     * same object and saves its string form.
     */
    private val androidHitNoteDifficulty =
        AndroidHitNoteDifficultyManager.getLocalAndroidHitNoteDifficulty()

    private fun initGUI() {
        btnBack = findViewById(R.id.btn_back)

        txtValueNoteStartHit = findViewById(R.id.txt_value_note_start_hit)
        txtValueHoldNote = findViewById(R.id.txt_value_hold_note)
        txtValueShortNotes = findViewById(R.id.txt_value_short_notes)
        txtByFrequency = findViewById(R.id.txt_by_frequency)
        txtValueByVolume = findViewById(R.id.txt_value_by_volume)

        seekNoteStartHit = findViewById(R.id.seek_note_start_hit)
        seekHoldNote = findViewById(R.id.seek_hold_note)
        seekShortNotes = findViewById(R.id.seek_short_notes)
        seekByFrequency = findViewById(R.id.seek_by_frequency)
        seekByVolume = findViewById(R.id.seek_by_volume)

        // Routes the on-screen back button through onBackPressed, so it saves the same way as
        // system back.
        btnBack.setOnClickListener {
            onBackPressed()
        }

        setParametersInView(androidHitNoteDifficulty)

        // Registered after setParametersInView, so the initial setProgress calls are not relayed
        // here; that method sets the labels itself.
        seekNoteStartHit.setOnRangeChangedListener(this)
        seekHoldNote.setOnRangeChangedListener(this)
        seekShortNotes.setOnRangeChangedListener(this)
        seekByFrequency.setOnRangeChangedListener(this)
        seekByVolume.setOnRangeChangedListener(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initGUI, whose findViewById calls look up views in it.
        setContentView(R.layout.fragment_setting_difficulty_notes)
        initGUI()
    }

    private fun setParametersInView(androidHitNoteDifficulty: AndroidHitNoteDifficulty) {
        val defStartMs = androidHitNoteDifficulty.startMs
        // Double.toBigDecimal goes through the decimal string, so 0.29 becomes exactly 29.0,
        // whereas 0.29 * 100 in Double gives 28.999999999999996 and would show as 28.
        val defDurationPercent = androidHitNoteDifficulty.durationPercent.toBigDecimal().movePointRight(2).toDouble()
        val defShortNotesMs = androidHitNoteDifficulty.shortNotesMs
        val defFreqPercent = androidHitNoteDifficulty.freqPercent.toBigDecimal().movePointRight(2).toDouble()
        val defHitPercent = androidHitNoteDifficulty.hitPercent.toBigDecimal().movePointRight(2).toDouble()

        txtValueNoteStartHit.text = defStartMs.toString()
        seekNoteStartHit.setProgress(defStartMs.toFloat())

        // Labels show the truncated whole number, e.g. 80.0 gives "80", while the bar gets the
        // full value.
        txtValueHoldNote.text = defDurationPercent.toInt().toString()
        seekHoldNote.setProgress(defDurationPercent.toFloat())

        txtValueShortNotes.text = defShortNotesMs.toString()
        seekShortNotes.setProgress(defShortNotesMs.toFloat())

        txtByFrequency.text = defFreqPercent.toInt().toString()
        seekByFrequency.setProgress(defFreqPercent.toFloat())

        txtValueByVolume.text = defHitPercent.toInt().toString()
        seekByVolume.setProgress(defHitPercent.toFloat())
    }

    /**
     * Compares each stored value with its bar's left thumb, both truncated to Int; when any
     * differs, all five are copied into the object and saved, otherwise nothing is written.
     */
    private fun saveValue(androidHitNoteDifficulty: AndroidHitNoteDifficulty) {
        val defStartMs = androidHitNoteDifficulty.startMs
        // Plain Double scaling to the bars' percent scale, e.g. 0.8 becomes 80.0.
        val defDurationPercent = androidHitNoteDifficulty.durationPercent * 100
        val defShortNotesMs = androidHitNoteDifficulty.shortNotesMs
        val defFreqPercent = androidHitNoteDifficulty.freqPercent * 100
        val defHitPercent = androidHitNoteDifficulty.hitPercent * 100

        // true when any seek bar differs from the stored difficulty
        val hasntValueChange = !(defStartMs == seekNoteStartHit.leftSeekBar.progress.toInt()
                && defDurationPercent.toInt() == seekHoldNote.leftSeekBar.progress.toInt()
                && defShortNotesMs == seekShortNotes.leftSeekBar.progress.toInt()
                && defFreqPercent.toInt() == seekByFrequency.leftSeekBar.progress.toInt()
                && defHitPercent.toInt() == seekByVolume.leftSeekBar.progress.toInt())
        if (hasntValueChange){

            // Millisecond values keep only the whole part of the thumb position, e.g. 150.7
            // becomes 150.
            androidHitNoteDifficulty.startMs = seekNoteStartHit.leftSeekBar.progress.toInt()
            // Bar percent goes back to a fraction, e.g. 80 becomes 0.8. The division is done in
            // Double after widening.
            androidHitNoteDifficulty.durationPercent = seekHoldNote.leftSeekBar.progress.toDouble() / 100
            androidHitNoteDifficulty.shortNotesMs = seekShortNotes.leftSeekBar.progress.toInt()
            androidHitNoteDifficulty.freqPercent = seekByFrequency.leftSeekBar.progress.toDouble() / 100
            androidHitNoteDifficulty.hitPercent = seekByVolume.leftSeekBar.progress.toDouble() / 100

            AndroidHitNoteDifficultyManager.saveAndroidHitNoteDifficulty(androidHitNoteDifficulty.toString())
            // The argument is always true here, since this line runs only inside the changed
            // branch.
            SharedPreferenceManager.getInstance().saveChangeLocalHitDifficultyLocal(hasntValueChange)
        }


    }


    /**
     * saveValue runs before super.onBackPressed while the bars still hold their values; this is
     * the only caller of saveValue, so this screen saves nothing on other exits.
     */
    override fun onBackPressed() {
        saveValue(androidHitNoteDifficulty)
        super.onBackPressed()

    }

    /**
     * isFromUser is ignored, so any progress change updates the matching label; only the left
     * thumb value is used, as in saveValue.
     */
    override fun onRangeChanged(
        view: RangeSeekBar?,
        leftValue: Float,
        rightValue: Float,
        isFromUser: Boolean
    ) {
        // A null view matches no branch, so no label changes.
        when (view?.id) {
            R.id.seek_note_start_hit -> {
                txtValueNoteStartHit.text = leftValue.toInt().toString()
            }

            R.id.seek_hold_note -> {
                txtValueHoldNote.text = leftValue.toInt().toString()
            }

            R.id.seek_short_notes -> {
                txtValueShortNotes.text = leftValue.toInt().toString()
            }

            R.id.seek_by_frequency -> {
                txtByFrequency.text = leftValue.toInt().toString()
            }

            R.id.seek_by_volume -> {
                txtValueByVolume.text = leftValue.toInt().toString()
            }
        }

    }

    /**
     * No work on touch start; labels update in onRangeChanged.
     */
    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

    }

    /**
     * No work on touch end; values are saved only on back.
     */
    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

    }

}
