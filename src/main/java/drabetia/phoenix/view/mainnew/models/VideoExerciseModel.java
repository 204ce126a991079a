package drabetia.phoenix.view.mainnew.models;

/**
 * The YouTube video of an exercise with the title and description shown under it.
 */
public class VideoExerciseModel {

    private final String videoId;
    private final String title;
    private final String description;

    public VideoExerciseModel(String videoId, String title, String description) {
        this.videoId = videoId;
        this.title = title;
        this.description = description;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
