/*
 * Reacts to Bluetooth connect and disconnect broadcasts and to wired headset plug broadcasts by
 * checking whether a Bluetooth headset profile or a wired headset is in use. The combined flag is
 * stored on LibApp. goAsync keeps the broadcast open while a background thread does the check, and
 * the thread calls finish once the check is done.
 */
package drabetia.phoenix.view.mainnew.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.util.Log
import ru.sollenix.drabetia.LibApp

class HeadphonesPlugReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == BluetoothDevice.ACTION_ACL_CONNECTED
                || intent.action == BluetoothDevice.ACTION_ACL_DISCONNECTED
                || intent.action == Intent.ACTION_HEADSET_PLUG) {
            // The check waits for the headset profile, so it runs off the main thread.
            val pendingResult = goAsync()
            Thread {
                checkHeadphones(context)
                pendingResult.finish()
            }.start()
        }
    }

    private fun checkBluetoothHeadphones(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        return if (bluetoothAdapter != null) {
            // This blocks the worker thread for 1.5 s before reading the profile state. When there
            // is no adapter, the method returns false with no delay.
            Thread.sleep(1500)
            bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
        } else false
    }

    fun checkHeadphones(context: Context) {
        val isUseBluetoothHeadphones = checkBluetoothHeadphones()
        val isUseWiredHeadphones = isUseHeadphones(context)
        // Either source alone marks headphones as in use.
        val isUseHeadphones = isUseBluetoothHeadphones || isUseWiredHeadphones

        // If the application context is not a LibApp, the cast throws. The exception is caught and
        // its message logged, so the flag is simply not stored.
        try {
            Log.e(HeadphonesPlugReceiver::class.java.simpleName, "isUseHeadphones: $isUseHeadphones")
            (LibApp.context() as LibApp).setUseHeadPhones(isUseHeadphones)
        } catch (e: Exception) {
            e.message?.let {
                Log.e(HeadphonesPlugReceiver::class.java.simpleName, it)
            }
        }
    }

    fun isUseHeadphones(context: Context): Boolean {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The deprecated call is used because it reports only a wired headset.
        @Suppress("DEPRECATION")
        return am.isWiredHeadsetOn
    }
}
