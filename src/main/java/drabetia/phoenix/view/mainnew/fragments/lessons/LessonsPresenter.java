/*
 * Keeps the currently selected difficulty and turns it into a lesson list through
 * CourseRepository, filtered by the stored song language codes and by a lock flag. Results go out
 * only through getViewState, so a detached fragment receives them again when it reattaches. The
 * constructor must inject before it subscribes to the progress and billing interactors, and
 * onDestroy unsubscribes from both. Progress changes and successful purchases rebuild the list,
 * and back or lesson clicks navigate through the Router.
 */
package drabetia.phoenix.view.mainnew.fragments.lessons;

import java.util.List;

import javax.inject.Inject;

import ru.sollenix.drabetia.modules.Billing;
import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.repository.DrabetiaFeatureLockLogic;
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase;
import drabetia.phoenix.view.mainnew.billing.BillingException;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractorListener;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;
import drabetia.phoenix.view.mainnew.screens.LessonScreen;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class LessonsPresenter extends PresenterBase<LessonsView> implements
        LessonsProgressInteractor.LessonsProgressInteractorListener, BillingInteractorListener {
    @Inject
    LessonsProgressInteractor lessonsProgressInteractor;
    @Inject
    Router router;
    @Inject
    CourseRepository courseRepository;
    @Inject
    SharedPrefs sharedPrefs;
    @Inject
    BillingInteractor billingInteractor;

    /**
     * Fetched once at construction, while its purchase status is read again on every updateLessons
     * call.
     */
    Billing billing;

    private int lessonsDifficulty;

    public LessonsPresenter(int lessonsDifficulty) {
        // Injection has to run first, because the two subscribe calls below would otherwise use
        // null fields.
        App.getInjectionManager().getLessonsComponent().inject(this);

        lessonsProgressInteractor.subscribe(this);
        billingInteractor.subscribe(this);

        this.lessonsDifficulty = lessonsDifficulty;

        initBilling();
    }

    private void initBilling() {
        billing = App.getInstance().getBillingForDevice();
    }

    @Override
    protected void onFirstViewAttach() {
        // Runs once, when the first view attaches. Later attachments are served from the
        // view-state queue instead.
        updateView();
    }

    private void updateView() {
        getViewState().setCurrentDifficulty(lessonsDifficulty);
        updateLessons();
    }

    void updateLessons() {
        boolean isLockLesson = DrabetiaFeatureLockLogic.getInstance().isLessonLocked(lessonsDifficulty);
        List<LessonViewModel> lessons = courseRepository.getLessonsWithDifficultyAndLanguages(
                lessonsDifficulty, sharedPrefs.getSongsLanguagesCodes(), !billing.isHasPurchase() && isLockLesson);
        getViewState().setLessons(lessons);
    }

    public void onDifficultyClicked(int difficultyPosition) {
        // The clicked value replaces the stored difficulty, and updateView then re-sends both the
        // selection and the matching lessons.
        this.lessonsDifficulty = difficultyPosition;
        updateView();
    }

    public void onBackClicked() {
        router.exit();
    }


    public void onLessonClicked(String lessonGuid) {
        router.navigateTo(new LessonScreen(lessonGuid));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the interactors from calling back into a destroyed presenter.
        lessonsProgressInteractor.unsubscribe(this);
        billingInteractor.unsubscribe(this);
    }

    @Override
    public void onLessonFinished() {
    }

    @Override
    public void onProgressChanged() {
        // A progress change rebuilds the whole list rather than updating single items.
        updateLessons();
    }

    public void onButtonProClicked(String lessonName) {
        getViewState().showSubscriptionDialog(lessonName);
    }

    @Override
    public void onSuccessPurchase() {
        // After a purchase isHasPurchase becomes relevant, so rebuilding lifts the locks in the
        // list.
        updateLessons();
    }

    @Override
    public void onBillingError(BillingException exception) {

    }
}
