/*
 * Keeps the dialog's don't-ask-again choice and acts on the buttons. Both buttons save the choice
 * into SharedPrefs as the inverse flag and then dismiss the dialog. Rate also navigates to
 * MarketScreen and sends a rate analytics event before dismissing.
 */
package drabetia.phoenix.view.mainnew.fragments.rate_app;

import javax.inject.Inject;

import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase;
import drabetia.phoenix.view.mainnew.screens.MarketScreen;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class RateAppPresenter extends PresenterBase<RateAppView> {

    @Inject
    SharedPrefs sharedPrefs;

    @Inject
    Router router;

    private boolean dontAskAgain;

    RateAppPresenter() {
        // Injection runs in the constructor, so sharedPrefs and router are set before any click
        // handler can run.
        App.getInjectionManager().getLessonsComponent().inject(this);

        dontAskAgain = false;
    }

    void onButtonLaterClicked() {
        saveAskAgain();
        getViewState().dismiss();
    }

    void onButtonRateClicked() {
        saveAskAgain();
        router.navigateTo(new MarketScreen());
        AnalyticEvents.getInstance().sendRateEvent();
        getViewState().dismiss();
    }

    void onAskAgainCheckedChanged(boolean checked) {
        dontAskAgain = checked;
    }

    void onAskAgainContainerClicked() {
        // The checkbox is then set to the new value. For example, false becomes true and the box
        // is checked.
        dontAskAgain = !dontAskAgain;
        getViewState().setNeedToAskChecked(dontAskAgain);
    }

    private void saveAskAgain() {
        // Stored inverted. For example, a checked box makes dontAskAgain true, which saves
        // needToShowRateDialog as false.
        sharedPrefs.setNeedToShowRateDialog(!dontAskAgain);
    }
}
