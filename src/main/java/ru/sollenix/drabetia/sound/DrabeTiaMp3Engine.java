/*
 * Plays an audio track from a Uri with a MediaPlayer this engine creates, and captures the
 * singer's pitch into a VoiceProgress through a PitchDispatcher, timed against the player's tick.
 * The constructor prepares the player, then builds the tick clock, voice progress, exercise
 * record, representer and dispatcher; if any step fails, it releases the player and rethrows.
 * play, pause, reset and stop keep player, dispatcher and representer in step and report each
 * state to an optional listener. When playback completes, FINISHED is reported and the dispatcher
 * stops.
 */
package ru.sollenix.drabetia.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import ru.sollenix.drabetia.view.AnalyticEvents;

public class DrabeTiaMp3Engine implements DrabeTiaEngine {

    private final VbEngineListener vbEngineListener;
    private final CurrentTick currentTick;

    private final Uri uri;
    private final VisibleEntityRepresenter representer;
    private final Context context;
    private final MediaPlayer mediaPlayer;
    private final File cacheDir;
    private PitchDispatcher pitchDispatcher;
    private VoiceProgress voiceProgress;

    @Nullable
    private File voiceRecordFile;

    private ExerciseRecord exerciseRecord;
    @Nullable
    private GameAudioSettings gameAudioSettings;

    private final EngineStateChangeListener stateChangeListener;

    public DrabeTiaMp3Engine(Context context,
                              Uri uri,
                              AudioSettings audioSettings,
                              LessonCalcResultSettings settings,
                              File cacheDir,
                              VbEngineListener vbEngineListener,
                              boolean isSaved,
                              @Nullable GameAudioSettings gameAudioSettings) {
      this(context, uri, audioSettings, settings, cacheDir, vbEngineListener, isSaved, gameAudioSettings, null);
    }

    public DrabeTiaMp3Engine(Context context,
                              Uri uri,
                              AudioSettings audioSettings,
                              LessonCalcResultSettings settings,
                              File cacheDir,
                              VbEngineListener vbEngineListener,
                              boolean isSaved,
                              @Nullable GameAudioSettings gameAudioSettings,
                              EngineStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
        Log.d("VOICE_SECOND_PROBLEM", "DrabeTiaMidiEngine.ctor()");
        this.vbEngineListener = vbEngineListener;
        // Created here rather than taken from a shared helper, so this engine alone holds it.
        this.mediaPlayer = new MediaPlayer();
        this.uri = uri;
        this.cacheDir = cacheDir;
        this.context = context;
        this.gameAudioSettings = gameAudioSettings;

        try {
            // Until it is replaced after the dispatcher is built, completion just releases the
            // player.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            // Loaded straight from the Uri and prepared synchronously, with no temp copy.
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();

            this.currentTick = new CurrentTick(mediaPlayer);
            this.voiceProgress = new VoiceProgress();
            // Done after the tick and progress exist; the record it builds has no MIDI path.
            initExerciseRecord();

            this.representer = new VisibleEntityRepresenter(currentTick, vbEngineListener::onShow);

            Log.d("VOICE_SECOND_PROBLEM","DrabeTiaMidiEngine.this: " + DrabeTiaMp3Engine.this);

            // Keeps pitches only while playing, timed at the current tick minus the buffer delay.
            PitchListener pitchListener = pitch -> {
                if (DrabeTiaMp3Engine.this.isPlaying()) {
                    VbVoice voice = new VbVoice(pitch.hz(), currentTick.msWithDelay(audioSettings.bufferSizeDelayMs()));

                    voiceProgress.addVoice(voice);
                }
            };

            Log.d("VOICE_SECOND_PROBLEM", "pitchListener.this: " + pitchListener);

            // With isSaved set, the dispatcher also gets the record file and the track duration.
            if (isSaved) {
                pitchDispatcher = new PitchDispatcher(audioSettings, pitchListener, voiceRecordFile, mediaPlayer.getDuration());
            } else {
                pitchDispatcher = new PitchDispatcher(audioSettings, pitchListener);
            }

            // FINISHED is reported before the dispatcher is stopped.
            mediaPlayer.setOnCompletionListener(mp -> {
                sendStateChangedInListener(EngineState.FINISHED);
                pitchDispatcher.stop();
            });
            sendStateChangedInListener(EngineState.INITIALIZED);
        } catch (Exception e) {
            // The player is freed before the error is wrapped, because a failed constructor leaves
            // no engine to release it later.
            mediaPlayer.release();
            throw new RuntimeException(e);
        }
    }

