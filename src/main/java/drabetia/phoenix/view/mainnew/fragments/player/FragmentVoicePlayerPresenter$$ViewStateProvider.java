/*
 * Supplies the presenter's view state: a fresh VoicePlayerView$$State that records and forwards
 * every VoicePlayerView call.
 */
package drabetia.phoenix.view.mainnew.fragments.player;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FragmentVoicePlayerPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new VoicePlayerView$$State();
    }

}
