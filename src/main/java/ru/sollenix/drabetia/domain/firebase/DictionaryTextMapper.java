/*
 * EducationDictionary keeps a list of these pairs and finds a language by comparing key
 * case-insensitively, skipping null keys.
 */
package ru.sollenix.drabetia.domain.firebase;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A language code and a dictionary entry's text in that language.
 */
public class DictionaryTextMapper extends RealmObject implements Serializable {

    private String key;
    private DictionaryText value;

    /**
     * No-argument constructor for Realm.
     */
    public DictionaryTextMapper() {
    }

    public DictionaryTextMapper(String key, DictionaryText value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public DictionaryText getValue() {
        return value;
    }
}
