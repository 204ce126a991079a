/*
 * Drives the screen that lists a lesson's exercises and launches the song screen for the exercise
 * the user picks. On the first view attach it loads the lesson info and the exercise list from
 * CourseRepository and pushes both to the view state. It also remembers the holder's next exercise
 * for the play button. Picking an exercise first stores the lesson that contains it as the last
 * lesson in SharedPrefs. It then works out the section's exam offset, either from the tonality
 * list already saved or by generating the exam MIDI file. The offset reaches a fresh LiveData
 * whose observer starts SongScreenActivity.
 */
package drabetia.phoenix.view.mainnew.exercise_from_zero

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import io.realm.Realm

import java.io.Serializable

import javax.inject.Inject

import moxy.InjectViewState

import ru.sollenix.drabetia.domain.firebase.GenerateListener
import ru.sollenix.drabetia.domain.music.Tonality
import ru.sollenix.drabetia.sound.VbMidiFile
import ru.sollenix.drabetia.view.AnalyticEvents
import ru.terrakok.cicerone.Router

import drabetia.phoenix.App
import drabetia.phoenix.repository.CourseRepository
import drabetia.phoenix.repository.RealmLogUtils
import drabetia.phoenix.repository.RealmSelects
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase
import drabetia.phoenix.view.mainnew.helpers.view.dialog.InitSpinnerValues
import drabetia.phoenix.view.mainnew.models.ChangedTonalityListModel
import drabetia.phoenix.view.mainnew.models.view.ExerciseFromZeroModel
import drabetia.phoenix.view.mainnew.models.view.LessonFromZeroModel
import drabetia.phoenix.view.mainnew.screens.DictionaryScreen
import drabetia.phoenix.view.mainnew.songScreen.SongScreenActivity
import drabetia.phoenix.view.mainnew.utils.SharedPrefs

/**
 * Represents Presenter in MVP architecture
 */
