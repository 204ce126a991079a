/*
 * Coordinates a song-exercise screen: it holds an optional ISongScreenView and a set of helpers,
 * and most methods forward either to that view or to ExercisesRepository. initPresenter must run
 * before any method that touches the lateinit helpers; calling those methods earlier throws
 * UninitializedPropertyAccessException. The repository receives this object, and the override
 * methods below let it switch fragments, report progress, show dialogs or close the screen. During
 * playback, sentData runs two task objects and posts the playback position to EventBus, throttled
 * in time. When an exercise ends, finishCurrentExercise stops the engine, stores the score, hands
 * the result to ResultExerciseRepository and shows the result fragment.
 */
package drabetia.phoenix.view.mainnew.songScreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

import org.greenrobot.eventbus.EventBus

import ru.sollenix.drabetia.domain.C
import ru.sollenix.drabetia.domain.firebase.FbExercise
import ru.sollenix.drabetia.sound.ExerciseRecord
import ru.sollenix.drabetia.sound.VbExerciseResult
import ru.sollenix.drabetia.sound.VbMidiFile
import ru.sollenix.drabetia.sound.DrabeTiaEngine
import ru.sollenix.drabetia.utils.EventCongratulations
import ru.sollenix.drabetia.view.AnalyticEvents
import ru.sollenix.drabetia.view.game.event.CurrentTimeChangedEvent

import drabetia.phoenix.App
import drabetia.phoenix.view.game.GameActivityPresenter
import drabetia.phoenix.view.game.KaraokeTextAdapter
import drabetia.phoenix.view.mainnew.fragments.exercise_youtube.IVideoExerciseView
import drabetia.phoenix.view.mainnew.models.ChangedSongTotalPercent
import drabetia.phoenix.view.mainnew.songScreen.interfaces.GetterPercentCallback
import drabetia.phoenix.view.mainnew.songScreen.interfaces.IDiffChangeCallback
import drabetia.phoenix.view.mainnew.songScreen.interfaces.IRecordFileSaveCallback
import drabetia.phoenix.view.mainnew.songScreen.interfaces.IRecordFileShareCallback
import drabetia.phoenix.view.mainnew.songScreen.interfaces.IRecordFileUtil
import drabetia.phoenix.view.mainnew.songScreen.interfaces.ISongScreenViewModel
import drabetia.phoenix.view.mainnew.songScreen.interfaces.ITimerTickCallback
import drabetia.phoenix.view.mainnew.songScreen.interfaces.ResultExerciseRepository
import drabetia.phoenix.view.mainnew.songScreen.repositories.ExercisesRepository
import drabetia.phoenix.view.mainnew.songScreen.repository.BillingRepository
import drabetia.phoenix.view.mainnew.songScreen.repository.MasterStringUtil
import drabetia.phoenix.view.mainnew.songScreen.ui.SongScreenFragment
import drabetia.phoenix.view.mainnew.songScreen.ui.SongScreenResultFragment
import drabetia.phoenix.view.mainnew.songScreen.utils.RecordFileUtil
import drabetia.phoenix.view.mainnew.songScreen.utils.TimerUtil
import drabetia.phoenix.view.mainnew.utils.LocaleUtils
import drabetia.phoenix.view.mainnew.utils.SharedPrefs

class SongScreenViewModel : ViewModel(), ISongScreenViewModel {

    /**
     * Every call on the view uses a safe call, so before initPresenter, or while this is null,
     * view requests do nothing and the Unit? helpers return null.
     */
    private var iSongScreenView: ISongScreenView? = null
    var iVideoScreenView: IVideoExerciseView? = null
    /**
     * Written only by saveIsReplaceFragment and read only by isReplace, so callers can keep this
     * flag across view recreation.
     */
    private var isReplaceFragment = false
    private var fragment: Fragment? = null

    /**
     * Starts at construction time, so sentData does not send anything until more than 500 ms after
     * the view model is created.
     */
    private var lastSendEventTime: Long = System.currentTimeMillis()

    /**
     * Built when the view model is constructed from the App singleton, so it exists even before
     * initPresenter; checkSubscribe relies on this.
     */
    private val billRepository: BillingRepository =
        BillingRepository(App.getInstance().billingForDevice)

