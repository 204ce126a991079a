package ru.sollenix.drabetia.domain.firebase;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Marks a blogger lesson the user has already scored; the lesson is the Realm primary key.
 */
public class BloggerLessonScore extends RealmObject {

    @PrimaryKey
    private String bloggerLessonScore;

    public void setBloggerLessonScore(String bloggerLessonScore) {
        this.bloggerLessonScore = bloggerLessonScore;
    }
}
