/*
 * Navigation screen that starts the NotificationSetting activity with a plain intent that carries
 * no extras.
 */
package drabetia.phoenix.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen;
import drabetia.phoenix.view.mainnew.notificationSettings.NotificationSetting;

public class NotificationSettingScreen extends SupportAppScreen {
    @Override
    public Intent getActivityIntent(Context context) {
        return new Intent(context, NotificationSetting.class);
    }
}
