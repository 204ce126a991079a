/*
 * Plays one voice-hit YouTube video and shows the user's score for it, using a Moxy presenter
 * built from the VoiceHitsModel passed in the intent under "YOUTUBE_VIDEO_LINK". The score reaches
 * setSongTotalPercent in two ways: through the presenter, which is asked again on every onResume,
 * and through PercentEvent posts on EventBus. Full screen follows the screen orientation. The
 * button and the back key only request an orientation, and onConfigurationChanged switches both
 * the player and MyFullScreenHelper to match it.
 */
package drabetia.phoenix.view.mainnew.fragments.player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ru.sollenix.drabetia.LibApp
import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel
import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.utils.MyFullScreenHelper
import ru.sollenix.drabetia.view.AnalyticEvents

import drabetia.phoenix.App
import drabetia.phoenix.view.eventbus.PercentEvent
import drabetia.phoenix.view.mainnew.helpers.DrabetiaLessonType
import drabetia.phoenix.view.mainnew.helpers.view.dialog.OnTonalitySettingsDialogListener
import drabetia.phoenix.view.mainnew.helpers.view.dialog.TonalitySettingsDialog

class VoicePlayerActivity : MvpAppCompatActivity(), VoicePlayerView {

    /**
     * Set to the actual state by onConfigurationChanged, so the next tap in onFullScreen toggles
     * from the real orientation and not from the last request.
     */
    private var isFullScreen = false
    private lateinit var settingsDialog: TonalitySettingsDialog
    private lateinit var myFullScreenHelper: MyFullScreenHelper

    /**
     * Set in both providePresenter and onCreate. Either cast throws if the extra is missing or
     * holds another type.
     */
    private lateinit var voiceHitItem: VoiceHitsModel

    @InjectPresenter
    lateinit var presenter: FragmentVoicePlayerPresenter