@InjectViewState
class ExerciseFromZeroPresenter(
    val lessonGuid: String,
    val sectionName: String,
    val context: Context,
    private val generateLessonGuidExam: String?,
    private val lang: String
) : PresenterBase<ExerciseFromZeroView>() {
    /**
     * These lateinit fields are filled by the injection call in init, so they can be read only
     * after construction completes.
     */
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var sharedPrefs: SharedPrefs
    @Inject
    lateinit var courseRepository: CourseRepository


    /**
     * Taken from the repository holder in updateExercises; stays null until then or when the
     * holder has no next exercise.
     */
    private var nextExercise: ExerciseFromZeroModel? = null

    /**
     * Replaced by changeLastLesson on every exercise click, so each click observes its own
     * LiveData.
     */
    private var liveExamDiff = MutableLiveData<Int?>()

    init {
        App.getInjectionManager().lessonsComponent.inject(this)
    }

    override fun onFirstViewAttach() {
        setLessonFromZeroInfo()
        updateExercises()
    }

    private fun setLessonFromZeroInfo() {
        RealmLogUtils.logOpenConnection("setLessonFromZeroInfo")
        val fromZero = courseRepository.getLessonFromZeroByGuid(lessonGuid)
        if (fromZero != null) {
            viewState.setLessonInfo(fromZero)
        }
    }

    /**
     * Can be called again from outside to refresh both the next-exercise pointer and the list
     * shown in the view.
     */
    fun updateExercises() {
        val exercisesFromZeroHolder = courseRepository.getExercisesFromZeroHolder(lessonGuid)
        // Logs every exercise's name and GUID at error level before the list is sent to the view.
        for (model in exercisesFromZeroHolder.exerciseFromZero) {
            Log.e(
                ExerciseFromZeroPresenter::class.simpleName,
                "exercise name ${model.exerciseName} exercise guid ${model.exerciseGuid}"
            )
        }
        nextExercise = exercisesFromZeroHolder.nextExerciseFromZero
        viewState.updateExercises(exercisesFromZeroHolder.exerciseFromZero)
    }

    fun onBackClicked() {
        router.exit()
    }

    fun onDictionaryClicked() {
        router.navigateTo(DictionaryScreen())
    }

    fun onLessonSettingsClicked() {
        viewState.showTonalityDialog()
    }

    fun onButtonNextExerciseClicked() {
        // With no next exercise the button does nothing and sends no analytics event; otherwise
        // the click is logged and handled like a tap on that exercise.
        if (nextExercise == null) {
            return
        } else {
            AnalyticEvents.getInstance().sendClickEvent("click_on_fab_play")
        }
        onExerciseClicked(nextExercise!!)
    }

    fun onExerciseClicked(exerciseFromZero: ExerciseFromZeroModel) {
        // This must run first, because it replaces liveExamDiff; the observer below then attaches
        // to that new instance before examDiffFromPrefs sets a value on it.
        changeLastLesson(exerciseFromZero)
        liveExamDiff.observeForever(object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                // A null offset starts nothing; only a real offset opens the song screen.
                if (integer != null) {
                    startExercise(
                        context,
                        exerciseFromZero,
                        integer,
                        sectionName,
                        generateLessonGuidExam,
                        lang
                    )
                }
            }
        })
        examDiffFromPrefs()
    }

    fun startExercise(
        context: Context,
        exerciseFromZero: ExerciseFromZeroModel?,
        examDiff: Int?,
        sectionName: String?,
        lessonGuid: String?,
        lang: String?
    ) {
        val songScreenIntent = Intent(context, SongScreenActivity::class.java)
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // requires NEW_TASK.
        songScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The casts mean the exercise model and the offset must be Serializable to be carried in
        // the Intent.
        songScreenIntent.putExtra("exercise_from_zero", exerciseFromZero as Serializable?)
        songScreenIntent.putExtra("examDiff", examDiff as Serializable?)
        songScreenIntent.putExtra("section_name", sectionName)
        songScreenIntent.putExtra("lesson_guid", lessonGuid)
        songScreenIntent.putExtra("lang", lang)
        context.startActivity(songScreenIntent)
    }

    private fun changeLastLesson(exerciseFromZero: ExerciseFromZeroModel) {
        liveExamDiff = MutableLiveData<Int?>()
        val realmInstance = Realm.getDefaultInstance()
        // `use` closes the Realm instance on exit, so the lesson is read and wrapped in
        // LessonFromZeroModel while the instance is still open.
        realmInstance.use { defaultInstance ->
            val lastLessonInChain =
                RealmSelects(defaultInstance).getLessonWithExerciseFromZeroGuid(exerciseFromZero.exerciseGuid)
            sharedPrefs.lastLessonFromZero =
                LessonFromZeroModel(lastLessonInChain)
        }
    }

    private fun examDiffFromPrefs() {
        val tonalityListModel: ChangedTonalityListModel? = sharedPrefs.changedTonalityList
        // The tonality is computed only when nothing is saved yet or the saved list has no entry
        // for sectionName; otherwise the stored offset is reused.
        if (tonalityListModel == null || !tonalityListModel.changedTonalityList.containsKey(sectionName)) {
            val lesson = courseRepository.extractLessonFromZeroByGuid(generateLessonGuidExam)
            // The exam lesson's MIDI file is generated and delivered asynchronously to this
            // listener, so the result is sent with postValue rather than by setting the value.
            lesson.examMidiFile(object : GenerateListener {
                override fun generated(file: VbMidiFile) {
                    val vocalRange = CourseRepository.getInstance().vocalRange
                    val savedTonalityWithOffset = getSavedTonalityWithOffset(sectionName)
                    val tonality = lesson.tonality()
                    // Uses the stored vocal range, any saved tonality and offset for this section,
                    // the lesson's tonality and the generated file; vocalRange must be non-null or
                    // `!!` throws.
                    val values = InitSpinnerValues.create(
                        vocalRange!!,
                        savedTonalityWithOffset,
                        tonality,
                        file
                    )
                    // Stores the computed tonality-offset pair under sectionName, then reads the
                    // list back to take the offset that was saved.
                    saveInSharedPrefs(sectionName, values.pairTonalityOffset)
                    val tonalityList = sharedPrefs.changedTonalityList
                    val changedTonalityList: Map<String, Pair<Tonality, Int>> =
                        tonalityList.changedTonalityList

                    if (!changedTonalityList.containsKey(sectionName)) {
                        liveExamDiff.postValue(null)
                    }
                    liveExamDiff.postValue(changedTonalityList[sectionName]!!.second)
                }
            })
        } else {
            // This branch runs synchronously on the caller's thread, so the observer fires before
            // onExerciseClicked returns.
            val list: Map<String, Pair<Tonality, Int>> = tonalityListModel.changedTonalityList
            if (!list.containsKey(sectionName)) {
                liveExamDiff.value = null
            } else {
                liveExamDiff.value = list[sectionName]?.second
            }
        }
    }

    /**
     * Returns null when no tonality list has been saved yet; otherwise the lookup is done by the
     * list model using the given key, which here is sectionName.
     */
    private fun getSavedTonalityWithOffset(guid: String): Pair<Tonality, Int>? {
        val changedTonalityList = sharedPrefs.changedTonalityList
            ?: return null
        return changedTonalityList.getTonalityWithOffsetByGuid(guid)
    }

    /**
     * Adds or replaces one entry and writes the whole list back. For example, a saved map
     * {A→(t,2)} plus the key B with (u,−1) becomes {A, B}, while saving A again overwrites (t,2).
     */
    private fun saveInSharedPrefs(lessonGUID: String, value: Pair<Tonality, Int>) {
        val oldTonality = sharedPrefs.changedTonalityList
        val newMap: HashMap<String, Pair<Tonality, Int>>
        if (oldTonality != null) {
            // The stored model's map is changed in place, then wrapped in a new model and written
            // back.
            newMap = oldTonality.changedTonalityList
            newMap[lessonGUID] = value
            val list = ChangedTonalityListModel()
            list.changedTonalityList = newMap
            sharedPrefs.changedTonalityList = list
        } else {
            newMap = HashMap()
            newMap[lessonGUID] = value
            val list = ChangedTonalityListModel()
            list.changedTonalityList = newMap
            sharedPrefs.changedTonalityList = list
        }
    }
}
