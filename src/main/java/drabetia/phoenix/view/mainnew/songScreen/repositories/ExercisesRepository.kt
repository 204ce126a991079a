/*
 * Drives one song-screen session, from the launching Intent to the exercise results.
 * initParameters reads the Intent extras, picks one of three sources (exercises from zero, a
 * course lesson or a single voice hit) and builds listCurrentExercises. setCurrentExercise then
 * fetches the MIDI file asynchronously, generates playable MIDI from the stored vocal range and
 * examDiff, and publishes the exercise through LiveData. The view model moves through the list
 * with openNextExercise and ends an attempt with saveExercisePercent. All of these rely on the
 * shared fields currentExercise, listCurrentExercises and whichever source model is non-null.
 */
package drabetia.phoenix.view.mainnew.songScreen.repositories

import android.content.Intent
import android.util.Log

import androidx.lifecycle.MutableLiveData

import ru.sollenix.drabetia.LibApp
import ru.sollenix.drabetia.domain.CurrentLocale
import ru.sollenix.drabetia.domain.firebase.FbExercise
import ru.sollenix.drabetia.domain.firebase.FbLesson
import ru.sollenix.drabetia.domain.firebase.FbText
import ru.sollenix.drabetia.domain.firebase.MidiFileFetcher
import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel
import ru.sollenix.drabetia.domain.text.KaraokeText
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseAccuracy
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic
import ru.sollenix.drabetia.sound.VbExerciseResult
import ru.sollenix.drabetia.sound.VbMidiFile
import ru.sollenix.drabetia.sound.DrabeTiaEngine
import ru.sollenix.drabetia.view.AnalyticEvents

import drabetia.phoenix.App
import drabetia.phoenix.repository.CourseRepository
import drabetia.phoenix.repository.RealmSelects
import drabetia.phoenix.view.game.GameActivityPresenter
import drabetia.phoenix.view.game.KaraokeTextAdapter
import drabetia.phoenix.view.mainnew.helpers.DrabetiaLessonType
import drabetia.phoenix.view.mainnew.models.TypeExercise
import drabetia.phoenix.view.mainnew.models.view.ExerciseFromZeroModel
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel
import drabetia.phoenix.view.mainnew.songScreen.SongScreenViewModel
import drabetia.phoenix.view.mainnew.songScreen.interfaces.ISongScreenViewModel
import drabetia.phoenix.view.mainnew.songScreen.ui.SongScreenFragment
import drabetia.phoenix.view.mainnew.utils.SharedPrefs

/**
 * Holds the exercise list and the current position for one screen, and reports results back
 * through iSongScreenViewModel and gameActivityPresenter.
 */
class ExercisesRepository(var iSongScreenViewModel: ISongScreenViewModel, var gameActivityPresenter: GameActivityPresenter, var sharedPrefs: SharedPrefs) {

    private var sectionName: String? = null
    /**
     * Only set for the "type" launch path; initTitle and the next-exercise getters branch on
     * whether it is null.
     */
    private var fbLesson: FbLesson? = null
    /**
     * The single source of truth for the current position; openNextExercise and the next-exercise
     * getters locate it in listCurrentExercises with indexOf.
     */
    private var currentExercise: FbExercise? = null
    /**
     * Filled only by getAllExercise, which appends without clearing; its order sets the order of
     * openNextExercise.
     */
    private var listCurrentExercises: MutableList<FbExercise> = mutableListOf()
    private var exerciseFromZeroModel: ExerciseFromZeroModel? = null
    private var lang: String? = null
    /**
     * Only assigned when the Intent carries "lesson_guid"; reading it in the lesson branch of
     * finishExercise without that extra throws UninitializedPropertyAccessException.
     */
    lateinit var fbLessonGuid: String
        private set
    /**
     * Difficulty passed to generateMidiByType; restart replaces it before the MIDI is regenerated.
     */
    private var examDiff = 0
    private var voiceHit: VoiceHitsModel? = null
    private var lessonGuid: String? = null
    /**
     * Guids of every exercise in the session, in play order; the view can use its size as the
     * exercise count.
     */
    val liveCountExercise: MutableLiveData<List<String>> = MutableLiveData<List<String>>(emptyList<String>())
    /**
     * postValue lets the MIDI fetch callback publish from any thread; several posts before the
     * main thread runs keep only the last value.
     */
    val liveFbExercise: MutableLiveData<FbExercise?> = MutableLiveData<FbExercise?>(null)

