package ru.sollenix.drabetia.utils;

import io.realm.annotations.RealmModule;

import ru.sollenix.drabetia.domain.userdata.RealmVbUserData;
import ru.sollenix.drabetia.domain.userdata.RealmVbVocalRange;
import ru.sollenix.drabetia.domain.userdata.VbExerciseUserData;
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseAccuracy;
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic;

/**
 * The Realm schema of what the user has done: vocal range, exercise data and results.
 */
@RealmModule(library = true, classes = {
        RealmVbUserData.class,
        RealmVbVocalRange.class,
        VbExerciseUserData.class,
        VbUserExerciseAccuracy.class,
        VbUserExerciseStatistic.class
})
public class UserDataModule {

    public UserDataModule() {
    }
}
