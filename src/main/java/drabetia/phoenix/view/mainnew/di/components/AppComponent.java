/*
 * Root dependency graph for the app, built from nine modules whose bindings it combines. It hands
 * out a builder for the lesson-level child graph and fills the injectable fields of objects
 * created outside the graph, such as the application, activities, fragments, dialogs, adapters and
 * repositories.
 */
package drabetia.phoenix.view.mainnew.di.components;

import dagger.Component;

import javax.inject.Singleton;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.game.GameActivityPresenter;
import drabetia.phoenix.view.game.fragments.SubscriptionDialogFragment;
import drabetia.phoenix.view.main.SubscriptionActivity;
import drabetia.phoenix.view.main.dialog.languages.DialogLessonLanguages;
import drabetia.phoenix.view.mainnew.NewMainActivity;
import drabetia.phoenix.view.mainnew.adapters.AlertAdapter;
import drabetia.phoenix.view.mainnew.adapters.EducationFromZeroAdapter;
import drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment;
import drabetia.phoenix.view.mainnew.base.mvp.ActivityBase;
import drabetia.phoenix.view.mainnew.billing.BillingException;
import drabetia.phoenix.view.mainnew.bloggerLessons.BloggerRepository;
import drabetia.phoenix.view.mainnew.di.modules.AdsModule;
import drabetia.phoenix.view.mainnew.di.modules.ApiModule;
import drabetia.phoenix.view.mainnew.di.modules.AppModule;
import drabetia.phoenix.view.mainnew.di.modules.BillingModule;
import drabetia.phoenix.view.mainnew.di.modules.DatabaseModule;
import drabetia.phoenix.view.mainnew.di.modules.InteractorModule;
import drabetia.phoenix.view.mainnew.di.modules.LocaleModule;
import drabetia.phoenix.view.mainnew.di.modules.NavigationModule;
import drabetia.phoenix.view.mainnew.di.modules.UtilsModule;
import drabetia.phoenix.view.mainnew.fragments.courses.CoursesFragment;
import drabetia.phoenix.view.mainnew.fragments.settings.SettingsFragment;
import drabetia.phoenix.view.mainnew.helpers.LanguageDialog;
import drabetia.phoenix.view.mainnew.utils.LessonImageLoader;

/**
 * Singleton-scoped bindings in these modules yield one instance per AppComponent object, so
 * keeping a single component keeps those instances shared by every class injected here.
 */
@Singleton
@Component(modules = {
        AppModule.class,
        ApiModule.class,
        NavigationModule.class,
        UtilsModule.class,
        DatabaseModule.class,
        LocaleModule.class,
        BillingModule.class,
        AdsModule.class,
        InteractorModule.class
})
public interface AppComponent {


    // Returns a fresh builder on each call; every LessonsComponent built from it sees all bindings
    // of this component plus those of LessonsModule.
    LessonsComponent.Builder lessonsComponentBuilder();

    // Each inject method fills only the fields declared on the parameter's type and its
    // supertypes, and the object must already exist; a subclass passed as its parent type gets
    // nothing for the fields it declares itself.
    void inject(App application);
    void inject(CourseRepository repository);
    void inject(GameActivityPresenter gameActivityPresenter);
    void inject(SubscriptionDialogFragment subscriptionDialogFragment);
    void inject(SubscriptionActivity subscriptionActivity);
    void inject(DialogLessonLanguages dialogLessonLanguages);
    void inject(NewMainActivity newMainActivity);
    void inject(AlertAdapter alertAdapter);
    void inject(EducationFromZeroAdapter educationFromZeroAdapter);
    // AdditionalExerciseFragment and CoursesFragment also have inject methods in LessonsComponent,
    // and only that path can supply lesson-scoped bindings to them.
    void inject(AdditionalExerciseFragment additionalExerciseFragment);
    void inject(ActivityBase activityBase);
    void inject(BillingException billingException);
    void inject(BloggerRepository bloggerRepository);
    void inject(CoursesFragment coursesFragment);
    void inject(SettingsFragment settingsFragment);
    void inject(LanguageDialog languageDialog);
    void inject(LessonImageLoader.LessonImageFetcher lessonImageFetcher);
}
