/*
 * The activity is the ISongScreenView of SongScreenViewModel: onCreate binds the views, hands the
 * view model this activity and observes its title and exercise list, and the view model then
 * drives the screen through the interface methods. Most of those methods wrap their work in
 * runOnUiThread, so they may be called from any thread. Song fragments fill one container, with
 * added fragments on the back stack above the base one, and the state field remembers the toolbar
 * mode that back handling checks. When the activity finishes, onDestroy stops the engine and
 * disposes the view model.
 */
package drabetia.phoenix.view.mainnew.songScreen

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import java.io.File

import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

import ru.sollenix.drabetia.LibApp
import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.utils.CongratulationsAlertDialog
import ru.sollenix.drabetia.utils.EventCongratulations
import ru.sollenix.drabetia.utils.ICongratulationsAlertDialog
import ru.sollenix.drabetia.view.AnalyticEvents
import ru.sollenix.drabetia.view.dialogs.MutedHeadphonesDialog
import ru.sollenix.drabetia.view.voting.NewVotingActivity

import drabetia.phoenix.repository.CourseRepository
import drabetia.phoenix.view.SettingVoiceNoteActivity
import drabetia.phoenix.view.mainnew.fragments.exercise_youtube.VideoExerciseActivity
import drabetia.phoenix.view.mainnew.songScreen.interfaces.IRecordFileShareCallback
import drabetia.phoenix.view.mainnew.songScreen.ui.SongScreenFragment

/**
 * Hosts the singing of an exercise list: the song fragment, its result and the listening of the
 * take. The starter's extras (a lesson's exercise, a day of the course from zero, or a voice hit)
 * go to SongScreenViewModel, which loads the exercises once recording is allowed. The toolbar
 * shows the exercise title, a progress bar per exercise and the sound settings button.
 */
class SongScreenActivity : AppCompatActivity(), ISongScreenView {

    private lateinit var songScreenViewModel: SongScreenViewModel
    /**
     * The view fields are all set by initGUI from the layout and never reassigned.
     */
    private lateinit var gameToolBar: View
    private lateinit var btnBack: ImageButton
    private lateinit var btnSettingsDialog: ImageButton
    private lateinit var txtTitle: TextView
    private lateinit var layoutExerciseProgress: LinearLayout
    private lateinit var progressLoading: ProgressBar
    private lateinit var konfettiView: KonfettiView

    /**
     * The bar of each exercise by GUID, rebuilt by initExerciseProgress; setProgressExercise
     * ignores a GUID with no bar.
     */
    private val exerciseProgressBars = HashMap<String, ProgressBar>()
    /**
     * Null until setStateActivityToolBar first runs, so onBackPressed sends no close event before
     * that.
     */
    private var state: StateSongScreenActivity? = null

