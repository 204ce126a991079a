/*
 * Wires the application's object graph with Dagger and fills the injectable fields of activities,
 * fragments, presenters, adapters and helpers on request. A Builder collects module instances,
 * insists on AppModule and creates defaults for the rest, and the constructor then links every
 * app-wide provider in dependency order. A nested lessons subcomponent, obtained through
 * lessonsComponentBuilder, adds three providers of its own, scoped to each subcomponent instance,
 * and reads the root's providers directly. Callers build the root once through builder().build()
 * and then call inject on each object they have already created; the objects passed to inject are
 * only populated here, never constructed.
 */
package drabetia.phoenix.view.mainnew.di.components;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.App_MembersInjector;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.repository.CourseRepository_MembersInjector;
import drabetia.phoenix.view.game.GameActivity;
import drabetia.phoenix.view.game.GameActivityPresenter;
import drabetia.phoenix.view.game.GameActivityPresenter_MembersInjector;
import drabetia.phoenix.view.game.GameActivity_MembersInjector;
import drabetia.phoenix.view.game.ThanksToAdActivity;
import drabetia.phoenix.view.game.ThanksToAdActivity_MembersInjector;
import drabetia.phoenix.view.game.dialog.ResultDialogDrabetia;
import drabetia.phoenix.view.game.dialog.ResultDialogDrabetia_MembersInjector;
import drabetia.phoenix.view.game.fragments.SubscriptionDialogFragment;
import drabetia.phoenix.view.game.fragments.SubscriptionDialogFragment_MembersInjector;
import drabetia.phoenix.view.main.SubscriptionActivity;
import drabetia.phoenix.view.main.SubscriptionActivity_MembersInjector;
import drabetia.phoenix.view.main.dialog.languages.DialogLessonLanguages;
import drabetia.phoenix.view.main.dialog.languages.DialogLessonLanguages_MembersInjector;
import drabetia.phoenix.view.mainnew.NewMainActivity;
import drabetia.phoenix.view.mainnew.NewMainActivity_MembersInjector;
import drabetia.phoenix.view.mainnew.adapters.AlertAdapter;
import drabetia.phoenix.view.mainnew.adapters.AlertAdapter_MembersInjector;
import drabetia.phoenix.view.mainnew.adapters.DictionaryAdapter;
import drabetia.phoenix.view.mainnew.adapters.DictionaryAdapter_MembersInjector;
import drabetia.phoenix.view.mainnew.adapters.EducationFromZeroAdapter;
import drabetia.phoenix.view.mainnew.adapters.EducationFromZeroAdapter_MembersInjector;
import drabetia.phoenix.view.mainnew.adapters.ExerciseFromZeroAdapter;
import drabetia.phoenix.view.mainnew.adapters.ExerciseFromZeroAdapter_MembersInjector;
import drabetia.phoenix.view.mainnew.adapters.ExercisesAdapter;
import drabetia.phoenix.view.mainnew.adapters.ExercisesAdapter_MembersInjector;
import drabetia.phoenix.view.mainnew.adapters.LessonsDifficultiesAdapter;
import drabetia.phoenix.view.mainnew.adapters.LessonsDifficultiesAdapter_MembersInjector;
import drabetia.phoenix.view.mainnew.adapters.SectionAdapter;
import drabetia.phoenix.view.mainnew.adapters.SectionAdapter_MembersInjector;
import drabetia.phoenix.view.mainnew.adapters.VoiceHitsAdapter;
import drabetia.phoenix.view.mainnew.adapters.VoiceHitsAdapter_MembersInjector;
import drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment;
import drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment_MembersInjector;
import drabetia.phoenix.view.mainnew.ads.AdsManager;
import drabetia.phoenix.view.mainnew.api.SheetsApi;
import drabetia.phoenix.view.mainnew.api.YoutubeApi;
import drabetia.phoenix.view.mainnew.base.mvp.ActivityBase;
import drabetia.phoenix.view.mainnew.base.mvp.ActivityBase_MembersInjector;
import drabetia.phoenix.view.mainnew.billing.ActivityReferenceHolder;
import drabetia.phoenix.view.mainnew.billing.BillingException;
import drabetia.phoenix.view.mainnew.billing.BillingException_MembersInjector;
import drabetia.phoenix.view.mainnew.bloggerLessons.BloggerLessonPresenter;
import drabetia.phoenix.view.mainnew.bloggerLessons.BloggerLessonPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.bloggerLessons.BloggerRepository;
import drabetia.phoenix.view.mainnew.bloggerLessons.BloggerRepository_MembersInjector;
import drabetia.phoenix.view.mainnew.course_from_zero.EducationFromZeroPresenter;
import drabetia.phoenix.view.mainnew.course_from_zero.EducationFromZeroPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.di.modules.AdsModule;
import drabetia.phoenix.view.mainnew.di.modules.AdsModule_ProvideAdsManagerFactory;
import drabetia.phoenix.view.mainnew.di.modules.ApiModule;
import drabetia.phoenix.view.mainnew.di.modules.ApiModule_ProvideOkHttpClientFactory;
import drabetia.phoenix.view.mainnew.di.modules.ApiModule_ProvideSheetsApiFactory;
import drabetia.phoenix.view.mainnew.di.modules.ApiModule_ProvideYoutubeApiFactory;
import drabetia.phoenix.view.mainnew.di.modules.ApiModule_ProvidesCallAdapterFactoryFactory;
import drabetia.phoenix.view.mainnew.di.modules.ApiModule_ProvidesConverterFactoryFactory;
import drabetia.phoenix.view.mainnew.di.modules.ApiModule_ProvidesGsonFactory;
import drabetia.phoenix.view.mainnew.di.modules.AppModule;
import drabetia.phoenix.view.mainnew.di.modules.AppModule_ProvideContextFactory;
import drabetia.phoenix.view.mainnew.di.modules.AppModule_ProvideNetworkChangeReceiverFactory;
import drabetia.phoenix.view.mainnew.di.modules.AppModule_ProvideResourcesFactory;
import drabetia.phoenix.view.mainnew.di.modules.BillingModule;
import drabetia.phoenix.view.mainnew.di.modules.BillingModule_ProvideActivityReferenceHolderFactory;
import drabetia.phoenix.view.mainnew.di.modules.DatabaseModule;
import drabetia.phoenix.view.mainnew.di.modules.DatabaseModule_ProvideCourseRepositoryFactory;
import drabetia.phoenix.view.mainnew.di.modules.InteractorModule;
import drabetia.phoenix.view.mainnew.di.modules.InteractorModule_ProvideBillingInteractorFactory;
import drabetia.phoenix.view.mainnew.di.modules.InteractorModule_ProvideNetworkStateChangeInteractorFactory;
import drabetia.phoenix.view.mainnew.di.modules.LessonsModule;
import drabetia.phoenix.view.mainnew.di.modules.LessonsModule_ProvideLessonsDifficultiesFactory;
import drabetia.phoenix.view.mainnew.di.modules.LessonsModule_ProvideLessonsDifficultyUtilsFactory;
import drabetia.phoenix.view.mainnew.di.modules.LessonsModule_ProvideLessonsProgressInteractorFactory;
import drabetia.phoenix.view.mainnew.di.modules.LocaleModule;
import drabetia.phoenix.view.mainnew.di.modules.LocaleModule_ProvideLanguageCodesFactory;
import drabetia.phoenix.view.mainnew.di.modules.LocaleModule_ProvideLanguageValuesFactory;
import drabetia.phoenix.view.mainnew.di.modules.LocaleModule_ProvideLocaleValuesFactory;
import drabetia.phoenix.view.mainnew.di.modules.NavigationModule;
import drabetia.phoenix.view.mainnew.di.modules.NavigationModule_ProvideNavigatorHolderFactory;
import drabetia.phoenix.view.mainnew.di.modules.NavigationModule_ProvideRouterFactory;
import drabetia.phoenix.view.mainnew.di.modules.UtilsModule;
import drabetia.phoenix.view.mainnew.di.modules.UtilsModule_ProvideDensityUtilsFactory;
import drabetia.phoenix.view.mainnew.di.modules.UtilsModule_ProvideLocaleUtilsFactory;
import drabetia.phoenix.view.mainnew.di.modules.UtilsModule_ProvideResourcesUtilsFactory;
import drabetia.phoenix.view.mainnew.di.modules.UtilsModule_ProvideSharedPrefsFactory;
import drabetia.phoenix.view.mainnew.dictionary.DictionaryFragmentPresenter;
import drabetia.phoenix.view.mainnew.dictionary.DictionaryFragmentPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.education.EducationPresenter;
import drabetia.phoenix.view.mainnew.education.EducationPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.education_from_zero.EducationFromZeroFragment;
import drabetia.phoenix.view.mainnew.education_from_zero.EducationFromZeroFragmentPresenter;
import drabetia.phoenix.view.mainnew.education_from_zero.EducationFromZeroFragmentPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.education_from_zero.EducationFromZeroFragment_MembersInjector;
import drabetia.phoenix.view.mainnew.exercise_from_zero.ExerciseFromZeroPresenter;
import drabetia.phoenix.view.mainnew.exercise_from_zero.ExerciseFromZeroPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.fragments.container.BottomSheetContainerPresenter;
import drabetia.phoenix.view.mainnew.fragments.container.BottomSheetContainerPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.fragments.courses.CoursesFragment;
import drabetia.phoenix.view.mainnew.fragments.exercise_youtube.VideoExercisePresenter;
import drabetia.phoenix.view.mainnew.fragments.exercise_youtube.VideoExercisePresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.fragments.lesson.LessonPresenter;
import drabetia.phoenix.view.mainnew.fragments.lesson.LessonPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.fragments.lesson_youtube.LessonYoutubePresenter;
import drabetia.phoenix.view.mainnew.fragments.lesson_youtube.LessonYoutubePresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.fragments.lessons.LessonsFragment;
import drabetia.phoenix.view.mainnew.fragments.lessons.LessonsFragment_MembersInjector;
import drabetia.phoenix.view.mainnew.fragments.lessons.LessonsPresenter;
import drabetia.phoenix.view.mainnew.fragments.lessons.LessonsPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.fragments.player.FragmentVoicePlayer;
import drabetia.phoenix.view.mainnew.fragments.player.FragmentVoicePlayerPresenter;
import drabetia.phoenix.view.mainnew.fragments.player.FragmentVoicePlayerPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.fragments.player.FragmentVoicePlayer_MembersInjector;
import drabetia.phoenix.view.mainnew.fragments.player.VoicePlayerActivity;
import drabetia.phoenix.view.mainnew.fragments.progress.MyProgressFragmentPresenter;
import drabetia.phoenix.view.mainnew.fragments.progress.MyProgressFragmentPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.fragments.rate_app.RateAppPresenter;
import drabetia.phoenix.view.mainnew.fragments.rate_app.RateAppPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.fragments.settings.SettingsFragment;
import drabetia.phoenix.view.mainnew.fragments.settings.SettingsFragment_MembersInjector;
import drabetia.phoenix.view.mainnew.fragments.user.UserFragment;
import drabetia.phoenix.view.mainnew.fragments.voice.FragmentVoicePresenter;
import drabetia.phoenix.view.mainnew.fragments.voice.FragmentVoicePresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.helpers.LanguageDialog;
import drabetia.phoenix.view.mainnew.helpers.LanguageDialog_MembersInjector;
import drabetia.phoenix.view.mainnew.helpers.LessonsListHolder;
import drabetia.phoenix.view.mainnew.helpers.LessonsListHolder_MembersInjector;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.LanguagesSettingDialog;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.LanguagesSettingDialog_MembersInjector;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.TonalitySettingsDialog_MembersInjector;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.interactor.NetworkStateChangeInteractor;
import drabetia.phoenix.view.mainnew.lessons.NewLessonsPresenter;
import drabetia.phoenix.view.mainnew.lessons.NewLessonsPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.models.LessonDifficulty;
import drabetia.phoenix.view.mainnew.presenters.CourseFromZeroPresenter;
import drabetia.phoenix.view.mainnew.presenters.CourseFromZeroPresenter_MembersInjector;
import drabetia.phoenix.view.mainnew.utils.DateUtil;
import drabetia.phoenix.view.mainnew.utils.DateUtil_MembersInjector;
import drabetia.phoenix.view.mainnew.utils.DensityUtils;
import drabetia.phoenix.view.mainnew.utils.DifficultiesItemDecoration;
import drabetia.phoenix.view.mainnew.utils.DifficultiesItemDecoration_MembersInjector;
import drabetia.phoenix.view.mainnew.utils.LessonImageLoader;
import drabetia.phoenix.view.mainnew.utils.LessonImageLoader_LessonImageFetcher_MembersInjector;
import drabetia.phoenix.view.mainnew.utils.LessonsDifficultyUtils;
import drabetia.phoenix.view.mainnew.utils.LocaleUtils;
import drabetia.phoenix.view.mainnew.utils.NetworkChangeReceiver;
import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;
import drabetia.phoenix.view.mainnew.utils.TopItemMarginDecoration;
import drabetia.phoenix.view.mainnew.utils.TopItemMarginDecoration_MembersInjector;
import drabetia.phoenix.view.mainnew.voice.VoiceActivityPresenter;
import drabetia.phoenix.view.mainnew.voice.VoiceActivityPresenter_MembersInjector;

