/*
 * Row kinds of the lessons list, each mapped to one card.
 */
package drabetia.phoenix.view.main.adapters;

public enum  LessonType {
    LESSON,
    COMING_SOON,
    SUGGEST_SONG,
    MORE_SONGS,
    ADD_LESSONS,
    DELETE_COURSE
}
