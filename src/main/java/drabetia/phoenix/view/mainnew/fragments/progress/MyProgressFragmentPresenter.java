/*
 * Loads the singing history for the progress screen and handles navigation away from it.
 * requestData fetches the list from CourseRepository on an IO thread and publishes it through a
 * LiveData that the fragment observes. It also drives the spinner and list visibility through Moxy
 * view commands. The open methods look up lesson or blogger data in the repository and hand a
 * screen to the Cicerone router. Dependencies are injected inside the constructor, so every
 * injected field is set before any other method runs.
 */
package drabetia.phoenix.view.mainnew.fragments.progress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import ru.sollenix.drabetia.domain.firebase.Blogger;
import ru.sollenix.drabetia.domain.firebase.ItemSingingHistory;
import ru.sollenix.drabetia.domain.firebase.LessonFromZero;
import ru.sollenix.drabetia.modules.Billing;
import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase;
import drabetia.phoenix.view.mainnew.billing.BillingException;
import drabetia.phoenix.view.mainnew.bloggerLessons.LessonBloggerScreen;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractorListener;
import drabetia.phoenix.view.mainnew.models.LessonFromZeroViewModel;
import drabetia.phoenix.view.mainnew.models.view.LessonFromZeroModel;
import drabetia.phoenix.view.mainnew.screens.EducationScreen;
import drabetia.phoenix.view.mainnew.screens.ExerciseFromZeroScreen;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class MyProgressFragmentPresenter extends PresenterBase<ProgressView> implements BillingInteractorListener {

    @Inject
    SharedPrefs sharedPrefs;
    @Inject
    Router router;

    @Inject
    CourseRepository courseRepository;

    @Inject
    BillingInteractor billingInteractor;
    /**
     * Created in the constructor and never replaced. The fragment observes this instance, so every
     * load result, including the empty list sent on error, passes through it.
     */
    private MutableLiveData<List<ItemSingingHistory>> liveListItemSingingHistory;
    /**
     * Its negated isHasPurchase flag becomes the second argument of getLessonsFromZero in
     * openSectionFromZero.
     */
    private Billing billing;

    MyProgressFragmentPresenter(){
        // Injection must come first, because the next line dereferences billingInteractor, which
        // stays null until the component fills it.
        App.getInjectionManager().getLessonsComponent().inject(this);
        billingInteractor.subscribe(this);
        initBilling();
        liveListItemSingingHistory = new MutableLiveData<>();
    }

    private Observable<List<ItemSingingHistory>> getListItemSingingHistory() {
        // The repository is queried when the stream is subscribed, on the subscribing scheduler.
        // The Observable then emits that one list and completes.
        return Observable.fromCallable(new Callable<List<ItemSingingHistory>>() {
            @Override
            public List<ItemSingingHistory> call() throws Exception {
                return CourseRepository.getInstance().getFbLessonItemSingingHistory();
            }
        });
    }

    private void initBilling() {
        billing=App.getInstance().getBillingForDevice();
    }

    @Override
    protected void onFirstViewAttach() {
        // Besides Moxy's first attach, the fragment calls this from every onResume, so each time
        // the screen is shown the list reloads.
        requestData();
    }

    public void requestData() {
        // These two commands are queued ahead of the ones issued in onNext or onError, so a view
        // that attaches late replays them in order and ends in the final state.
        getViewState().hideRecyclerView();
        getViewState().showProgress();
        // subscribeOn moves the repository call onto the IO pool, and observeOn brings the result
        // back to the main thread for the view commands.
        getListItemSingingHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<ItemSingingHistory>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<ItemSingingHistory> list) {
                    // postValue hands the list to the LiveData asynchronously, and the fragment's
                    // observer receives it on the main thread.
                    liveListItemSingingHistory.postValue(list);
                    getViewState().hideProgress();
                    // An empty list leaves the list hidden by the earlier hideRecyclerView call,
                    // so only the spinner disappears. A list of three items makes the list
                    // visible.
                    if (!list.isEmpty()) {
                        getViewState().showRecyclerView();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any failure, including fromCallable rejecting a null result from the
                    // repository, clears the adapter with an empty list and hides the spinner. The
                    // list stays hidden.
                    liveListItemSingingHistory.postValue(new ArrayList<>());
                    getViewState().hideProgress();
                }

                @Override
                public void onComplete() {

                }
            });
    }

    @Override
    public void onBillingError(BillingException billingException) {

    }

    @Override
    public void onSuccessPurchase() {

    }

    void openEducation() {
        router.navigateTo(new EducationScreen(null));
    }

    public void openSectionFromZero(String sectionFromZeroGuid) {
        // Does nothing when the repository has no last lesson for this section guid.
        LessonFromZero lessonFromZero = CourseRepository.getInstance().getLastLessonFromZero(sectionFromZeroGuid);
        if (lessonFromZero != null) {
            LessonFromZeroModel lessonFromZeroModel = new LessonFromZeroModel(lessonFromZero);
            LessonFromZeroViewModel lastTrainedLesson = CourseRepository.getInstance().getLessonFromZeroByGuid(lessonFromZeroModel.getDayGuid());
            // The second argument is true when billing reports no purchase.
            List<LessonFromZeroViewModel> lessonsFromZero = courseRepository.getLessonsFromZero(lessonFromZeroModel.getSectionName(), !billing.isHasPurchase());
            // The second argument is the day guid of the last lesson in the returned list, for
            // example index 4 of a five-lesson list. The third and fourth arguments come from the
            // last trained lesson, which is looked up by the model's day guid.
            router.navigateTo(new ExerciseFromZeroScreen(lessonFromZeroModel.getSectionName(),
                lessonsFromZero.get(lessonsFromZero.size() - 1).getDayGuid(),
                lastTrainedLesson.getDayGuid(),
                lastTrainedLesson.getSingExerciseCount(), sharedPrefs.getCourseLanguageCode()));
        }
    }

    public void openFbLesson(String lessonGuid) {
        Blogger blogger = courseRepository.getBlogger(lessonGuid);
        // A lesson with no blogger opens the education screen at that lesson guid; otherwise the
        // blogger's lesson screen opens.
        if (blogger == null) {
            router.navigateTo(new EducationScreen(lessonGuid));
        } else {
            router.navigateTo(new LessonBloggerScreen(blogger));
        }
    }

    public LiveData<List<ItemSingingHistory>> getLiveListItemSingingHistory() {
        return liveListItemSingingHistory;
    }
}
