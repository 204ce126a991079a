// Stand-in for the app's native live-effect engine (a JNI library built on Oboe that plays the
// microphone back into headphones), which the tree doesn't hold. Nothing is played: the engine
// reports the effect as not started.
package ru.sollenix.drabetia.oboe;

import android.content.Context;

public class LiveEffectEngine {

    private LiveEffectEngine() {
    }

    public static boolean create() {
        return false;
    }

    public static boolean isAAudioSupported() {
        return false;
    }

    public static boolean setAPI(int apiType) {
        return false;
    }

    /**
     * Switching on never succeeds; switching off always does.
     */
    public static boolean setEffectOn(boolean isEffectOn) {
        return !isEffectOn;
    }

    public static void setVolume(int volume) {
    }

    public static void delete() {
    }

    public static void setDefaultStreamValues(Context context) {
    }
}
