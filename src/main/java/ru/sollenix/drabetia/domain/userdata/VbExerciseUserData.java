package ru.sollenix.drabetia.domain.userdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * What is kept about the user's attempts at one exercise, keyed by the exercise guid.
 */
public class VbExerciseUserData extends RealmObject implements Serializable {

    @PrimaryKey
    private String exerciseGuid;
    private VbUserExerciseAccuracy accuracy;

    public VbExerciseUserData() {
    }

    public VbExerciseUserData(String exerciseGuid) {
        this.exerciseGuid = exerciseGuid;
    }

    public String getExerciseGuid() {
        return exerciseGuid;
    }
}
