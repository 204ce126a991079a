/*
 * Presenter for the voice hits screen. It loads hits from CourseRepository, filtered by the song
 * language codes in SharedPrefs and by whether the device's billing reports a purchase, and sends
 * them to the view state. The list is reloaded on first attach, after a successful purchase and
 * whenever lesson progress changes. The last two reloads are driven by the interactors it
 * subscribes to in the constructor and unsubscribes from in onDestroy. A tap on a hit logs an
 * analytics event and opens a VoicePlayerScreen through the router; back exits.
 */
package drabetia.phoenix.view.mainnew.fragments.voice;

import java.util.List;

import javax.inject.Inject;

import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;
import ru.sollenix.drabetia.modules.Billing;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase;
import drabetia.phoenix.view.mainnew.billing.BillingException;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractorListener;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.screens.VoicePlayerScreen;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class FragmentVoicePresenter extends PresenterBase<VoiceView> implements LessonsProgressInteractor.LessonsProgressInteractorListener,
        BillingInteractorListener {

    @Inject
    CourseRepository courseRepository;
    @Inject
    SharedPrefs sharedPrefs;
    @Inject
    BillingInteractor billingInteractor;
    @Inject
    LessonsProgressInteractor lessonsProgressInteractor;
    @Inject
    Router router;

    private Billing billing;


    /**
     * Injection must come first, because the subscriptions below use the injected interactors.
     * billing must also be set before updateVoiceHits runs, since that method dereferences it;
     * onFirstViewAttach comes only after construction.
     */
    FragmentVoicePresenter() {
        App.getInjectionManager().getLessonsComponent().inject(this);
        billingInteractor.subscribe(this);
        lessonsProgressInteractor.subscribe(this);
        initBilling();
    }


    private void initBilling() {
        billing = App.getInstance().getBillingForDevice();
    }

    void onButtonBackClicked() {
        router.exit();
    }

    void onHitClicked(VoiceHitsModel item) {
        AnalyticEvents.getInstance().sendClickOnTheVoiceSong(
                item.getPerformer() + " " + item.getDescription(),
                item.getLanguage());
        VoicePlayerScreen screen = new VoicePlayerScreen(item);
        router.navigateTo(screen);
    }

    @Override
    protected void onFirstViewAttach() {
        updateVoiceHits();
    }

    @Override
    public void onLessonFinished() {

    }

    @Override
    public void onSuccessPurchase() {
        updateVoiceHits();
    }

    @Override
    public void onBillingError(BillingException be) {

    }

    private void updateVoiceHits() {
        // The second argument is the negation of isHasPurchase, so it is true for a device without
        // a purchase.
        List<VoiceHitsModel> voicesHits = courseRepository.getVoicesHits(sharedPrefs.getSongsLanguagesCodes(),
                !billing.isHasPurchase());
        getViewState().setVoiceHits(voicesHits);
    }

    @Override
    public void onProgressChanged() {
        updateVoiceHits();
    }

    @Override
    public void onDestroy() {
        // Matches the constructor's subscriptions, so neither interactor keeps calling back into
        // this presenter after it is destroyed.
        super.onDestroy();
        billingInteractor.unsubscribe(this);
        lessonsProgressInteractor.unsubscribe(this);
    }

}
