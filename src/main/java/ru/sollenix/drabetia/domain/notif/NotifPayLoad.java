package ru.sollenix.drabetia.domain.notif;

import android.content.Intent;

import drabetia.phoenix.view.mainnew.notif.AppNotifPayLoad;

/**
 * The action a notification asks the app to run when it is opened, as the start screens carry it
 * from screen to screen: the app's AppNotifPayLoad, read from the same two extras.
 */
public class NotifPayLoad extends AppNotifPayLoad {

    private NotifPayLoad(String actionId, String value) {
        super(actionId, value);
    }

    public static NotifPayLoad createPayload(Intent intent) {
        AppNotifPayLoad payload = AppNotifPayLoad.createPayload(intent);
        return new NotifPayLoad(payload.getActionId(), payload.getValue());
    }
}
