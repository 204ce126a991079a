/*
 * Lets a day list report a tapped day and its adapter position.
 */
package drabetia.phoenix.view.mainnew.notificationSettings;

public interface ItemDayNotificationCallback {
    void chooseItemDayNotification(Integer numberDay, int position);
}
