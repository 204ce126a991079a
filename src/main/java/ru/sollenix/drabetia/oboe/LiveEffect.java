/*
 * Switches a live voice effect on or off through LiveEffectEngine, driven by the own-voice volume
 * stored in SharedPreferenceManager. start does nothing when that volume is 0 or less. Otherwise
 * it prepares the engine, picks AAudio when supported and OpenSL ES otherwise, and turns the
 * effect on. stop turns the effect off, clears isPlaying and deletes the engine.
 */
package ru.sollenix.drabetia.oboe;

import android.content.Context;
import android.util.Log;

import ru.sollenix.drabetia.utils.SharedPreferenceManager;

public class LiveEffect {

    private static final int OBOE_API_AAUDIO = 0;
    private static final int OBOE_API_OPENSL_ES = 1;

    static private boolean isPlaying;

    public static void start(Context context) {

        final int ownVoiceVolume = (int) SharedPreferenceManager.getInstance().getOwnVoiceVolume();
        Log.e(LiveEffect.class.getSimpleName(), "Включаем? " + (ownVoiceVolume > 0));

        if (ownVoiceVolume <= 0) {
            return;
        }

        LiveEffectEngine.setDefaultStreamValues(context);
        LiveEffectEngine.create();
        LiveEffectEngine.setAPI(LiveEffectEngine.isAAudioSupported() ?
                OBOE_API_AAUDIO : OBOE_API_OPENSL_ES);

        boolean started = false;
        int count = 0;

        // Многократные попытки запустить эффект, если не получилось в первый раз.
        while (!started && count < 3) {
            started = LiveEffectEngine.setEffectOn(true);
            count++;
            // isPlaying ends as the result of the final attempt, so it stays false if all three
            // attempts fail.
            isPlaying = started;
        }
    }

    public static void stop() {
        LiveEffectEngine.setEffectOn(false);
        isPlaying = false;
        LiveEffectEngine.delete();
    }

    public static void setVolume(int volume) {
        LiveEffectEngine.setVolume(volume);
    }
}
