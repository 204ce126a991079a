/*
 * Immutable holder of a course name, set at construction and read through getCourseName.
 */
package drabetia.phoenix.view.eventbus;

public class DeleteCourseEvent {
    private final String courseName;

    public DeleteCourseEvent(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseName() {
        return courseName;
    }
}
