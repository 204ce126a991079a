package ru.sollenix.drabetia.domain.notif;

import android.content.Intent;

/**
 * The action a notification asks the app to run when it is opened: in_app_purchase, open_market
 * or web_link, with its argument. It is carried from screen to screen in the same two extras it
 * arrives in.
 */
public class NotifPayLoad {

    private final String actionId;
    private final String value;

    public NotifPayLoad(String actionId, String value) {
        this.actionId = actionId;
        this.value = value;
    }

    public String getActionId() {
        return actionId;
    }

    public String getValue() {
        return value;
    }

    /**
     * "action_id" names the action, and its argument is read from a second extra keyed by that
     * name. With no action id, both fields are null.
     */
    public static NotifPayLoad createPayload(Intent intent) {
        String actionId = intent.getStringExtra("action_id");
        if (actionId == null) {
            return new NotifPayLoad(null, null);
        }
        return new NotifPayLoad(actionId, intent.getStringExtra(actionId));
    }
}
