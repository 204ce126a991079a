/*
 * Gives Moxy the VoiceView$$State that buffers and replays VoiceView commands for
 * FragmentVoicePresenter.
 */
package drabetia.phoenix.view.mainnew.fragments.voice;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class FragmentVoicePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new VoiceView$$State();
    }

}