    /**
     * Notifies only when a listener was passed; the shorter constructor passes null.
     */
    private void sendStateChangedInListener(EngineState currentState) {
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(currentState);
            Log.d("ENGINE_STATE_TAG", String.format("Engine state changed, current state is %s", currentState.name()));
        }
    }

    @Override
    public void setNewMidiFile(VbMidiFile vbMidiFile) {
    }

    @Override
    public int getMediaPlayerCurrentPosition() {
        // Raw player position, without the smoothing the MIDI engine applies.
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public VoiceProgress voiceProgress() {
        return voiceProgress;
    }

    @Override
    public void setVoiceProgress(VoiceProgress voiceProgress) {
        this.voiceProgress = voiceProgress;
    }

    /**
     * PLAYING is reported before the dispatcher and player start. Voice progress is re-split at
     * the current tick, and game audio settings are reapplied on each start.
     */
    @Override
    public void play() {
        try {
            if (!isPlaying()) {
                sendStateChangedInListener(EngineState.PLAYING);
                pitchDispatcher.start();
                mediaPlayer.start();
                representer.start();
                voiceProgress.startNewProgress(currentTick.ms());
                setSoundSettings();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Reports PAUSED first, then pauses player, dispatcher and representer, and only when already
     * playing.
     */
    @Override
    public void pause() {
        if (isPlaying()) {
            sendStateChangedInListener(EngineState.PAUSED);
            mediaPlayer.pause();
            pitchDispatcher.pause();
            representer.pause();
        }
    }

    /**
     * Clears dispatcher, representer and voices, then reloads and prepares from the Uri. STOPPED
     * is reported only when the reload succeeds; errors are only logged.
     */
    @Override
    public void reset() {
        try {
            pitchDispatcher.reset();
            mediaPlayer.reset();
            representer.reset();
            voiceProgress.clear();

            try {
                mediaPlayer.setDataSource(context, uri);
                mediaPlayer.prepare();
            } finally {;}

            sendStateChangedInListener(EngineState.STOPPED);

        } catch (Exception e) {
            Log.e("RESET_ERROR", e.getMessage(), e);
        }
    }

    /**
     * On IOException the failure is sent to analytics and exerciseRecord stays unset.
     */
    private void initExerciseRecord() {
        try {
            voiceRecordFile = File.createTempFile(UUID.randomUUID().toString(), ".vrec", cacheDir);
            exerciseRecord = new ExerciseRecord(null, voiceRecordFile.getAbsolutePath());
        } catch (IOException e) {
            AnalyticEvents.getInstance().exception(new Exception("Cannot record Exercise", e));
        }
    }

    @Override
    public void rewindProgressInTicks(int ticks) {
        // Adds the value straight to the current ms position and seeks through setProgressInMs.
        Log.d("ScrollProblem", "currentTick.get().intValue() + progress = " + currentTick.ms().intValue() + ticks);
        setProgressInMs(currentTick.ms().intValue() + ticks);
    }

    @Override
    public int getProgressInMs() {
        return currentTick.ms().intValue();
    }

    /**
     * Positions read before and after moving the tick tell the dispatcher what span to rewind; the
     * representer then refreshes once.
     */
    @Override
    public void setProgressInMs(int progress) {
        int positionInMsFrom = mediaPlayer.getCurrentPosition();
        currentTick.setInMs((long) progress);
        int positionInMsTo = mediaPlayer.getCurrentPosition();

        pitchDispatcher.rewind(positionInMsFrom, positionInMsTo);
        representer.runOnce();
    }

    /**
     * STOPPED is sent first, then the dispatcher stops and the representer resets; the player
     * keeps its state.
     */
    @Override
    public void stop() {
        sendStateChangedInListener(EngineState.STOPPED);
        pitchDispatcher.stop();
        representer.reset();
    }

    @Override
    public void setMusicVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void setMicrophoneSensitivity(double micSense) {
        pitchDispatcher.setMicrophoneSensitivity(micSense);
    }

    @Override
    public void setVoiceVolume(float voiceVol) {
        // Only the dispatcher's voice volume changes; the track itself is untouched.
        pitchDispatcher.setVoiceVolume(voiceVol);
    }

    @Override
    public void setGameAudioSettings(@Nullable GameAudioSettings gameAudioSettings) {
        this.gameAudioSettings = gameAudioSettings;
    }

    /**
     * With no game settings nothing happens; otherwise music, mic sensitivity and voice volume are
     * applied in turn.
     */
    @Override
    public void setSoundSettings() {
        if (gameAudioSettings == null) {
            return;
        }

        setMusicVolume(gameAudioSettings.getMusicVolume());
        setMicrophoneSensitivity(gameAudioSettings.getDbLevel());
        setVoiceVolume(gameAudioSettings.getVoiceVolume());
    }

    @Override
    public long durationInMs() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void changeCalcDifficulty(final float difficulty) {}

    @Override
    public void onFinish() {}

    /**
     * Replaces the dispatcher with one built from these settings, always given the record file and
     * duration, after stopping the old one. The new one starts only if the player is already
     * playing.
     */
    @Override
    public void setAudioSettings(AudioSettings settings) {
        PitchListener pitchListener = pitch -> {
            if (DrabeTiaMp3Engine.this.isPlaying()) {
                VbVoice voice = new VbVoice(pitch.hz(), currentTick.msWithDelay(settings.bufferSizeDelayMs()));

                voiceProgress.addVoice(voice);
            }
        };

        Log.d("VOICE_SECOND_PROBLEM", "pitchListener.this: " + pitchListener);
        if (pitchDispatcher != null) {
            pitchDispatcher.stop();
        }
        pitchDispatcher = new PitchDispatcher(settings, pitchListener, voiceRecordFile, mediaPlayer.getDuration());
        if (isPlaying()) {
            pitchDispatcher.start();
        }
    }

    @Override
    public VbExerciseResult getVbExerciseResult() {
        return this.exerciseProgress().result();
    }

    @Override
    public VbExerciseProgress exerciseProgress() {
        return null;
    }

    @Override
    public void setCurrentMs(long currentMs) {
    }

    @Override
    public float getSignDurationSec() {
        return 0;
    }

    @Override
    public LiveData<Boolean> getLiveReadyEvent() {
        return null;
    }
}