    lateinit var karaokeTextAdapter: KaraokeTextAdapter
    var drabetiaLessonType: DrabetiaLessonType? = null
    var liveTitle: MutableLiveData<String?> = MutableLiveData<String?>("")
    var currentMidi: VbMidiFile? = null

    fun getCurrentExercise(): FbExercise? = currentExercise

    /**
     * The extras are checked in a fixed priority: "exercise_from_zero" wins over "type", which
     * wins over "voice_hit". With none of them present, getAllExercise takes the lesson branch
     * with a null fbLesson and posts an empty list.
     */
    fun initParameters(intent: Intent) {
        if (intent.hasExtra("lesson_guid")) {
            fbLessonGuid = intent.getStringExtra("lesson_guid")!!
        }
        if (intent.hasExtra("exercise_from_zero")) {
            initExerciseFromZero(intent)
        } else if (intent.hasExtra("type")) {
            initExerciseLesson(intent)
        } else if (intent.hasExtra("voice_hit")) {
            initVoiceHit(intent)
        }
        // Must run after the init step, because it reads the fields that step filled.
        getAllExercise()
    }

    private fun initExerciseFromZero(intent: Intent) {
        exerciseFromZeroModel = intent.getSerializableExtra("exercise_from_zero") as ExerciseFromZeroModel
        lang = intent.getStringExtra("lang")
        examDiff = intent.getIntExtra("examDiff", 0)
        lessonGuid = intent.getStringExtra("lesson_guid")
        sectionName = intent.getStringExtra("section_name")
        drabetiaLessonType = DrabetiaLessonType.fromZero
    }

    private fun initVoiceHit(intent: Intent) {
        voiceHit = intent.getSerializableExtra("voice_hit") as VoiceHitsModel
        examDiff = intent.getIntExtra("examDiff", 0)
        lessonGuid = intent.getStringExtra("lesson_guid")
        drabetiaLessonType = DrabetiaLessonType.theVoice
    }

    /**
     * Resolves the lesson that contains the requested exercise and selects that exercise as the
     * starting point.
     */
    private fun initExerciseLesson(intent: Intent) {
        val exerciseGuid = intent.getStringExtra("exerciseGuid")
        examDiff = intent.getIntExtra("examDiff", 0)
        lessonGuid = intent.getStringExtra("lesson_guid")
        val type = intent.getStringExtra("type")
        // Any other type value leaves drabetiaLessonType null, so the next-exercise getters
        // return their defaults.
        if (type != null && type == "LESSON") {
            drabetiaLessonType = DrabetiaLessonType.lessons
        } else if (type != null && type == "ADDITIONAL_LESSON") {
            drabetiaLessonType = DrabetiaLessonType.additionalLessons
        }
        fbLesson = CourseRepository.getInstance().getLessonWithExerciseGuid(exerciseGuid)
        // A null fbLesson throws here; a guid absent from the lesson leaves currentExercise null,
        // so getAllExercise shows nothing.
        currentExercise = fbLesson!!.exercises.find { fbExercise: FbExercise -> fbExercise.guid == exerciseGuid }
    }

