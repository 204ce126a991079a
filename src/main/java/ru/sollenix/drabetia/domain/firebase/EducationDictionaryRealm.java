/*
 * Wraps all dictionary entries in one Realm object, so the whole list is saved and found by a
 * single key. The list-taking constructor leaves the name null, so the name must be set separately
 * through setVocalDictionaryName.
 */
package ru.sollenix.drabetia.domain.firebase;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * The whole vocal dictionary, stored under the name "vocalDictionary", its Realm primary key.
 */
public class EducationDictionaryRealm extends RealmObject implements Serializable {

    @PrimaryKey
    private String vocalDictionaryName;
    private RealmList<EducationDictionary> educationDictionary;

    public EducationDictionaryRealm() {
    }

    public EducationDictionaryRealm(RealmList<EducationDictionary> educationDictionary) {
        // Keeps the caller's list itself, not a copy.
        this.educationDictionary = educationDictionary;
    }

    public String getVocalDictionaryName() {
        return vocalDictionaryName;
    }

    public void setVocalDictionaryName(String vocalDictionaryName) {
        this.vocalDictionaryName = vocalDictionaryName;
    }
}
