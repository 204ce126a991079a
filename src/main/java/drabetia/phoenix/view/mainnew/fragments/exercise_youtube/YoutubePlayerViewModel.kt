/*
 * Keeps player state for a video exercise screen and fills an IVideoExerciseView with one
 * exercise's video and text. initYoutubePlayer stores the view and presenter, then picks a data
 * source by exercise type. It pulls the video id, title and description from the presenter. It
 * loads the video only when the id differs from the previous call, and it refreshes the text on
 * every call.
 */
package drabetia.phoenix.view.mainnew.fragments.exercise_youtube

import androidx.lifecycle.ViewModel

import ru.sollenix.drabetia.domain.firebase.ExerciseFromZero

import drabetia.phoenix.view.mainnew.models.VideoExerciseModel

class YoutubePlayerViewModel : ViewModel() {
    var isFullScreen = false
    var duration: Float = 0f
    private var lastVideoId: String? = null
    private var iVideoExerciseView: IVideoExerciseView? = null
    private lateinit var videoExercisePresenter: VideoExercisePresenter
    var lastPosition: Float = 0f

    fun initYoutubePlayer(
        iVideoExerciseView: IVideoExerciseView,
        videoExercisePresenter: VideoExercisePresenter,
        exerciseGuid: String,
        exerciseType: String
    )
    {
        // The position resets on each init, even when the same video is kept and not reloaded.
        lastPosition = 0F
        this.iVideoExerciseView = iVideoExerciseView
        this.videoExercisePresenter = videoExercisePresenter
        val (videoId, title, description) =
            if (exerciseType == "exerciseFromZero") {
                val exerciseFromZero: ExerciseFromZero = videoExercisePresenter.getExerciseFromZero(exerciseGuid)
                Triple(
                    exerciseFromZero.youtubeLink,
                    exerciseFromZero.exerciseTitle,
                    exerciseFromZero.description
                )
            } else {
                val videoExerciseModel: VideoExerciseModel =
                    videoExercisePresenter.getVideoExerciseModel(exerciseGuid)
                Triple(
                    videoExerciseModel.videoId,
                    videoExerciseModel.title,
                    videoExerciseModel.description
                )
            }

        // Reload the player only when the video actually changes
        if (lastVideoId != videoId) {
            iVideoExerciseView.loadVideo(videoId)
        }
        // The id is stored after the check so the next call compares against it; two calls with
        // the same id load the video once and set the text twice.
        lastVideoId = videoId
        iVideoExerciseView.setInfoAboutExercise(title, description)

    }
}
