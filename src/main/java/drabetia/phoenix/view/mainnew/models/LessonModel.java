/*
 * An item for a lessons list with two construction modes. The four-argument constructor fills
 * difficulty, background image, lessons count text and title, leaving color null. The color
 * constructor sets only color, leaving difficulty 0 and the other fields null. Unboxing an unset
 * getImageBackground or getColor result throws NullPointerException.
 */
package drabetia.phoenix.view.mainnew.models;

public class LessonModel {

    private int difficulty;
    private Integer image_background;
    private String lessons_count;
    private String title;
    private Integer color;

    public String getLessonsCount() {
        return lessons_count;
    }

    public void setLessonsCount(String lessons_count) {
        this.lessons_count = lessons_count;
    }

    public int getDifficulty() {
        return difficulty;
    }

    /**
     * color has no setter, so it can only be set through the one-argument constructor.
     */
    public Integer getColor() {
        return color;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public Integer getImageBackground() {
        return image_background;
    }

    public void setImageBackground(Integer image_background) {
        this.image_background = image_background;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LessonModel(int difficulty, Integer image_background, String lessons_count, String title) {
        this.difficulty = difficulty;
        this.image_background = image_background;
        this.lessons_count = lessons_count;
        this.title = title;
    }

    /**
     * With this constructor, difficulty reads 0 and title, lessons count and background image read
     * null.
     */
    public LessonModel(Integer color) {
        this.color = color;
    }

    @Override
    public String toString() {
        // color is left out of this output, so two items that differ only in color print the same
        // text.
        return "LessonModel{" +
                "difficulty=" + difficulty +
                ", image_background=" + image_background +
                ", lessons_count='" + lessons_count + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
