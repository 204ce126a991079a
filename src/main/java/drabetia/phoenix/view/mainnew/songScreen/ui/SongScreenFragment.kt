/*
 * Runs one song exercise screen. When the activity-scoped SongScreenViewModel publishes an
 * exercise, the fragment builds a MIDI engine with an adjusted vocal track volume. It wires the
 * game view, karaoke text list, equalizer and seek bar to that engine and shows singing hints. The
 * engine lives in the view model, not here, so every handler reads it again through getEngine().
 * On each engine tick the listener's onShow moves the seek bar, equalizer, karaoke list and game
 * view. Headphone changes and sound settings stop the engine, rebuild it through initExercise and
 * restore the saved position. Play and pause go through GameViewModel, which receives this
 * fragment as the player view.
 */
package drabetia.phoenix.view.mainnew.songScreen.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics

import org.greenrobot.eventbus.EventBus

import ru.sollenix.drabetia.LibApp
import ru.sollenix.drabetia.domain.C
import ru.sollenix.drabetia.domain.CurrentLocale
import ru.sollenix.drabetia.domain.firebase.FbExercise
import ru.sollenix.drabetia.oboe.LiveEffect
import ru.sollenix.drabetia.oboe.LiveEffectWithoutWiredHeadset
import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.sound.CurrentTick
import ru.sollenix.drabetia.sound.EngineState
import ru.sollenix.drabetia.sound.GameAudioSettings
import ru.sollenix.drabetia.sound.LessonCalcResultSettings
import ru.sollenix.drabetia.sound.SoundSettingsStorage
import ru.sollenix.drabetia.sound.VbEngineListener
import ru.sollenix.drabetia.sound.VbExerciseResult
import ru.sollenix.drabetia.sound.DrabeTiaEngine
import ru.sollenix.drabetia.sound.DrabeTiaMidiEngine
import ru.sollenix.drabetia.utils.GameActivityHelper
import ru.sollenix.drabetia.utils.SharedPreferenceManager
import ru.sollenix.drabetia.view.AnalyticEvents
import ru.sollenix.drabetia.view.game.GameAdapter
import ru.sollenix.drabetia.view.game.GameAdapterFactory
import ru.sollenix.drabetia.view.game.GameView
import ru.sollenix.drabetia.view.game.OnViewScrollListener
import ru.sollenix.drabetia.view.game.drawable.GameVoiceCurve
import ru.sollenix.drabetia.view.game.event.CurrentTimeChangedEvent
import ru.sollenix.drabetia.view.game.event.PauseEvent

import drabetia.phoenix.App
import drabetia.phoenix.view.game.GameViewModel
import drabetia.phoenix.view.game.dialog.GameSoundSettingsDialog
import drabetia.phoenix.view.game.dialog.GameSoundSettingsDialogNew
import drabetia.phoenix.view.main.views.EqualizerView
import drabetia.phoenix.view.mainnew.songScreen.SongScreenActivity
import drabetia.phoenix.view.mainnew.songScreen.SongScreenViewModel
import drabetia.phoenix.view.mainnew.songScreen.StateSongScreenActivity
import drabetia.phoenix.view.mainnew.songScreen.interfaces.ISongFragmentView
import drabetia.phoenix.view.mainnew.songScreen.interfaces.ISongPlayerView

/**
 * Serves as both the song view and the player view. All views are lateinit and filled in by
 * initGUI during onCreateView, so they are ready before any observer set up in onViewCreated
 * fires.
 */
class SongScreenFragment: Fragment(), ISongFragmentView, ISongPlayerView {

    private lateinit var gameView: GameView
    private lateinit var recyclerSongText: RecyclerView
    private lateinit var btnPlay: FloatingActionButton
    private lateinit var btnStart: MaterialButton
    private lateinit var btnPause: FloatingActionButton
    private lateinit var btnStop: FloatingActionButton
    private lateinit var txtPercent: TextView

    private lateinit var txtInfoNote: TextView
    private lateinit var layoutInfoNote: LinearLayout
    private lateinit var equalizer: RelativeLayout
    private lateinit var equalizerView: EqualizerView
    private lateinit var midiProgress: AppCompatSeekBar
    private lateinit var wholeTime: TextView
    private lateinit var layoutEqualizer: ConstraintLayout

    private lateinit var btnSingReady: ConstraintLayout
    private lateinit var btnSingHigher: ConstraintLayout
    private lateinit var layoutBelow: ConstraintLayout

    /**
     * Engine position in ms where the current scroll or seek gesture began, used for analytics.
     * The value 0f means no gesture is being tracked, so a gesture that starts at exactly 0 ms is
     * captured again on its next step.
     */
    private var fromScrollPosition: Float = 0f

