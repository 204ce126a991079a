/*
 * Child dependency graph, created through AppComponent's builder, that adds LessonsModule's
 * bindings on top of the app-wide ones and ties LessonsScope objects to one component instance.
 * Callers build it with Builder, then use its inject methods to fill the fields of game, lesson,
 * voice, dictionary and course screens and their presenters, adapters, dialogs and helpers. Code
 * that cannot take field injection reads the progress interactor through the exposed accessor
 * instead.
 */
package drabetia.phoenix.view.mainnew.di.components;

import dagger.Subcomponent;

import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;

import drabetia.phoenix.view.game.GameActivity;
import drabetia.phoenix.view.game.ThanksToAdActivity;
import drabetia.phoenix.view.game.dialog.ResultDialogDrabetia;
import drabetia.phoenix.view.mainnew.adapters.DictionaryAdapter;
import drabetia.phoenix.view.mainnew.adapters.ExerciseFromZeroAdapter;
import drabetia.phoenix.view.mainnew.adapters.ExercisesAdapter;
import drabetia.phoenix.view.mainnew.adapters.LessonsDifficultiesAdapter;
import drabetia.phoenix.view.mainnew.adapters.SectionAdapter;
import drabetia.phoenix.view.mainnew.adapters.VoiceHitsAdapter;
import drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment;
import drabetia.phoenix.view.mainnew.bloggerLessons.BloggerLessonPresenter;
import drabetia.phoenix.view.mainnew.course_from_zero.EducationFromZeroPresenter;
import drabetia.phoenix.view.mainnew.di.modules.LessonsModule;
import drabetia.phoenix.view.mainnew.di.scopes.LessonsScope;
import drabetia.phoenix.view.mainnew.dictionary.DictionaryFragmentPresenter;
import drabetia.phoenix.view.mainnew.education.EducationPresenter;
import drabetia.phoenix.view.mainnew.education_from_zero.EducationFromZeroFragment;
import drabetia.phoenix.view.mainnew.education_from_zero.EducationFromZeroFragmentPresenter;
import drabetia.phoenix.view.mainnew.exercise_from_zero.ExerciseFromZeroPresenter;
import drabetia.phoenix.view.mainnew.fragments.container.BottomSheetContainerPresenter;
import drabetia.phoenix.view.mainnew.fragments.courses.CoursesFragment;
import drabetia.phoenix.view.mainnew.fragments.exercise_youtube.VideoExercisePresenter;
import drabetia.phoenix.view.mainnew.fragments.lesson.LessonPresenter;
import drabetia.phoenix.view.mainnew.fragments.lesson_youtube.LessonYoutubePresenter;
import drabetia.phoenix.view.mainnew.fragments.lessons.LessonsFragment;
import drabetia.phoenix.view.mainnew.fragments.lessons.LessonsPresenter;
import drabetia.phoenix.view.mainnew.fragments.player.FragmentVoicePlayer;
import drabetia.phoenix.view.mainnew.fragments.player.FragmentVoicePlayerPresenter;
import drabetia.phoenix.view.mainnew.fragments.player.VoicePlayerActivity;
import drabetia.phoenix.view.mainnew.fragments.progress.MyProgressFragmentPresenter;
import drabetia.phoenix.view.mainnew.fragments.rate_app.RateAppPresenter;
import drabetia.phoenix.view.mainnew.fragments.user.UserFragment;
import drabetia.phoenix.view.mainnew.fragments.voice.FragmentVoicePresenter;
import drabetia.phoenix.view.mainnew.helpers.LessonsListHolder;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.LanguagesSettingDialog;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import drabetia.phoenix.view.mainnew.lessons.NewLessonsPresenter;
import drabetia.phoenix.view.mainnew.presenters.CourseFromZeroPresenter;
import drabetia.phoenix.view.mainnew.utils.DateUtil;
import drabetia.phoenix.view.mainnew.utils.DifficultiesItemDecoration;
import drabetia.phoenix.view.mainnew.utils.TopItemMarginDecoration;
import drabetia.phoenix.view.mainnew.voice.VoiceActivityPresenter;

/**
 * Bindings marked LessonsScope are created once per LessonsComponent object and shared by
 * everything injected through it; a second component yields separate instances, so objects meant
 * to share lesson state must be injected from the same component.
 */