    /**
     * These helpers are assigned only in initPresenter; every method that uses them needs that
     * call first.
     */
    private lateinit var sharedPrefs: SharedPrefs
    private lateinit var exerciseRepository: ExercisesRepository
    private lateinit var masterStringUtil: MasterStringUtil
    private lateinit var resultExercisesRepository: ResultExerciseRepository
    private lateinit var recordFileUtil: RecordFileUtil
    private lateinit var timerUtil: TimerUtil

    /**
     * Starts as false. checkSubscribe updates it through postValue, so the new value reaches
     * observers and isPaid only after the main thread handles it.
     */
    private val liveHasSubs = MutableLiveData<Boolean>(false)

    /**
     * After dispose(), a CompositeDisposable disposes anything added later right away. The field
     * is a var so that a new container can replace it.
     */
    var compositeDisposable = CompositeDisposable()

    /**
     * The repository receives this view model and the same SharedPrefs instance created here. The
     * subscription check runs last, after every helper exists.
     */
    fun initPresenter(iSongScreenView: ISongScreenView) {
        this.iSongScreenView = iSongScreenView
        sharedPrefs = SharedPrefs(App.context(), LocaleUtils())
        exerciseRepository = ExercisesRepository(
            this,
            GameActivityPresenter(),
            sharedPrefs
        )
        masterStringUtil = MasterStringUtil()
        resultExercisesRepository = ResultExerciseRepository()
        recordFileUtil = RecordFileUtil()
        timerUtil = TimerUtil()
        checkSubscribe()
    }

    private var engine: DrabeTiaEngine? = null

    fun getEngine(): DrabeTiaEngine? = engine

    fun setEngine(engine: DrabeTiaEngine?) {
        this.engine = engine
    }

    fun showKonffetti(): Unit? = iSongScreenView?.showKonffetti()

    fun onTouchKonffeti(event: MotionEvent): Unit? = iSongScreenView?.onTouchKonffetti(event)

    fun hideKonffeti(): Unit? = iSongScreenView?.hideKonffetti()

    /**
     * postValue is asynchronous: a call to isPaid right after this can still see the old value.
     */
    fun checkSubscribe() {
        liveHasSubs.postValue(billRepository.checkPurchases())
    }

    fun openNextExercise() {
        iSongScreenView?.loadingExercise()
        // Clearing the finished flag lets startTimer start the timer again for the next exercise.
        timerUtil.isFinishTime = false
        exerciseRepository.openNextExercise()
    }

    fun initParameters(intent: Intent) {
        iSongScreenView?.loadingExercise()
        exerciseRepository.initParameters(intent)
    }

    fun getLiveTitle(): LiveData<String?> {
        return exerciseRepository.liveTitle
    }

    fun getLiveHasSubs(): LiveData<Boolean> {
        return liveHasSubs
    }

    fun dispose() {
        compositeDisposable.dispose()
    }

    fun createKaraokeTextAdapter(exercise: FbExercise): KaraokeTextAdapter {
        return exerciseRepository.createKaraokeTextAdapter(exercise)
    }

    fun getKaraokeTextAdapter(): KaraokeTextAdapter {
        return exerciseRepository.karaokeTextAdapter
    }

    /**
     * Returns null only when context is null. When the key has never been written, the value comes
     * from C.SHARED_SETTINGS.GAME_MUSIC_VOLUME_DEFAULT.
     */
    fun getMusicVolume(context: Context?): Float? {
        val sharedSettings = context?.getSharedPreferences(
            "SOUND_SETTINGS",
            Context.MODE_PRIVATE
        )
        return sharedSettings?.getFloat(
            "GAME_MUSIC_VOLUME",
            C.SHARED_SETTINGS.GAME_MUSIC_VOLUME_DEFAULT
        )
    }

