package ru.sollenix.drabetia.domain.firebase;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * One entry of the vocal dictionary with its text in each language. guidString is the Realm
 * primary key.
 */
public class EducationDictionary extends RealmObject implements Serializable {

    @PrimaryKey
    private String guidString;
    private RealmList<DictionaryTextMapper> dictionaryTextByLang = new RealmList<>();

    public EducationDictionary() {
    }

    public EducationDictionary(String guidString) {
        this.guidString = guidString;
    }

    public void setGuidString(String guidString) {
        this.guidString = guidString;
    }

    public RealmList<DictionaryTextMapper> getDictionaryTextByLang() {
        return dictionaryTextByLang;
    }

    /**
     * The entry's text in this language; null when it has none.
     */
    public DictionaryText getTextByLangCode(String lang) {
        for (DictionaryTextMapper mapper : dictionaryTextByLang) {
            if (mapper.getKey() != null && mapper.getKey().equalsIgnoreCase(lang)) {
                return mapper.getValue();
            }
        }
        return null;
    }
}
