/*
 * Runs one sung exercise from loading to score. onCreate reads the guids from the intent and
 * registers on the EventBus. Once the microphone is granted, loadExercise fetches the lesson and
 * MIDI, possibly waiting on the presenter for an exam shift, and initEngine builds a
 * DrabeTiaMidiEngine with a matching game-view adapter. The engine's ticks drive the progress bar
 * and game view. Start, pause and restart events from the view model drive the engine, and the
 * engine's finish leads to onExerciseFinished. The engine, MIDI file and result dialog are shared
 * mutable state, replaced on each restart or finish and released in onDestroy.
 */
package drabetia.phoenix.view.game;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.firebase.FbExercise;
import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.domain.firebase.FbText;
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseAccuracy;
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.databinding.ActivityGameBinding;
import ru.sollenix.drabetia.sound.CurrentTick;
import ru.sollenix.drabetia.sound.DrabeTiaEngine;
import ru.sollenix.drabetia.sound.DrabeTiaMidiEngine;
import ru.sollenix.drabetia.sound.ExerciseRecord;
import ru.sollenix.drabetia.sound.GameAudioSettings;
import ru.sollenix.drabetia.sound.LessonCalcResultSettings;
import ru.sollenix.drabetia.sound.SoundSettingsStorage;
import ru.sollenix.drabetia.sound.VbEngineListener;
import ru.sollenix.drabetia.sound.VbExerciseResult;
import ru.sollenix.drabetia.sound.VbMidiFile;
import ru.sollenix.drabetia.view.eventbus.ProFeatures;
import ru.sollenix.drabetia.view.game.GameAdapterFactory;
import ru.sollenix.drabetia.view.game.OnViewScrollListener;
import ru.sollenix.drabetia.view.game.event.CurrentTimeChangedEvent;
import ru.sollenix.drabetia.view.game.event.PauseEvent;
import ru.sollenix.drabetia.view.game.event.RestartEvent;
import ru.sollenix.drabetia.view.game.event.StartEvent;
import ru.sollenix.drabetia.view.main.ExtensibleActivity;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.repository.DrabetiaFeatureLockLogic;
import drabetia.phoenix.view.game.dialog.FinishAlertDialogView;
import drabetia.phoenix.view.game.dialog.GameSoundSettingsDialog;
import drabetia.phoenix.view.game.dialog.HeadsetDialog;
import drabetia.phoenix.view.game.dialog.ListenExerciseDialog;
import drabetia.phoenix.view.game.dialog.ResultDialog;
import drabetia.phoenix.view.game.dialog.ResultDialogDrabetia;
import drabetia.phoenix.view.game.dialog.ResultDialogListener;
import drabetia.phoenix.view.game.event.AnimationEvent;
import drabetia.phoenix.view.game.fragments.SubscriptionDialogFragment;
import drabetia.phoenix.view.mainnew.helpers.DrabetiaLessonType;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.models.TypeExercise;
import drabetia.phoenix.view.mainnew.songScreen.ResultPercentTask;
import drabetia.phoenix.view.mainnew.songScreen.ResultProgressTask;
import drabetia.phoenix.view.mainnew.songScreen.interfaces.IRecordFileUtil;
import drabetia.phoenix.view.mainnew.songScreen.utils.RecordFileUtil;
import drabetia.phoenix.view.mainnew.utils.RateManagerDrabetia;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

/**
 * The older game screen, opened for an exercise of an additional course (and by the game
 * tutorial). It binds GameViewModel to activity_game, plays the exercise on a MIDI engine while
 * the microphone's pitch is scored, and moves the screen between its start and end frames on
 * AnimationEvent. Start, pause and restart arrive as the events GameViewModel posts. At the end
 * the score is stored through GameActivityPresenter and ResultDialogDrabetia shows it.
 */
