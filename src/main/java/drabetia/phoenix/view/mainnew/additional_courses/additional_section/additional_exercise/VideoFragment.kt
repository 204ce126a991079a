/*
 * Shows one video exercise and lets the user mark it done. onCreateView reads the exercise guid
 * from the fragment arguments and loads the exercise from CourseRepository. It binds the English
 * name, description and YouTube id to the layout, and then starts the embedded player so it cues
 * that video. onClickGotIt depends on exerciseGuid, which is set in onCreateView. It records
 * completion through RealmSelects and then pops the back stack, while onBtnBackClick only pops.
 */
package drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise

import android.content.ContentValues.TAG
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import ru.sollenix.drabetia.domain.firebase.FbText
import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.phoenix.databinding.FragmentExerciseYoutubeBinding

import drabetia.phoenix.repository.CourseRepository
import drabetia.phoenix.repository.RealmSelects
import drabetia.phoenix.view.mainnew.models.VideoExerciseModel

class VideoFragment:Fragment() {

    private lateinit var youtubePlayer:YouTubePlayerView
    private lateinit var exerciseGuid : String

    private val repository:CourseRepository = CourseRepository.getInstance()



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentExerciseYoutubeBinding>(
            inflater, R.layout.fragment_exercise_youtube, container, false
        )
        val root = binding.root

        // The !! throws NullPointerException if the arguments or the "exerciseGuid" key are
        // missing, so callers must always pass it.
        exerciseGuid = arguments?.getString("exerciseGuid")!!

        val exercise= repository.getExercise(exerciseGuid)

        // Only the "en" text is used, and it may be null. In that case the name and description
        // become null and the video id falls back to an empty string.
        val videoExerciseText : FbText? = exercise.textByLang()["en"]


        Log.d(TAG, "onCreateView: $exercise")

        val videoId = videoExerciseText?.youtubeId ?: ""

        binding.fragment = this
        binding.exercise = VideoExerciseModel(videoId, videoExerciseText?.name,videoExerciseText?.description)


        youtubePlayer = root.findViewById(R.id.youtubePlayerView)
        // Registering the view as a lifecycle observer lets the player follow the fragment view's
        // lifecycle events.
        viewLifecycleOwner.lifecycle.addObserver(youtubePlayer)
        // Automatic initialization is switched off because the player is initialized by hand below
        // with custom IFrame options.
        youtubePlayer.setEnableAutomaticInitialization(false)

        val iFramePlayerOptions = IFramePlayerOptions.Builder()
            .ccLoadPolicy(1)
            .build()
        val youTubePlayerListener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // cueVideo loads the video at 0 seconds without starting playback, so the user has
                // to press play.
                youTubePlayer.cueVideo(videoId, 0F)
            }
        }
        // The true argument makes the player handle network events itself.
        youtubePlayer.initialize(youTubePlayerListener,true,iFramePlayerOptions)


        return root
    }

    /**
     * The exercise is stored as completed before navigating away, so closing the screen keeps the
     * result.
     */
    fun onClickGotIt() {
        val selects = RealmSelects()
        selects.setVideoExerciseCompleted(exerciseGuid)
        findNavController().popBackStack()
    }

    fun onBtnBackClick() {
        findNavController().popBackStack()
    }



}
