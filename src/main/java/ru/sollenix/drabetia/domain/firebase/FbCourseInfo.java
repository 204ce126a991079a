package ru.sollenix.drabetia.domain.firebase;

/**
 * The info page of a teacher course: its title, a photo for the course screen, a second photo for
 * the course card, and a link to the teacher. Kept as JSON in FbCourse.info.
 */
public class FbCourseInfo {

    private final String title;
    private final String photo;
    private final String photo2;
    private final String link;

    public FbCourseInfo(String title, String photo, String photo2, String link) {
        this.title = title;
        this.photo = photo;
        this.photo2 = photo2;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhoto2() {
        return photo2;
    }

    public String getLink() {
        return link;
    }
}