    /**
     * Launchers are registered while the activity is constructed, since registerForActivityResult
     * must be called before the activity is started.
     */
    private val voiceRangeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // A new range changes the notes of every exercise, so the current one is made again.
            if (result.resultCode == RESULT_OK) songScreenViewModel.changeDiff()
        }

    private val videoExerciseLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs for any result code, a cancelled video included, so leaving the video always
            // moves on.
            songScreenViewModel.openNextExercise()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initGUI looks up its views.
        setContentView(R.layout.activity_song_screen)
        initGUI()

        // ViewModelProvider keeps the same view model across configuration changes, so after a
        // rotation it is handed the new activity on the next line.
        songScreenViewModel = ViewModelProvider(this).get(SongScreenViewModel::class.java)
        songScreenViewModel.initPresenter(this)
        songScreenViewModel.getLiveTitle().observe(this, Observer { title -> txtTitle.text = title ?: "" })
        // Each emitted GUID list rebuilds all the bars.
        songScreenViewModel.getLiveCountExercise().observe(this, Observer { guids -> initExerciseProgress(guids) })

        // The exercises are set up only with the microphone allowed; this check runs on every
        // creation, including after a rotation.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            songScreenViewModel.initParameters(intent)
        } else {
            // Without the permission, setup waits for onRequestPermissionsResult with this request
            // code.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_RECORD_AUDIO)
        }
    }

    private fun initGUI() {
        gameToolBar = findViewById(R.id.game_toolbar)
        btnBack = findViewById(R.id.btn_back)
        btnSettingsDialog = findViewById(R.id.btn_settings_dialog)
        txtTitle = findViewById(R.id.txt_title)
        layoutExerciseProgress = findViewById(R.id.layout_exercise_progress)
        progressLoading = findViewById(R.id.progress_loading)
        konfettiView = findViewById(R.id.konfetti)
        // Going through onBackPressed gives the toolbar button the same fragment popping and close
        // event as the system Back key.
        btnBack.setOnClickListener { onBackPressed() }
        // Hidden until a song fragment sets its own listener on it.
        btnSettingsDialog.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_RECORD_AUDIO) return
        // An empty result, as when the request is interrupted, counts as a refusal and closes the
        // screen.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            songScreenViewModel.initParameters(intent)
        } else {
            Toast.makeText(this, R.string.song_screen_needs_microphone, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * One bar per exercise, in play order; the exercises before the current one are full.
     */
    private fun initExerciseProgress(guids: List<String>) {
        // Both the views and the map are cleared so bars of an earlier list don't linger.
        layoutExerciseProgress.removeAllViews()
        exerciseProgressBars.clear()
        for (guid in guids) {
            // The style attribute makes a horizontal bar instead of the default spinner, and max
            // 100 makes progress a percent.
            val bar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
            bar.max = 100
            // Zero width with weight 1 splits the row evenly: with 4 exercises each bar gets a
            // quarter, less 2 px of margin on each side, as setMargins takes pixels.
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
            params.setMargins(2, 0, 2, 0)
            layoutExerciseProgress.addView(bar, params)
            exerciseProgressBars[guid] = bar
        }
        // Called after the bars exist, so the progress it sets has bars to land on.
        songScreenViewModel.setLastExerciseProgress()
    }

    fun getBtnSettingsDialog(): View = btnSettingsDialog

    fun startVoiceRangeTutorialActivity() {
        val intent = Intent(this, SettingVoiceNoteActivity::class.java)
        // The current vocal range goes along as the vocalRange extra.
        intent.putExtra("vocalRange", CourseRepository.getInstance().vocalRange)
        voiceRangeLauncher.launch(intent)
    }

    override fun restart() {
        // Without an engine yet, the stop is skipped.
        songScreenViewModel.getEngine()?.stop()
        replaceFragment(SongScreenFragment())
    }

    override fun changeOrientation(isFullScreen: Boolean) {
        requestedOrientation = if (isFullScreen) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Over the current fragment; back returns to it.
     */
    override fun addFragment(fragment: Fragment) {
        // runOnUiThread runs at once on the main thread and posts otherwise;
        // commitAllowingStateLoss avoids an exception after the state is saved, but such a change
        // may be lost on restore.
        runOnUiThread {
            supportFragmentManager.beginTransaction()
                .add(R.id.song_screen_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Instead of everything shown; added fragments are dropped.
     */
    override fun replaceFragment(fragment: Fragment) {
        runOnUiThread {
            if (supportFragmentManager.backStackEntryCount > 0) {
                // A null name with INCLUSIVE pops every entry at once, so the replace below starts
                // from an empty back stack.
                supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.song_screen_container, fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun back() {
        // onDestroy then stops the engine, because the activity is finishing.
        runOnUiThread { finish() }
    }

    override fun setProgressExercise(exerciseGuid: String, percent: Int) {
        // ProgressBar clamps the value to 0..100, so 120 shows as full.
        runOnUiThread { exerciseProgressBars[exerciseGuid]?.progress = percent }
    }

    @Suppress("DEPRECATION")
    override fun onFullScreen() {
        // Sticky immersive mode hides both system bars and a swipe shows them for a moment; the
        // layout flags keep the content laid out as if the bars were absent, so it doesn't jump
        // when they come and go.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    override fun loadingExercise() {
        // Stays visible until exerciseLoadingSuccess hides it.
        runOnUiThread { progressLoading.visibility = View.VISIBLE }
    }

    /**
     * A video exercise opens the video screen; coming back from it goes on to the next exercise.
     */
    override fun exerciseLoadingSuccess(exerciseType: String) {
        runOnUiThread {
            progressLoading.visibility = View.GONE
            val exercise = songScreenViewModel.getCurrentFbExercise()
            // For other exercise types this only hides the spinner.
            if (exerciseType == "YOUTUBE" && exercise != null) {
                setStateActivityToolBar(StateSongScreenActivity.OPENED_VIDEO)
                val intent = Intent(this, VideoExerciseActivity::class.java)
                intent.putExtra("EXERCISE_GUID", exercise.guid)
                // When the view model's type is empty, the type passed in is sent instead.
                intent.putExtra("EXERCISE_TYPE", songScreenViewModel.getExerciseType().ifEmpty { exerciseType })
                videoExerciseLauncher.launch(intent)
            }
        }
    }

    override fun onShowCongratulationAlertDialog(
        eventCongratulations: EventCongratulations,
        exerciseName: String,
        isHasConnectionHeadphones: Boolean
    ) {
        runOnUiThread {
            CongratulationsAlertDialog(this, eventCongratulations, exerciseName, object : ICongratulationsAlertDialog {
                // Closing takes no action beyond what the dialog does itself.
                override fun close() {}

                override fun goToVoteScreen() {
                    startActivity(Intent(this@SongScreenActivity, NewVotingActivity::class.java))
                    // Finishing here means Back from voting doesn't return to this screen.
                    finish()
                }
            }, isHasConnectionHeadphones).show()
        }
    }

    /**
     * Without headphones the microphone hears the music too, so the user is asked to plug them in
     * (unless told not to ask again).
     */
    override fun checkShowingDialog() {
        if (!(LibApp.context() as LibApp).isHeadphonesIsConnect()) {
            MutedHeadphonesDialog(this, null).show()
        }
    }

    /**
     * Confetti falls from above the top edge for the next three minutes.
     */
    override fun showKonffetti() {
        Handler(Looper.getMainLooper()).postDelayed({
            konfettiView.build()
                .addColors(color(R.color.color_konfitti_yellow), color(R.color.color_konfitti_light))
                .setDirection(0.0, 360.0)
                .setSpeed(1f, 2f)
                .setFadeOutEnabled(true)
                .setTimeToLive(6000L)
                .addShapes(Shape.CIRCLE)
                .addSizes(Size(12, 50f))
                .setPosition(-50f, konfettiView.width + 50f, -50f, -50f)
                .stream(15, 3000L * 60L)
        }, 50L)
    }

    override fun hideKonffetti() {
        // Stops the stream and clears every particle, touch bursts included.
        konfettiView.reset()
    }

    /**
     * A short burst where the screen was touched.
     */
    override fun onTouchKonffetti(event: MotionEvent?) {
        // A null event makes no burst.
        if (event == null) return
        // 600 per second for 100 ms is about 60 particles, of sizes 12 and 8.
        konfettiView.build()
            .addColors(color(R.color.color_konfitti_yellow), color(R.color.color_konfitti_light))
            .setDirection(0.0, 360.0)
            .setSpeed(1f, 8f)
            .setFadeOutEnabled(true)
            .setTimeToLive(5000L)
            .addShapes(Shape.CIRCLE)
            .addSizes(Size(12, 6f), Size(8, 6f))
            .setPosition(event.x, event.y)
            .stream(600, 100L)
    }

    /**
     * Resolves the color resource for this activity's theme.
     */
    private fun color(colorId: Int): Int = ContextCompat.getColor(this, colorId)

    override fun onShowMessage(text: String) {
        runOnUiThread { Toast.makeText(this, text, Toast.LENGTH_LONG).show() }
    }

    /**
     * filePath is the saved MP3: a content URI from the media store, or a file path on older
     * systems, which is handed out through the app's file provider.
     */
    override fun shareFile(filePath: String, exerciseName: String, callback: IRecordFileShareCallback) {
        runOnUiThread {
            callback.hideShareProgress()
            // Content URIs are shared as they are; a plain path must go through the FileProvider.
            val uri = if (filePath.startsWith("content://")) {
                Uri.parse(filePath)
            } else {
                // The authority must match the provider declared for the app, or getUriForFile
                // throws IllegalArgumentException.
                FileProvider.getUriForFile(this, "$packageName.fileprovider", File(filePath))
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "audio/mpeg"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(Intent.EXTRA_TEXT, "$exerciseName\n\n${getString(R.string.recorded_with)} $APP_LINK")
            // Lets the receiving app read the URI without a storage permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, getString(R.string.song_screen_share_record)))
        }
    }

    override fun getGameToolBar(): View = gameToolBar

    override fun showAlertDialogDefineVoiceNote() {
        // The positive button leads to the voice range screen, whose result comes back through
        // voiceRangeLauncher.
        AlertDialog.Builder(this)
            .setTitle(R.string.song_screen_define_voice_title)
            .setMessage(R.string.song_screen_define_voice_message)
            .setPositiveButton(R.string.song_screen_define_voice_go) { _, _ -> startVoiceRangeTutorialActivity() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onBackFragment(backFragment: Fragment) {
        // Replacing clears any added fragments too.
        replaceFragment(backFragment)
    }

    /**
     * The finish of an exercise is reported by ExercisesRepository when its result is saved; here
     * leaving an exercise before its end is reported.
     */
    override fun sendEventAboutExerciseState(state: AnalyticEvents.EventExerciseState) {
        // Only the close event is sent from here.
        if (state != AnalyticEvents.EventExerciseState.close) return
        val engine = songScreenViewModel.getEngine() ?: return
        try {
            val midiFile = songScreenViewModel.getMidiFile()
            // Progress and duration go in seconds, milliseconds divided by 1000; with no MIDI file
            // the tempo and the vocal note count are sent as 0.
            AnalyticEvents.getInstance().sendCloseExercise(
                engine.getProgressInMs() / 1000,
                (LibApp.context() as LibApp).isHeadphonesIsConnect(),
                (engine.durationInMs() / 1000).toInt(),
                midiFile?.getBpm()?.toInt() ?: 0,
                midiFile?.vocalNoteList()?.size ?: 0,
                songScreenViewModel.getFullLessonName(),
                songScreenViewModel.getSendExerciseGuid(),
                engine.getSignDurationSec().toInt()
            )
        } catch (e: Exception) {
            // Any failure while gathering the values is reported as a sending error instead of
            // breaking back navigation; the message may be null.
            AnalyticEvents.getInstance().sendingError(e.message)
        }
    }

    /**
     * The settings button is there only while a song can be sung.
     */
    override fun setStateActivityToolBar(stateSongScreenActivity: StateSongScreenActivity) {
        // Kept for onBackPressed, which sends the close event only in OPEN_SONG.
        state = stateSongScreenActivity
        btnSettingsDialog.visibility =
            if (stateSongScreenActivity == StateSongScreenActivity.OPEN_SONG) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // With added fragments shown, Back removes only the top one and the activity stays, with
        // the toolbar in the result state.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            setStateActivityToolBar(StateSongScreenActivity.OPEN_RESULT)
            return
        }
        if (state == StateSongScreenActivity.OPEN_SONG) {
            sendEventAboutExerciseState(AnalyticEvents.EventExerciseState.close)
        }
        // With an empty back stack this finishes the activity, which leads to the cleanup in
        // onDestroy.
        super.onBackPressed()
    }

    override fun onDestroy() {
        // isFinishing is false on a configuration change, so the engine and the view model outlive
        // a rotation.
        if (isFinishing) {
            songScreenViewModel.getEngine()?.stop()
            songScreenViewModel.dispose()
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Any request code works as long as onRequestPermissionsResult checks the same one.
         */
        private const val REQUEST_RECORD_AUDIO = 1
        /**
         * The store page link added to the text of shared records.
         */
        private const val APP_LINK = "https://play.google.com/store/apps/details?id=ru.sollenix.drabetia"
    }
}
