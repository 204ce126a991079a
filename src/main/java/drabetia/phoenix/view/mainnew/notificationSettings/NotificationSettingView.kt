/*
 * Display modes that a notification-settings view switches on or off, each taking an enable flag.
 */
package drabetia.phoenix.view.mainnew.notificationSettings

interface NotificationSettingView {
    fun setModeDisableNotification(isEnable: Boolean)
    fun setModeDaysOfWeek(isEnable: Boolean)
    fun setModeDaysWithoutLessons(isEnable: Boolean)
}