    /**
     * Builds listCurrentExercises and liveCountExercise for the active source, then starts the
     * chosen exercise. The from-zero branch tracks its start in the local variable, while the
     * lesson branch uses the field set by initExerciseLesson.
     */
    private fun getAllExercise() {
        var fbExercises: List<FbExercise>? = null
        var currentExercise: FbExercise? = null
        if (exerciseFromZeroModel != null) {
            val zeroModelList = CourseRepository.getInstance().getAllExerciseFromZero(exerciseFromZeroModel!!.exerciseGuid)
            val list: MutableList<String> = ArrayList()
            for (exerciseFromZero in zeroModelList) {
                list.add(exerciseFromZero.exerciseGuid)
                // From-zero records carry no FbExercise, so one is built from their guid, MIDI
                // URL, generation type and type, with the cached local MIDI link copied over.
                val exercise = FbExercise(exerciseFromZero.exerciseGuid, null, exerciseFromZero.midiWebUrl, exerciseFromZero.generationType, exerciseFromZero.type)
                exercise.midiLocalLink = exerciseFromZero.midiLocalLink
                listCurrentExercises.add(exercise)
                // The exercise whose guid matches the launching model becomes the start; if none
                // matches, the list is posted but nothing is opened.
                if (exercise.guid == exerciseFromZeroModel!!.exerciseGuid) {
                    currentExercise = exercise
                }
            }
            liveCountExercise.postValue(list)
            if (currentExercise != null) {
                setCurrentExercise(currentExercise!!)
            }
        } else if (voiceHit != null) {
            val voiceShow: VoiceHitsModel = CourseRepository.getInstance().extractVoiceShowFromRealmByGuid().voice(voiceHit!!.guId)
            val list: MutableList<String> = ArrayList()
            // A voice hit always plays as a one-item list with generation type "EXAM" and exercise
            // type "KAR".
            val exercise = FbExercise(voiceShow.guId, null, voiceShow.midiWebUrl, "EXAM", "KAR")
            exercise.midiLocalLink = voiceShow.midiLocalLink
            list.add(exercise.guid)
            liveCountExercise.postValue(list)
            setCurrentExercise(exercise)
        } else {
            if (fbLesson != null) {
                fbExercises = fbLesson!!.exercises
            }
            val list: MutableList<String> = ArrayList()
            if (fbExercises != null) {
                for (exercise in fbExercises) {
                    list.add(exercise.guid)
                    listCurrentExercises.add(exercise)
                }
            }
            liveCountExercise.postValue(list)
            if (this.currentExercise != null) {
                setCurrentExercise(this.currentExercise!!)
            }
        }
    }

    /**
     * Returns "exerciseFromZero" only when launched from a from-zero model, and an empty string
     * for lessons and voice hits.
     */
    val exerciseType: String
        get() = if (exerciseFromZeroModel != null) {
            "exerciseFromZero"
        } else ""

    /**
     * Non-YouTube exercises load their MIDI file through a callback, and setCurrentMidi runs
     * inside it, so the fragment opens only after the file arrives. A YouTube exercise only
     * switches the container state: it posts nothing to liveFbExercise and replaces no fragment.
     */
    private fun setCurrentExercise(fbExercise: FbExercise) {
        currentExercise = fbExercise
        initTitle(fbExercise)
        if (currentExercise != null && currentExercise!!.exerciseType != "YOUTUBE") {
            if (currentExercise == null) {
                return
            }
            currentExercise!!.midiFile(object : MidiFileFetcher {
                override fun fetched(file: VbMidiFile?) {
                    if (currentExercise != null) {
                        // The fetched file, possibly null, is stored on the exercise so
                        // generateMidiByType can work from it.
                        currentExercise!!.lastChangedMidiFile = (file)
                    }
                    setCurrentMidi()
                }
            })
        } else {
            iSongScreenViewModel.setStateContainerByExerciseType(currentExercise!!.exerciseType)
        }
    }

    private fun finish() {
        iSongScreenViewModel.finish()
    }

    /**
     * Generates the playable MIDI for the user's vocal range and the current examDiff, then
     * publishes the exercise and shows a new SongScreenFragment.
     */
    private fun setCurrentMidi() {
        if (currentExercise != null) {
            currentExercise!!.generateMidiByType(CourseRepository.getInstance().vocalRange, examDiff)
        }
        if (currentExercise != null) {
            liveFbExercise.postValue(currentExercise)
            iSongScreenViewModel.replaceFragment(SongScreenFragment())
        }
    }

    /**
     * The title source follows the launch path: the from-zero record's title, the voice hit
     * description, or the lesson's ExerciseModel name. Any lookup miss yields an empty title.
     */
    private fun initTitle(fbExercise: FbExercise) {
        var titleName = ""
        if (exerciseFromZeroModel != null) {
            val exerciseFromZero = CourseRepository.getInstance().getExerciseFromZero(fbExercise.guid)
            titleName = exerciseFromZero?.exerciseTitle ?: ""
        } else if (fbLesson == null) {
            if (voiceHit != null) {
                titleName = voiceHit!!.description
            }
        } else {
            val exerciseModel = getExerciseModel(fbLesson!!, fbExercise)
            if (exerciseModel != null) {
                titleName = exerciseModel.exerciseName
            }
        }
        setTitle(titleName)
    }

    private fun setTitle(titleName: String?) {
        liveTitle.postValue(titleName)
    }

