/*
 * Contract for an engine that plays a MIDI vocal exercise and scores the singer. It covers
 * transport control, position in milliseconds or ticks, voice, music and microphone settings, and
 * difficulty. It also returns progress and results, and publishes readiness as LiveData so
 * observers can react.
 */
package ru.sollenix.drabetia.sound;

import androidx.lifecycle.LiveData;

public interface DrabeTiaEngine {
    void play();

    void pause();

    void stop();

    void reset();

    float getSignDurationSec();

    void setNewMidiFile(VbMidiFile vbMidiFile);

    void setMicrophoneSensitivity(double dB);

    VbExerciseResult getVbExerciseResult();

    int getProgressInMs();

    void setProgressInMs(int progressInMs);

    void rewindProgressInTicks(int tickDelta);

    LiveData<Boolean> getLiveReadyEvent();

    void setVoiceVolume(float volume);

    void setMusicVolume(float volume);

    boolean isPlaying();

    void setAudioSettings(AudioSettings audioSettings);

    void changeCalcDifficulty(float changeTo);

    void setSoundSettings();

    void setGameAudioSettings(GameAudioSettings gameAudioSettings);

    VoiceProgress voiceProgress();

    void setVoiceProgress(VoiceProgress voiceProgress);

    int getMediaPlayerCurrentPosition();

    void onFinish();

    void setCurrentMs(long currentMs);

    long durationInMs();

    VbExerciseProgress exerciseProgress();
}