    @ProvidePresenter
    fun providePresenter(): FragmentVoicePlayerPresenter {
        // The presenter gets this activity as its view, together with the item read from the
        // intent.
        voiceHitItem = intent.getSerializableExtra("YOUTUBE_VIDEO_LINK") as VoiceHitsModel
        return FragmentVoicePlayerPresenter(this, voiceHitItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getInjectionManager().lessonsComponent.inject(this)

        App.getInstance().disableNightMode()
        setContentView(R.layout.activity_voice_player)
        // providePresenter is not called again when a kept presenter is reused, so the item is
        // read from the intent here as well.
        voiceHitItem = intent.getSerializableExtra("YOUTUBE_VIDEO_LINK") as VoiceHitsModel
        findViewById<TextView>(R.id.toolBarVoiceTitle).text = voiceHitItem.description

        // This must run after setContentView, because the additionalViews getter looks its views
        // up in the inflated layout.
        myFullScreenHelper = MyFullScreenHelper(this, additionalViews)

        initGUI()
        initSettingsDialog()
        initYoutubeView()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, but unregistering happens only in
        // onDestroy. Without this check a second register call would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initGUI() {
        findViewById<LinearLayout>(R.id.navigationBack).setOnClickListener { onBackPressed() }
        findViewById<LinearLayout>(R.id.btnTonality).setOnClickListener { presenter.onBtnTonalityClicked() }
        findViewById<Button>(R.id.btnSing).setOnClickListener { presenter.onBtnSingClicked() }
        findViewById<LinearLayout>(R.id.fullScreen).setOnClickListener { onFullScreen() }
    }

    private fun initSettingsDialog() {
        // The dialog is keyed by the item's guId. Its callbacks use INVISIBLE instead of GONE, so
        // the toolbar's space in the layout is kept while the dialog is open.
        settingsDialog = TonalitySettingsDialog(
            this,
            voiceHitItem.guId,
            this,
            DrabetiaLessonType.theVoice,
            AnalyticEvents.ChangeTonalityPlace.the_voice,
            object : OnTonalitySettingsDialogListener {
                override fun onShow() {
                    findViewById<ConstraintLayout>(R.id.tollBarVoice).visibility = View.INVISIBLE
                }

                override fun onDismiss() {
                    findViewById<ConstraintLayout>(R.id.tollBarVoice).visibility = View.VISIBLE
                }
            }
        )
    }

    private fun initYoutubeView() {
        val youtubeLink = voiceHitItem.youtubeLink
        // When the item has no link, the player view is never initialized and does not observe the
        // lifecycle.
        if (youtubeLink != null) {
            lifecycle.addObserver(findViewById<YouTubePlayerView>(R.id.youtubePlayerView))

            // With automatic initialization off, the initializeWithWebUi call below is the only
            // setup, so the listener is attached before the player becomes ready.
            findViewById<YouTubePlayerView>(R.id.youtubePlayerView).enableAutomaticInitialization = false
            findViewById<YouTubePlayerView>(R.id.youtubePlayerView).initializeWithWebUi(object : AbstractYouTubePlayerListener() {
                override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                    super.onStateChange(youTubePlayer, state)
                    // The event fires on every change into PLAYING. Play, pause, play therefore
                    // sends two events.
                    if (state == PlayerConstants.PlayerState.PLAYING) {
                        AnalyticEvents.getInstance()
                            .sendClickOnTheVoiceVideo(
                                "${voiceHitItem.performer} ${voiceHitItem.description}",
                                voiceHitItem.language
                            )
                    }
                }

                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // Cueing loads the video at 0 seconds without starting it, so playback waits
                    // for the user.
                    youTubePlayer.cueVideo(youtubeLink, 0f)
                }
            }, false)
        }
    }

    override fun onBtnTonalityClicked() {
        settingsDialog.show()
    }

    /**
     * A percent of "75" shows "75%" in the yellow colour. Only the exact string "0" shows "0%" in
     * the score colour, so "0.0" would still be yellow.
     */
    override fun setSongTotalPercent(percent: String) {
        findViewById<TextView>(R.id.tvScoreValue).text = String.format("%s%%", percent)
        if (percent == "0")
            findViewById<TextView>(R.id.tvScoreValue).setTextColor(LibApp.context().resources.getColor(R.color.color_tv_your_score))
        else
            findViewById<TextView>(R.id.tvScoreValue).setTextColor(LibApp.context().resources.getColor(R.color.colorYellowLight))
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which is required because the handler
     * writes to a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSongTotalPercentChanged(event: PercentEvent) {
        setSongTotalPercent(event.percent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // In landscape, MyFullScreenHelper also receives the button, score labels and toolbar that
        // it was given as additionalViews.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<YouTubePlayerView>(R.id.youtubePlayerView).enterFullScreen()
            myFullScreenHelper.enterFullScreen()
            isFullScreen = true
        } else {
            findViewById<YouTubePlayerView>(R.id.youtubePlayerView).exitFullScreen()
            myFullScreenHelper.exitFullScreen()
            isFullScreen = false
            // Hand the orientation back to the system
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * Each read builds a new list by looking the four views up again.
     */
    private val additionalViews: List<View>
        get() {
            val v: MutableList<View> = ArrayList()
            v.add(findViewById<Button>(R.id.btnSing))
            v.add(findViewById<TextView>(R.id.tvYourScore))
            v.add(findViewById<TextView>(R.id.tvScoreValue))
            v.add(findViewById<ConstraintLayout>(R.id.tollBarVoice))
            return v
        }

    override fun onBackPressed() {
        // While the player is full screen, back does not leave the activity. It requests portrait,
        // and onConfigurationChanged then exits full screen and hands the orientation back to the
        // system.
        if (findViewById<YouTubePlayerView>(R.id.youtubePlayerView).isFullScreen()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    private fun onFullScreen() {
        // Example: with isFullScreen false, a tap sets it to true and requests LANDSCAPE. A second
        // tap requests PORTRAIT.
        isFullScreen = !isFullScreen
        requestedOrientation = if (isFullScreen) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        // The score is fetched again on each resume, so a result produced in another screen shows
        // up on return.
        presenter.getPercent()
    }

}