    /**
     * Marks the current exercise 100% done, then opens the next one or finishes the screen. With 3
     * exercises and the current one at index 1, indexList is 2 and 2 >= 2 opens index 2; at index
     * 2, indexList is 3, so finish() runs.
     */
    fun openNextExercise() {
        if (currentExercise != null) {
            // If currentExercise is not in the list, indexOf gives -1, so indexList is 0 and the
            // first exercise opens.
            val indexList: Int = listCurrentExercises.indexOf(currentExercise) + 1
            val countExercisesInList: Int = listCurrentExercises.size
            iSongScreenViewModel.setProgressExercise(100, currentExercise!!)
            if (countExercisesInList - 1 >= indexList) {
                setCurrentExercise(listCurrentExercises[indexList])
            } else {
                finish()
            }
        }
    }

    /**
     * Gives the title of the exercise after the current one. Only the fromZero and lessons types
     * resolve a title; additional lessons, voice hits and the last exercise return "".
     */
    val nextExerciseTitle: String
        get() {
            if (currentExercise != null) {
                val indexList: Int = listCurrentExercises.indexOf(currentExercise)
                val countExercisesInList: Int = listCurrentExercises.size
                // With 4 exercises and the current one at index 2, 4 > 3 selects index 3; at index
                // 3, 4 > 4 fails and the getter returns "".
                if (countExercisesInList > indexList + 1) {
                    val exercise: FbExercise = listCurrentExercises[indexList + 1]
                    if (drabetiaLessonType == DrabetiaLessonType.fromZero) {
                        val exerciseFromZero = CourseRepository.getInstance().getExerciseFromZero(exercise.guid)
                        return exerciseFromZero!!.exerciseTitle
                    } else if (drabetiaLessonType == DrabetiaLessonType.lessons) {
                        val exerciseModel = getExerciseModel(fbLesson!!, exercise)
                        if (exerciseModel != null) return exerciseModel.exerciseName
                    }
                }
            }
            return ""
        }

    /**
     * Formats the next exercise's stored progress as a percent string, for example an
     * averagePercent of 73 gives "73%". A missing statistic gives "0%", as do types other than
     * fromZero and lessons.
     */
    val nextExercisePercent: String
        get() {
            if (currentExercise != null) {
                val indexList: Int = listCurrentExercises.indexOf(currentExercise)
                val countExercisesInList: Int = listCurrentExercises.size
                if (countExercisesInList > indexList + 1) {
                    val exercise: FbExercise = listCurrentExercises[indexList + 1]
                    if (drabetiaLessonType == DrabetiaLessonType.fromZero) {
                        val oldExerciseFromZeroModel = CourseRepository.getInstance().getExerciseFromZero(exercise.guid)
                        val userExerciseFromZeroStatistic = oldExerciseFromZeroModel.statistic
                        return "${userExerciseFromZeroStatistic?.averagePercent ?: 0}%"
                    } else if (drabetiaLessonType == DrabetiaLessonType.lessons) {
                        val exerciseModel = getExerciseModel(fbLesson!!, exercise)
                        if (exerciseModel != null) return "${exerciseModel.exerciseProgress}%"
                    }
                }
            }
            return "0%"
        }


    /**
     * Follows the same next-index rule as nextExerciseTitle. For from-zero it reads the stored
     * description; for lessons it uses the ExerciseModel description or "", and every other case
     * returns "".
     */
    val nextExerciseDescription: String
        get() = if (currentExercise != null) {
            val indexList: Int = listCurrentExercises.indexOf(currentExercise)
            val countExercisesInList: Int = listCurrentExercises.size
            if (countExercisesInList > indexList + 1) {
                val exercise: FbExercise = listCurrentExercises[indexList + 1]
                if (drabetiaLessonType == DrabetiaLessonType.fromZero) {
                    val oldExerciseFromZeroModel = CourseRepository.getInstance().getExerciseFromZero(exercise.guid)
                    oldExerciseFromZeroModel!!.description
                } else if (drabetiaLessonType == DrabetiaLessonType.lessons) {
                    val exerciseModel = getExerciseModel(fbLesson!!, exercise)
                    exerciseModel?.exerciseDescription ?: ""
                } else ""
            } else ""
        } else ""

    /**
     * Scans the lesson's exercise models linearly and returns the first one whose guid matches, or
     * null.
     */
    private fun getExerciseModel(fbLessonRealm: FbLesson, fbExercise: FbExercise): ExerciseModel? {
        for (exerciseModel: ExerciseModel in CourseRepository.getInstance().getExercises(fbLessonRealm.guid).exerciseModelList) {
            if (exerciseModel.exerciseGuid == fbExercise.guid) return exerciseModel
        }
        return null
    }

