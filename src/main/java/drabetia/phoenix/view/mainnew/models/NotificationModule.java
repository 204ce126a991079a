/*
 * Declares a Realm library module whose schema consists of the UserNotification class alone.
 */
package drabetia.phoenix.view.mainnew.models;

import io.realm.annotations.RealmModule;

@RealmModule(classes = UserNotification.class, library = true)
public class NotificationModule{

    public NotificationModule() {
    }
}