/**
 * Root component. Every provider field is assigned once, in initialize, and never reassigned, so
 * each get on a given field returns the same object for the life of this component instance. A
 * second component built from a new Builder has its own separate set of instances, so two roots
 * would hold two Routers, two SharedPrefs and so on.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wrapped in DoubleCheck like every provider here, so each activity injected through
   * ActivityBase or NewMainActivity receives this one NavigatorHolder instance.
   */
  private Provider<NavigatorHolder> provideNavigatorHolderProvider;

  /**
   * Comes from BillingModule with no other inputs; it is injected alongside the NavigatorHolder
   * into every ActivityBase and NewMainActivity that passes through this component.
   */
  private Provider<ActivityReferenceHolder> provideActivityReferenceHolderProvider;

  /**
   * Supplied by AppModule, which is why build refuses to run without one. Feeds SharedPrefs, both
   * language lists and the AdsManager, and is injected directly into BillingException,
   * LessonImageFetcher, CourseRepository and EducationFromZeroAdapter.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Feeds ResourcesUtils and DensityUtils when they are first requested, and is injected directly
   * into LessonImageFetcher.
   */
  private Provider<Resources> provideResourcesProvider;

  /**
   * Built from the Context and LocaleUtils providers; it is the most widely injected value in this
   * component, reaching most presenters, dialogs and screens in both the root and the lessons
   * subcomponent.
   */
  private Provider<SharedPrefs> provideSharedPrefsProvider;

  /**
   * Handed to the SharedPrefs factory and injected directly into DialogLessonLanguages; both read
   * this one memoized provider.
   */
  private Provider<LocaleUtils> provideLocaleUtilsProvider;

  /**
   * Used only as an input to provideLocaleValuesProvider; nothing in this component injects the
   * list on its own.
   */
  private Provider<List<String>> provideLanguageCodesProvider;

  /**
   * Like the codes list, this is read only by the locale-values binding, which pairs it with the
   * codes into a map.
   */
  private Provider<List<String>> provideLanguageValuesProvider;

  /**
   * The map built from the codes and values lists; SettingsFragment is its only consumer in this
   * component.
   */
  private Provider<Map<String, String>> provideLocaleValuesProvider;

  /**
   * Built from the shared call adapter factory, converter factory and OkHttpClient; injected into
   * CourseRepository and, inside the lessons subcomponent, NewLessonsPresenter.
   */
  private Provider<SheetsApi> provideSheetsApiProvider;

  /**
   * Shares the same three HTTP building blocks as the sheets API, so both APIs sit on one
   * OkHttpClient instance; CourseRepository is its only consumer here.
   */
  private Provider<YoutubeApi> provideYoutubeApiProvider;

  /**
   * Its factory is handed the network-state interactor provider, which is the same memoized
   * provider injectApp reads, so any interactor the receiver obtains from it is the one App holds.
   */
  private Provider<NetworkChangeReceiver> provideNetworkChangeReceiverProvider;

  private Provider<NetworkStateChangeInteractor> provideNetworkStateChangeInteractorProvider;

  /**
   * Created from InteractorModule with no inputs from other providers. One instance serves App,
   * the subscription screens and many presenters in the lessons subcomponent.
   */
  private Provider<BillingInteractor> provideBillingInteractorProvider;

  private Provider<ResourcesUtils> provideResourcesUtilsProvider;

  /**
   * One Router for the whole root, shared by every presenter and fragment in both components that
   * navigates.
   */
  private Provider<Router> provideRouterProvider;

  /**
   * This binding is given only DatabaseModule; the API, YouTube API and context values that
   * inject(CourseRepository) sets are not passed to it.
   */
  private Provider<CourseRepository> provideCourseRepositoryProvider;

  /**
   * Built from Resources; in the code shown its only consumer is the lessons subcomponent's
   * difficulty-utils binding.
   */
  private Provider<DensityUtils> provideDensityUtilsProvider;

  /**
   * Built from Context; VideoExercisePresenter in the lessons subcomponent is the only object that
   * receives it.
   */
  private Provider<AdsManager> provideAdsManagerProvider;

  /**
   * Passed into both API bindings so the sheets and YouTube clients adapt calls in the same way.
   */
  private Provider<CallAdapter.Factory> providesCallAdapterFactoryProvider;

  /**
   * Consumed only by the converter factory binding below; no object in this component receives
   * Gson directly.
   */
  private Provider<Gson> providesGsonProvider;

  /**
   * Wraps the shared Gson and is passed into both API bindings.
   */
  private Provider<Converter.Factory> providesConverterFactoryProvider;

  /**
   * Created without inputs from other providers; the single client instance is passed to both API
   * bindings.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Private, so the only way in is Builder.build, which has already replaced every null module
   * with a default or thrown, so initialize can read the builder's modules without null checks.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns an independent Builder; components built from different builders share no
   * instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Java passes each provider field's current reference into the factory, so every dependency must
   * be assigned above the line that uses it; moving, say, the Gson binding below the converter
   * binding would hand that factory a null provider. DoubleCheck defers the factory call until the
   * first get, so this method itself creates none of the services, only the chain that will create
   * them on demand.
   */
  private void initialize(final Builder builder) {
    this.provideNavigatorHolderProvider =
        DoubleCheck.provider(
            NavigationModule_ProvideNavigatorHolderFactory.create(builder.navigationModule));
    this.provideActivityReferenceHolderProvider =
        DoubleCheck.provider(
            BillingModule_ProvideActivityReferenceHolderFactory.create(builder.billingModule));
    // Context and Resources come first because SharedPrefs, the language lists, ResourcesUtils,
    // DensityUtils and AdsManager all take these providers as inputs further down.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
    this.provideResourcesProvider =
        DoubleCheck.provider(AppModule_ProvideResourcesFactory.create(builder.appModule));
    // Assigned before SharedPrefs because the SharedPrefs factory takes this provider as an input.
    this.provideLocaleUtilsProvider =
        DoubleCheck.provider(UtilsModule_ProvideLocaleUtilsFactory.create(builder.utilsModule));
    // Receives both the Context and the LocaleUtils provider objects, which is why both are
    // assigned on the lines above.
    this.provideSharedPrefsProvider =
        DoubleCheck.provider(
            UtilsModule_ProvideSharedPrefsFactory.create(
                builder.utilsModule, provideContextProvider, provideLocaleUtilsProvider));
    this.provideLanguageCodesProvider =
        DoubleCheck.provider(
            LocaleModule_ProvideLanguageCodesFactory.create(
                builder.localeModule, provideContextProvider));
    this.provideLanguageValuesProvider =
        DoubleCheck.provider(
            LocaleModule_ProvideLanguageValuesFactory.create(
                builder.localeModule, provideContextProvider));
    // The codes and values providers must already be set; the map binding receives both, so a
    // reorder would pass null providers into it.
    this.provideLocaleValuesProvider =
        DoubleCheck.provider(
            LocaleModule_ProvideLocaleValuesFactory.create(
                builder.localeModule, provideLanguageCodesProvider, provideLanguageValuesProvider));
    // The three HTTP pieces are set up before either API binding, since both API factories take
    // all three providers as inputs.
    this.providesCallAdapterFactoryProvider =
        DoubleCheck.provider(
            ApiModule_ProvidesCallAdapterFactoryFactory.create(builder.apiModule));
    this.providesGsonProvider =
        DoubleCheck.provider(ApiModule_ProvidesGsonFactory.create(builder.apiModule));
    // Takes the Gson provider as input, so the Gson binding has to precede it.
    this.providesConverterFactoryProvider =
        DoubleCheck.provider(
            ApiModule_ProvidesConverterFactoryFactory.create(
                builder.apiModule, providesGsonProvider));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule));
    // The sheets and YouTube bindings receive the identical three provider objects, so once
    // created both APIs are built on the same adapter factory, converter factory and client.
    this.provideSheetsApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSheetsApiFactory.create(
                builder.apiModule,
                providesCallAdapterFactoryProvider,
                providesConverterFactoryProvider,
                provideOkHttpClientProvider));
    this.provideYoutubeApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideYoutubeApiFactory.create(
                builder.apiModule,
                providesCallAdapterFactoryProvider,
                providesConverterFactoryProvider,
                provideOkHttpClientProvider));
    // Assigned ahead of the receiver binding below, which takes this provider as its input.
    this.provideNetworkStateChangeInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideNetworkStateChangeInteractorFactory.create(
                builder.interactorModule));
    this.provideNetworkChangeReceiverProvider =
        DoubleCheck.provider(
            AppModule_ProvideNetworkChangeReceiverFactory.create(
                builder.appModule, provideNetworkStateChangeInteractorProvider));
    this.provideBillingInteractorProvider =
        DoubleCheck.provider(
            InteractorModule_ProvideBillingInteractorFactory.create(builder.interactorModule));
    // Depends on the Resources provider assigned near the top; the lessons subcomponent also reads
    // this field through DaggerAppComponent.this.
    this.provideResourcesUtilsProvider =
        DoubleCheck.provider(
            UtilsModule_ProvideResourcesUtilsFactory.create(
                builder.utilsModule, provideResourcesProvider));
    this.provideRouterProvider =
        DoubleCheck.provider(NavigationModule_ProvideRouterFactory.create(builder.navigationModule));
    // Placed after the API providers only by position; this binding takes no providers, so its
    // place in the order does not matter.
    this.provideCourseRepositoryProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideCourseRepositoryFactory.create(builder.databaseModule));
    // Also read by the lessons subcomponent when it builds its difficulty utils, so it must be set
    // before any subcomponent exists, which holds because initialize finishes inside the
    // constructor.
    this.provideDensityUtilsProvider =
        DoubleCheck.provider(
            UtilsModule_ProvideDensityUtilsFactory.create(
                builder.utilsModule, provideResourcesProvider));
    // Needs the Context provider set at the top of this method.
    this.provideAdsManagerProvider =
        DoubleCheck.provider(
            AdsModule_ProvideAdsManagerFactory.create(builder.adsModule, provideContextProvider));
  }

  /**
   * Each call yields a fresh builder, and each build gives a new subcomponent with new scoped
   * providers but the same root providers. For example, building two lessons subcomponents gives
   * two LessonsProgressInteractor instances while both still hand out one shared Router and one
   * SharedPrefs.
   */
  @Override
  public LessonsComponent.Builder lessonsComponentBuilder() {
    return new LessonsComponentBuilder();
  }

  /**
   * Non-static inner class, so every instance is tied to the root that built it and reads root
   * providers through DaggerAppComponent.this. Its inject methods mix its own three scoped
   * providers with root ones; objects that need the progress interactor or difficulty utils must
   * be injected through a subcomponent rather than the root.
   */
  private final class LessonsComponentImpl implements LessonsComponent {
    /**
     * Scoped to this subcomponent instance: every presenter injected through the same
     * subcomponent, and lessonsProgressInteractor(), get one shared interactor, while a different
     * subcomponent has its own.
     */
    private Provider<LessonsProgressInteractor> provideLessonsProgressInteractorProvider;

    /**
     * Only an input to the difficulty-utils binding; no object receives the list directly.
     */
    private Provider<List<LessonDifficulty>> provideLessonsDifficultiesProvider;

    /**
     * Combines this subcomponent's difficulties list with the root's ResourcesUtils and
     * DensityUtils; injected into LessonsDifficultiesAdapter and SectionAdapter.
     */
    private Provider<LessonsDifficultyUtils> provideLessonsDifficultyUtilsProvider;

    /**
     * Reached only from LessonsComponentBuilder.build, which has already supplied a non-null
     * LessonsModule.
     */
    private LessonsComponentImpl(LessonsComponentBuilder builder) {

      initialize(builder);
    }

    /**
     * The difficulties provider is assigned before the utils binding that consumes it. The root
     * providers it reads are already set, because a root instance must finish its constructor
     * before lessonsComponentBuilder can be called on it.
     */
    private void initialize(final LessonsComponentBuilder builder) {
      this.provideLessonsProgressInteractorProvider =
          DoubleCheck.provider(
              LessonsModule_ProvideLessonsProgressInteractorFactory.create(builder.lessonsModule));
      this.provideLessonsDifficultiesProvider =
          DoubleCheck.provider(
              LessonsModule_ProvideLessonsDifficultiesFactory.create(builder.lessonsModule));
      this.provideLessonsDifficultyUtilsProvider =
          DoubleCheck.provider(
              LessonsModule_ProvideLessonsDifficultyUtilsFactory.create(
                  builder.lessonsModule,
                  provideLessonsDifficultiesProvider,
                  provideResourcesUtilsProvider,
                  provideDensityUtilsProvider));
    }

    /**
     * Like the other public inject methods here, it forwards to a private injector that sets the
     * fields in a fixed order and returns the instance; that return value is not used.
     */
    @Override
    public void inject(BloggerLessonPresenter presenter) {
      injectBloggerLessonPresenter(presenter);
    }

    @Override
    public void inject(LessonsDifficultiesAdapter adapter) {
      injectLessonsDifficultiesAdapter(adapter);
    }

    @Override
    public void inject(NewLessonsPresenter presenter) {
      injectNewLessonsPresenter(presenter);
    }

    @Override
    public void inject(DifficultiesItemDecoration itemDecoration) {
      injectDifficultiesItemDecoration(itemDecoration);
    }

    @Override
    public void inject(LessonsPresenter lessonsPresenter) {
      injectLessonsPresenter(lessonsPresenter);
    }

    @Override
    public void inject(TopItemMarginDecoration topItemMarginDecoration) {
      injectTopItemMarginDecoration(topItemMarginDecoration);
    }

    /**
     * Sets no fields: CoursesFragment receives nothing from this subcomponent, and the root's
     * inject(CoursesFragment) is empty as well.
     */
    @Override
    public void inject(CoursesFragment coursesFragment) {}

    @Override
    public void inject(LessonsFragment fragment) {
      injectLessonsFragment(fragment);
    }

    @Override
    public void inject(LessonPresenter presenter) {
      injectLessonPresenter(presenter);
    }

    @Override
    public void inject(ExercisesAdapter exercisesAdapter) {
      injectExercisesAdapter(exercisesAdapter);
    }

    /**
     * Returns this subcomponent's memoized interactor, the same object given to the presenters and
     * GameActivity injected through it; the first call creates it if no injection has yet.
     */
    @Override
    public LessonsProgressInteractor lessonsProgressInteractor() {
      return provideLessonsProgressInteractorProvider.get();
    }

    @Override
    public void inject(GameActivity gameActivity) {
      injectGameActivity(gameActivity);
    }

    @Override
    public void inject(LessonYoutubePresenter lessonYoutubePresenter) {
      injectLessonYoutubePresenter(lessonYoutubePresenter);
    }

    @Override
    public void inject(VideoExercisePresenter videoExercisePresenter) {
      injectVideoExercisePresenter(videoExercisePresenter);
    }

    @Override
    public void inject(EducationPresenter educationPresenter) {
      injectEducationPresenter(educationPresenter);
    }

    @Override
    public void inject(RateAppPresenter rateAppPresenter) {
      injectRateAppPresenter(rateAppPresenter);
    }

    @Override
    public void inject(LessonsListHolder lessonsListHolder) {
      injectLessonsListHolder(lessonsListHolder);
    }

    @Override
    public void inject(ResultDialogDrabetia additionalLessonsAdapter) {
      injectResultDialogDrabetia(additionalLessonsAdapter);
    }

    @Override
    public void inject(TonalitySettingsDialog tonalitySettingsDialog) {
      injectTonalitySettingsDialog(tonalitySettingsDialog);
    }

    @Override
    public void inject(LanguagesSettingDialog languagesSettingDialog) {
      injectLanguagesSettingDialog(languagesSettingDialog);
    }

    @Override
    public void inject(VoiceActivityPresenter voiceActivityPresenter) {
      injectVoiceActivityPresenter(voiceActivityPresenter);
    }

    @Override
    public void inject(FragmentVoicePresenter fragmentVoicePresenter) {
      injectFragmentVoicePresenter(fragmentVoicePresenter);
    }

    /**
     * Sets no fields; VoicePlayerActivity receives nothing from this component.
     */
    @Override
    public void inject(VoicePlayerActivity voicePlayerActivity) {}

    @Override
    public void inject(FragmentVoicePlayerPresenter fragmentVoicePlayerPresenter) {
      injectFragmentVoicePlayerPresenter(fragmentVoicePlayerPresenter);
    }

    @Override
    public void inject(FragmentVoicePlayer fragmentVoicePlayer) {
      injectFragmentVoicePlayer(fragmentVoicePlayer);
    }

    @Override
    public void inject(VoiceHitsAdapter voiceHitsAdapter) {
      injectVoiceHitsAdapter(voiceHitsAdapter);
    }

    @Override
    public void inject(BottomSheetContainerPresenter bottomSheetContainerPresenter) {
      injectBottomSheetContainerPresenter(bottomSheetContainerPresenter);
    }

    @Override
    public void inject(ThanksToAdActivity thanksToAdActivity) {
      injectThanksToAdActivity(thanksToAdActivity);
    }

    @Override
    public void inject(MyProgressFragmentPresenter myProgressFragmentPresenter) {
      injectMyProgressFragmentPresenter(myProgressFragmentPresenter);
    }

    @Override
    public void inject(DateUtil dateUtil) {
      injectDateUtil(dateUtil);
    }

    @Override
    public void inject(EducationFromZeroPresenter EducationFromZeroPresenter) {
      injectEducationFromZeroPresenter(EducationFromZeroPresenter);
    }

    @Override
    public void inject(EducationFromZeroFragmentPresenter educationFromZeroFragmentPresenter) {
      injectEducationFromZeroFragmentPresenter(educationFromZeroFragmentPresenter);
    }

    @Override
    public void inject(ExerciseFromZeroPresenter exerciseFromZeroPresenter) {
      injectExerciseFromZeroPresenter(exerciseFromZeroPresenter);
    }

    @Override
    public void inject(ExerciseFromZeroAdapter exerciseFromZeroAdapter) {
      injectExerciseFromZeroAdapter(exerciseFromZeroAdapter);
    }

    @Override
    public void inject(DictionaryFragmentPresenter dictionaryFragmentPresenter) {
      injectDictionaryFragmentPresenter(dictionaryFragmentPresenter);
    }

    @Override
    public void inject(EducationFromZeroFragment educationFromZeroFragment) {
      injectEducationFromZeroFragment(educationFromZeroFragment);
    }

    @Override
    public void inject(SectionAdapter sectionAdapter) {
      injectSectionAdapter(sectionAdapter);
    }

    @Override
    public void inject(DictionaryAdapter dictionaryAdapter) {
      injectDictionaryAdapter(dictionaryAdapter);
    }

    /**
     * Sets no fields; UserFragment receives nothing from this component.
     */
    @Override
    public void inject(UserFragment userFragment) {}

    /**
     * The root has an inject method for this type too; both versions set the Router and
     * SharedPrefs from the root's providers, so the fragment ends up with the same values
     * whichever component injects it.
     */
    @Override
    public void inject(AdditionalExerciseFragment additionalExerciseFragment) {
      injectAdditionalExerciseFragment(additionalExerciseFragment);
    }

    @Override
    public void inject(CourseFromZeroPresenter courseFromZeroPresenter) {
      injectCourseFromZeroPresenter(courseFromZeroPresenter);
    }

    /**
     * Only the root Router is set; the presenter gets nothing scoped to this subcomponent.
     */
    private CourseFromZeroPresenter injectCourseFromZeroPresenter(
        CourseFromZeroPresenter instance) {
      CourseFromZeroPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      return instance;
    }

    /**
     * Three values come from the root and one, the progress interactor, from this subcomponent, so
     * the presenter shares progress state only with objects injected through the same
     * subcomponent.
     */
    private BloggerLessonPresenter injectBloggerLessonPresenter(BloggerLessonPresenter instance) {
      BloggerLessonPresenter_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      BloggerLessonPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      BloggerLessonPresenter_MembersInjector.injectLessonsProgressInteractor(
          instance, provideLessonsProgressInteractorProvider.get());
      BloggerLessonPresenter_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      return instance;
    }

    /**
     * Mixes scoped and root values: the difficulty utils belong to this subcomponent, while
     * ResourcesUtils is the root's single instance, which the utils were also built from.
     */
    private LessonsDifficultiesAdapter injectLessonsDifficultiesAdapter(
        LessonsDifficultiesAdapter instance) {
      LessonsDifficultiesAdapter_MembersInjector.injectLessonsDifficultyUtils(
          instance, provideLessonsDifficultyUtilsProvider.get());
      LessonsDifficultiesAdapter_MembersInjector.injectResourcesUtils(
          instance, DaggerAppComponent.this.provideResourcesUtilsProvider.get());
      return instance;
    }

    /**
     * Receives the sheets API, so the first injection of this presenter can trigger creation of
     * the shared HTTP client, converter and adapter factory if nothing else has requested them
     * yet.
     */
    private NewLessonsPresenter injectNewLessonsPresenter(NewLessonsPresenter instance) {
      NewLessonsPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      NewLessonsPresenter_MembersInjector.injectApi(
          instance, DaggerAppComponent.this.provideSheetsApiProvider.get());
      return instance;
    }

    private DifficultiesItemDecoration injectDifficultiesItemDecoration(
        DifficultiesItemDecoration instance) {
      DifficultiesItemDecoration_MembersInjector.injectResourcesUtils(
          instance, DaggerAppComponent.this.provideResourcesUtilsProvider.get());
      return instance;
    }

    /**
     * Five fields; the progress interactor is subcomponent-scoped and the remaining four are root
     * singletons, so every LessonsPresenter under one root shares the Router, repository, prefs
     * and billing interactor.
     */
    private LessonsPresenter injectLessonsPresenter(LessonsPresenter instance) {
      LessonsPresenter_MembersInjector.injectLessonsProgressInteractor(
          instance, provideLessonsProgressInteractorProvider.get());
      LessonsPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      LessonsPresenter_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      LessonsPresenter_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      LessonsPresenter_MembersInjector.injectBillingInteractor(
          instance, DaggerAppComponent.this.provideBillingInteractorProvider.get());
      return instance;
    }

    private TopItemMarginDecoration injectTopItemMarginDecoration(
        TopItemMarginDecoration instance) {
      TopItemMarginDecoration_MembersInjector.injectResourcesUtils(
          instance, DaggerAppComponent.this.provideResourcesUtilsProvider.get());
      return instance;
    }

    /**
     * Only ResourcesUtils is set here, the same root instance the adapters and item decorations
     * receive.
     */
    private LessonsFragment injectLessonsFragment(LessonsFragment instance) {
      LessonsFragment_MembersInjector.injectResourcesUtils(
          instance, DaggerAppComponent.this.provideResourcesUtilsProvider.get());
      return instance;
    }

    /**
     * Same set as LessonsPresenter minus the billing interactor.
     */
    private LessonPresenter injectLessonPresenter(LessonPresenter instance) {
      LessonPresenter_MembersInjector.injectLessonsProgressInteractor(
          instance, provideLessonsProgressInteractorProvider.get());
      LessonPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      LessonPresenter_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      LessonPresenter_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }

    private ExercisesAdapter injectExercisesAdapter(ExercisesAdapter instance) {
      ExercisesAdapter_MembersInjector.injectResourcesUtils(
          instance, DaggerAppComponent.this.provideResourcesUtilsProvider.get());
      return instance;
    }

    /**
     * The activity is injected through the lessons subcomponent rather than the root because it
     * needs the scoped progress interactor alongside root billing, prefs and repository.
     */
    private GameActivity injectGameActivity(GameActivity instance) {
      GameActivity_MembersInjector.injectLessonsProgressInteractor(
          instance, provideLessonsProgressInteractorProvider.get());
      GameActivity_MembersInjector.injectBillingInteractor(
          instance, DaggerAppComponent.this.provideBillingInteractorProvider.get());
      GameActivity_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      GameActivity_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      return instance;
    }

    private LessonYoutubePresenter injectLessonYoutubePresenter(LessonYoutubePresenter instance) {
      LessonYoutubePresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      return instance;
    }

    /**
     * The only injector that hands out the AdsManager, so the first VideoExercisePresenter
     * injected under a root is what causes that root's ads manager to be created.
     */
    private VideoExercisePresenter injectVideoExercisePresenter(VideoExercisePresenter instance) {
      VideoExercisePresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      VideoExercisePresenter_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      VideoExercisePresenter_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      VideoExercisePresenter_MembersInjector.injectLessonsProgressInteractor(
          instance, provideLessonsProgressInteractorProvider.get());
      VideoExercisePresenter_MembersInjector.injectAdsManager(
          instance, DaggerAppComponent.this.provideAdsManagerProvider.get());
      return instance;
    }

    private EducationPresenter injectEducationPresenter(EducationPresenter instance) {
      EducationPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      EducationPresenter_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      EducationPresenter_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }

    private RateAppPresenter injectRateAppPresenter(RateAppPresenter instance) {
      RateAppPresenter_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      RateAppPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      return instance;
    }

    private LessonsListHolder injectLessonsListHolder(LessonsListHolder instance) {
      LessonsListHolder_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      LessonsListHolder_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }

    /**
     * The dialog receives only the root billing interactor.
     */
    private ResultDialogDrabetia injectResultDialogDrabetia(ResultDialogDrabetia instance) {
      ResultDialogDrabetia_MembersInjector.injectBillingInteractor(
          instance, DaggerAppComponent.this.provideBillingInteractorProvider.get());
      return instance;
    }

    private TonalitySettingsDialog injectTonalitySettingsDialog(TonalitySettingsDialog instance) {
      TonalitySettingsDialog_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      TonalitySettingsDialog_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }

    private LanguagesSettingDialog injectLanguagesSettingDialog(LanguagesSettingDialog instance) {
      LanguagesSettingDialog_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      LanguagesSettingDialog_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }

    private VoiceActivityPresenter injectVoiceActivityPresenter(VoiceActivityPresenter instance) {
      VoiceActivityPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      return instance;
    }

    /**
     * Five fields, the most in this subcomponent along with EducationFromZeroFragmentPresenter;
     * only the progress interactor is scoped, the rest are root singletons.
     */
    private FragmentVoicePresenter injectFragmentVoicePresenter(FragmentVoicePresenter instance) {
      FragmentVoicePresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      FragmentVoicePresenter_MembersInjector.injectBillingInteractor(
          instance, DaggerAppComponent.this.provideBillingInteractorProvider.get());
      FragmentVoicePresenter_MembersInjector.injectLessonsProgressInteractor(
          instance, provideLessonsProgressInteractorProvider.get());
      FragmentVoicePresenter_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      FragmentVoicePresenter_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }

    private FragmentVoicePlayerPresenter injectFragmentVoicePlayerPresenter(
        FragmentVoicePlayerPresenter instance) {
      FragmentVoicePlayerPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      FragmentVoicePlayerPresenter_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }

    private FragmentVoicePlayer injectFragmentVoicePlayer(FragmentVoicePlayer instance) {
      FragmentVoicePlayer_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }

    private VoiceHitsAdapter injectVoiceHitsAdapter(VoiceHitsAdapter instance) {
      VoiceHitsAdapter_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }

    /**
     * Receives billing from the root and progress from this subcomponent, nothing else.
     */
    private BottomSheetContainerPresenter injectBottomSheetContainerPresenter(
        BottomSheetContainerPresenter instance) {
      BottomSheetContainerPresenter_MembersInjector.injectBillingInteractor(
          instance, DaggerAppComponent.this.provideBillingInteractorProvider.get());
      BottomSheetContainerPresenter_MembersInjector.injectLessonsProgressInteractor(
          instance, provideLessonsProgressInteractorProvider.get());
      return instance;
    }

    private ThanksToAdActivity injectThanksToAdActivity(ThanksToAdActivity instance) {
      ThanksToAdActivity_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }

    /**
     * No subcomponent-scoped value is set, so this presenter would get the same four instances
     * regardless of which lessons subcomponent injects it.
     */
    private MyProgressFragmentPresenter injectMyProgressFragmentPresenter(
        MyProgressFragmentPresenter instance) {
      MyProgressFragmentPresenter_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      MyProgressFragmentPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      MyProgressFragmentPresenter_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      MyProgressFragmentPresenter_MembersInjector.injectBillingInteractor(
          instance, DaggerAppComponent.this.provideBillingInteractorProvider.get());
      return instance;
    }

    /**
     * DateUtil gets the root SharedPrefs; it has no other injected fields here.
     */
    private DateUtil injectDateUtil(DateUtil instance) {
      DateUtil_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }

    private EducationFromZeroPresenter injectEducationFromZeroPresenter(
        EducationFromZeroPresenter instance) {
      EducationFromZeroPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      return instance;
    }

    /**
     * Same five kinds of value as FragmentVoicePresenter, set in a different order; only the
     * progress interactor differs between subcomponents.
     */
    private EducationFromZeroFragmentPresenter injectEducationFromZeroFragmentPresenter(
        EducationFromZeroFragmentPresenter instance) {
      EducationFromZeroFragmentPresenter_MembersInjector.injectBillingInteractor(
          instance, DaggerAppComponent.this.provideBillingInteractorProvider.get());
      EducationFromZeroFragmentPresenter_MembersInjector.injectLessonsProgressInteractor(
          instance, provideLessonsProgressInteractorProvider.get());
      EducationFromZeroFragmentPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      EducationFromZeroFragmentPresenter_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      EducationFromZeroFragmentPresenter_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }

    private ExerciseFromZeroPresenter injectExerciseFromZeroPresenter(
        ExerciseFromZeroPresenter instance) {
      ExerciseFromZeroPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      ExerciseFromZeroPresenter_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      ExerciseFromZeroPresenter_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      return instance;
    }

    private ExerciseFromZeroAdapter injectExerciseFromZeroAdapter(
        ExerciseFromZeroAdapter instance) {
      ExerciseFromZeroAdapter_MembersInjector.injectResourcesUtils(
          instance, DaggerAppComponent.this.provideResourcesUtilsProvider.get());
      return instance;
    }

    private DictionaryFragmentPresenter injectDictionaryFragmentPresenter(
        DictionaryFragmentPresenter instance) {
      DictionaryFragmentPresenter_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      DictionaryFragmentPresenter_MembersInjector.injectCourseRepository(
          instance, DaggerAppComponent.this.provideCourseRepositoryProvider.get());
      return instance;
    }

    private EducationFromZeroFragment injectEducationFromZeroFragment(
        EducationFromZeroFragment instance) {
      EducationFromZeroFragment_MembersInjector.injectResourcesUtils(
          instance, DaggerAppComponent.this.provideResourcesUtilsProvider.get());
      EducationFromZeroFragment_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }

    /**
     * The single field is the subcomponent's difficulty utils, so adapters injected through
     * different subcomponents hold different utils instances.
     */
    private SectionAdapter injectSectionAdapter(SectionAdapter instance) {
      SectionAdapter_MembersInjector.injectLessonsDifficultyUtils(
          instance, provideLessonsDifficultyUtilsProvider.get());
      return instance;
    }

    /**
     * Receives the root ResourcesUtils only.
     */
    private DictionaryAdapter injectDictionaryAdapter(DictionaryAdapter instance) {
      DictionaryAdapter_MembersInjector.injectResourcesUtils(
          instance, DaggerAppComponent.this.provideResourcesUtilsProvider.get());
      return instance;
    }

    /**
     * Mirrors the root's injectAdditionalExerciseFragment line for line, reading the same two root
     * providers.
     */
    private AdditionalExerciseFragment injectAdditionalExerciseFragment(
        AdditionalExerciseFragment instance) {
      AdditionalExerciseFragment_MembersInjector.injectRouter(
          instance, DaggerAppComponent.this.provideRouterProvider.get());
      AdditionalExerciseFragment_MembersInjector.injectSharedPrefs(
          instance, DaggerAppComponent.this.provideSharedPrefsProvider.get());
      return instance;
    }
  }

  /**
   * Inner class so that the LessonsComponentImpl it builds is bound to this root instance; each
   * build creates a new subcomponent, and each one keeps its own scoped instances.
   */
  private final class LessonsComponentBuilder implements LessonsComponent.Builder {
    private LessonsModule lessonsModule;

    @Override
    public LessonsComponentBuilder lessonsModule(LessonsModule lessonsModule) {
      // A null module is rejected here by Preconditions.checkNotNull rather than silently replaced
      // with the default in build.
      this.lessonsModule = Preconditions.checkNotNull(lessonsModule);
      return this;
    }

    @Override
    public LessonsComponent build() {
      // Unset means a default LessonsModule, so callers may skip the setter entirely.
      if (lessonsModule == null) {
        this.lessonsModule = new LessonsModule();
      }
      return new LessonsComponentImpl(this);
    }
  }

  /**
   * Static nested builder; each setter returns the builder for chaining, and a later call for the
   * same module replaces the earlier value.
   */
  public static final class Builder {
    /**
     * The only module with no default; build throws if this is still null.
     */
    private AppModule appModule;

    private ApiModule apiModule;

    private NavigationModule navigationModule;

    private UtilsModule utilsModule;

    private DatabaseModule databaseModule;

    private LocaleModule localeModule;

    private BillingModule billingModule;

    private AdsModule adsModule;

    private InteractorModule interactorModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      // Null arguments are rejected immediately by Preconditions.checkNotNull, so a module cannot
      // be cleared back to null once set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder localeModule(LocaleModule localeModule) {
      this.localeModule = Preconditions.checkNotNull(localeModule);
      return this;
    }

    public Builder billingModule(BillingModule billingModule) {
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    public Builder interactorModule(InteractorModule interactorModule) {
      this.interactorModule = Preconditions.checkNotNull(interactorModule);
      return this;
    }

    /**
     * Every null module except AppModule is replaced with a default instance. A missing AppModule
     * throws IllegalStateException naming the module's canonical class name followed by " must be
     * set". NavigationModule and BillingModule are defaulted before that check, so after a failed
     * build they remain set on this builder, and setting AppModule and calling build again
     * succeeds.
     */
    public AppComponent build() {
      if (navigationModule == null) {
        this.navigationModule = new NavigationModule();
      }
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (localeModule == null) {
        this.localeModule = new LocaleModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      // All nine module fields are non-null at this point, which the constructor's initialize
      // relies on.
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Sets the fields NewMainActivity inherits from ActivityBase plus its own SharedPrefs.
   */
  @Override
  public void inject(NewMainActivity newMainActivity) {
    injectNewMainActivity(newMainActivity);
  }

  /**
   * App receives the receiver, the network-state interactor and the billing interactor, all root
   * singletons.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(BillingException billingException) {
    injectBillingException(billingException);
  }

  /**
   * Targets the nested LessonImageFetcher type and sets its Context and Resources.
   */
  @Override
  public void inject(LessonImageLoader.LessonImageFetcher lessonImageFetcher) {
    injectLessonImageFetcher(lessonImageFetcher);
  }

  @Override
  public void inject(LanguageDialog languageDialog) {
    injectLanguageDialog(languageDialog);
  }

  @Override
  public void inject(AlertAdapter alertAdapter) {
    injectAlertAdapter(alertAdapter);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(SubscriptionDialogFragment subscriptionDialogFragment) {
    injectSubscriptionDialogFragment(subscriptionDialogFragment);
  }

  @Override
  public void inject(DialogLessonLanguages dialogLessonLanguages) {
    injectDialogLessonLanguages(dialogLessonLanguages);
  }

  /**
   * Sets the repository's API, YouTube API and Context fields; this is separate from
   * provideCourseRepositoryProvider, which receives none of these values.
   */
  @Override
  public void inject(CourseRepository courseRepository) {
    injectCourseRepository(courseRepository);
  }

  @Override
  public void inject(EducationFromZeroAdapter educationFromZeroAdapter) {
    injectEducationFromZeroAdapter(educationFromZeroAdapter);
  }

  @Override
  public void inject(SubscriptionActivity subscriptionActivity) {
    injectSubscriptionActivity(subscriptionActivity);
  }

  @Override
  public void inject(AdditionalExerciseFragment additionalExerciseFragment) {
    injectAdditionalExerciseFragment(additionalExerciseFragment);
  }

  @Override
  public void inject(GameActivityPresenter gameActivityPresenter) {
    injectGameActivityPresenter(gameActivityPresenter);
  }

  @Override
  public void inject(BloggerRepository bloggerRepository) {
    injectBloggerRepository(bloggerRepository);
  }

  /**
   * Sets only the two fields common to every ActivityBase; subclasses with extra fields, such as
   * NewMainActivity, have their own inject method.
   */
  @Override
  public void inject(ActivityBase activityBase) {
    injectActivityBase(activityBase);
  }

  /**
   * Sets no fields; the root gives CoursesFragment nothing, as does the lessons subcomponent.
   */
  @Override
  public void inject(CoursesFragment coursesFragment) {}

  /**
   * The inherited ActivityBase fields are set first with ActivityBase_MembersInjector, the same
   * two calls as injectActivityBase, followed by NewMainActivity's own SharedPrefs field.
   */
  private NewMainActivity injectNewMainActivity(NewMainActivity instance) {
    ActivityBase_MembersInjector.injectNavigatorHolder(
        instance, this.provideNavigatorHolderProvider.get());
    ActivityBase_MembersInjector.injectActivityReferenceHolder(
        instance, this.provideActivityReferenceHolderProvider.get());
    NewMainActivity_MembersInjector.injectSharedPrefs(
        instance, this.provideSharedPrefsProvider.get());
    return instance;
  }

  /**
   * The network-state interactor set here comes from the same memoized provider handed to the
   * receiver's factory, so App and the receiver's factory share one source of that interactor.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectNetworkChangeReceiver(
        instance, this.provideNetworkChangeReceiverProvider.get());
    App_MembersInjector.injectNetworkStateChangeInteractor(
        instance, this.provideNetworkStateChangeInteractorProvider.get());
    App_MembersInjector.injectBillingInteractor(
        instance, this.provideBillingInteractorProvider.get());
    return instance;
  }

  /**
   * Only the root Context is set.
   */
  private BillingException injectBillingException(BillingException instance) {
    BillingException_MembersInjector.injectContext(
        instance, this.provideContextProvider.get());
    return instance;
  }

  /**
   * Context and Resources both come from AppModule-backed providers.
   */
  private LessonImageLoader.LessonImageFetcher injectLessonImageFetcher(
      LessonImageLoader.LessonImageFetcher instance) {
    LessonImageLoader_LessonImageFetcher_MembersInjector.injectContext(
        instance, this.provideContextProvider.get());
    LessonImageLoader_LessonImageFetcher_MembersInjector.injectResources(
        instance, this.provideResourcesProvider.get());
    return instance;
  }

  /**
   * Gets the root SharedPrefs, the same instance every other prefs consumer under this root
   * receives.
   */
  private LanguageDialog injectLanguageDialog(LanguageDialog instance) {
    LanguageDialog_MembersInjector.injectSharedPrefs(
        instance, this.provideSharedPrefsProvider.get());
    return instance;
  }

  private AlertAdapter injectAlertAdapter(AlertAdapter instance) {
    AlertAdapter_MembersInjector.injectSharedPrefs(
        instance, this.provideSharedPrefsProvider.get());
    return instance;
  }

  /**
   * Besides SharedPrefs, the fragment gets the locale map; the first injection creates that map,
   * and with it the codes and values lists, if nothing has requested them earlier.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectSharedPrefs(
        instance, this.provideSharedPrefsProvider.get());
    SettingsFragment_MembersInjector.injectLocales(
        instance, this.provideLocaleValuesProvider.get());
    return instance;
  }

  private SubscriptionDialogFragment injectSubscriptionDialogFragment(
      SubscriptionDialogFragment instance) {
    SubscriptionDialogFragment_MembersInjector.injectBillingInteractor(
        instance, this.provideBillingInteractorProvider.get());
    return instance;
  }

  /**
   * LocaleUtils is injected directly here and is also the provider the SharedPrefs binding was
   * given, so both draw on the same memoized LocaleUtils provider.
   */
  private DialogLessonLanguages injectDialogLessonLanguages(DialogLessonLanguages instance) {
    DialogLessonLanguages_MembersInjector.injectSharedPrefs(
        instance, this.provideSharedPrefsProvider.get());
    DialogLessonLanguages_MembersInjector.injectLocaleUtils(
        instance, this.provideLocaleUtilsProvider.get());
    return instance;
  }

  /**
   * Both APIs set here come from bindings built on one shared OkHttpClient, converter factory and
   * call adapter factory.
   */
  private CourseRepository injectCourseRepository(CourseRepository instance) {
    CourseRepository_MembersInjector.injectApiService(
        instance, this.provideSheetsApiProvider.get());
    CourseRepository_MembersInjector.injectYoutubeApi(
        instance, this.provideYoutubeApiProvider.get());
    CourseRepository_MembersInjector.injectContext(
        instance, this.provideContextProvider.get());
    return instance;
  }

  /**
   * Needs both Context and ResourcesUtils; this adapter is injected by the root, unlike the other
   * adapters, which go through the lessons subcomponent.
   */
  private EducationFromZeroAdapter injectEducationFromZeroAdapter(
      EducationFromZeroAdapter instance) {
    EducationFromZeroAdapter_MembersInjector.injectContext(
        instance, this.provideContextProvider.get());
    EducationFromZeroAdapter_MembersInjector.injectResourcesUtils(
        instance, this.provideResourcesUtilsProvider.get());
    return instance;
  }

  /**
   * Receives only the root billing interactor, the same instance App and
   * SubscriptionDialogFragment get.
   */
  private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
    SubscriptionActivity_MembersInjector.injectBillingInteractor(
        instance, this.provideBillingInteractorProvider.get());
    return instance;
  }

  /**
   * Identical in effect to the subcomponent's version: Router and SharedPrefs from the root
   * providers.
   */
  private AdditionalExerciseFragment injectAdditionalExerciseFragment(
      AdditionalExerciseFragment instance) {
    AdditionalExerciseFragment_MembersInjector.injectRouter(
        instance, this.provideRouterProvider.get());
    AdditionalExerciseFragment_MembersInjector.injectSharedPrefs(
        instance, this.provideSharedPrefsProvider.get());
    return instance;
  }

  /**
   * Only SharedPrefs is set on this presenter.
   */
  private GameActivityPresenter injectGameActivityPresenter(GameActivityPresenter instance) {
    GameActivityPresenter_MembersInjector.injectSharedPrefs(
        instance, this.provideSharedPrefsProvider.get());
    return instance;
  }

  /**
   * Only SharedPrefs is set on this repository.
   */
  private BloggerRepository injectBloggerRepository(BloggerRepository instance) {
    BloggerRepository_MembersInjector.injectSharedPrefs(
        instance, this.provideSharedPrefsProvider.get());
    return instance;
  }

  /**
   * Sets the two base-class fields that injectNewMainActivity also sets before adding its own.
   */
  private ActivityBase injectActivityBase(ActivityBase instance) {
    ActivityBase_MembersInjector.injectNavigatorHolder(
        instance, this.provideNavigatorHolderProvider.get());
    ActivityBase_MembersInjector.injectActivityReferenceHolder(
        instance, this.provideActivityReferenceHolderProvider.get());
    return instance;
  }
}
