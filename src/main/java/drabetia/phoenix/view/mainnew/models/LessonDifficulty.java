/*
 * An immutable pair of a difficulty level and an int stringRes. Both are fixed at construction,
 * and the class has no setters.
 */
package drabetia.phoenix.view.mainnew.models;

public class LessonDifficulty {

    private int difficulty;
    private int stringRes;

    public LessonDifficulty(int difficulty, int stringRes) {
        this.difficulty = difficulty;
        this.stringRes = stringRes;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getStringRes() {
        return stringRes;
    }
}
