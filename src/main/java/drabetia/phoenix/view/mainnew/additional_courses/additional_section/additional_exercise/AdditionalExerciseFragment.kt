/*
 * Shows the exercises of one additional lesson, picked by the "guid" argument, and opens a tapped
 * exercise either in a video screen or in the game activity. onCreateView injects dependencies and
 * loads the lesson from the CourseRepository singleton. It then prepares the list, which
 * updateExercises fills from a fresh repository query, both there and on every onResume. The
 * adapter, the tap handlers and the floating button share the cached nextExercise and the lesson's
 * passSequentially flag, so lesson must be loaded before any of them run.
 */
package drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.sollenix.drabetia.domain.firebase.FbLesson
import ru.sollenix.drabetia.domain.music.Tonality
import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.phoenix.databinding.FragmentAdditonalLessonsBinding
import ru.sollenix.drabetia.view.AnalyticEvents
import ru.terrakok.cicerone.Router

import drabetia.phoenix.App
import drabetia.phoenix.repository.CourseRepository
import drabetia.phoenix.repository.RealmSelects
import drabetia.phoenix.view.game.GameActivity
import drabetia.phoenix.view.mainnew.additional_courses.navigation.AdditionalNavActivity
import drabetia.phoenix.view.mainnew.helpers.DrabetiaLessonType
import drabetia.phoenix.view.mainnew.helpers.view.dialog.OnTonalitySettingsDialogListener
import drabetia.phoenix.view.mainnew.helpers.view.dialog.RestProgressDialog
import drabetia.phoenix.view.mainnew.helpers.view.dialog.TonalitySettingsDialog
import drabetia.phoenix.view.mainnew.models.ChangedTonalityListModel
import drabetia.phoenix.view.mainnew.models.view.AdditionalLessonFragmentModel
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel
import drabetia.phoenix.view.mainnew.models.view.ExerciseViewModelHolder
import drabetia.phoenix.view.mainnew.utils.SharedPrefs

