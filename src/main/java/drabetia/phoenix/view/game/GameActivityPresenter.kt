/*
 * Works out how far an exercise's key should be shifted for the user's vocal range and stores that
 * offset, and decides when a lesson or zero-course day counts as started or finished, for
 * analytics and congratulation events. The getDiff methods pick an exercise from CourseRepository
 * by lesson type and wait for its MIDI file to be generated asynchronously. getExamDiff then
 * derives a tonality/offset pair through InitSpinnerValues and writes it, keyed by guid, into the
 * changed-tonality map held in SharedPrefs. The completion checks combine statistics already
 * stored in the repository with the statistic the user has just produced. isSuccessFinish also
 * records a finished lesson or day in SharedPreferenceManager, so a later call for the same lesson
 * returns false.
 */
package drabetia.phoenix.view.game

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import javax.inject.Inject

import ru.sollenix.drabetia.domain.firebase.GenerateListener
import ru.sollenix.drabetia.domain.music.Tonality
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic
import ru.sollenix.drabetia.domain.userdata.VbVocalRange
import ru.sollenix.drabetia.sound.VbMidiFile
import ru.sollenix.drabetia.utils.EventCongratulations
import ru.sollenix.drabetia.utils.SharedPreferenceManager
import ru.sollenix.drabetia.view.AnalyticEvents

import drabetia.phoenix.App
import drabetia.phoenix.repository.CourseRepository
import drabetia.phoenix.view.mainnew.helpers.DrabetiaLessonType
import drabetia.phoenix.view.mainnew.helpers.view.dialog.InitSpinnerValues
import drabetia.phoenix.view.mainnew.models.ChangedTonalityListModel
import drabetia.phoenix.view.mainnew.models.TypeExercise
import drabetia.phoenix.view.mainnew.songScreen.interfaces.IDiffChangeCallback
import drabetia.phoenix.view.mainnew.utils.SharedPrefs

class GameActivityPresenter {

    /**
     * Filled by the injection in init. Every use goes through !!, so if injection leaves it null,
     * every tonality method throws.
     */
    @Inject
    @JvmField
    var sharedPrefs: SharedPrefs? = null
    /**
     * Minimum averagePercent that isSuccessFinish counts as a pass. With the value 1, any non-zero
     * percent passes, and a missing statistic is treated as 0.
     */
    private val successRate = 1

    init {
        // Must run before any other member is used, because the tonality methods dereference
        // sharedPrefs.
        App.getInjectionManager().appComponent.inject(this)
    }

    /**
     * Puts value under guid, replacing any earlier pair, and assigns a new model wrapping the map
     * back to sharedPrefs. When nothing is stored yet, it starts from an empty map. It then
     * re-reads the stored map and returns the offset for guid, or null if the entry is absent.
     */
    private fun saveInSharedPrefs(guid: String, value: Pair<Tonality, Int>): Int? {
        val changedTonalityList = sharedPrefs!!.changedTonalityList
        if (changedTonalityList != null) {
            val hashMap = changedTonalityList.changedTonalityList
            hashMap[guid] = value
            val list = ChangedTonalityListModel()
            list.changedTonalityList = hashMap
            sharedPrefs!!.changedTonalityList = list
        } else {
            val hashMap = HashMap<String, Pair<Tonality, Int>>()
            hashMap[guid] = value
            val list = ChangedTonalityListModel()
            list.changedTonalityList = hashMap
            sharedPrefs!!.changedTonalityList = list
        }
        val map = sharedPrefs!!.changedTonalityList.changedTonalityList
        return if (!map.containsKey(guid)) null else map[guid]!!.second
    }

    /**
     * Returns null when no changed-tonality list has been stored yet. The getDiff methods call it
     * before generation starts, so getExamDiff receives the pair saved by an earlier run, not the
     * one it is about to write.
     */
    private fun getSavedTonalityWithOffset(guid: String): Pair<Tonality, Int>? =
            sharedPrefs!!.changedTonalityList?.getTonalityWithOffsetByGuid(guid)

