/*
 * Callbacks a video exercise screen implements to load a video and show its text.
 */
package drabetia.phoenix.view.mainnew.fragments.exercise_youtube

interface IVideoExerciseView {
    fun loadVideo(videoId: String)
    fun setInfoAboutExercise(title: String, description: String)
}