    private lateinit var songScreenViewModel: SongScreenViewModel
    private lateinit var gameViewModel: GameViewModel

    /**
     * Start times of the current VOICE_BELOW and VOICE_ABOVE runs from the assistant observer. A
     * value of 0 means no run is being timed.
     */
    private var lastBelowTimeStamp: Long = 0
    private var lastHigherTimestamp: Long = 0
    /**
     * One-shot vocal volume for the next initMidiEngine call. That call reads it in place of the
     * stored preference and then clears it.
     */
    private var pendingVocalVelocity: Int? = null

    /**
     * Kept so the dialog's own buttons can dismiss it; replaced each time the dialog is shown.
     */
    private var infoAboutDialog: Dialog? = null

    private lateinit var analytics: FirebaseAnalytics

    /**
     * Subscribes the game model held by GameViewModel to the default EventBus. onDestroy undoes
     * this, so the two calls must stay paired on the same gameModel() instance.
     */
    private fun registerEventBus() {
        EventBus.getDefault().register(gameViewModel.gameModel())
    }

    private fun unregisterEventBus() {
        EventBus.getDefault().unregister(gameViewModel.gameModel())
    }

    /**
     * gameViewModel must exist before registerEventBus and the headphone observer use it. This is
     * why both view models are fetched before anything else here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics = FirebaseAnalytics.getInstance(requireContext())
        // Scoped to the activity, so the exercise, engine and karaoke adapter are shared with the
        // host; GameViewModel below belongs to this fragment alone.
        songScreenViewModel = ViewModelProvider(requireActivity()).get(SongScreenViewModel::class.java)
        gameViewModel =  ViewModelProvider(this).get(GameViewModel::class.java)
        // Each non-null exercise fully rebuilds the engine and adapters, then rebinds the
        // activity's settings button to that exercise.
        songScreenViewModel.getLiveFbExercise().observe(viewLifecycleOwner, object : Observer<FbExercise?> {
            override fun onChanged(exercise: FbExercise?) {
                if (exercise != null) {
                    initExercise(exercise)
                    initActivityParameters(exercise)
                }
            }
        })

        gameViewModel.getLivePercent().observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(s: String?) {
                if (s != null) {
                    txtPercent.text = s
                }
            }
        })

        registerEventBus()
        initLiveEffect()
        val context = LibApp.context() as LibApp
        // Runs for every headphone change, including the current value delivered when observation
        // starts. It pauses first, because the engine is then stopped and rebuilt by
        // refreshVocalTrackVolume.
        context.getLiveUseHeadphones().observe(viewLifecycleOwner, object : Observer<Boolean?> {
                override fun onChanged(headphonesUsed: Boolean?) {
                    pause()
                    val context = LibApp.context() as LibApp
                    // If LibApp reports headphones connected, the emitted value is ignored and
                    // treated as true; otherwise the emitted value decides.
                    val useHeadphones = if (!context.isHeadphonesIsConnect()) headphonesUsed as Boolean else true
                    if (useHeadphones) {
                        gameViewModel.startLiveEffect(getContext())
                    } else gameViewModel.stopLiveEffect()
                    // The volume depends on headphone use, so the vocal track is rebuilt even when
                    // only the live effect changed.
                    val volume: Int = getVelocityVocalMusic(useHeadphones)
                    refreshVocalTrackVolume(volume)
                }
            })
    }

    /**
     * With headphones, reads the GAME_VOICE_VOLUME float from the SOUND_SETTINGS preferences, or
     * the default, and truncates it with toInt (64.7 becomes 64). Without headphones it returns 1.
     */
    private fun getVelocityVocalMusic(isHeadphonesConnected: Boolean): Int {
        val volume: Int
        if (isHeadphonesConnected) {
            volume = getContext()?.getSharedPreferences("SOUND_SETTINGS", Context.MODE_PRIVATE)?.getFloat("GAME_VOICE_VOLUME", C.SHARED_SETTINGS.GAME_VOICE_VOLUME_DEFAULT)!!
                .toInt()
        } else volume = 1
        return volume
    }

    /**
     * Pausing before unregistering lets the pause go through while the game model is still
     * subscribed.
     */
    override fun onDestroy() {
        pause()
        unregisterEventBus()
        super.onDestroy()
    }

