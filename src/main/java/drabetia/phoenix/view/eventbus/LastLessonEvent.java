/*
 * Wraps one LessonViewModel given at construction. getLastExercise returns that same lesson
 * object.
 */
package drabetia.phoenix.view.eventbus;

import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;

public class LastLessonEvent {
    private LessonViewModel lastLesson;

    public LastLessonEvent(LessonViewModel lastLesson) {
        this.lastLesson = lastLesson;
    }

    public LessonViewModel getLastExercise() {
        return lastLesson;
    }
}
