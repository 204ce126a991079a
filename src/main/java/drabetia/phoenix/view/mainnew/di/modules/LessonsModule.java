/*
 * Dagger module for the lessons scope that supplies three things: the fixed list of lesson
 * difficulty levels, a LessonsDifficultyUtils built from that list plus resource and density
 * helpers, and a LessonsProgressInteractor. All three live as long as the @LessonsScope component.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.Provides;

import java.util.Arrays;
import java.util.List;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.di.scopes.LessonsScope;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.models.LessonDifficulty;
import drabetia.phoenix.view.mainnew.utils.DensityUtils;
import drabetia.phoenix.view.mainnew.utils.LessonsDifficultyUtils;
import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;

@dagger.Module
public class LessonsModule {

    @Provides
    @LessonsScope
    List<LessonDifficulty> provideLessonsDifficulties() {
        // Six levels with ids 0 to 5, each paired with a string resource. For example, id 3 maps
        // to R.string.medium. Arrays.asList returns a fixed-size list, so add or remove on it
        // throws UnsupportedOperationException.
        return Arrays.asList(
                new LessonDifficulty(0, R.string.get_started),
                new LessonDifficulty(1, R.string.very_easy),
                new LessonDifficulty(2, R.string.easy),
                new LessonDifficulty(3, R.string.medium),
                new LessonDifficulty(4, R.string.hard),
                new LessonDifficulty(5, R.string.very_hard)
        );
    }

    /**
     * Dagger passes in the scoped difficulty list from the method above, together with
     * ResourcesUtils and DensityUtils, which must be bound by another module in the graph.
     */
    @Provides
    @LessonsScope
    LessonsDifficultyUtils provideLessonsDifficultyUtils(List<LessonDifficulty> lessonDifficulties,
                                                         ResourcesUtils resourcesUtils,
                                                         DensityUtils densityUtils) {
        return new LessonsDifficultyUtils(lessonDifficulties, resourcesUtils, densityUtils);
    }

    @Provides
    @LessonsScope
    LessonsProgressInteractor provideLessonsProgressInteractor() {
        return new LessonsProgressInteractor();
    }
}
