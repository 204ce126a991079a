/*
 * Receives a loaded FbCourse, or a failure as an error code, message and details.
 */
package drabetia.phoenix.repository;

import ru.sollenix.drabetia.domain.firebase.FbCourse;

public interface RepositoryCallback {
    void complete(FbCourse course);
    void cancelled(int errorCode, String message, String details);
}
