package drabetia.phoenix.view.mainnew.bloggerLessons;

import java.util.List;

import ru.sollenix.drabetia.domain.firebase.Blogger;

import drabetia.phoenix.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel;

/**
 * Operations the blogger lesson screen offers to its logic: game navigation, blogger info, the
 * exercise list, YouTube and the tonality dialog.
 */
public interface IBloggerLessonView {
    void openGameScreen(String lessonGsheetId, String lessonName, int exerciseIndexInExerciseModel, String tonality);
    void showInfoAboutBlogger(Blogger blogger);
    void setExercises(List<ExerciseModel> listExercises);
    void openYoutube(String externalLink, String title);
    TonalitySettingsDialog createTonalitySettingsDialog(String currentTonality);
}
