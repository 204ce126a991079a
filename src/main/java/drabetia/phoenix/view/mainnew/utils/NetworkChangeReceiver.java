/*
 * Broadcast receiver that, on each delivered intent, checks whether the device has a connected
 * active network and forwards CONNECTED or DISCONNECTED to the interactor given at construction.
 * It never reads the intent, so every broadcast it is registered for triggers the same check.
 */
package drabetia.phoenix.view.mainnew.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import drabetia.phoenix.view.mainnew.interactor.NetworkStateChangeInteractor;

import static drabetia.phoenix.view.mainnew.interactor.NetworkStateChangeInteractorKt.CONNECTED;
import static drabetia.phoenix.view.mainnew.interactor.NetworkStateChangeInteractorKt.DISCONNECTED;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private final NetworkStateChangeInteractor interactor;

    public NetworkChangeReceiver(NetworkStateChangeInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sends DISCONNECTED when offline and CONNECTED when online.
        interactor.notifyNetworkStateChanged(!isOnline(context) ? DISCONNECTED : CONNECTED);
    }

    /**
     * Returns false when the connectivity service is unavailable, when there is no active network,
     * or when that network is not connected.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return false;
        }
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
