/*
 * Callbacks a blogger-lesson screen implements: opening the game or YouTube for an exercise,
 * showing blogger info, receiving an exercise list and creating a tonality dialog for a lesson.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import java.util.List;

import ru.sollenix.drabetia.domain.firebase.Blogger;

import drabetia.phoenix.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel;

public interface IBloggerLessonView {
    void openGameScreen(String lessonGuid, String exerciseGuid, int examDiff, String type);
    void showInfoAboutBlogger(Blogger blogger);
    void setExercises(List<ExerciseModel> listExercises);
    void openYoutube(String exerciseGuid, String exerciseType);
    TonalitySettingsDialog createTonalitySettingsDialog(String lessonGuid);
}