public class GameActivity extends ExtensibleActivity implements FinishAlertDialogView,
        ResultDialogListener, GameSoundSettingsDialog.GameSoundSettingsDialogListener {

    /**
     * Intent extra keys: makeIntent writes them, and onCreate and loadExercise read them back.
     */
    private static final String EXTRA_EXERCISE_GUID = "exerciseGuid";
    private static final String EXTRA_EXAM_DIFF = "examDiff";
    private static final String EXTRA_LESSON_GUID = "lesson_guid";
    private static final String EXTRA_TYPE = "type";

    // ListenExerciseDialog starts its folder picker with this request code.
    private static final int REQUEST_PICK_DIRECTORY = 112;
    /**
     * Matched in onRequestPermissionsResult; any other request code is ignored there.
     */
    private static final int REQUEST_RECORD_AUDIO = 1;
    // Percent and time shown while singing are recomputed at most this often.
    private static final long SEND_RESULT_INTERVAL_MS = 500;
    /**
     * Key in the "SHARED_SETTINGS" preferences. It defaults to true, so the headset dialog is
     * offered until the user declines it.
     */
    private static final String NEED_ASK_HEADSET = "NEED_ASK_HEADSET";

    /**
     * Injected fields are set by the lessons component at the very start of onCreate.
     */
    @Inject
    LessonsProgressInteractor lessonsProgressInteractor;
    @Inject
    BillingInteractor billingInteractor;
    @Inject
    SharedPrefs sharedPrefs;
    @Inject
    CourseRepository courseRepository;

    /**
     * Views are reached through the data binding; the view model is attached to the same binding.
     */
    private ActivityGameBinding binding;
    private GameViewModel gameViewModel;
    private GameActivityPresenter presenter;
    private Unbinder unbinder;

    private String exerciseGuid;
    private String lessonGuid;
    private String type;
    private String lessonName = "";
    private String exerciseName = "";
    private FbExercise exercise;
    private VbMidiFile midiFile;
    private DrabeTiaEngine engine;
    /**
     * Wall-clock time of the last percent and time push. initEngine resets it to 0 so the first
     * tick of a new take pushes at once.
     */
    private long lastSendResultTime;

    /**
     * While shown, the result dialog is subscribed to billingInteractor; dismissResultDialog and
     * onStartOverClick unsubscribe it.
     */
    private ResultDialogDrabetia resultDialog;
    /**
     * The finished take, kept for onSaveClick after the result dialog reports a save.
     */
    private ExerciseRecord finishedRecord;
    /**
     * Kept so onActivityResult can pass the picked folder to the dialog that started the picker.
     */
    private ListenExerciseDialog listenExerciseDialog;

    /**
     * examDiff may be null: the exam's shift is then worked out from the user's vocal range. type
     * is "ADDITIONAL_LESSON" or "LESSON", or null when the caller knows no lesson.
     */
    public static Intent makeIntent(Context context, String exerciseGuid, Integer examDiff,
                                    String lessonGuid, String type) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra(EXTRA_EXERCISE_GUID, exerciseGuid);
        // The Integer goes in as a Serializable extra, so a null examDiff stays distinguishable
        // from 0 when read back.
        intent.putExtra(EXTRA_EXAM_DIFF, examDiff);
        intent.putExtra(EXTRA_LESSON_GUID, lessonGuid);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    public static void start(Context context, String guid, Integer examDiff) {
        // No lesson guid or type is passed, so lessonType() is null and loadExercise never asks
        // the presenter for a shift.
        context.startActivity(makeIntent(context, guid, examDiff, null, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are set before anything
        // below uses them.
        App.getInjectionManager().getLessonsComponent().inject(this);
        super.onCreate(savedInstanceState);
        binding = ActivityGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Scoped to this activity by ViewModelProvider, so the same instance is returned while the
        // activity is recreated.
        gameViewModel = new ViewModelProvider(this).get(GameViewModel.class);
        binding.setViewModel(gameViewModel);
        binding.setLifecycleOwner(this);
        // ButterKnife binding is released through unbinder in onDestroy.
        unbinder = ButterKnife.bind(this);
        presenter = new GameActivityPresenter();

        exerciseGuid = getIntent().getStringExtra(EXTRA_EXERCISE_GUID);
        lessonGuid = getIntent().getStringExtra(EXTRA_LESSON_GUID);
        type = getIntent().getStringExtra(EXTRA_TYPE);

        initViews();
        // Events of an earlier game screen must not start or move this one.
        EventBus.getDefault().removeStickyEvent(StartEvent.class);
        EventBus.getDefault().removeStickyEvent(PauseEvent.class);
        EventBus.getDefault().removeStickyEvent(AnimationEvent.class);
        // The stale sticky events are removed before registering, because EventBus hands a
        // subscriber the last sticky event of each type at registration. The game model is
        // registered too, so both receive the events the screen posts.
        EventBus.getDefault().register(this);
        EventBus.getDefault().register(gameViewModel.gameModel());

        // The exercise loads only with the microphone granted; otherwise loading waits for the
        // permission answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            loadExercise();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(v -> onBackPressed());
        binding.btnSoundSettingsDialog.setOnClickListener(v -> {
            pause();
            GameSoundSettingsDialog.newInstance().show(getSupportFragmentManager(), GameSoundSettingsDialog.class.getSimpleName());
        });
        // Read once when the views are set up, so the lock icon and the disabled bar reflect the
        // purchase state at that time.
        boolean rewindLocked = isRewindLocked();
        binding.ivRewindPro.setVisibility(rewindLocked ? View.VISIBLE : View.GONE);
        binding.ivRewindPro.setOnClickListener(v -> showSubscription(ProFeatures.REWIND));
        binding.midiProgress.setEnabled(!rewindLocked);
        binding.midiProgress.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // The bar shows percent of the exercise; while playing it only follows the engine.
                if (fromUserTouch && engine != null && !engine.isPlaying()) {
                    // Example: progressFloat 25 on a 120000 ms exercise moves to 30000 ms.
                    moveTo((int) (progressFloat * engine.durationInMs() / 100));
                }
            }

            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {
                // Touching the bar asks for a pause; drags made while the engine still plays are
                // ignored above.
                pause();
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_RECORD_AUDIO) return;
        // An empty result, as when the request is cancelled, counts as a denial, and the screen
        // closes after the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadExercise();
        } else {
            Toast.makeText(this, R.string.game_needs_microphone, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * A missing exam shift is asked of the presenter when the lesson has an exam to fit;
     * otherwise the exercise is sung in its own key.
     */
    private void loadExercise() {
        // The exercise is found through its lesson. The visible name comes from the text in the
        // user's locale, or stays empty when there is none.
        FbLesson lesson = courseRepository.getLessonWithExerciseGuid(exerciseGuid);
        exercise = lesson.getExerciseByGuid(exerciseGuid);
        lessonName = lesson.getName();
        FbText text = exercise.getTextByLangCode(sharedPrefs.getLocale());
        exerciseName = text != null ? text.getName() : "";
        binding.lessonName.setText(exerciseName);

        // Null when the intent carried no shift.
        Integer examDiff = (Integer) getIntent().getSerializableExtra(EXTRA_EXAM_DIFF);
        DrabetiaLessonType lessonType = lessonType();
        FbLesson typedLesson = lessonGuid != null ? courseRepository.extractLessonFromRealmByGuid(lessonGuid) : null;
        // The presenter is asked only when no shift was passed, the type is known, the lesson guid
        // resolves and that lesson has an exam. The answer is moved to the main thread, and a null
        // answer becomes 0.
        if (examDiff == null && lessonType != null && typedLesson != null && typedLesson.getExam() != null) {
            presenter.getDiff(lessonGuid, lessonType,
                    newDiff -> runOnUiThread(() -> fetchMidi(newDiff != null ? newDiff : 0)));
        } else {
            fetchMidi(examDiff != null ? examDiff : 0);
        }
    }

    @Nullable
    private DrabetiaLessonType lessonType() {
        if ("ADDITIONAL_LESSON".equals(type)) return DrabetiaLessonType.additionalLessons;
        if ("LESSON".equals(type)) return DrabetiaLessonType.lessons;
        return null;
    }

    private void fetchMidi(int examDiff) {
        exercise.midiFile(file -> {
            // Loading is asynchronous; a screen that is closing by then builds no engine.
            if (isFinishing()) return;
            if (file == null) {
                Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            exercise.setLastChangedMidiFile(file);
            // The MIDI is regenerated for the user's vocal range and the shift. It is then read
            // back, because the generated file is what the engine plays.
            exercise.generateMidiByType(courseRepository.getVocalRange(), examDiff);
            midiFile = exercise.midiFile();
            initEngine();
        });
    }

    /**
     * A new engine (and so a new take) for the current MIDI: used at the start and on restart.
     */
    private void initEngine() {
        // The old engine is stopped before it is replaced, so only one take plays.
        if (engine != null) engine.stop();
        engine = new DrabeTiaMidiEngine(midiFile,
                new SoundSettingsStorage(this).getAudioSettings(),
                LessonCalcResultSettings.defaultInstance(),
                getCacheDir(),
                new VbEngineListener() {
                    @Override
                    public void onShow(CurrentTick currentTick) {
                        showTick(currentTick.ms());
                    }

                    @Override
                    public void onPause(VbExerciseResult exerciseResult) {
                    }

                    @Override
                    public void onFinish(VbExerciseResult exerciseResult) {
                        // The finish callback is moved to the main thread before any view or
                        // dialog is touched.
                        runOnUiThread(() -> onExerciseFinished(exerciseResult));
                    }
                },
                true,
                GameAudioSettings.getGameAudioSettings(this));
        FbText text = exercise.getTextByLangCode(sharedPrefs.getLocale());
        // The adapter is tied to this engine's voice and exercise progress, so every new engine
        // gets a new adapter.
        binding.gameView.setAdapter(GameAdapterFactory.createAdapterWithoutChords(this, midiFile,
                engine.voiceProgress(), text != null ? text.getMidiText() : null, engine.exerciseProgress()));
        binding.gameView.setOnViewScrollListener(new OnViewScrollListener() {
            @Override
            public void onScroll(int distanceInTicks) {
                // With rewind locked, a scroll opens the subscription dialog and leaves the
                // position as it was.
                if (isRewindLocked()) {
                    showSubscription(ProFeatures.REWIND);
                    return;
                }
                pause();
                // The engine rewinds in MIDI ticks, and moveTo then syncs the bar and view to the
                // resulting milliseconds.
                engine.rewindProgressInTicks(distanceInTicks);
                moveTo(engine.getProgressInMs());
            }

            @Override
            public void onSingleTap() {
                onStartPlayer();
            }

            @Override
            public void onFling() {
            }
        });
        binding.wholeTime.setText(formatTime(engine.durationInMs()));
        // Resets the bar, the shown time and the push timer for the fresh take. At progress 0,
        // showPlaying(false) also hides the dark panel.
        binding.midiProgress.setProgress(0);
        gameViewModel.clearCurrentTime();
        lastSendResultTime = 0;
        showPlaying(false);
    }

    /**
     * Runs on every frame of the engine, on the main thread.
     */
    private void showTick(long ms) {
        // The engine's position and the pushed results advance only while playing, but the game
        // view is redrawn at ms on every tick.
        if (engine.isPlaying()) {
            engine.setCurrentMs(ms);
            // Percent of the exercise: 30000 ms of 120000 ms sets the bar to 25.
            binding.midiProgress.setProgress(100f * ms / engine.durationInMs());
            // Throttles the pushes: with ticks every 16 ms, the results are recomputed only about
            // every 500 ms, not on every tick.
            if (System.currentTimeMillis() > lastSendResultTime + SEND_RESULT_INTERVAL_MS) {
                lastSendResultTime = System.currentTimeMillis();
                new ResultProgressTask(engine).execute(ms);
                new ResultPercentTask(engine).execute(ms);
                EventBus.getDefault().post(new CurrentTimeChangedEvent((int) ms, false));
            }
        }
        binding.gameView.getAdapter().invalidate(ms);
    }

    /**
     * Moves a paused exercise to that position, as the user scrolled or dragged it there.
     */
    private void moveTo(int ms) {
        engine.setProgressInMs(ms);
        // The bar and view use the engine's position as read back after the move.
        binding.midiProgress.setProgress(100f * engine.getProgressInMs() / engine.durationInMs());
        binding.gameView.getAdapter().invalidate((long) engine.getProgressInMs());
        // The true flag marks a move made by the user, unlike the tick pushes.
        EventBus.getDefault().post(new CurrentTimeChangedEvent(engine.getProgressInMs(), true));
    }

    private boolean isRewindLocked() {
        // Locked only when the feature lock says so and the device has no purchase.
        return DrabetiaFeatureLockLogic.getInstance().getRewindLocked()
                && !App.getInstance().getBillingForDevice().isHasPurchase();
    }

    private void showSubscription(ProFeatures feature) {
        // The exercise is paused before the subscription dialog covers it.
        pause();
        SubscriptionDialogFragment.newInstance(feature)
                .show(getSupportFragmentManager(), SubscriptionDialogFragment.class.getSimpleName());
    }

    /**
     * The play button: pauses while playing, else starts, first asking once for headphones when
     * none are connected.
     */
    void onStartPlayer() {
        if (engine == null) return;
        // The same button toggles: a started game is paused instead.
        if (gameViewModel.started()) {
            pause();
            return;
        }
        SharedPreferences settings = getSharedPreferences("SHARED_SETTINGS", MODE_PRIVATE);
        // The dialog appears only without headphones and while the preference still allows asking.
        // Its answer is stored, and the game starts either way.
        if (!((LibApp) LibApp.context()).isHeadphonesIsConnect() && settings.getBoolean(NEED_ASK_HEADSET, true)) {
            new HeadsetDialog(this, needAskAgain -> {
                settings.edit().putBoolean(NEED_ASK_HEADSET, needAskAgain).apply();
                gameViewModel.start(this);
            }).show();
        } else {
            gameViewModel.start(this);
        }
    }

    /**
     * Sing again from the beginning at once.
     */
    void onRepeatBtnClick() {
        // restart then start, so the new take begins without another tap.
        gameViewModel.restart();
        gameViewModel.start(this);
    }

    void onExitBtnClick() {
        finish();
    }

    private void pause() {
        // Pauses only a started game, so the many callers (onPause, dialogs, scrolls) do nothing
        // when it is already paused.
        if (gameViewModel.started()) gameViewModel.pause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStartEvent(StartEvent event) {
        // The sticky event is consumed so a later registration does not replay it. It is ignored
        // while the MIDI is still loading.
        EventBus.getDefault().removeStickyEvent(event);
        if (engine == null) return;
        // Audio settings are re-read on every start.
        engine.setGameAudioSettings(GameAudioSettings.getGameAudioSettings(this));
        engine.play();
        showPlaying(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPauseEvent(PauseEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // A pause with no playing engine changes nothing.
        if (engine == null || !engine.isPlaying()) return;
        engine.pause();
        showPlaying(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRestartEvent(RestartEvent event) {
        if (engine == null) return;
        // A new engine means a new take from the beginning; before the first engine exists, the
        // event is ignored.
        initEngine();
    }

    /**
     * Moves the screen's parts to the constraints of the frame the event names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onAnimationEvent(AnimationEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        ConstraintSet frame = new ConstraintSet();
        // The frame's constraints are cloned from the layout resource the event's direction names.
        // beginDelayedTransition must come before applyTo so the change animates.
        frame.clone(this, event.direction().frame);
        TransitionManager.beginDelayedTransition(binding.rootConstraint);
        frame.applyTo(binding.rootConstraint);
    }

    /**
     * While paused after a start the dark panel offers restart, sing again and exit.
     */
    private void showPlaying(boolean playing) {
        binding.btnStart.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // The dark panel shows only when paused after some progress, not before the first start.
        binding.darkBackground.setVisibility(!playing && engine != null && engine.getProgressInMs() > 0
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the take's score like the song screen does, then shows it.
     */
    private void onExerciseFinished(VbExerciseResult result) {
        // A finish arriving while the screen closes is dropped.
        if (isFinishing()) return;
        gameViewModel.stopLiveEffect();
        gameViewModel.clear();
        showPlaying(false);

        VbUserExerciseAccuracy accuracy = new VbUserExerciseAccuracy(
                result.exerciseAccuracy().tonePercent(), result.exerciseAccuracy().tempoPercent());
        // The note count and the accuracy's hit notes fill the statistic alongside the take's
        // percent and headphone state.
        int noteCount = midiFile.vocalNotesWithText().size();
        boolean headphones = ((LibApp) LibApp.context()).isHeadphonesIsConnect();
        long percent = result.exerciseAccuracy().percent();
        VbUserExerciseStatistic statistic = new VbUserExerciseStatistic(exerciseGuid, noteCount,
                accuracy.hitNotes(noteCount), System.currentTimeMillis(),
                (int) (engine.durationInMs() / 1000) / 2, percent, System.currentTimeMillis(), headphones);
        // The presenter's analyses and isSuccessFinish run before the statistic is stored. So
        // lesson completion is judged against the state before this take.
        presenter.analysisFinishLesson(exerciseGuid, statistic);
        presenter.analysisStartLesson(exerciseGuid, statistic);
        boolean lessonFinished = presenter.isSuccessFinish(TypeExercise.LessonExercise, exerciseGuid, statistic);
        courseRepository.setUserExerciseStatistic(statistic);
        exercise.setStatistic(statistic);
        lessonsProgressInteractor.notifyProgressChanged();
        if (lessonFinished) lessonsProgressInteractor.onLessonFinished();

        // Any earlier result dialog is dismissed and unsubscribed before the new one replaces it.
        dismissResultDialog();
        finishedRecord = result.getExerciseRecord();
        resultDialog = new ResultDialogDrabetia(midiFile, this, finishedRecord, percent, this,
                App.getInstance().getBillingForDevice().isHasPurchase(), this);
        // Subscribed so purchase changes reach the open dialog.
        billingInteractor.subscribe(resultDialog);
        resultDialog.show();
    }

    private void dismissResultDialog() {
        if (resultDialog == null) return;
        billingInteractor.unsubscribe(resultDialog);
        resultDialog.dismiss();
        resultDialog = null;
    }

    /**
     * Back during an exercise pauses it and shows the score so far.
     */
    @Override
    public void onBackPressed() {
        // Without progress, back simply leaves. With progress, the pause dialog shows the result
        // so far instead.
        if (engine != null && engine.getProgressInMs() > 0) {
            pause();
            new ResultDialog(this, engine.exerciseProgress().resultBeforeStop((long) engine.getProgressInMs()), this).show();
        } else {
            super.onBackPressed();
        }
    }

    // ResultDialogListener: the pause dialog

    @Override
    public void resume() {
        // Resume continues through the view model, which posts the start event.
        gameViewModel.start(this);
    }

    @Override
    public void restart() {
        // The view model's restart leads to a RestartEvent, which builds a new engine.
        gameViewModel.restart();
    }

    @Override
    public void exit(VbExerciseResult result) {
        finish();
    }

    // FinishAlertDialogView: the result dialog

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onProClicked() {
        showSubscription(ProFeatures.LISTEN_RESULT);
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onStartOverClick() {
        // Start over drops the dialog reference after unsubscribing it, then restarts.
        billingInteractor.unsubscribe(resultDialog);
        resultDialog = null;
        gameViewModel.restart();
    }

    /**
     * The take is encoded to MP3 and offered to other apps.
     */
    @Override
    public void onShareClick(String path, ResultDialogDrabetia.OnResultShareInterface onResultShareInterface) {
        // Each conversion callback is moved to the main thread before it touches the dialog or
        // starts activities.
        new RecordFileUtil().convertFileForShare(path, this, new IRecordFileUtil() {
            @Override
            public void shareFile(@Nullable String filePath) {
                runOnUiThread(() -> {
                    onResultShareInterface.onSuccess();
                    // A null path only closes the progress; nothing is shared.
                    if (filePath == null) return;
                    // A content URI is used as is. A file path is wrapped by FileProvider under
                    // the authority packageName + ".fileprovider", which must match the provider
                    // the app declares.
                    Uri uri = filePath.startsWith("content://") ? Uri.parse(filePath)
                            : FileProvider.getUriForFile(GameActivity.this, getPackageName() + ".fileprovider", new File(filePath));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("audio/mpeg");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_TEXT, String.format("%s\n\n%s %s", exerciseName,
                            getString(R.string.recorded_with), "https://play.google.com/store/apps/details?id=ru.sollenix.drabetia"));
                    // Lets the chosen app read the shared URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, getString(R.string.game_share_record)));
                });
            }

            @Override
            public void onProgress() {
                runOnUiThread(onResultShareInterface::showInfiniteProgress);
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(@NonNull String errorMessage) {
                runOnUiThread(() -> {
                    onResultShareInterface.onFailure();
                    Toast.makeText(GameActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onSentMessage(@NonNull String message) {
            }
        });
    }

    @Override
    public void onRateAppClick() {
        RateManagerDrabetia.getInstance().flow(this, RateManagerDrabetia.getInstance().getReviewInfo());
    }

    /**
     * Opens the take in ListenExerciseDialog, whose download names the file and picks the folder
     * it is written to (see onActivityResult).
     */
    @Override
    public void onSaveClick(String recordPath, String recordName, String songAuthor, ResultDialogDrabetia.OnResultSaveInterface onResultSaveInterface) {
        // The English name is the third argument, falling back to the localized name.
        FbText english = exercise.getTextByLangCode("en");
        listenExerciseDialog = new ListenExerciseDialog(this, finishedRecord,
                lessonName, exerciseName, english != null ? english.getName() : exerciseName);
        listenExerciseDialog.show();
        // The save interface is told of success as soon as the dialog opens.
        onResultSaveInterface.onSuccess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a folder picked for the listen dialog, with a result and a URI, is passed on as
        // that URI's path.
        if (requestCode == REQUEST_PICK_DIRECTORY && resultCode == RESULT_OK && data != null
                && data.getData() != null && listenExerciseDialog != null) {
            listenExerciseDialog.writeRecord(data.getData().getPath());
        }
    }

    // GameSoundSettingsDialogListener: the dialog stores the levels; the engine takes them now.
    @Override
    public void onApplySettings(float musicVolume, float sensitivityMic, int vocalTrackVolume, int ownVoiceVolume) {
        if (engine != null) {
            // The settings are re-read from storage and applied to the running engine.
            engine.setGameAudioSettings(GameAudioSettings.getGameAudioSettings(this));
            engine.setSoundSettings();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses a running game.
        pause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: both subscribers leave the EventBus first, so no event reaches a stopped
        // engine. Then the dialog, engine, live effect and binding are released.
        EventBus.getDefault().unregister(gameViewModel.gameModel());
        EventBus.getDefault().unregister(this);
        dismissResultDialog();
        if (engine != null) engine.stop();
        gameViewModel.stopLiveEffect();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * mm:ss of a duration, read in UTC so no zone offset is added.
     */
    private static String formatTime(long ms) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        // UTC keeps the time zone from shifting the duration: 125000 ms shows "02:05".
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(ms));
    }
}
