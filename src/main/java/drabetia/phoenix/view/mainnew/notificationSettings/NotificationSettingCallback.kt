/*
 * Callbacks that report a notification-settings result: success, failure with a message, or an
 * alarm to set.
 */
package drabetia.phoenix.view.mainnew.notificationSettings

import drabetia.phoenix.view.mainnew.models.UserNotification

interface NotificationSettingCallback {
    fun onSuccess()
    fun onFailure(message: String)
    fun setAlarm(userNotification: UserNotification)
}
