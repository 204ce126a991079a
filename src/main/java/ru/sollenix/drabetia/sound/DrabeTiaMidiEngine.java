/*
 * Plays an exercise's MIDI through a shared MediaPlayer while a PitchDispatcher listens to the
 * microphone, and records each detected pitch, stamped with the playback time, in a VoiceProgress
 * that a VbExerciseProgress scores. The constructor writes the MIDI to a temp file in the cache
 * dir and prepares the player from it. It then builds the tick clock, exercise record, progress
 * and representer, and picks a dispatcher. play, pause, reset and stop drive the player,
 * dispatcher and representer together and report each state to an optional listener. When playback
 * completes, onFinish hands the final result to the VbEngineListener. The engine also sums short
 * gaps between pitch callbacks for getSignDurationSec, and posts through LiveData whether a given
 * time falls inside a note of the second note list.
 */
package ru.sollenix.drabetia.sound;

import android.media.MediaPlayer;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ru.sollenix.drabetia.domain.userdata.VbNote;
import ru.sollenix.drabetia.utils.MediaPlayerHelpers;
import ru.sollenix.drabetia.utils.VbNoteSuccessManager;
import ru.sollenix.drabetia.view.AnalyticEvents;

public class DrabeTiaMidiEngine implements DrabeTiaEngine {

    /**
     * Wall-clock time of the previous getMediaPlayerCurrentPosition call; 0 means there has been
     * no call yet.
     */
    long prevTimeMS = 0;

    private final VbEngineListener vbEngineListener;
    private final CurrentTick currentTick;
    private VbExerciseProgress exerciseProgress;
    private final VisibleEntityRepresenter representer;
    private final File cacheDir;
    private final MediaPlayer mediaPlayer;
    private LessonCalcResultSettings settings;
    private PitchDispatcher pitchDispatcher;
    private VoiceProgress voiceProgress;

    @Nullable
    private File voiceRecordFile;

    private File file;
    private ExerciseRecord exerciseRecord;
    private VbMidiFile vbMidiFile;
    @Nullable
    private GameAudioSettings gameAudioSettings;
    private List<VbNote> secondNoteList;
    /**
     * Playback ms of the previous pitch callback made while playing; the pitch listener measures
     * gaps from it.
     */
    private float intervalDuration = 0f;
    /**
     * Gaps of at most 100 ms between pitch callbacks; getSignDurationSec adds them up.
     */
    private List<Long> vbVoices = new ArrayList<>();
    private final EngineStateChangeListener stateChangeListener;

    /**
     * Updated by setCurrentMs with the result of isNeedReady.
     */
    private MutableLiveData<Boolean> liveReadyEvent = new MutableLiveData<>();

    public DrabeTiaMidiEngine(VbMidiFile vbMidiFile,
                               AudioSettings audioSettings,
                               LessonCalcResultSettings appSettings,
                               File cacheDir,
                               VbEngineListener vbEngineListener,
                               boolean isSaved,
                               @Nullable GameAudioSettings gameAudioSettings) {

        this(vbMidiFile, audioSettings, appSettings, cacheDir, vbEngineListener, isSaved, gameAudioSettings, null);
    }

