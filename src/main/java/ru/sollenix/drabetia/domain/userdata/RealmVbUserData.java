package ru.sollenix.drabetia.domain.userdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The stored user data. There is one record per database, so the key is fixed and saving user
 * data again overwrites it.
 */
public class RealmVbUserData extends RealmObject {

    @PrimaryKey
    private String id = "USER_DATA";
    private RealmVbVocalRange vocalRange;

    public RealmVbUserData() {
    }

    public RealmVbUserData(RealmVbVocalRange vocalRange) {
        this.vocalRange = vocalRange;
    }

    public RealmVbUserData(VbUserData userData) {
        this.vocalRange = new RealmVbVocalRange(userData.getVocalRange());
    }

    public RealmVbVocalRange getVocalRange() {
        return vocalRange;
    }
}
