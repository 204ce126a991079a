/*
 * Pairs a lesson id string with an int difficulty. Both are set once in the constructor, and the
 * class has no setters.
 */
package drabetia.phoenix.view.eventbus;

public class OpenLessonEvent {

    private String lessonGUID;
    private final int difficulty;

    public OpenLessonEvent(String lessonGUID, int difficulty) {
        this.lessonGUID = lessonGUID;
        this.difficulty = difficulty;
    }

    public String getLessonGUID() {
        return lessonGUID;
    }

    public int getDifficulty() {
        return difficulty;
    }
}