    public DrabeTiaMidiEngine(VbMidiFile vbMidiFile,
                               AudioSettings audioSettings,
                               LessonCalcResultSettings appSettings,
                               File cacheDir,
                               VbEngineListener vbEngineListener,
                               boolean isSaved,
                               @Nullable GameAudioSettings gameAudioSettings,
                               EngineStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
        this.settings = appSettings;
        this.vbMidiFile = vbMidiFile;
        this.vbEngineListener = vbEngineListener;
        // The player comes from a shared helper, so reset clears any source a previous user left,
        // which setDataSource requires.
        this.mediaPlayer = MediaPlayerHelpers.getInstance().getMediaPlayer();
        this.mediaPlayer.reset();
        this.cacheDir = cacheDir;
        this.gameAudioSettings = gameAudioSettings;
        secondNoteList = this.vbMidiFile.secondNoteList();

        try {
            // Until the listener is replaced at the end of the constructor, completion just
            // releases the player.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            // Random temp name in cacheDir; this path is also what initExerciseRecord stores in
            // the record.
            this.file = File.createTempFile(UUID.randomUUID().toString(), ".mid", cacheDir);
            MidiToFile midiToFile = new MidiToFile(vbMidiFile.getMidiFormat());

            midiToFile.writeToFile(file);

            // prepare is synchronous, and the stream is closed in finally once the player has
            // taken the descriptor.
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                mediaPlayer.setDataSource(fileInputStream.getFD());
                mediaPlayer.prepare();
            } finally {
                fileInputStream.close();
            }

            // Built only after prepare, so the tick clock wraps a player that has a loaded source.
            this.currentTick = new CurrentTick(mediaPlayer);
            this.voiceProgress = new VoiceProgress();

            // Must run after file exists, because the record takes its path, and before
            // VbExerciseProgress, which receives exerciseRecord; on IOException the record stays
            // null.
            initExerciseRecord();
            // The shared success manager gets the settings before the progress object is built.
            VbNoteSuccessManager.getInstance().setSettings(this.settings);
            this.exerciseProgress = new VbExerciseProgress(vbMidiFile, this.settings, voiceProgress, exerciseRecord);


            this.representer = new VisibleEntityRepresenter(currentTick, vbEngineListener::onShow);

            // Pitches are kept only while the player is playing, and each one is timed at the
            // current tick adjusted by the buffer delay.
            PitchListener pitchListener = pitch -> {
                if (DrabeTiaMidiEngine.this.isPlaying()) {
                    VbVoice voice = new VbVoice(pitch.hz(), currentTick.msWithDelay(audioSettings.bufferSizeDelayMs()));

                    voiceProgress.addVoice(voice);
                    // Collect short gaps (up to 100 ms) between consecutive pitch callbacks
                    if ((float) currentTick.ms() - intervalDuration >= 0) {
                        // Example: previous callback at 1000 ms and this one at 1040 ms gives a 40
                        // ms gap, which is kept; at 1200 ms the 200 ms gap is dropped; after a
                        // seek backwards the difference is negative and the whole block is
                        // skipped.
                        long signDurationMs = (long) ((currentTick.ms() - intervalDuration));
                        if (signDurationMs <= 100) vbVoices.add(signDurationMs);
                    }

                    // Stored even when the gap is dropped, so the next gap is measured from this
                    // callback.
                    intervalDuration = (float) currentTick.ms();
                }
            };

            // With isSaved set, the dispatcher is also given the voice record file and the track
            // duration.
            if (isSaved) {
                pitchDispatcher = new PitchDispatcher(audioSettings, pitchListener, voiceRecordFile, mediaPlayer.getDuration());
            } else {
                pitchDispatcher = new PitchDispatcher(audioSettings, pitchListener);
            }

            // Replaces the release listener, so normal completion ends in onFinish.
            mediaPlayer.setOnCompletionListener(mp -> onFinish());
            sendStateChangedInListener(EngineState.INITIALIZED);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Notifies only when a listener was given; the shorter constructor passes null, so it notifies
     * no one.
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

    /**
     * Rewrites the MIDI with a new vocal velocity into a fresh temp file, reloads the player and
     * seeks back to where it was. The position is read first because reset discards it. On
     * failure, the error is only logged and no seek is made.
     */
    public void setVelocityVocal(int velocityVocal, File cacheDir) {
        // Read before reset, which loses the position.
        int tmpCurrentDuration = mediaPlayer.getCurrentPosition();

        try {
            if (file.exists()) {
                file.delete();
            }

            this.file = File.createTempFile(UUID.randomUUID().toString(), ".mid", cacheDir);
            // Changes the vocal volume on vbMidiFile before its format is written out.
            vbMidiFile.changeVocalTrackVolume(velocityVocal);
            mediaPlayer.reset();
            MidiToFile midiToFile = new MidiToFile(vbMidiFile.getMidiFormat());

            midiToFile.writeToFile(file);

            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                mediaPlayer.setDataSource(fileInputStream.getFD());
                mediaPlayer.prepare();
            } finally {
                fileInputStream.close();
            }
            Log.e(DrabeTiaMidiEngine.class.getSimpleName(), "Успешно " + velocityVocal);
            mediaPlayer.seekTo(tmpCurrentDuration);
        } catch (Exception e) {
            Log.e(DrabeTiaMidiEngine.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * Smooths the player's position with the wall-clock time since the previous call when that
     * time is at most 50 ms. Example: the player reports 2000 and the last call was 30 ms ago, so
     * 2030 is returned; if it was 80 ms ago, 2000 is returned; on the first call the interval is
     * 0, so 2000 is returned.
     */
    @Override
    public int getMediaPlayerCurrentPosition() {
        int returnCurrentTimeMS = mediaPlayer.getCurrentPosition();

        int intervalMediaPlayer = 0;
        if (prevTimeMS > 0) {
            intervalMediaPlayer = (int) (System.currentTimeMillis() - prevTimeMS);
        }

        prevTimeMS = System.currentTimeMillis();

        if (intervalMediaPlayer <= 50) {
            return returnCurrentTimeMS + intervalMediaPlayer;
        } else {
            return returnCurrentTimeMS;
        }
    }

    @Override
    public VoiceProgress voiceProgress() {
        return voiceProgress;
    }

    @Override
    public VbExerciseProgress exerciseProgress() {
        return this.exerciseProgress;
    }

    @Override
    public void setVoiceProgress(VoiceProgress voiceProgress) {
        this.voiceProgress = voiceProgress;
    }

    /**
     * The dispatcher starts before the player. Voice progress is then re-split at the current
     * tick, and the game audio settings are reapplied on every start. Failures are logged and
     * rethrown.
     */
    @Override
    public void play() {
        try {
            if (!isPlaying()) {
                pitchDispatcher.start();
                mediaPlayer.start();
                // Sets the tick to its own current value once the player has started.
                currentTick.setInMs(currentTick.ms());
                representer.start();
                voiceProgress.startNewProgress(currentTick.ms());
                setSoundSettings();
                sendStateChangedInListener(EngineState.PLAYING);
            }
        } catch (Exception e) {
            Log.e(DrabeTiaMidiEngine.class.getSimpleName(), "error: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Does nothing unless playing; otherwise it stops the player, dispatcher and representer and
     * passes onPause the result scored up to the current tick.
     */
    @Override
    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            pitchDispatcher.pause();
            representer.pause();
            final VbExerciseResult tmpResult = this.exerciseProgress.resultBeforeStop(currentTick.ms());
            vbEngineListener.onPause(tmpResult);
            sendStateChangedInListener(EngineState.PAUSED);
        }
    }

    /**
     * The callback runs even when pause had nothing to do.
     */
    public void pausePlayer(IPlayerCallback callback) {
        pause();
        callback.paused();
    }

    /**
     * Clears dispatcher, representer and captured voices, then loads the same temp MIDI file again
     * so the player is prepared from the start. Failures are only logged, and no state is reported
     * here.
     */
    @Override
    public void reset() {
        try {
            pitchDispatcher.reset();
            mediaPlayer.reset();
            representer.reset();
            voiceProgress.clear();
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                mediaPlayer.setDataSource(fileInputStream.getFD());
                mediaPlayer.prepare();
            } finally {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            }
        } catch (Exception e) {
            Log.e("RESET_ERROR", e.getMessage(), e);
        }
    }

    /**
     * True when currentMs lies within any second-list note, ends included. Example: a note at 1000
     * ms lasting 500 ms matches 1000 through 1500 and not 1501. A null or empty list gives false.
     */
    public boolean isNeedReady(long currentMs) {
        if (secondNoteList != null && !secondNoteList.isEmpty()) {

            for (VbNote note : secondNoteList) {
                if (note.startMs() <= currentMs && currentMs <= note.startMs() + note.durationMs()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reads file, so it depends on the constructor having set it first; on failure the error goes
     * to analytics and exerciseRecord stays unset.
     */
    private void initExerciseRecord() {
        try {
            voiceRecordFile = File.createTempFile(UUID.randomUUID().toString(), ".vrec", cacheDir);
            exerciseRecord = new ExerciseRecord(file.getAbsolutePath(), voiceRecordFile.getAbsolutePath());
        } catch (IOException e) {
            Log.e(DrabeTiaMidiEngine.class.getSimpleName(), "error record: " + e.getMessage());
            AnalyticEvents.getInstance().exception(new Exception("Cannot record Exercise", e));
        }
    }

    /**
     * Adds the given value to the current ms position and seeks there through setProgressInMs.
     */
    @Override
    public void rewindProgressInTicks(int ticks) {
        Log.d("ScrollProblem", "currentTick.get().intValue() + progress = " + currentTick.ms().intValue() + ticks);
        setProgressInMs(currentTick.ms().intValue() + ticks);
    }

    @Override
    public int getProgressInMs() {
        return currentTick.ms().intValue();
    }

    /**
     * The player position is read before and after moving the tick, so the dispatcher can rewind
     * between the two; the representer then runs once to refresh what is shown.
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
     * Stops the dispatcher and resets the representer; the player is not touched here.
     */
    @Override
    public void stop() {
        pitchDispatcher.stop();
        representer.reset();
        sendStateChangedInListener(EngineState.STOPPED);
    }

    @Override
    public void setMusicVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void setMicrophoneSensitivity(double micSense) {
        pitchDispatcher.setMicrophoneSensitivity(micSense);
    }

    /**
     * The float is cast to int for the MIDI track, and vbMidiFile takes the returned value; the
     * player is not reloaded here.
     */
    @Override
    public void setVoiceVolume(float voiceVol) {
        vbMidiFile = vbMidiFile.changeVocalTrackVolume((int) voiceVol);
        pitchDispatcher.setVoiceVolume(voiceVol);
    }

    @Override
    public void setGameAudioSettings(@Nullable GameAudioSettings gameAudioSettings) {
        this.gameAudioSettings = gameAudioSettings;
    }

    /**
     * With no game settings this does nothing; otherwise music volume, mic sensitivity and voice
     * volume are applied in that order.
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
    public void changeCalcDifficulty(final float difficulty) {
        settings.changeCalcDifficulty(difficulty);
    }

    /**
     * The result is taken before the dispatcher stops, then passed to the listener, and FINISHED
     * is reported last.
     */
    @Override
    public void onFinish() {
        final VbExerciseResult tmpResult = this.exerciseProgress.result();
        pitchDispatcher.stop();
        vbEngineListener.onFinish(tmpResult);
        sendStateChangedInListener(EngineState.FINISHED);
    }

    /**
     * Stops the old dispatcher and builds a new one from these settings, always with the record
     * file and duration. The new listener does not track gaps. It is started only when the player
     * is already playing.
     */
    @Override
    public void setAudioSettings(AudioSettings settings) {
        PitchListener pitchListener = pitch -> {
            if (DrabeTiaMidiEngine.this.isPlaying()) {
                VbVoice voice = new VbVoice(pitch.hz(), currentTick.msWithDelay(settings.bufferSizeDelayMs()));

                voiceProgress.addVoice(voice);
            }
        };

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
        return exerciseProgress.result();
    }

    @Override
    public void setCurrentMs(long currentMs) {
        // postValue lets this be called off the main thread.
        liveReadyEvent.postValue(isNeedReady(currentMs));
    }

    /**
     * Sums the kept gaps in ms and converts them to seconds. Example: gaps of 40 and 60 give 0.1.
     */
    @Override
    public float getSignDurationSec() {
        float signDurationSec = 0;

        for (long itemDuration : vbVoices) {
            signDurationSec += itemDuration;
        }

        Log.d(DrabeTiaEngine.class.getSimpleName(), "signDurationSec: " + (signDurationSec / 1000.0F));
        return signDurationSec / 1000.0F;
    }

    @Override
    public LiveData<Boolean> getLiveReadyEvent() {
        return liveReadyEvent;
    }
}