@LessonsScope
@Subcomponent(modules = {LessonsModule.class})
public interface LessonsComponent {

    // Obtained from AppComponent.lessonsComponentBuilder(); the parent graph is attached by that
    // call, so only the module is set here.
    @Subcomponent.Builder
    interface Builder {
        /**
         * Returns a new component on each call, so calling it twice gives two independent
         * LessonsScope lifetimes.
         */
        LessonsComponent build();
        /**
         * Returns the same builder so the call can be chained before build(); the module given
         * here is the instance whose provider methods serve the built component.
         */
        Builder lessonsModule(LessonsModule module);
    }

    // The lesson-scoped progress interactor, for code that isn't injected (the song screen's repository).
    LessonsProgressInteractor lessonsProgressInteractor();

    // Like the app-level ones, these methods inject only fields declared on the parameter's static
    // type and its supertypes into an already constructed object, so a subclass must be passed as
    // its own type or its own fields stay empty.
    void inject(GameActivity gameActivity);
    void inject(ThanksToAdActivity thanksToAdActivity);
    void inject(ResultDialogDrabetia resultDialogDrabetia);
    void inject(DictionaryAdapter dictionaryAdapter);
    void inject(ExerciseFromZeroAdapter exerciseFromZeroAdapter);
    void inject(ExercisesAdapter exercisesAdapter);
    void inject(LessonsDifficultiesAdapter lessonsDifficultiesAdapter);
    void inject(SectionAdapter sectionAdapter);
    void inject(VoiceHitsAdapter voiceHitsAdapter);
    // AdditionalExerciseFragment and CoursesFragment can also be injected through AppComponent;
    // using this component is what gives them LessonsModule and lesson-scoped bindings.
    void inject(AdditionalExerciseFragment additionalExerciseFragment);
    void inject(BloggerLessonPresenter bloggerLessonPresenter);
    // EducationFromZeroPresenter gets its Router here by way of
    // EducationFromZeroPresenter_MembersInjector, which reads the router provider on each
    // injection.
    void inject(EducationFromZeroPresenter educationFromZeroPresenter);
    void inject(DictionaryFragmentPresenter dictionaryFragmentPresenter);
    void inject(EducationPresenter educationPresenter);
    void inject(EducationFromZeroFragment educationFromZeroFragment);
    void inject(EducationFromZeroFragmentPresenter educationFromZeroFragmentPresenter);
    void inject(ExerciseFromZeroPresenter exerciseFromZeroPresenter);
    void inject(BottomSheetContainerPresenter bottomSheetContainerPresenter);
    void inject(CoursesFragment coursesFragment);
    void inject(VideoExercisePresenter videoExercisePresenter);
    void inject(LessonPresenter lessonPresenter);
    void inject(LessonYoutubePresenter lessonYoutubePresenter);
    void inject(LessonsFragment lessonsFragment);
    void inject(LessonsPresenter lessonsPresenter);
    void inject(FragmentVoicePlayer fragmentVoicePlayer);
    void inject(FragmentVoicePlayerPresenter fragmentVoicePlayerPresenter);
    void inject(VoicePlayerActivity voicePlayerActivity);
    void inject(MyProgressFragmentPresenter myProgressFragmentPresenter);
    void inject(RateAppPresenter rateAppPresenter);
    void inject(UserFragment userFragment);
    void inject(FragmentVoicePresenter fragmentVoicePresenter);
    void inject(LessonsListHolder lessonsListHolder);
    void inject(LanguagesSettingDialog languagesSettingDialog);
    void inject(TonalitySettingsDialog tonalitySettingsDialog);
    void inject(NewLessonsPresenter newLessonsPresenter);
    void inject(CourseFromZeroPresenter courseFromZeroPresenter);
    // Utility and item-decoration classes are listed too, so any instance of them made by hand
    // needs this call before its injected fields are used.
    void inject(DateUtil dateUtil);
    void inject(DifficultiesItemDecoration difficultiesItemDecoration);
    void inject(TopItemMarginDecoration topItemMarginDecoration);
    void inject(VoiceActivityPresenter voiceActivityPresenter);

}