    fun sentData(engine: DrabeTiaEngine, currentMs: Int) {
        // Throttles progress updates to at most one every 500 ms
        if (System.currentTimeMillis() > lastSendEventTime + 500) {
           // The comparison is strict. If the last send was at t=1000, a call at 1500 is skipped
           // and a call at 1501 sends.
           lastSendEventTime = System.currentTimeMillis()
            // Both tasks get the same position, widened from Int to Long.
            ResultProgressTask(engine).execute(currentMs.toLong())
            ResultPercentTask(engine).execute(currentMs.toLong())


            // The position is also posted on the default EventBus, and only within the same
            // throttle window as the tasks.
            val eventChangedTrack = CurrentTimeChangedEvent(currentMs, false)
            EventBus.getDefault().post(eventChangedTrack)
        }
    }

    fun getWholeTime(duration: Long): String {
        // Date treats duration as epoch milliseconds, formatted in UTC so no zone offset is
        // added: 125000 ms shows "02:05"; minutes wrap at 60, so 3725000 ms (62:05) shows "02:05"
        // too.
        val f = SimpleDateFormat("mm:ss")
        f.timeZone = TimeZone.getTimeZone("UTC")
        val d = Date(duration)
        return f.format(d)
    }

    /**
     * The engine is paused and stopped first. The score is then saved, and the result repository
     * is filled before the result fragment is shown, so that fragment can read it.
     */
    fun finishCurrentExercise(result: VbExerciseResult) {
        engine?.pause()
        engine?.stop()
        iSongScreenView?.sendEventAboutExerciseState(AnalyticEvents.EventExerciseState.finish)
        // The accuracy percent is stored as text under the current exercise guid by
        // saveSongTotalPercent.
        val percent = result.exerciseAccuracy().percent()
        saveSongTotalPercent(percent)

        resultExercisesRepository.initParameters(
            exerciseRepository.getCurrentExercise(),
            result
        )
        replaceFragment(SongScreenResultFragment())
    }

    /**
     * Keeps one map in SharedPrefs from exercise guid to percent string. A new entry is added or
     * an old one is overwritten, and the whole model is written back. Example: stored {"a":"40"},
     * guid "b", percent 75 gives {"a":"40","b":"75"}; for guid "a" it gives {"a":"75"}.
     */
    private fun saveSongTotalPercent(percent: Long) {
        val songTotalPercent: ChangedSongTotalPercent? = sharedPrefs.getSongTotalPercent()

        if (songTotalPercent != null) {
            val fragmentTitleMap = songTotalPercent.hashMap
            fragmentTitleMap[getSendExerciseGuid()] = percent.toString()
            songTotalPercent.hashMap = fragmentTitleMap
            sharedPrefs.setSongTotalPercent(songTotalPercent)
        } else {
            // With nothing stored yet, a new model holding a single entry is created.
            val percentModel = ChangedSongTotalPercent()
            val map = HashMap<String, String>()
            map[getSendExerciseGuid()] = percent.toString()
            percentModel.hashMap = map
            sharedPrefs.setSongTotalPercent(percentModel)
        }
    }

    /**
     * The average is read before saving, then read again after, and the callback receives both
     * values. If the engine or current exercise is null, the !! throws; the exception is logged
     * and the callback is not called.
     */
    fun getCurrentAndLastProgress(getterPercentCallback: GetterPercentCallback) {
        val lastPercent: Int? = exerciseRepository.getCurrentExercise()?.statistic?.averagePercent
        try {
            exerciseRepository.saveExercisePercent(
                engine!!,
                exerciseRepository.getCurrentExercise()!!,
                engine!!.vbExerciseResult
            )
            val currentPercent =
                exerciseRepository.getCurrentExercise()?.statistic?.averagePercent
            getterPercentCallback.onSuccessGetCurrentAndLastPercent(lastPercent, currentPercent)
        } catch (e: Exception) {
            // A null message is logged as an empty string.
            Log.e(SongScreenViewModel::class.simpleName, e.message ?: "")
        }
    }

    fun getNextExerciseDescription(): String {
        return exerciseRepository.nextExerciseDescription
    }

    fun getNextExerciseTitle(): String {
        return exerciseRepository.nextExerciseTitle
    }

    fun getNextExercisePercent(): String {
        return exerciseRepository.nextExercisePercent
    }

