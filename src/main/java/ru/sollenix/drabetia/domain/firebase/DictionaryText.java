package ru.sollenix.drabetia.domain.firebase;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * A vocal dictionary entry in one language: the word, its description, an article link and a
 * YouTube video id.
 */
public class DictionaryText extends RealmObject implements Serializable {

    private String name;
    private String description;
    private String link;
    private String youtubeId;

    public DictionaryText() {
    }

    public DictionaryText(String name, String description, String link, String youtubeId) {
        this.name = name;
        this.description = description;
        this.link = link;
        this.youtubeId = youtubeId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getYoutubeId() {
        return youtubeId;
    }
}
