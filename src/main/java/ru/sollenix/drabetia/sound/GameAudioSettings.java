package ru.sollenix.drabetia.sound;

import android.content.Context;
import android.content.SharedPreferences;

import ru.sollenix.drabetia.domain.C;

/**
 * The volumes and microphone level chosen in the game's sound dialog, read from the
 * "SOUND_SETTINGS" preferences: music volume as a fraction 0..1, the microphone level as a
 * (negative) dB value, and the vocal track volume as a MIDI velocity.
 */
public class GameAudioSettings {
    private final float musicVolume;
    private final double dbLevel;
    private final float voiceVolume;

    private GameAudioSettings(float musicVolume, double dbLevel, float voiceVolume) {
        this.musicVolume = musicVolume;
        this.dbLevel = dbLevel;
        this.voiceVolume = voiceVolume;
    }

    public static GameAudioSettings getGameAudioSettings(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("SOUND_SETTINGS", Context.MODE_PRIVATE);
        return new GameAudioSettings(
                preferences.getFloat("GAME_MUSIC_VOLUME", C.SHARED_SETTINGS.GAME_MUSIC_VOLUME_DEFAULT),
                preferences.getFloat("DB_LEVEL", C.SHARED_SETTINGS.GAME_MIC_SENSITIVITY_DEFAULT),
                preferences.getFloat("GAME_VOICE_VOLUME", C.SHARED_SETTINGS.GAME_VOICE_VOLUME_DEFAULT));
    }

    public float getMusicVolume() {
        return musicVolume;
    }

    public double getDbLevel() {
        return dbLevel;
    }

    public float getVoiceVolume() {
        return voiceVolume;
    }
}