    /**
     * The lower hint depends only on its flag. The higher hint is also held back while the ready
     * button is visible, so the two never show together.
     */
    private fun showBtnSingAssistant(isVisibleBelow: Boolean, isVisibleHigher: Boolean) {
        layoutBelow.visibility = if (isVisibleBelow) View.VISIBLE else View.GONE
        btnSingHigher.visibility = if (isVisibleHigher) {
            if (btnSingReady.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } else View.GONE
    }

    /**
     * Pauses only when GameViewModel reports a started game, so any handler can call it without
     * checking state first.
     */
    private fun pause() {
        if(gameViewModel.started()) {
            gameViewModel.pause(this)
        }
    }


    /**
     * Requires the host to be SongScreenActivity. The settings button's listener is replaced on
     * every exercise, so it always opens the dialog for the latest one.
     */
    private fun initActivityParameters(exercise: FbExercise) {
        val activity = requireActivity() as SongScreenActivity
        songScreenViewModel.setStateActivityToolBar(StateSongScreenActivity.OPEN_SONG)
        activity.getBtnSettingsDialog().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showSoundSettingsDialog(exercise)
            }
        })
        songScreenViewModel.showDialogs()
    }

    /**
     * Opens the dialog only when the exercise has a last changed MIDI file. On apply, the engine
     * is rebuilt at the same position with the new volumes and sensitivity, the change is logged,
     * and the own-voice volume goes straight to LiveEffect.
     */
    private fun showSoundSettingsDialog(exercise: FbExercise) {
        AnalyticEvents.getInstance().sendClickEvent("click_on_sound_settings")
        pause()
        if (exercise.getLastChangedMidiFile() != null) {
            val dialog = GameSoundSettingsDialogNew(requireContext(), exercise.getLastChangedMidiFile(),
                object : GameSoundSettingsDialog.GameSoundSettingsDialogListener {
                    override fun onApplySettings(musicVolume: Float, sensitivityMic: Float, vocalTrackVolume: Int, ownVoiceVolume: Int) {
                        songScreenViewModel.onFullScreen()
                        if (songScreenViewModel.getEngine() != null && exercise.midiFile() != null) {
                            // Skipped when there is no engine or MIDI file; the analytics event
                            // and LiveEffect volume below are still applied.
                            resetEngineWithNewMidiFile(musicVolume, sensitivityMic, vocalTrackVolume)
                        }
                        AnalyticEvents.getInstance().sendChangeSoundSettings(
                            musicVolume, sensitivityMic,
                            vocalTrackVolume, songScreenViewModel.getCurrentFbExercise()?.getGuid(),
                            exercise.getGuid()
                        )
                        LiveEffect.setVolume(ownVoiceVolume)
                    }
                }
            )
            dialog.show()
        }
    }

    /**
     * Allows the live effect and sets the own-voice volume from preferences only when headphones
     * are connected; otherwise the volume is 0.
     */
    private fun initLiveEffect() {
        LiveEffectWithoutWiredHeadset.current = LiveEffectWithoutWiredHeadset.Status.ALLOWED
        val context = LibApp.context() as LibApp
        LiveEffect.setVolume(if (context.isHeadphonesIsConnect()) SharedPreferenceManager.getInstance().getOwnVoiceVolume().toInt() else 0)
    }

    private fun liveEffectDispose() {
        LiveEffectWithoutWiredHeadset.current = LiveEffectWithoutWiredHeadset.Status.DENIED
    }





    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_song_screen, container, false)
        initGUI(root)
        return root
    }

    /**
     * Start and Play both call startPlayer, which toggles between start and pause. Stop asks the
     * engine to finish, and the engine listener's onFinish then pauses and finishes the exercise.
     * The karaoke list's manager set here is replaced in initExercise.
     */
    private fun initGUI(root: View) {
        txtInfoNote = root.findViewById(R.id.txt_info_note)
        layoutInfoNote = root.findViewById(R.id.layout_info_note)
        recyclerSongText= root.findViewById(R.id.karaoke_text)
        recyclerSongText.layoutManager = LinearLayoutManager(getContext())
        gameView = root.findViewById(R.id.game_view)
        btnPlay = root.findViewById(R.id.btn_play)
        btnPause = root.findViewById(R.id.btn_pause)
        btnStop = root.findViewById(R.id.btn_stop)
        btnStart = root.findViewById(R.id.btn_start)
        txtPercent = root.findViewById(R.id.txt_percent)
        equalizer = root.findViewById(R.id.equalizer)
        midiProgress = root.findViewById(R.id.midiProgress)
        wholeTime = root.findViewById(R.id.whole_time)
        layoutEqualizer = root.findViewById(R.id.layout_equalizer)
        btnStart.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startPlayer()
            }
        })
        btnStop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                songScreenViewModel.getEngine()?.onFinish()
            }
        })
        btnPause.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                pause()
            }
        })
        btnPlay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startPlayer()
            }
        })

        btnSingReady = root.findViewById(R.id.btn_sing_ready)
        btnSingHigher = root.findViewById(R.id.btn_sing_higher)
        layoutBelow = root.findViewById(R.id.layout_below)


        // Both hint areas open the same explanation dialog; only the analytics event differs.
        btnSingHigher.setOnClickListener {
            AnalyticEvents.getInstance().sendClickEvent("click_sing_higher")
            showAboutAssistantSingDialog()
        }
        layoutBelow.setOnClickListener {
            AnalyticEvents.getInstance()
                .sendClickEvent("click_sing_lower")
            showAboutAssistantSingDialog()
        }
    }


    /**
     * Shows a non-cancelable dialog explaining the singing hints and pauses playback while it is
     * open. "Go over" stops the engine and opens the voice range tutorial; "Next" only closes the
     * dialog.
     */
    private fun showAboutAssistantSingDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(requireContext())
        val view = inflater.inflate(R.layout.alert_info_assistant_sing, null, false)
        val btnGoOver = view.findViewById<MaterialButton>(R.id.btn_go_over)
        val btnNext = view.findViewById<MaterialButton>(R.id.btn_next)
        btnGoOver.setOnClickListener {
            infoAboutDialog?.dismiss()
            if (songScreenViewModel.getEngine() != null) {
                songScreenViewModel.getEngine()!!.stop()
            }
            AnalyticEvents.getInstance()
                .sendClickEvent("click_go_uncomfortable_sing")
            (requireActivity() as SongScreenActivity).startVoiceRangeTutorialActivity()
        }
        btnNext.setOnClickListener {
            infoAboutDialog?.dismiss()
        }
        builder.setCancelable(false)
        builder.setView(view)
        infoAboutDialog = builder.create()
        infoAboutDialog?.show()
        // Both the game pause and a direct engine pause are issued, so the engine stops even if
        // GameViewModel does not report a started game.
        pause()
        if (songScreenViewModel.getEngine() != null) {
            songScreenViewModel.getEngine()!!.pause()
        }
        // Clears the window background so only the inflated layout's own shape is drawn.
        infoAboutDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }



    /**
     * Builds a fresh EqualizerView from the MIDI file's equalizerProgress(50), with max set to the
     * song duration in ms. It then swaps it for the previous view on the UI thread. The
     * isInitialized check covers the first call, when there is no old view to remove.
     */
    private fun initEqualizer(max: Long, exercise: FbExercise) {
        val context = requireActivity()
        val key: List<Int> = exercise.midiFile().equalizerProgress(50)
        val color = App.context().getResources().getColor(R.color.equalizerActive)
        val oldEqualizerView: View? = if (this::equalizerView.isInitialized) equalizerView else null
        equalizerView = EqualizerView(context, key, max, color)
        requireActivity().runOnUiThread(object : Runnable {
            override fun run() {
                if (oldEqualizerView != null) equalizer.removeView(oldEqualizerView)
                equalizer.addView(equalizerView)
            }
        })
    }

    /**
     * Seek path: scrolls the karaoke text, moves the engine, syncs the equalizer to the engine's
     * position, and posts the time change. It then stores progress as a percentage of the
     * equalizer max. For example, 30000 ms of a 120000 ms song stores 25. Requires an engine.
     */
    fun setProgressInEngine(progress: Int, fromUserTouch: Boolean) {
        updateKaraokeAdapter(progress.toLong())
        songScreenViewModel.getEngine()!!.setProgressInMs((progress))
        equalizerView.setProgress(songScreenViewModel.getEngine()!!.getProgressInMs().toLong())
        // Posted sticky, so EventBus subscribers that register later still receive the last
        // position.
        EventBus.getDefault().postSticky(CurrentTimeChangedEvent(progress, fromUserTouch))
        val exercise: FbExercise? = songScreenViewModel.getCurrentFbExercise()
        if (exercise != null) {
            songScreenViewModel.setProgressExercise(
                ((100 * songScreenViewModel.getEngine()!!
                    .getProgressInMs()) / equalizerView.max).toInt(), exercise
            )
        }
    }


    /**
     * Logs the start_exercise event with guid, type, full lesson name and whether the exercise has
     * an earlier attempt. It is called once per engine build, so rebuilds after settings changes
     * log again.
     */
    private fun logStartExerciseEvent(analytics: FirebaseAnalytics, exercise: FbExercise) {
        val bundle = Bundle()
        bundle.putString("guid", exercise.getGuid())
        bundle.putString("type", exercise.type().name)
        bundle.putString("name", songScreenViewModel.getFullLessonName())
        bundle.putString("repeat", exercise.hasAttempt().toString())
        analytics.logEvent("start_exercise", bundle)
    }

    private fun startPlayer() {
        if (gameViewModel.started()) {
            pause()
        } else {
            gameViewModel.start(requireContext(), this)
        }
    }

    /**
     * Exercises whose type is "kar" (any case) get the adapter that uses the MIDI file's karaoke
     * text. All others get the adapter without chords, fed with the midiText for the current
     * locale. Both read voice and exercise progress from the engine, so the new engine must be set
     * in the view model before this runs.
     */
    private fun createGameAdapter(exercise: FbExercise): GameAdapter? {
        var adapter: GameAdapter?
        if (exercise.getExerciseType().equals("kar", true)) {
            adapter = GameAdapterFactory.createAdapterWithKarText(
                requireContext(),
                exercise.midiFile(),
                songScreenViewModel.getEngine()?.voiceProgress(),
                songScreenViewModel.getEngine()?.exerciseProgress()
            )
        } else {
            adapter = GameAdapterFactory.createAdapterWithoutChords(
                requireContext(),
                exercise.midiFile(),
                songScreenViewModel.getEngine()?.voiceProgress(),
                exercise.getTextByLangCode(CurrentLocale(requireActivity()).code()).midiText,
                songScreenViewModel.getEngine()?.exerciseProgress())
        }
        if(adapter != null) {
            adapter.getLiveSongAssistant()
                .observe(viewLifecycleOwner, object : Observer<Int> {
                override fun onChanged(assistant: Int?) {
                    // A hint is shown only once the same signal (VOICE_BELOW or VOICE_ABOVE) has lasted at least a second
                    var isVisibleBelow = (assistant != null && assistant == GameVoiceCurve.VOICE_BELOW)
                    var isVisibleHigher = (assistant != null && assistant == GameVoiceCurve.VOICE_ABOVE)
                    // The first VOICE_BELOW in a run starts its timer and clears the other one, so
                    // switching between VOICE_BELOW and VOICE_ABOVE always restarts the one-second wait.
                    if (assistant != null && assistant == GameVoiceCurve.VOICE_BELOW && lastBelowTimeStamp == 0L) {
                        lastHigherTimestamp = 0
                        lastBelowTimeStamp = System.currentTimeMillis()
                        isVisibleBelow = false
                    } else if (assistant != null && assistant == GameVoiceCurve.VOICE_BELOW && lastBelowTimeStamp > 0) {
                        lastHigherTimestamp = 0
                        val difference = System.currentTimeMillis() - lastBelowTimeStamp
                        // Integer division turns the elapsed milliseconds into whole seconds, so
                        // anything under 1000 ms gives 0 and keeps the hint hidden, while 1500 ms
                        // gives 1 and shows it.
                        if ((difference / 1000) < 1) {
                            isVisibleBelow = false
                        }
                    } else if (assistant != null && assistant == GameVoiceCurve.VOICE_ABOVE && lastHigherTimestamp == 0L) {
                        lastHigherTimestamp = System.currentTimeMillis()
                        lastBelowTimeStamp = 0
                        isVisibleHigher = false
                    } else if (assistant != null && assistant == GameVoiceCurve.VOICE_ABOVE && lastHigherTimestamp > 0) {
                        val difference = System.currentTimeMillis() - lastHigherTimestamp
                        if ((difference / 1000) < 1) {
                            isVisibleHigher = false
                        }
                        lastBelowTimeStamp = 0
                    } else {
                        if (assistant == null) {
                            lastBelowTimeStamp = 0
                            lastHigherTimestamp = 0
                        }
                        isVisibleHigher = false
                        isVisibleBelow = false
                    }
                    showBtnSingAssistant(isVisibleBelow, isVisibleHigher)
                }
            })

            // Ready-button visibility follows the engine's ready event when the engine provides
            // one.
            if (songScreenViewModel.getEngine()?.getLiveReadyEvent() != null) {
                // Observed with the fragment view as owner, so this observer goes with the
                // fragment view.
                songScreenViewModel.getEngine()?.getLiveReadyEvent()?.observe(viewLifecycleOwner, object :
                    Observer<Boolean> {
                    override fun onChanged(isReady: Boolean?) {
                        if (isReady != null) {
                            btnSingReady.visibility = if (isReady) View.VISIBLE else View.GONE
                        }
                    }
                })
            }
        }
        return adapter
    }

    /**
     * The smooth scroller snaps the target line to the top of the list. Scroll failures are logged
     * instead of thrown, because scrolling is started from engine tick callbacks.
     */
    private fun getLayoutManager(): RecyclerView.LayoutManager {
        return object : LinearLayoutManager(requireContext()) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State,
                position: Int
            ) {
                try {
                    val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(requireContext()) {
                        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                    }
                    smoothScroller.setTargetPosition(position)
                    startSmoothScroll(smoothScroller)
                } catch (e: Exception) {
                    Log.e(
                        ListenSongFragment::class.java.simpleName,
                        e.message.toString()
                    )
                }
            }
        }
    }

    /**
     * Observers on the old engine's ready event are removed before the engine is replaced;
     * otherwise they would keep toggling the ready button. The order matters: the new engine is
     * set before the game adapter reads its progress objects, and the seek bar listener is
     * attached last. Callers that rebuild mid-song stop the old engine first.
     */
    private fun initExercise(exercise: FbExercise) {
        songScreenViewModel.onFullScreen()
        songScreenViewModel.getEngine()?.getLiveReadyEvent()?.removeObservers(viewLifecycleOwner)
        val engine = initMidiEngine(exercise)
        songScreenViewModel.setEngine(engine)
        recyclerSongText.setLayoutManager(getLayoutManager())
        recyclerSongText.setAdapter(songScreenViewModel.createKaraokeTextAdapter(exercise))
        val adapter = createGameAdapter(exercise)
        gameView.setAdapter(adapter)
        gameView.setOnViewScrollListener(object : OnViewScrollListener {
            // Scrolling pauses playback, records the gesture start once, and moves the engine by
            // the scrolled ticks. Setting the seek bar progress also fires its onProgressChanged.
            // When the engine is not playing, that routes through setProgressInEngine, which moves
            // the karaoke text and equalizer.
            override fun onScroll(distanceInTicks: Int) {
                pause()
                val isFirstFromScrollPosition = (fromScrollPosition == 0f)
                if (isFirstFromScrollPosition) {
                    fromScrollPosition =
                        songScreenViewModel.getEngine()!!.getProgressInMs().toFloat()
                }
                songScreenViewModel.getEngine()!!.rewindProgressInTicks(distanceInTicks)
                midiProgress.progress = songScreenViewModel.getEngine()!!.getProgressInMs()
                val exercise: FbExercise? = songScreenViewModel.getCurrentFbExercise()
                if (exercise != null) {
                    songScreenViewModel.setProgressExercise(
                        ((100 * songScreenViewModel.getEngine()!!
                            .getProgressInMs()) / equalizerView.max).toInt(), exercise
                    )
                }

            }

            // Playback starts from a tap only once a voice note is defined; otherwise the view
            // model asks the user to define one.
            override fun onSingleTap() {
                if (GameActivityHelper.getInstance().isNoteDefined()) startPlayer() else songScreenViewModel.showAlertDialogDefineVoiceNote()
            }

            // A fling ends the scroll gesture, reports its start and end positions, and clears the
            // start for the next gesture.
            override fun onFling() {
                sendScrollExercise(
                    fromScrollPosition,
                    songScreenViewModel.getEngine()!!.getProgressInMs().toFloat()
                )
                fromScrollPosition = 0f
            }
        })
        initMidiProgress()
    }

    /**
     * Converts both positions to percentages of the engine duration. For example, 15000 to 45000
     * ms in a 60000 ms song reports 25 and 75.
     */
    private fun sendScrollExercise(from: Float, to: Float) {
        val duration: Float =
            songScreenViewModel.getEngine()!!.durationInMs().toFloat()
        AnalyticEvents.getInstance().sendScrollAnExercise(
            from * 100f / duration, to * 100f / duration,
            songScreenViewModel.getFullLessonName(),
            songScreenViewModel.getSendExerciseGuid()
        )
    }

    /**
     * Seek bar changes move the engine only while it is not playing. Tick-driven setProgress calls
     * during playback therefore do not seek back into the engine.
     */
    private fun initMidiProgress() {
        midiProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (songScreenViewModel.getEngine() != null) {
                    if (!songScreenViewModel.getEngine()!!.isPlaying()) {
                        if (fromScrollPosition == 0f) {
                            fromScrollPosition =
                                songScreenViewModel.getEngine()!!.getProgressInMs().toFloat()
                        }
                        setProgressInEngine(progress, fromUser)
                    }
                }
            }

            // Touching the seek bar counts as a finished seek gesture only while the paused
            // controls are shown. It applies the current value, reports the jump and clears the
            // gesture start.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (songScreenViewModel.getEngine() != null) {
                    if (!songScreenViewModel.getEngine()!!.isPlaying()) {
                        if (layoutEqualizer.visibility == View.VISIBLE) {
                            seekBar?.progress?.let { setProgressInEngine(it, true) }
                            sendScrollExercise(
                                fromScrollPosition,
                                songScreenViewModel.getEngine()!!.getProgressInMs().toFloat()
                            )
                            fromScrollPosition = 0f
                        }
                    }
                }
            }

            // Releasing the seek bar while the engine still plays posts a sticky PauseEvent for
            // EventBus subscribers.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (layoutEqualizer.visibility == View.VISIBLE) {
                    if (songScreenViewModel.getEngine() != null) {
                        if (songScreenViewModel.getEngine()!!.isPlaying()) {
                            EventBus.getDefault().postSticky(PauseEvent())
                        }
                    }
                }
            }
        })
    }

    /**
     * Builds the engine for the current exercise. The vocal volume comes from
     * pendingVocalVelocity, or else from preferences based on headphones, and is applied to the
     * MIDI file stored as the last changed file. The song duration then sets the seek bar max, the
     * equalizer max and the total time label. All three use the same ms scale, so the percentage
     * math stays consistent.
     */
    private fun initMidiEngine(exercise: FbExercise): DrabeTiaEngine {
        logStartExerciseEvent(analytics, exercise)
        val midiFile = exercise.midiFile()
        val context = LibApp.context() as LibApp
        val velocity = pendingVocalVelocity ?: getVelocityVocalMusic(context.isHeadphonesIsConnect())
        // Cleared at once, so a one-off volume from a rebuild never carries over into a later
        // exercise.
        pendingVocalVelocity = null
        exercise.setLastChangedMidiFile(midiFile.changeVocalTrackVolume(velocity))
        val newMidiFile = exercise.midiFile()
        songScreenViewModel.setCurrentMidiFile(newMidiFile)
        val duration = newMidiFile.durationMs()
        midiProgress.max = duration.toInt()
        initEqualizer(duration, exercise)
        wholeTime.text =  songScreenViewModel.getWholeTime(duration)
        val audioSettings = SoundSettingsStorage(requireContext()).getAudioSettings()
        layoutInfoNote.visibility = View.GONE
        val engine = DrabeTiaMidiEngine(
            newMidiFile, audioSettings,
            LessonCalcResultSettings.defaultInstance(),
            App.getInstance().getCacheDir(),
            object : VbEngineListener {
                // Seek bar, stored percentage and equalizer follow the tick only while playing.
                // The view model data, karaoke scroll and game view are updated on every tick.
                override fun onShow(currentTick: CurrentTick) {
                    if (songScreenViewModel.getEngine()!!.isPlaying()) {
                        songScreenViewModel.getEngine()?.setCurrentMs(currentTick.ms())
                        midiProgress.setProgress(currentTick.ms().toInt())
                        val exercise: FbExercise? = songScreenViewModel.getCurrentFbExercise()
                        if (exercise != null) {
                            songScreenViewModel.setProgressExercise(
                                ((100 * songScreenViewModel.getEngine()!!
                                    .getProgressInMs()) / equalizerView.max).toInt(), exercise
                            )
                        }
                        // A tick past the equalizer's data is logged instead of crashing the
                        // engine callback.
                        try {
                            equalizerView.setProgress(currentTick.ms())
                        } catch (e: IndexOutOfBoundsException) {
                            Log.e(
                                SongScreenFragment::class.java.simpleName,
                                e.message!!
                            )
                        }
                    }
                    val ms = currentTick.ms()
                    songScreenViewModel.getEngine()
                    songScreenViewModel.sentData(songScreenViewModel.getEngine()!!, ms.toInt())
                    updateKaraokeAdapter(ms)
                    gameView.getAdapter().invalidate(currentTick.ms())
                }

                // The engine reports the end of the song here; playback is paused before the
                // result is handed to the view model.
                override fun onFinish(exerciseResult: VbExerciseResult) {
                    pause()
                    songScreenViewModel.finishCurrentExercise(exerciseResult)
                }

                override fun onPause(exerciseResult: VbExerciseResult) {}
            },
            true,
            null
        ) { state ->
            if (state != null) {
                onEngineStateChanged(state)
            }
        }
        return engine
    }

    /**
     * Refreshes the karaoke adapter so highlighting redraws, then scrolls to the line before the
     * current one. Position 5 scrolls to 4, 0 stays at 0, and a negative position means no match,
     * so nothing scrolls. With the snap-to-start scroller, the previous line stays on top.
     */
    private fun updateKaraokeAdapter(ms: Long) {
        songScreenViewModel.getKaraokeTextAdapter().notifyDataSetChanged()
        val position = songScreenViewModel.getKaraokeTextAdapter().getPositionByCurrentMS(ms)
        if (position < 0) return
        val thatSamePosition = if (position > 0) {
            position - 1
        } else {
            position
        }
        recyclerSongText.smoothScrollToPosition(thatSamePosition)
    }

    private fun onEngineStateChanged(state: EngineState) {
        when (state) {
            EngineState.PLAYING -> {}
            EngineState.FINISHED -> {}
            EngineState.STOPPED -> {}
            EngineState.PAUSED -> {}
            EngineState.INITIALIZED -> {}
        }
    }

    override fun setCurrentTime(currentTime: String?) {}


    /**
     * Also updated through the GameViewModel percent observer in onViewCreated.
     */
    override fun setPercent(percent: String?) {
        txtPercent.text = percent
    }

    /**
     * While playing, only Pause is shown. Hiding the equalizer layout also turns off the seek bar
     * touch handlers, which check its visibility.
     */
    private fun setViewSongStarted() {
        btnStart.visibility = View.GONE
        btnStop.visibility = View.GONE
        btnPlay.visibility = View.GONE
        layoutEqualizer.visibility = View.GONE
        btnPause.visibility = View.VISIBLE
    }

    /**
     * The paused state shows Stop, Play and the equalizer with the seek bar, so seeking is
     * possible only here.
     */
    private fun setSongPaused() {
        btnStart.visibility = View.GONE
        btnPause.visibility = View.GONE
        layoutEqualizer.visibility = View.VISIBLE
        btnStop.visibility = View.VISIBLE
        btnPlay.visibility = View.VISIBLE
    }

    /**
     * On the first start, the engine's own position is applied again and the stored music volume,
     * if any, is set before play; later starts just resume.
     */
    override fun onStartSong(isFirstStart: Boolean) {
        if (isFirstStart) {
            btnStart.visibility = View.GONE
            if (songScreenViewModel.getEngine() != null) {
                songScreenViewModel.getEngine()
                    ?.setProgressInMs(songScreenViewModel.getEngine()?.getProgressInMs()!!)
            }
            val musicVolume = songScreenViewModel.getMusicVolume(requireContext())
            if (musicVolume != null && songScreenViewModel.getEngine() != null) {
                songScreenViewModel.getEngine()?.setMusicVolume(musicVolume)
            }
        }

        songScreenViewModel.getEngine()?.play()
        setViewSongStarted()
    }

    override fun onPauseSong() {
        songScreenViewModel.getEngine()?.pause()
        setSongPaused()
    }

    override fun onStopSong() {
       TODO("Not yet implemented")
    }
    /**
     * Captures the position before stopping, rebuilds the engine with the new vocal volume, then
     * restores the position and game audio settings. pendingVocalVelocity makes initMidiEngine use
     * this volume instead of the stored preference.
     */
    private fun refreshVocalTrackVolume(vocalTrackVolume: Int) {
        if (songScreenViewModel.getEngine() == null) {
            return
        }
        val exercise: FbExercise? = songScreenViewModel.getCurrentFbExercise()
        val progress = songScreenViewModel.getEngine()!!.getProgressInMs()
        songScreenViewModel.getEngine()?.stop()
        if (exercise == null) {
            return
        }
        val midiFile = exercise.midiFile()
        exercise.setLastChangedMidiFile(midiFile?.changeVocalTrackVolume(vocalTrackVolume))
        pendingVocalVelocity = vocalTrackVolume
        initExercise(exercise)
        songScreenViewModel.getEngine()!!.setProgressInMs(progress)
        refreshAudioSettings()
    }

    /**
     * Same rebuild as refreshVocalTrackVolume. It also applies the music volume and microphone
     * sensitivity from the dialog to the new engine, because initMidiEngine does not set them.
     */
    private fun resetEngineWithNewMidiFile(
        musicVolume: Float,
        sensitivityMic: Float,
        velocity: Int
    ) {
        val exercise: FbExercise? = songScreenViewModel.getCurrentFbExercise()
        val progress = songScreenViewModel.getEngine()!!.getProgressInMs()
        songScreenViewModel.getEngine()?.stop()
        if (exercise == null) {
            return
        }
        val midiFile = exercise.midiFile()
        exercise.setLastChangedMidiFile(midiFile?.changeVocalTrackVolume(velocity))
        pendingVocalVelocity = velocity
        initExercise(exercise)
        songScreenViewModel.getEngine()!!.setMusicVolume(musicVolume)
        songScreenViewModel.getEngine()!!.setMicrophoneSensitivity(sensitivityMic.toDouble())
        songScreenViewModel.getEngine()!!.setProgressInMs(progress)
        refreshAudioSettings()
    }

    /**
     * Sends the game audio settings from GameAudioSettings to the current engine; called after
     * each rebuild.
     */
    private fun refreshAudioSettings() {
        songScreenViewModel.getEngine()!!
            .setGameAudioSettings(GameAudioSettings.getGameAudioSettings(requireContext()))
    }

}