    /**
     * Picks the karaoke text source for the current locale. If the exercise has no text for that
     * language, it parses lyrics from the MIDI file and falls back to empty text when parsing
     * throws.
     */
    private fun getKaraokeText(fbExercise: FbExercise): KaraokeText {
        val currentLocale = CurrentLocale(App.getInstance())
        // The elvis branch returns from the whole function, so the code below runs only when a
        // localized FbText exists.
        val fbText: FbText = fbExercise.getTextByLangCode(currentLocale.code()) ?: try {
            return KaraokeText.fromKarTextForRecycler(fbExercise.midiFile())
        } catch (e: Exception) {
            Log.e(SongScreenViewModel::class.java.simpleName, e.toString())
            return KaraokeText.empty()
        }
        val midiText = fbText.midiText
        if (midiText != null) {
            if (fbExercise.exerciseType.equals("midi", ignoreCase = true)) {
                return KaraokeText.fromMidiText(fbExercise.midiFile(), midiText)
            }
            // midiText is used directly for "midi" exercises, or for any type when it contains no
            // slash or backslash.
            if (!midiText.contains("/") && !midiText.contains("\\")) {
                return KaraokeText.fromMidiText(fbExercise.midiFile(), midiText)
            }
        }
        // Otherwise, including when midiText is null, "kar" exercises take their lyrics from the
        // MIDI file and every other type gets empty text.
        return if (fbExercise.exerciseType.equals("kar", ignoreCase = true)) {
            KaraokeText.fromKarTextForRecycler(fbExercise.midiFile())
        } else KaraokeText.empty()
    }

    /**
     * Also stores the adapter in karaokeTextAdapter, which must not be read before this call
     * because it is lateinit.
     */
    fun createKaraokeTextAdapter(exercise: FbExercise): KaraokeTextAdapter {
        karaokeTextAdapter = KaraokeTextAdapter(getKaraokeText(exercise), 4)
        return karaokeTextAdapter
    }

    /**
     * Marks every exercise before the current one as 100%. If the current guid is not in the list,
     * the loop never breaks and all exercises are marked.
     */
    fun setProgressLastExercise() {
        if (currentExercise != null) {
            for (exercise: FbExercise in listCurrentExercises) {
                if (exercise.guid == currentExercise!!.guid) break
                iSongScreenViewModel.setProgressExercise(100, exercise)
            }
        }
    }

    /**
     * Regenerates the current exercise at a new difficulty without changing the title or the
     * fragment.
     */
    fun restart(examDiff: Int) {
        this.examDiff = examDiff
        restartExercise()
    }

    /**
     * Works like setCurrentExercise but only reposts liveFbExercise, so the existing fragment
     * replays. YouTube exercises are left as they are.
     */
    private fun restartExercise() {
        if (currentExercise != null && currentExercise!!.exerciseType != "YOUTUBE") {
            if (currentExercise == null) {
                return
            }
            currentExercise!!.midiFile(object : MidiFileFetcher {
                override fun fetched(file: VbMidiFile?) {
                    currentExercise!!.lastChangedMidiFile = (file)
                    if (currentExercise != null) {
                        currentExercise!!.generateMidiByType(CourseRepository.getInstance().vocalRange, examDiff)
                    }
                    if (currentExercise != null) {
                        liveFbExercise.postValue(currentExercise)
                    }
                }
            })
        }
    }

    /**
     * Builds the "lesson-exercise" name sent with analytics, for example performer "A" and
     * description "B" give "A-B". A missing part appears as "null" because string templates print
     * null.
     */
    fun getLessonFullName(): String {
        return if (isLessonFromZero) {
            val lessonFromZeroModel = CourseRepository.getInstance().getLessonFromZeroCopy(exerciseFromZeroModel!!.exerciseGuid)
            "${lessonFromZeroModel?.dayTitle}-${exerciseFromZeroModel!!.exerciseName}"
        } else if (isVoiceHit()) {
            "${voiceHit?.performer}-${voiceHit?.description}"
        } else {
            "${CourseRepository.getInstance().getFbLessonCopy(currentExercise?.guid)?.name}-${currentExercise?.getTextByLangCode(sharedPrefs.getLocale())?.name ?: ""}"
        }
    }

