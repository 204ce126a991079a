/*
 * Holds one blogger lesson record that can be read from JSON and stored in Realm: each field has a
 * plain getter and setter, and jsonToObject rebuilds an instance from JSON text. Jackson fills the
 * fields through the public no-argument constructor and the setters, and Realm needs that
 * constructor as well. An object read from JSON is unmanaged, so it must be copied into Realm
 * before queries can see it.
 */
package ru.sollenix.drabetia.domain.firebase;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.IOException;
import java.io.Serializable;

/**
 * A blogger who gives a lesson: who they are, their photos and links, the spreadsheet holding the
 * lesson, and its score. Passed between screens as JSON; unknown JSON fields (such as Realm's own
 * getters) are skipped. bloggerGuid is the Realm primary key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Blogger extends RealmObject implements Serializable {

    @PrimaryKey
    private String bloggerGuid;
    private String bloggerName;
    private String circlePhotoLink;
    private String externalLink;
    private String lessonGsheetId;
    private String lessonName;
    /**
     * An int, so JSON without this field gives 0 rather than null.
     */
    private int position;
    private String posterPhotoLink;
    private String tonality;
    private String lang;
    /**
     * Likewise 0 when the JSON omits it.
     */
    private int score;
    /**
     * False when the JSON omits it; Jackson maps it through isRelease and setRelease.
     */
    private boolean release;

    /**
     * Needed by Jackson to build the object before it calls the setters, and by Realm.
     */
    public Blogger() {
    }

    /**
     * Null, with the error logged, when the JSON cannot be read.
     */
    public static Blogger jsonToObject(String json) {
        try {
            // A new ObjectMapper is made on each call; malformed JSON, or a value of the wrong
            // type for a field, makes readValue throw, and the catch below handles it.
            return new ObjectMapper().readValue(json, Blogger.class);
        } catch (IOException e) {
            Log.e(Blogger.class.getSimpleName(), e.getMessage(), e);
            // Callers must check for null before using the result.
            return null;
        }
    }

    public String getBloggerGuid() {
        return bloggerGuid;
    }

    public void setBloggerGuid(String bloggerGuid) {
        this.bloggerGuid = bloggerGuid;
    }

    public String getBloggerName() {
        return bloggerName;
    }

    public void setBloggerName(String bloggerName) {
        this.bloggerName = bloggerName;
    }

    public String getCirclePhotoLink() {
        return circlePhotoLink;
    }

    public void setCirclePhotoLink(String circlePhotoLink) {
        this.circlePhotoLink = circlePhotoLink;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public String getLessonGsheetId() {
        return lessonGsheetId;
    }

    public void setLessonGsheetId(String lessonGsheetId) {
        this.lessonGsheetId = lessonGsheetId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPosterPhotoLink() {
        return posterPhotoLink;
    }

    public void setPosterPhotoLink(String posterPhotoLink) {
        this.posterPhotoLink = posterPhotoLink;
    }

    public String getTonality() {
        return tonality;
    }

    public void setTonality(String tonality) {
        this.tonality = tonality;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isRelease() {
        return release;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }
}
