/*
 * Shows the result of a song attempt: the score, feedback text chosen from the current and
 * previous percent, and a card for the next exercise with a countdown that opens it automatically.
 * onCreateView binds every view through initGUI, and onViewCreated then gets the activity-scoped
 * SongScreenViewModel. The click and touch listeners read that view model only when they fire, so
 * they rely on onViewCreated having already assigned it. onViewCreated requests the progress
 * through a callback, fills in the next exercise, and then takes one of three paths: a voice hit
 * hides the card and timer, the last exercise shows a back button, and otherwise the timer starts
 * with this fragment as its ITimerTickCallback. A touch, a tap on the card or onDestroyView stops
 * the timer, while onFinish moves on to the next exercise.
 */
package drabetia.phoenix.view.mainnew.songScreen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import ru.sollenix.drabetia.oboe.LiveEffect
import ru.sollenix.drabetia.phoenix.R

import drabetia.phoenix.view.mainnew.songScreen.SongScreenViewModel
import drabetia.phoenix.view.mainnew.songScreen.StateSongScreenActivity
import drabetia.phoenix.view.mainnew.songScreen.interfaces.GetterPercentCallback
import drabetia.phoenix.view.mainnew.songScreen.interfaces.ITimerTickCallback

class SongScreenResultFragment : Fragment(), ITimerTickCallback {
    private lateinit var songScreenViewModel: SongScreenViewModel

    private lateinit var layoutWithTimer: ConstraintLayout
    private lateinit var txtTitleNextExercise: TextView
    private lateinit var txtDescriptionNextExercise: TextView
    private lateinit var txtPercentNextExercise: TextView
    private lateinit var btnRepeatSing: AppCompatButton
    private lateinit var btnListenResult: AppCompatButton
    private lateinit var txtPercent: TextView
    private lateinit var txtThrough: TextView
    private lateinit var imgChicken: ImageView
    private lateinit var titleWithPercent: ConstraintLayout
    private lateinit var descriptionOldResult: TextView
    private lateinit var descriptionPercentForSuccess: TextView
    private lateinit var imgMaxPercent: ImageView
    private lateinit var cardNextExerciseDescription: CardView
    private lateinit var layoutBtnBackToSong: LinearLayout
    private lateinit var btnBackToSong: AppCompatButton

    /**
     * Set from the progress callback and read by the touch listener to decide whether to pass
     * touches on to the confetti; it stays 0 until the callback runs.
     */
    private var currentPercent: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        songScreenViewModel =
            ViewModelProvider(requireActivity()).get(SongScreenViewModel::class.java)

        // A null current percent counts as 0, while lastPercent stays nullable because null marks
        // a first attempt and changes which feedback text is chosen.
        songScreenViewModel.getCurrentAndLastProgress(object : GetterPercentCallback{
            override fun onSuccessGetCurrentAndLastPercent(lastPercent: Int?, currentPercent: Int?) {
                initAboutProgress(currentPercent ?: 0, lastPercent)
            }

        })

        val nextExerciseTitle = songScreenViewModel.getNextExerciseTitle()
        val nextExerciseDescription = songScreenViewModel.getNextExerciseDescription()
        setInfoAboutNextExercise(
            nextExerciseTitle,
            nextExerciseDescription,
            songScreenViewModel.getNextExercisePercent()
        )
        txtPercent.text = songScreenViewModel.getResultPercent()
        songScreenViewModel.setStateActivityToolBar(StateSongScreenActivity.OPEN_RESULT)


        // A voice hit hides both the next-exercise card and the countdown and starts no timer, so
        // onFinish never opens the next exercise in that case.
        if (songScreenViewModel.isVoiceHit()) {
            cardNextExerciseDescription.visibility = View.INVISIBLE
            layoutWithTimer.visibility = View.INVISIBLE
        } else {
            if (songScreenViewModel.isLastExercise()) {
                checkLastExercise()
            } else {
                songScreenViewModel.startTimer(this)
            }
        }