    /**
     * Gives the lesson-level name alone: the day title, the performer, or the lesson name looked
     * up from the current exercise guid, with "" when the value is missing.
     */
    val lessonName: String
        get() = if (isLessonFromZero) {
            val lessonFromZeroModel = CourseRepository.getInstance().getLessonFromZeroCopy(exerciseFromZeroModel!!.exerciseGuid)
            lessonFromZeroModel?.dayTitle ?: ""
        } else if (isVoiceHit()) {
            voiceHit?.performer ?: ""
        } else {
            CourseRepository.getInstance().getFbLessonCopy(currentExercise?.guid)?.name ?: ""
        }

    /**
     * The guid reported to analytics comes from the launch model, or from the current exercise in
     * the lesson case; each branch throws if its source is null.
     */
    val sendExerciseGuid: String
        get() = if (isLessonFromZero) {
            exerciseFromZeroModel!!.exerciseGuid
        } else if (isVoiceHit()) {
            voiceHit!!.guId
        } else {
            currentExercise!!.guid
        }

    private val isLessonFromZero: Boolean
        get() = exerciseFromZeroModel != null

    fun isVoiceHit(): Boolean {
        return voiceHit != null
    }

    /**
     * Throws if no lesson contains this from-zero guid, because the lookup result is
     * force-unwrapped.
     */
    private fun logFinishExerciseFromZeroEvent(exerciseGuid: String) {
        val lesson = RealmSelects().getLessonWithExerciseFromZeroGuid(exerciseGuid)!!
        val exercise = lesson.getExerciseByGuid(exerciseGuid)
        AnalyticEvents.getInstance().logExerciseFromZeroCompleted(exercise.exerciseGuid, exercise.exerciseTitle, lesson.dayTitle)
    }

    /**
     * From-zero sessions log a completion event first; every source then records the result
     * through finishExercise.
     */
    fun saveExercisePercent(
        engine: DrabeTiaEngine,
        exercise: FbExercise,
        exerciseResult: VbExerciseResult
    ) {
        if (isLessonFromZero) {
            val exerciseGuid = exercise.guid
            logFinishExerciseFromZeroEvent(exerciseGuid)
        }
        finishExercise(engine, exercise, exerciseResult)
    }

    /**
     * Sends the finish analytics event, builds a VbUserExerciseStatistic, asks the presenter
     * whether the attempt counts as a success, stores the statistic and notifies lesson progress.
     * On success it shows the congratulation dialog.
     */
    private fun finishExercise(engine: DrabeTiaEngine, fbExercise: FbExercise,exerciseResult: VbExerciseResult) {
        sendEventAboutExerciseState(engine, AnalyticEvents.EventExerciseState.finish)
        val accuracy = VbUserExerciseAccuracy(exerciseResult.exerciseAccuracy().tonePercent(), exerciseResult.exerciseAccuracy().tempoPercent())
        var guid = ""
        var typeExercise: TypeExercise? = null
        var type: Any? = null
        var exerciseNumber = ""
        // Here type takes the still-null typeExercise, so voice hits never count as a success and
        // report no headphone state.
        if (isVoiceHit()) {
            guid = voiceHit?.guId ?: ""
            type = typeExercise
        } else if (isLessonFromZero) {
            guid = fbExercise.guid
            typeExercise = TypeExercise.ExerciseZeroCourse
            type = typeExercise
            // The exercise guid is used to find the from-zero lesson; its dayNumber becomes the
            // number shown in the dialog.
            val lessonFromZeroModel = CourseRepository.getInstance().getLessonFromZeroCopy(guid)
            if (lessonFromZeroModel != null) {
                exerciseNumber = lessonFromZeroModel.dayNumber
            }
        } else {
            guid = currentExercise?.guid ?: ""
            type = fbLessonGuid
            // guid of the "how it works" lesson
            typeExercise = if (type == "9B3970A289CC415E940891929A751F81") {
                TypeExercise.HowItWorkExercise
            } else {
                TypeExercise.LessonExercise
            }
            type = typeExercise
            val fbLesson = CourseRepository.getInstance().getFbLessonCopy(guid)
            if (fbLesson != null) {
                exerciseNumber = fbLesson.name
            }
        }
        // The attempt is scored against the number of vocal notes that carry text in the MIDI
        // file.
        val numberOfHitNotes = fbExercise.midiFile().vocalNotesWithText().size
        val correctNotes: Int = accuracy.hitNotes(numberOfHitNotes)
        val dateTime = System.currentTimeMillis()
        // Engine duration in milliseconds is divided by 1000 and then halved with integer
        // division, so 90500 ms becomes 90 s and then 45.
        val duration: Int = ((engine.durationInMs() / 1000).toInt() / 2)
        val tonePercentage: Long = exerciseResult.exerciseAccuracy().percent()!!.toLong()
        val exercise = VbUserExerciseStatistic(guid, numberOfHitNotes, correctNotes, dateTime, duration, tonePercentage, System.currentTimeMillis(), (LibApp.context() as LibApp).isHeadphonesIsConnect)
        gameActivityPresenter.analysisFinishLesson(fbExercise.guid, exercise)
        gameActivityPresenter.analysisStartLesson(fbExercise.guid, exercise)
        var isSuccess = false
        // isSuccessFinish runs only when a type was resolved, which excludes voice hits.
        if (type != null) {
            isSuccess = gameActivityPresenter.isSuccessFinish(typeExercise!!, guid, exercise)
        }
        // The statistic is stored before the progress interactor is notified; onLessonFinished
        // runs only for a successful attempt.
        CourseRepository.getInstance().setUserExerciseStatistic(exercise)
        val lessonsProgressInteractor = App.getInjectionManager().lessonsComponent.lessonsProgressInteractor()
        lessonsProgressInteractor.notifyProgressChanged()
        if (isSuccess) lessonsProgressInteractor.onLessonFinished()

        // Falls back to false when type is null, so a dialog raised for such an attempt would get
        // false.
        val headphone = type?.let { gameActivityPresenter.isHasConnectionHeadphones(typeExercise!!, guid) } ?: false
        if (currentExercise != null) {
            currentExercise!!.statistic = exercise
        }
        if (isSuccess) {
            val congrEvent = gameActivityPresenter.getCongratulationEvent(typeExercise!!)
            if (congrEvent != null) {
                iSongScreenViewModel.onShowCongratulationsAlertDialog(congrEvent, exerciseNumber, headphone)
            }
        }
    }

