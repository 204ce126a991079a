package ru.sollenix.drabetia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ru.sollenix.drabetia.LibApp;

/**
 * Follows wired headset plugs while a voice-range screen is open and stores the state in LibApp.
 * The "state" extra is 1 when plugged in and 0 when unplugged.
 */
public class MusicIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) return;
        int state = intent.getIntExtra("state", -1);
        if (state < 0) return;
        try {
            ((LibApp) LibApp.context()).setUseHeadPhones(state == 1);
        } catch (Exception e) {
            Log.e(MusicIntentReceiver.class.getSimpleName(), String.valueOf(e.getMessage()));
        }
    }
}