        // Stops the live audio effect once the result is shown, and ignores any exception from it
        // so that setup of the screen still completes.
        try {
            LiveEffect.stop()
        } catch (e: Exception) {

        }
    }

    override fun onDetach() {
        // Hides any confetti that initAboutProgress may have shown before the fragment leaves its
        // activity.
        songScreenViewModel.hideKonffeti()
        super.onDetach()
    }

    private fun initAboutProgress(currentPercent: Int, lastPercent: Int?){
        this.currentPercent = currentPercent
        // On a first attempt under 10 percent, the chicken image replaces the percent title; for
        // example, lastPercent null and current 5 shows the chicken and hides the title.
        imgChicken.visibility = if(lastPercent == null && currentPercent < 10) View.VISIBLE else View.INVISIBLE
        titleWithPercent.visibility = if(lastPercent == null && currentPercent < 10) View.INVISIBLE else View.VISIBLE
        // Branches are checked top to bottom, so 60–99 and 100 win whatever the last percent was.
        // A value above 100, for example 105, matches no branch and leaves both texts as they are,
        // while a negative first attempt falls into the under-10 branch.
        when {
            currentPercent in 60..99 -> {
                songScreenViewModel.showKonffetti()
                btnRepeatSing.setTextColor(resources.getColor(R.color.successful_song_execution))
                descriptionOldResult.text = songScreenViewModel.getResultTitleGood()
                descriptionPercentForSuccess.text =
                    songScreenViewModel.getResultDescGood()
            }

            currentPercent == 100 -> {
                btnRepeatSing.setTextColor(resources.getColor(R.color.successful_song_execution))
                // This branch only runs at exactly 100, so the max image is always shown and the
                // percent text always hidden here.
                imgMaxPercent.visibility =
                    if (currentPercent >= 100) View.VISIBLE else View.INVISIBLE
                txtPercent.visibility =
                    if (currentPercent < 100) View.VISIBLE else View.INVISIBLE
                songScreenViewModel.showKonffetti()
                descriptionOldResult.text =
                    songScreenViewModel.getResultTitleGreat()
                descriptionPercentForSuccess.text = songScreenViewModel
                    .getResultDescGreat()
            }
            lastPercent == null && currentPercent < 10 -> {
                descriptionOldResult.text =
                    resources.getString(R.string.looks_like_youre_fledgling_bird)
                descriptionPercentForSuccess.text =
                    resources.getString(R.string.its_hard_to_start)
            }
            (lastPercent == null && currentPercent >= 10 && currentPercent < 60) || (lastPercent != null && currentPercent <= lastPercent && currentPercent < 60) -> {
                // Reached on a first attempt from 10 to 59, or on a later attempt under 60 that
                // did not beat the last one; for example, last 40 and current 40 lands here.
                descriptionOldResult.text = songScreenViewModel.getResultTitleOk()
                descriptionPercentForSuccess.text =
                    resources.getString(R.string.to_pass_the_level)
            }
            lastPercent != null && currentPercent > lastPercent && currentPercent < 60 -> {
                // An improvement under 60 quotes the previous score; for example, last 30 and
                // current 45 formats the string with 30 and then appends the percent sign string.
                descriptionOldResult.text = resources.getString(
                    R.string.your_singing_improved,
                    lastPercent
                ) + resources.getString(R.string.percent)
                descriptionPercentForSuccess.text =
                    resources.getString(R.string.to_pass_the_level)
            }
        }

    }

    override fun onDestroyView() {
        // Hides the countdown and stops the timer before the views go away, so no further ticks
        // write to views of a destroyed layout.
        onHideTick()
        songScreenViewModel.stopTimer()
        super.onDestroyView()
    }

    private fun setInfoAboutNextExercise(
        exerciseTitle: String,
        exerciseDescription: String,
        nextExerciseResultPercent: String
    ) {
        txtPercentNextExercise.text = nextExerciseResultPercent
        txtTitleNextExercise.text = exerciseTitle
        txtDescriptionNextExercise.text = exerciseDescription
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container, since the fragment manager adds the
        // returned view itself.
        val v = inflater.inflate(R.layout.fragment_song_screen_result, container, false)
        initGUI(v)
        return v
    }

    private fun initGUI(root: View) {
        layoutWithTimer = root.findViewById(R.id.layout_with_timer)
        txtTitleNextExercise = root.findViewById(R.id.txt_title_next_exercise)
        txtDescriptionNextExercise = root.findViewById(R.id.txt_next_exercise_description)
        txtPercentNextExercise = root.findViewById(R.id.txt_percent_next_exercise)
        btnRepeatSing = root.findViewById(R.id.btn_repeat_sing)
        btnListenResult = root.findViewById(R.id.btn_listen_result)
        btnListenResult.setOnClickListener {
            songScreenViewModel.addFragment(ListenSongFragment())
        }

        btnRepeatSing.setOnClickListener {
            songScreenViewModel.repeatSong()
        }
        txtPercent = root.findViewById(R.id.txt_percent)
        txtThrough = root.findViewById(R.id.txt_through)
        imgChicken = root.findViewById(R.id.img_chicken)
        titleWithPercent = root.findViewById(R.id.title_with_percent)
        descriptionOldResult = root.findViewById(R.id.description_old_result)
        descriptionPercentForSuccess = root.findViewById(R.id.description_percent_for_success)
        imgMaxPercent = root.findViewById(R.id.img_max_percent)
        cardNextExerciseDescription = root.findViewById(R.id.card_next_exercise_description)
        cardNextExerciseDescription.setOnClickListener {
            // Stops the timer before opening the next exercise, so that onFinish cannot open it a
            // second time.
            songScreenViewModel.stopTimer()
            onHideTick()
            songScreenViewModel.openNextExercise()
        }
        layoutBtnBackToSong = root.findViewById(R.id.layout_btn_back_to_song)
        btnBackToSong = root.findViewById(R.id.btn_back_to_song)
        btnBackToSong.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Any touch on the root cancels the automatic move to the next exercise. Touches go to the
        // confetti only for scores from 60 to 100, and returning false leaves the event
        // unconsumed.
        root.setOnTouchListener { _, event ->
            if(currentPercent in 60..100) {
                songScreenViewModel.onTouchKonffeti(event)
            }
            songScreenViewModel.stopTimer()
            onHideTick()
            false
        }
    }

    /**
     * Only called when isLastExercise is true, so the back button shows, the card and timer are
     * hidden, and the repeat button gets the success color; each property asks the view model
     * again.
     */
    private fun checkLastExercise() {
        layoutBtnBackToSong.visibility =
            if (songScreenViewModel.isLastExercise()) View.VISIBLE else View.GONE
        cardNextExerciseDescription.visibility =
            if (songScreenViewModel.isLastExercise()) View.INVISIBLE else View.VISIBLE
        layoutWithTimer.visibility =
            if (songScreenViewModel.isLastExercise()) View.INVISIBLE else View.VISIBLE
        if (songScreenViewModel.isLastExercise()) {
            btnRepeatSing.setTextColor(resources.getColor(R.color.successful_song_execution))
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates the value, so 4999 ms remaining shows as 4 seconds.
        val second = millisUntilFinished / 1000
        txtThrough.text = resources.getString(R.string.in_few_sec, second.toInt())
    }

    override fun onFinish() {
        // Hides the countdown before handing off to the view model, which opens the next exercise
        // when the countdown ends.
        onHideTick()
        songScreenViewModel.openNextExercise()
    }

    override fun onHideTick() {
        layoutWithTimer.visibility = View.INVISIBLE
    }

    override fun onShowTick() {
        layoutWithTimer.visibility = View.VISIBLE
    }
}