    /**
     * Returns at once. The value arrives later through postValue from the generated callback,
     * which may run off the main thread. For a null or unmatched type, a missing lesson, or an
     * additional lesson without an exam, the LiveData never receives a value.
     */
    fun getDiff(guid: String, type: DrabetiaLessonType?): LiveData<Int> {
        val data = MutableLiveData<Int>()
        val vocalRange = CourseRepository.getInstance().vocalRange
        val savedTonalityWithOffset = getSavedTonalityWithOffset(guid)
        when (type) {
            // The lesson lookup can return null, in which case nothing is generated or posted.
            DrabetiaLessonType.lessons -> {
                val exercise = CourseRepository.getInstance().extractLessonFromRealmByGuid(guid)
                if (exercise != null) {
                    exercise.examMidiFile(object : GenerateListener {
                        override fun generated(midiFile: VbMidiFile) {
                            val currentTonality = exercise.currentTonality()
                            data.postValue(getExamDiff(guid, vocalRange, savedTonalityWithOffset, currentTonality, midiFile))
                        }
                    })
                }
            }
            // The zero-course lookup is used without a null check, and its key comes from
            // tonality() rather than currentTonality().
            DrabetiaLessonType.fromZero -> {
                val exercise = CourseRepository.getInstance().extractLessonFromZeroByGuid(guid)
                exercise.examMidiFile(object : GenerateListener {
                    override fun generated(midiFile: VbMidiFile) {
                        val currentTonality = exercise.tonality()
                        data.postValue(getExamDiff(guid, vocalRange, savedTonalityWithOffset, currentTonality, midiFile))
                    }
                })
            }
            // A single voice-show exercise holds the voices. The guid selects the voice whose
            // tonality is used, and it is also passed to midiFile so the matching file is
            // generated.
            DrabetiaLessonType.theVoice -> {
                val exercise = CourseRepository.getInstance().extractVoiceShowFromRealmByGuid()
                val voice = exercise.voice(guid)
                exercise.midiFile(object : GenerateListener {
                    override fun generated(midiFile: VbMidiFile) {
                        val currentTonality = voice.tonality()
                        data.postValue(getExamDiff(guid, vocalRange, savedTonalityWithOffset, currentTonality, midiFile))
                    }
                }, guid)
            }
            // Unlike plain lessons, this branch also requires an exam before generating the exam
            // MIDI file.
            DrabetiaLessonType.additionalLessons -> {
                val exercise = CourseRepository.getInstance().extractLessonFromRealmByGuid(guid)
                if (exercise != null && exercise.exam != null) {
                    exercise.examMidiFile(object : GenerateListener {
                        override fun generated(midiFile: VbMidiFile) {
                            val currentTonality = exercise.currentTonality()
                            data.postValue(getExamDiff(guid, vocalRange, savedTonalityWithOffset, currentTonality, midiFile))
                        }
                    })
                }
            }
            else -> {
            }
        }
        return data
    }

    /**
     * Same branching as the LiveData version, but the offset goes to iDiffChangeCallback.onSuccess
     * on whatever thread fires generated. In the cases where the LiveData version posts nothing,
     * onSuccess is not called.
     */
    fun getDiff(guid: String, type: DrabetiaLessonType?, iDiffChangeCallback: IDiffChangeCallback) {
        val vocalRange = CourseRepository.getInstance().vocalRange
        val savedTonalityWithOffset = getSavedTonalityWithOffset(guid)
        when (type) {
            DrabetiaLessonType.lessons -> {
                val exercise = CourseRepository.getInstance().extractLessonFromRealmByGuid(guid)
                if (exercise != null) {
                    exercise.examMidiFile(object : GenerateListener {
                        override fun generated(midiFile: VbMidiFile) {
                            val currentTonality = exercise.currentTonality()
                            iDiffChangeCallback.onSuccess(getExamDiff(guid, vocalRange, savedTonalityWithOffset, currentTonality, midiFile))
                        }
                    })
                }
            }
            DrabetiaLessonType.fromZero -> {
                val exercise = CourseRepository.getInstance().extractLessonFromZeroByGuid(guid)
                exercise.examMidiFile(object : GenerateListener {
                    override fun generated(midiFile: VbMidiFile) {
                        val currentTonality = exercise.tonality()
                        iDiffChangeCallback.onSuccess(getExamDiff(guid, vocalRange, savedTonalityWithOffset, currentTonality, midiFile))
                    }
                })
            }
            DrabetiaLessonType.theVoice -> {
                val exercise = CourseRepository.getInstance().extractVoiceShowFromRealmByGuid()
                val voice = exercise.voice(guid)
                exercise.midiFile(object : GenerateListener {
                    override fun generated(midiFile: VbMidiFile) {
                        val currentTonality = voice.tonality()
                        iDiffChangeCallback.onSuccess(getExamDiff(guid, vocalRange, savedTonalityWithOffset, currentTonality, midiFile))
                    }
                }, guid)
            }
            DrabetiaLessonType.additionalLessons -> {
                val exercise = CourseRepository.getInstance().extractLessonFromRealmByGuid(guid)
                if (exercise != null && exercise.exam != null) {
                    exercise.examMidiFile(object : GenerateListener {
                        override fun generated(midiFile: VbMidiFile) {
                            val currentTonality = exercise.currentTonality()
                            iDiffChangeCallback.onSuccess(getExamDiff(guid, vocalRange, savedTonalityWithOffset, currentTonality, midiFile))
                        }
                    })
                }
            }
            else -> {
            }
        }
    }