    fun getCurrentFbExercise(): FbExercise? {
        return exerciseRepository.getCurrentExercise()
    }

    fun getExerciseType(): String {
        return exerciseRepository.exerciseType
    }

    fun getLiveFbExercise(): LiveData<FbExercise?> {
        return exerciseRepository.liveFbExercise
    }

    fun onFullScreen(): Unit? = iSongScreenView?.onFullScreen()

    override fun replaceFragment(fragmentView: Fragment) {
        val exercise = exerciseRepository.getCurrentExercise()
        // When there is no current exercise, the container state is left as is but the fragment is
        // still replaced.
        if (exercise != null) setStateContainerByExerciseType(exercise.exerciseType)
        iSongScreenView?.replaceFragment(fragmentView)
    }

    override fun addFragment(fragment: Fragment) {
        iSongScreenView?.addFragment(fragment)
    }

    fun setLastExerciseProgress() {
        exerciseRepository.setProgressLastExercise()
    }

    override fun setProgressExercise(progress: Int, exercise: FbExercise) {
        // The exercise guid must be non-null, or !! throws here.
        iSongScreenView?.setProgressExercise(exercise.guid!!, progress)
    }

    override fun onShowCongratulationsAlertDialog(
        eventCongratulations: EventCongratulations,
        name: String,
        isHasConnectionHeadphones: Boolean
    ) {
        iSongScreenView?.onShowCongratulationAlertDialog(eventCongratulations, name, isHasConnectionHeadphones)
    }

    override fun setStateContainerByExerciseType(exerciseType: String?) {
        // A null exercise type reaches the view as an empty string.
        iSongScreenView?.exerciseLoadingSuccess(exerciseType ?: "")
    }

    override fun finish() {
        iSongScreenView?.back()
    }

    fun setCurrentMidiFile(midiFile: VbMidiFile) {
        exerciseRepository.currentMidi = midiFile
    }

    fun getLiveCountExercise(): MutableLiveData<List<String>> {
        return exerciseRepository.liveCountExercise
    }

    /**
     * Appends a percent sign to the repository value, for example 85 becomes "85%".
     */
    fun getResultPercent(): String {
        return "${resultExercisesRepository.getPercent()}%"
    }

    fun getGameActivityPresenter(): GameActivityPresenter {
        return exerciseRepository.gameActivityPresenter
    }

    /**
     * Asks the presenter for a difficulty for the current lesson guid and type. The answer comes
     * back through the callback.
     */
    fun changeDiff() {
        exerciseRepository.gameActivityPresenter.getDiff(
            exerciseRepository.fbLessonGuid,
            exerciseRepository.drabetiaLessonType,
            object : IDiffChangeCallback {
                override fun onSuccess(newDiff: Int?) {
                    // A null difficulty leaves everything unchanged. Otherwise the repository
                    // restarts with the new value before the view restarts.
                    if (newDiff != null) {
                        exerciseRepository.restart(newDiff)
                        iSongScreenView?.restart()
                    }
                }
            })
    }

    fun showDialogs(): Unit? = iSongScreenView?.checkShowingDialog()

    fun showAlertDialogDefineVoiceNote(): Unit? = iSongScreenView?.showAlertDialogDefineVoiceNote()

    fun getFullLessonName(): String {
        return exerciseRepository.getLessonFullName()
    }

    fun getSendExerciseGuid(): String {
        return exerciseRepository.sendExerciseGuid
    }

    /**
     * Goes back to a new SongScreenFragment instance.
     */
    fun repeatSong(): Unit? = iSongScreenView?.onBackFragment(SongScreenFragment())

    fun setStateActivityToolBar(stateSongScreenActivity: StateSongScreenActivity): Unit? =
        iSongScreenView?.setStateActivityToolBar(stateSongScreenActivity)

    fun getResultRecord(): ExerciseRecord {
        return resultExercisesRepository.exerciseRecord
    }

    fun getMidiFile(): VbMidiFile? {
        return getCurrentFbExercise()?.midiFile()
    }

