/*
 * Read-only view model for one lesson card, filled field by field or from an FbLesson plus a
 * locked flag. Identity is the lesson guid alone: equals and hashCode use only lessonGuid, so two
 * instances with different names or progress count as the same lesson in sets, maps or list
 * comparisons.
 */
package drabetia.phoenix.view.mainnew.models.view;

import ru.sollenix.drabetia.domain.firebase.FbLesson;

public class LessonViewModel {
    private final String lessonName;
    private final String lessonGuid;
    private final String photoLocalLink;
    private final String photoWebLink;
    private final String performerName;
    private final int lessonProgress;
    private final int difficulty;
    private final String youtubeVideoId;
    private final boolean isLocked;
    private String lessonLang;

    public LessonViewModel(String lessonName, String photoLocalLink, String photoWebLink, String performerName,
                           String lessonGuid, int lessonProgress, int difficulty, String youtubeVideoId, boolean isLocked
            , String lessonLang) {
        this.lessonName = lessonName;
        this.photoLocalLink = photoLocalLink;
        this.photoWebLink = photoWebLink;
        this.performerName = performerName;
        this.lessonGuid = lessonGuid;
        this.lessonProgress = lessonProgress;
        this.difficulty = difficulty;
        this.youtubeVideoId = youtubeVideoId;
        this.isLocked = isLocked;
        this.lessonLang = lessonLang;
    }

    /**
     * Progress comes from calculateLessonProgressInPercents on the lesson, and the boxed
     * difficulty is unboxed with intValue, so a null difficulty throws here.
     */
    public LessonViewModel(FbLesson lesson, boolean isLocked) {
        this(lesson.getName(),
                lesson.getPhotoLocalLink(),
                lesson.getPhotoWebLink(),
                lesson.getArtist(),
                lesson.getGuid(),
                lesson.calculateLessonProgressInPercents(),
                lesson.getDifficulty().intValue(),
                lesson.getMusicVideoYoutubeId(),
                isLocked
                , lesson.getLanguage());
    }

    /**
     * Strips every newline at read time, so a stored name "Song\nTitle" is shown as "SongTitle";
     * the field itself keeps the newlines.
     */
    public String getLessonName() {
        return lessonName.replace("\n", "");
    }

    public String getPhotoLocalLink() {
        return photoLocalLink;
    }

    public String getPerformerName() {
        return performerName;
    }

    public int getLessonProgress() {
        return lessonProgress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LessonViewModel)) return false;
        LessonViewModel that = (LessonViewModel) o;
        // lessonGuid must be non-null on the instance being compared or hashed, since equals and
        // hashCode call methods on it.
        return getLessonGuid().equals(that.getLessonGuid());
    }

    @Override
    public int hashCode() {
        return getLessonGuid().hashCode();
    }

    public String getLessonGuid() {
        return lessonGuid;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public String getPhotoWebLink() {
        return photoWebLink;
    }

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    /**
     * Treats both a null and an empty id as having no video.
     */
    public boolean hasVideo() {
        return youtubeVideoId != null && !youtubeVideoId.isEmpty();
    }

    public boolean isLocked() {
        return isLocked;
    }

    public String getLessonLang() {
        return lessonLang;
    }
}