    // Stores the computed tonality/offset pair for the guid and returns its offset.
    private fun getExamDiff(guid: String, vbVocalRange: VbVocalRange?, savedTonalityWithOffset: Pair<Tonality, Int>?,
                            currentTonality: Tonality, vbMidiFile: VbMidiFile): Int? {
        // Requires a stored vocal range, since the !! throws when it is null. The pair is derived
        // from the range, the previously saved pair, the exercise's current tonality and the
        // generated MIDI file.
        val initSpinnerValues = InitSpinnerValues
                .create(vbVocalRange!!, savedTonalityWithOffset, currentTonality, vbMidiFile)
        val pairTonalityOffset = initSpinnerValues.pairTonalityOffset
        saveInSharedPrefs(guid, pairTonalityOffset)
        // Re-reads the map after saving, so the result is the same offset that saveInSharedPrefs
        // returns.
        return sharedPrefs!!.changedTonalityList.changedTonalityList[guid]!!.second
    }

    /**
     * The lesson copy is fetched before the check and dereferenced without a null check whenever
     * isFinishLesson returns true.
     */
    fun analysisFinishLesson(exerciseGuid: String, vbUserExerciseStatistic: VbUserExerciseStatistic?) {
        val fbLesson = CourseRepository.getInstance().getFbLessonCopy(exerciseGuid)
        if (isFinishLesson(exerciseGuid, vbUserExerciseStatistic)) {
            AnalyticEvents.getInstance().sendFinishedLesson(fbLesson.difficulty, fbLesson.name,
                    fbLesson.guid, fbLesson.language, fbLesson.exercises.size)
        }
    }

    /**
     * Sends the start event when, counting in order up to the current exercise, exactly one
     * exercise has a non-zero result. Example: exercises A, B, C with current B, A stored at 0, B
     * with nothing stored and a new result of 70 gives a count of 1, so the event is sent. If A
     * were stored at 50, the count would be 2 and nothing is sent. Exercises after the current one
     * are never inspected, because of the break.
     */
    fun analysisStartLesson(exerciseGuid: String, vbUserExerciseStatistic: VbUserExerciseStatistic?) {
        val fbLesson = CourseRepository.getInstance().getFbLessonCopy(exerciseGuid)
        val listExercises = ArrayList(CourseRepository.getInstance().getFbExercisesForLesson(exerciseGuid))
        if (listExercises.isNotEmpty()) {
            var countSuccessExercise = 0
            for (exerciseItem in listExercises) {
                if (exerciseItem.guid == exerciseGuid) {
                    if (exerciseItem.statistic != null && exerciseItem.statistic.averagePercent != 0) {
                        // A stored non-zero result for the current exercise means the lesson was
                        // already started, so no event is sent.
                        return
                    } else if (vbUserExerciseStatistic != null && vbUserExerciseStatistic.averagePercent != 0) {
                        countSuccessExercise++
                    }
                    break
                } else if (exerciseItem.statistic != null && exerciseItem.statistic.averagePercent != 0) {
                    countSuccessExercise++
                }
            }
            if (fbLesson != null && countSuccessExercise == 1) {
                AnalyticEvents.getInstance().sendStartLesson(fbLesson.difficulty, fbLesson.name,
                        fbLesson.guid, fbLesson.language, fbLesson.exercises.size)
            }
        }
    }

    /**
     * True only when this run completes the lesson. The current exercise must have no stored
     * positive result, and the stored positives plus the new one must equal the total. Example: 3
     * exercises, two stored positive, the current one empty and a new result of 80 gives 2 + 1 =
     * 3, so true. A current exercise already stored positive returns false, which keeps repeat
     * passes from resending the finish event.
     */
    private fun isFinishLesson(exerciseGuid: String, vbUserExerciseStatistic: VbUserExerciseStatistic?): Boolean {
        val listExercises = ArrayList(CourseRepository.getInstance().getFbExercisesForLesson(exerciseGuid))
        if (listExercises.isEmpty()) return false
        val countExercises = listExercises.size
        var countSuccessExercise = 0
        // If the guid is not among the lesson's exercises, the lesson is treated as not finished.
        val exercise = listExercises.find { it.guid.equals(exerciseGuid) } ?: return false
        if (exercise.statistic != null && exercise.statistic.averagePercent > 0) return false
        listExercises.forEach {
            if (it.statistic != null && it.statistic.averagePercent > 0) {
                countSuccessExercise++
            }
        }
        if (vbUserExerciseStatistic != null && vbUserExerciseStatistic.averagePercent > 0) countSuccessExercise++
        return countSuccessExercise == countExercises
    }