    /**
     * Logs a "click_on_save" click event, then converts the voice recording for saving under the
     * full lesson name. Progress is shown on onProgress and hidden on success or failure.
     */
    fun saveRecord(
        record: ExerciseRecord,
        activity: Activity,
        iRecordFileSaveCallback: IRecordFileSaveCallback
    ) {
        AnalyticEvents.getInstance().sendClickEvent("click_on_save")
        recordFileUtil.convertFileForSave(
            record.pathToVoiceRecord,
            exerciseRepository.getLessonFullName(),
            activity,
            object : IRecordFileUtil {
                // Saving never hands a file path back, so this callback does nothing here.
                override fun shareFile(filePath: String?) {}
                override fun onProgress() {
                    iRecordFileSaveCallback.showDownloadProgress()
                }

                // Failure hides the progress and passes the message to the view.
                override fun onFailure(message: String) {
                    iRecordFileSaveCallback.hideDownloadProgress()
                    iSongScreenView?.onShowMessage(message)
                }

                override fun onSuccess() {
                    iRecordFileSaveCallback.hideDownloadProgress()
                }

                override fun onSentMessage(message: String) {
                    iSongScreenView?.onShowMessage(message)
                }
            })
    }

    /**
     * Converts the voice recording for sharing. Progress is shown on onProgress; the actual share
     * happens when the util calls shareFile with the converted path.
     */
    fun shareFile(
        record: ExerciseRecord,
        activity: Activity,
        iRecordFileShareCallback: IRecordFileShareCallback
    ) {
        recordFileUtil.convertFileForShare(
            record.pathToVoiceRecord,
            activity,
            object : IRecordFileUtil {
                override fun onProgress() {
                    iRecordFileShareCallback.showShareProgress()
                }

                override fun onSuccess() {
                }

                override fun onFailure(message: String) {
                    // Empty failure messages are not shown.
                    if (message.isNotEmpty()) iSongScreenView?.onShowMessage(message)
                }

                override fun onSentMessage(message: String) {
                    TODO("Not yet implemented")
                }

                override fun shareFile(filePath: String?) {
                    iSongScreenView?.shareFile(
                        filePath ?: return,
                        exerciseRepository.getLessonFullName(),
                        iRecordFileShareCallback
                    )
                }
            })
    }

    fun getLessonName(): String {
        return exerciseRepository.lessonName
    }

    /**
     * Does nothing while the finished flag is set; only openNextExercise clears it in this class.
     */
    fun startTimer(iTimerTickCallback: ITimerTickCallback) {
        if (!timerUtil.isFinishTime) {
            timerUtil.startTimer(iTimerTickCallback)
        }
    }

    fun stopTimer() {
        timerUtil.stopTimer()
    }

    /**
     * Returns the value the LiveData already holds, not one still pending from postValue.
     */
    fun isPaid(): Boolean? {
        return liveHasSubs.value
    }

    fun getResultTitleOk(): String {
        return masterStringUtil.getResultTitleOk()
    }

    fun getResultTitleGood(): String {
        return masterStringUtil.getResultTitleGood()
    }

    fun getResultTitleGreat(): String {
        return masterStringUtil.getResultTitleGreat()
    }

    fun getResultDescGood(): String {
        return masterStringUtil.getResultDescGood()
    }

    fun getResultDescGreat(): String {
        return masterStringUtil.getResultDescGreat()
    }

    fun changeOrientation(isFullScreen: Boolean): Unit? = iSongScreenView?.changeOrientation(isFullScreen)

    fun getGameToolBar(): View? {
        return iSongScreenView?.getGameToolBar()
    }

    fun isVoiceHit(): Boolean {
        return exerciseRepository.isVoiceHit()
    }

    fun getSharedPrefs(): SharedPrefs {
        return exerciseRepository.sharedPrefs
    }

    fun isLastExercise(): Boolean {
        return exerciseRepository.isLastExercise
    }

    /**
     * Holds the fragment reference given by the caller.
     */
    fun saveCurrentFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun saveIsReplaceFragment(isReplaceFragment: Boolean) {
        this.isReplaceFragment = isReplaceFragment
    }

    fun isReplace(): Boolean {
        return isReplaceFragment
    }
}
