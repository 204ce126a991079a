/*
 * Plays one YouTube video with close and fullscreen buttons, and ties fullscreen mode to screen
 * orientation. Moxy builds the presenter from the intent's video id through providePresenter.
 * initVideo, part of the LessonYoutubeView contract, sets up the web player and cues that id. The
 * fullscreen button and the back key only request an orientation. onConfigurationChanged then
 * switches the player and MyFullScreenHelper in or out of fullscreen and sends the analytics
 * events.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson_youtube

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.utils.MyFullScreenHelper
import ru.sollenix.drabetia.view.AnalyticEvents

import drabetia.phoenix.App

class LessonYoutubeActivity : MvpAppCompatActivity(), LessonYoutubeView {
    /**
     * This is the intent extra key that providePresenter reads the video id from.
     */
    private val YOUTUBE_VIDEO_ID = "YOUTUBE_VIDEO_ID"

    @InjectPresenter
    lateinit var presenter: LessonYoutubePresenter

    private lateinit var myFullScreenHelper: MyFullScreenHelper
    /**
     * Set from the new orientation in onConfigurationChanged and toggled by the fullscreen button.
     */
    var isFullScreen = false

    // Views of activity_lesson_youtube, looked up on first use after setContentView.
    private val youtubePlayer by lazy { findViewById<YouTubePlayerView>(R.id.youtubePlayer) }
    private val btnFullScreen by lazy { findViewById<ConstraintLayout>(R.id.btnFullScreen) }
    private val btnClose by lazy { findViewById<ConstraintLayout>(R.id.btnClose) }
    private val layoutAction by lazy { findViewById<ConstraintLayout>(R.id.layoutAction) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getInstance().disableNightMode()
        setContentView(R.layout.activity_lesson_youtube)

        // additionalViews is lazy, so this first use looks up layoutAction, which only works after
        // setContentView above.
        myFullScreenHelper = MyFullScreenHelper(this, additionalViews)
        btnFullScreen.setOnClickListener {
            onFullScreen()
        }
    }

    override fun initVideo(videoId: String?) {
        // Registering the player view as a lifecycle observer lets it react to this activity's
        // lifecycle events.
        lifecycle.addObserver(youtubePlayer)

        btnClose.setOnClickListener { onBackPressed() }

        // Automatic initialization must be off before the manual initializeWithWebUi call below.
        youtubePlayer.enableAutomaticInitialization = false
        youtubePlayer.initializeWithWebUi(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // cueVideo prepares the video at 0 seconds without starting playback; a null
                // videoId throws here through !!.
                youTubePlayer.cueVideo(videoId!!, 0f)

            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                super.onStateChange(youTubePlayer, state)
                // An event is sent on every change into PLAYING, so each resume after a pause
                // sends another one.
                if(state == PlayerConstants.PlayerState.PLAYING){
                    AnalyticEvents.getInstance().sendPlayOnYoutubeMusicVideo(videoId)
                }
            }
        }, false)
    }

    /**
     * These are the extra views handed to MyFullScreenHelper; here that is only layoutAction.
     */
    private val additionalViews: List<View> by lazy {
        val listViews = ArrayList<View>()
        listViews.add(layoutAction)
        return@lazy listViews
    }

    override fun onBackPressed() {
        // In fullscreen, back (and the close button, which calls this method) forces portrait
        // instead of closing; the resulting configuration change leaves fullscreen.
        if (youtubePlayer.isFullScreen()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // Landscape always means fullscreen, and any other orientation exits it, whatever the
        // button flag said before.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youtubePlayer.enterFullScreen()
            myFullScreenHelper.enterFullScreen()
            isFullScreen = true
            AnalyticEvents.getInstance().sendFullscreenYoutubeMusicVideo(presenter.youtubeVideoId)
        } else {
            youtubePlayer.exitFullScreen()
            myFullScreenHelper.exitFullScreen()
            isFullScreen = false
            // UNSPECIFIED lifts the portrait lock set by the back key or button so the system
            // picks the orientation again.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    private fun onFullScreen(){
        // The method flips the local flag and only requests an orientation; the player switches
        // mode later, in onConfigurationChanged.
        isFullScreen = !isFullScreen
        requestedOrientation = if (isFullScreen){
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    @ProvidePresenter
    fun providePresenter(): LessonYoutubePresenter {
        // An empty id, including the one substituted when intent is null, is rejected below with
        // IllegalArgumentException.
        val youtubeId = if(intent != null) intent.getStringExtra(YOUTUBE_VIDEO_ID) else ""
        if (youtubeId != null && youtubeId.isEmpty()){
            throw IllegalArgumentException("You need to provide YoutubeId to fragment")
        }
        return LessonYoutubePresenter(youtubeId)
    }
}