    /**
     * Returns true only on the first call that finds every exercise passed, then saves the lesson
     * or day guid so later calls return false. For the current exercise, any stored statistic
     * counts, and without one the new statistic must reach successRate. Every other exercise needs
     * a stored averagePercent of at least successRate. Types not listed below always return false.
     */
    fun isSuccessFinish(typeExercise: TypeExercise, exerciseGuid: String,
                        vbUserExerciseStatistic: VbUserExerciseStatistic?): Boolean {
        var isFinish = false
        when (typeExercise) {
            TypeExercise.LessonExercise,
            TypeExercise.HowItWorkExercise -> {
                val taskGuid = CourseRepository.getInstance().getFbLessonCopy(exerciseGuid).guid
                // Lesson and how-it-work exercises are tracked under the lesson's guid.
                if (!SharedPreferenceManager.getInstance().hasUidInFinished(taskGuid)) {
                    isFinish = true
                    val exercises = ArrayList(CourseRepository
                            .getInstance().getFbExercisesForLesson(exerciseGuid))
                    for (item in exercises) {
                        if (item.guid.equals(exerciseGuid)) {
                            if (item.statistic == null &&
                                    (vbUserExerciseStatistic?.averagePercent ?: 0) < successRate) {
                                isFinish = false
                                break
                            }
                        } else if ((item.statistic?.averagePercent ?: 0) < successRate) {
                            // The first failing exercise stops the scan, and nothing is saved.
                            isFinish = false
                            break
                        }
                    }
                    if (isFinish) SharedPreferenceManager.getInstance().saveFinishLessonOrDay(taskGuid)
                }
            }
            // Zero-course exercises are tracked under their day's guid. A null day guid returns
            // false, and items are matched on exerciseGuid instead of guid.
            TypeExercise.ExerciseZeroCourse -> {
                val taskGuid = CourseRepository.getInstance().getDayGuid(exerciseGuid)
                if (taskGuid != null && !SharedPreferenceManager.getInstance().hasUidInFinished(taskGuid)) {
                    isFinish = true
                    val exercises = ArrayList(CourseRepository.getInstance().getListExercisesFromZero(exerciseGuid))
                    for (item in exercises) {
                        if (item.exerciseGuid.equals(exerciseGuid)) {
                            if (item.statistic == null &&
                                    (vbUserExerciseStatistic?.averagePercent ?: 0) < successRate) {
                                isFinish = false
                                break
                            }
                        } else if ((item.statistic?.averagePercent ?: 0) < successRate) {
                            isFinish = false
                            break
                        }
                    }
                    if (isFinish) SharedPreferenceManager.getInstance().saveFinishLessonOrDay(taskGuid)
                }
            }
            else -> {
            }
        }
        return isFinish
    }

    // False only when an unfinished lesson or day already has an exercise with a statistic.
    fun isHasConnectionHeadphones(typeExercise: TypeExercise, exerciseGuid: String): Boolean {
        // Starts as true, so finished lessons or days, a missing day guid and types other than the
        // three checked all yield true. Any stored statistic flips it, including one at 0 percent.
        var isSendEvent = true
        if (typeExercise == TypeExercise.ExerciseZeroCourse) {
            val taskGuid = CourseRepository.getInstance().getDayGuid(exerciseGuid)
            if (taskGuid != null && !SharedPreferenceManager.getInstance().hasUidInFinished(taskGuid)) {
                val exercises = ArrayList(CourseRepository.getInstance().getListExercisesFromZero(exerciseGuid))
                for (item in exercises) {
                    if (item.statistic != null) {
                        isSendEvent = false
                        break
                    }
                }
            }
        } else if (typeExercise == TypeExercise.LessonExercise || typeExercise == TypeExercise.HowItWorkExercise) {
            if (!SharedPreferenceManager.getInstance().hasUidInFinished(
                            CourseRepository.getInstance().getFbLessonCopy(exerciseGuid).guid)) {
                val exercises = ArrayList(CourseRepository.getInstance().getFbExercisesForLesson(exerciseGuid))
                for (item in exercises) {
                    if (item.statistic != null) {
                        isSendEvent = false
                        break
                    }
                }
            }
        }
        return isSendEvent
    }

    /**
     * The when has no else branch, so it must cover every TypeExercise value. Both how-it-work
     * types map to the same event.
     */
    fun getCongratulationEvent(typeExercise: TypeExercise): EventCongratulations =
            when (typeExercise) {
                TypeExercise.LessonExercise -> EventCongratulations.FinishLessonEvent
                TypeExercise.ExerciseHowItWork -> EventCongratulations.FinishHowItWorkEvent
                TypeExercise.ExerciseZeroCourse -> EventCongratulations.FinishDayZeroCourseEvent
                TypeExercise.HowItWorkExercise -> EventCongratulations.FinishHowItWorkEvent
            }
}
