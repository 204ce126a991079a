/*
 * Drives navigation for the voice activity: a Router is injected when the presenter is built, the
 * first attached view gets VoiceScreen as the new root, back exits through the router, and destroy
 * releases the lessons component.
 */
package drabetia.phoenix.view.mainnew.voice;

import javax.inject.Inject;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase;
import drabetia.phoenix.view.mainnew.base.mvp.ViewBase;
import drabetia.phoenix.view.mainnew.screens.VoiceScreen;

public class VoiceActivityPresenter extends PresenterBase<ViewBase> {
    @Inject
    Router router;

    public VoiceActivityPresenter() {

        // Injection runs in the constructor, so router is set before onFirstViewAttach uses it.
        App.getInjectionManager().getLessonsComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        router.newRootScreen(new VoiceScreen());
    }

    public void onBackPressed() {
        router.exit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getInjectionManager().releaseLessonsComponent();
    }
}
