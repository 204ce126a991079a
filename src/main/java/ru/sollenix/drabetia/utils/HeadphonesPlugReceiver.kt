package ru.sollenix.drabetia.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.util.Log
import ru.sollenix.drabetia.LibApp

/**
 * Recomputes headphone state on Bluetooth ACL connect or disconnect and on wired headset plug
 * broadcasts, then stores the result in LibApp.
 */
class HeadphonesPlugReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action.equals(BluetoothDevice.ACTION_ACL_CONNECTED) || intent.action.equals(
                BluetoothDevice.ACTION_ACL_DISCONNECTED
            ) || intent.action.equals(Intent.ACTION_HEADSET_PLUG)
        ) {
            // The check waits for the headset profile, so it runs off the main thread.
            val pendingResult = goAsync()
            Thread {
                checkHeadphones(context)
                pendingResult.finish()
            }.start()
        }
    }

    /**
     * Bluetooth counts only when the HEADSET profile is connected, and no adapter means false. The
     * sleep blocks the calling thread for 1.5 s.
     */
    private fun checkBluetoothHeadphones(): Boolean {
        var isUseBluetoothHeadphones = false
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter != null) {
            // Give the headset profile time to settle after the broadcast
            Thread.sleep(1500)
            isUseBluetoothHeadphones = adapter.getProfileConnectionState(
                    BluetoothProfile.HEADSET
                ) == BluetoothProfile.STATE_CONNECTED
        }

        return isUseBluetoothHeadphones
    }

    private fun checkHeadphones(context: Context) {
        val isUseBluetoothHeadphones: Boolean = checkBluetoothHeadphones()
        val isUseHeadphones: Boolean = isUseHeadphones(context)
        // Either wired or Bluetooth headphones are enough.
        val result: Boolean = isUseBluetoothHeadphones || isUseHeadphones
        // A failure, e.g. an app context that is not a LibApp, is logged and the stored state is
        // left unchanged.
        try {
            Log.e(HeadphonesPlugReceiver::class.java.simpleName,"isUseHeadphones: $result")
            (LibApp.context() as LibApp).setUseHeadPhones(result)
        } catch (e: Exception) {
            e.message?.let { Log.e(HeadphonesPlugReceiver::class.java.simpleName, it) }
        }
    }

    /**
     * isWiredHeadsetOn is deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    fun isUseHeadphones(context: Context): Boolean {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return am.isWiredHeadsetOn
    }
}
