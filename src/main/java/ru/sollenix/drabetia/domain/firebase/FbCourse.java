package ru.sollenix.drabetia.domain.firebase;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.sollenix.drabetia.domain.userdata.RealmVbUserData;

/**
 * A course of lessons: the bundled main course ("MAIN_COURSE") or a teacher course added by its
 * code, which is then its name. info holds the course's FbCourseInfo as JSON, and version the
 * content version the course was built for. The Realm primary key is courseName.
 */
public class FbCourse extends RealmObject implements Serializable {

    @PrimaryKey
    private String courseName;
    private RealmList<FbLesson> lessons;
    private RealmVbUserData userData;
    private String info;
    private Integer version;

    public FbCourse() {
    }

    public FbCourse(RealmList<FbLesson> lessons) {
        this.lessons = lessons;
    }

    public FbCourse(RealmList<FbLesson> lessons, Integer version) {
        this.lessons = lessons;
        this.version = version;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public RealmList<FbLesson> getLessons() {
        return lessons;
    }

    /**
     * Builds a new list, so later changes to the caller's list don't reach the course.
     */
    public void setLessons(List<FbLesson> lessons) {
        this.lessons = new RealmList<>(lessons.toArray(new FbLesson[0]));
    }

    public RealmVbUserData getUserData() {
        return userData;
    }

    public void setUserData(RealmVbUserData userData) {
        this.userData = userData;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns this course, so it can follow the constructor.
     */
    public FbCourse setInfo(String info) {
        this.info = info;
        return this;
    }

    public Integer getVersion() {
        return version;
    }

    /**
     * Orders the lessons by number; lessons without a number go last.
     */
    public void sort() {
        List<FbLesson> sorted = new ArrayList<>(lessons);
        Collections.sort(sorted, (l1, l2) -> {
            if (l1.getNumber() == null) return l2.getNumber() == null ? 0 : 1;
            if (l2.getNumber() == null) return -1;
            return l1.getNumber().compareTo(l2.getNumber());
        });
        setLessons(sorted);
    }
}