    /**
     * Collects playback metrics and sends the close or finish event. Any exception, including a
     * null currentMidi hitting the force-unwrap, is caught and reported through sendingError, so
     * analytics failures never reach the caller.
     */
    private fun sendEventAboutExerciseState(engine: DrabeTiaEngine, state: AnalyticEvents.EventExerciseState) {
        try {
            val fullLessonName = getLessonFullName()
            val sendExerciseGuid = sendExerciseGuid
            // Both progress and duration are converted from milliseconds to whole seconds by
            // integer division.
            val progress = (engine.progressInMs / 1000).toInt()
            val duration = engine.durationInMs().toInt() / 1000
            val bpm = currentMidi!!.bpm.toInt()
            val countVocalNotes = currentMidi!!.vocalNoteList().size
            val useHeadphones = App.getInstance().isHeadphonesIsConnect
            val signDuration = (engine.signDurationSec).toInt()
            val resultPercent = (engine.vbExerciseResult.exerciseAccuracy().percent()).toInt()
            // Other states send nothing.
            when (state) {
                AnalyticEvents.EventExerciseState.close -> AnalyticEvents.getInstance().sendCloseExercise(progress, useHeadphones, duration, bpm,
                    countVocalNotes, fullLessonName, sendExerciseGuid, signDuration)
                AnalyticEvents.EventExerciseState.finish -> {
                    AnalyticEvents.getInstance().sendFinishExercise(resultPercent, useHeadphones, duration, bpm, countVocalNotes,
                        fullLessonName, sendExerciseGuid, signDuration, getCurrentLessonName())
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            AnalyticEvents.getInstance().sendingError(e.message)
        }
    }

    /**
     * Gives the same value as lessonName, passed as the extra argument of the finish event.
     */
    private fun getCurrentLessonName(): String {
        return if (isLessonFromZero) {
            val model = CourseRepository.getInstance().getLessonFromZeroCopy(exerciseFromZeroModel!!.exerciseGuid)
            model?.dayTitle ?: ""
        } else if (isVoiceHit()) {
            voiceHit?.performer ?: ""
        } else {
            CourseRepository.getInstance().getFbLessonCopy(currentExercise?.guid)?.name ?: ""
        }
    }

    /**
     * False when there is no current exercise; otherwise compares its guid with the last list
     * entry, so an empty list also gives false.
     */
    val isLastExercise: Boolean
        get() {
            val currentExerciseGuid = currentExercise?.guid ?: return false
            return currentExerciseGuid == listCurrentExercises.lastOrNull()?.guid
        }
}