class AdditionalExerciseFragment : Fragment() {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    /**
     * Built once per created view in initTonDialog and shown only from onBtnTonClick.
     */
    private lateinit var tonDialog: TonalitySettingsDialog
    private var courseName : String? = null
    /**
     * The exercise the floating button opens. It is refreshed whenever the adapter is rebuilt, and
     * while it is null the button does nothing.
     */
    private var nextExercise: ExerciseModel? = null
    private val repository = CourseRepository.getInstance()
    private lateinit var lessonGuid: String
    private lateinit var lesson: FbLesson
    private lateinit var rvExercises: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection comes first so that router and sharedPrefs are set before any later code can
        // reach them.
        App.getInjectionManager().appComponent.inject(this)
        val binding: FragmentAdditonalLessonsBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_additonal_lessons, container, false
        )
        binding.fragment = this
        val root: View = binding.root
        // rvExercises is lateinit and must be found before the layout manager, scroll listener and
        // adapter are set on it.
        initView(root)
        // The host must be AdditionalNavActivity, since any other activity makes this cast throw.
        courseName = (activity as AdditionalNavActivity).getCourseName()
        lessonGuid = arguments?.getString("guid").toString()
        Log.d(TAG, "onCreateView: $lessonGuid")
        // updateExercises and the tap handlers read lesson, so it is loaded before the list is
        // filled.
        lesson = repository.getLessonByGuid(lessonGuid)
        initTonDialog(lessonGuid)
        val exercises: ExerciseViewModelHolder = repository.getExercises(lessonGuid)
        val lessonFragmentModel: AdditionalLessonFragmentModel =
            repository.getLessonFragmentModel(lessonGuid)
        nextExercise = exercises.nextExerciseModel
        binding.course = lessonFragmentModel
        val manager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvExercises.layoutManager = manager
        rvExercises.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Keeps the title hidden near the top of the list. A scroll offset of 40 hides it
                // and an offset of 150 shows it.
                if (recyclerView.computeVerticalScrollOffset() < 100) {
                    requireView().findViewById<TextView>(R.id.lesson_title)
                        .visibility = View.INVISIBLE;
                } else {
                    requireView().findViewById<TextView>(R.id.lesson_title)
                        .visibility = View.VISIBLE;
                }
            }
        })
        updateExercises()
        return root
    }

    private fun initView(root: View) {
        rvExercises = root.findViewById(R.id.rv_exercises)
    }

    private fun initTonDialog(
        lessonGuid: String
    ) {
        // The dialog is tied to this lesson's GUID and marked as opened from additional lessons.
        // Its show and dismiss callbacks do nothing.
        tonDialog = TonalitySettingsDialog(
            requireContext(),
            lessonGuid,
            requireActivity(),
            DrabetiaLessonType.additionalLessons,
            AnalyticEvents.ChangeTonalityPlace.additional,
            object : OnTonalitySettingsDialogListener {
                override fun onShow() {}
                override fun onDismiss() {}
            })
    }

    override fun onResume() {
        // Rebuilds the list so that progress made in the game or video screen shows on return. On
        // first display this runs right after the call in onCreateView.
        updateExercises()
        super.onResume()
    }

    private fun updateExercises() {

        // Each call queries the repository again and replaces the whole adapter rather than
        // updating the old one.
        val exercises: ExerciseViewModelHolder = repository.getExercises(lessonGuid)
        nextExercise = exercises.nextExerciseModel
        val isPassSeq: Boolean = lesson.passSequentially
        val adapter = AdditionalExercisesAdapter(exercises, this, isPassSeq)
        rvExercises.adapter = adapter
    }

    fun onExerciseClick(exercise: ExerciseModel) {
        // In sequential mode a tap opens the exercise only when it is the repository's current
        // next exercise or already has progress, and any other tap is ignored. For example, with
        // exercises A, B and C, next = B and A at progress 30, tapping A or B opens it while
        // tapping C does nothing.
        if (lesson.passSequentially) {
            val nextExerciseGuid =
                exercise.exerciseGuid
            // The holder is fetched again here instead of reading the cached nextExercise.
            val exercises: ExerciseViewModelHolder = repository.getExercises(lessonGuid)
            val nextExerciseNext: ExerciseModel = exercises.nextExerciseModel
            if(nextExerciseGuid == nextExerciseNext.exerciseGuid || exercise.exerciseProgress > 0) {
                navigateToExercise(exercise);
            }
        }
        else {
            navigateToExercise(exercise)
        }
    }

    fun onFabClick() {
        nextExercise?.let { navigateToExercise(it) }
    }

    fun onRefreshClick() {
        // Resets the progress of every exercise in the lesson and rebuilds the list
        RestProgressDialog(requireContext()) {
            val exerciseModels = repository.getExercises(lessonGuid).exerciseModelList
            val exercisesGuids : List<String> = exerciseModels.map { it.exerciseGuid }
            RealmSelects().resetVideoExercises(exercisesGuids)
            // The list is queried again after the reset so that the next exercise and the progress
            // shown reflect the cleared state.
            val exercises: ExerciseViewModelHolder = repository.getExercises(lessonGuid)
            nextExercise = exercises.nextExerciseModel
            rvExercises.adapter = AdditionalExercisesAdapter(
                exercises,
                this,
                lesson.passSequentially
            )
        }.show()
    }

    fun onBtnBackClick() {
        // Returns to the previous destination of the navigation graph.
        findNavController().popBackStack()
    }

    fun onBtnTonClick() {
        tonDialog.show()
    }

    private fun navigateToExercise(exercise: ExerciseModel) {
        // YouTube exercises stay inside this navigation graph and receive their GUID as
        // "exerciseGuid". All others start GameActivity with the saved shift, this lesson's GUID
        // and the "ADDITIONAL_LESSON" tag.
        if (exercise.isYoutubeExercise) {
            val args = Bundle()
            args.putString("exerciseGuid", exercise.exerciseGuid)
            findNavController().navigate(R.id.videoFragment, args)
        } else {
            val intent = GameActivity.makeIntent(
                context,
                exercise.exerciseGuid,
                examDiffFromPrefs(), lessonGuid, "ADDITIONAL_LESSON"
            )
            startActivity(intent)
        }
    }
    /**
     * Returns the shift saved for this lesson, or null when nothing is saved yet or the lesson has
     * no entry, so the game receives null rather than zero.
     */
    private fun examDiffFromPrefs(): Int? {
        val list: ChangedTonalityListModel = sharedPrefs.getChangedTonalityList() ?: return null
        // Keys are lesson GUIDs. The Int of each androidx Pair is the shift returned below, and
        // its Tonality is not read here.
        val tonalityMap: Map<String, Pair<Tonality, Int>> = list.changedTonalityList
        return if (!tonalityMap.containsKey(lessonGuid)) null
        else tonalityMap[lessonGuid]!!.second
    }

    fun onTitleClick() {
    }

    companion object {
        private const val TAG = "ContentValues"
    }
}
