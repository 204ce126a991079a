/*
 * Supplies Moxy with ProgressView$$State, the command-recording view state that
 * MyProgressFragmentPresenter sends its view calls through.
 */
package drabetia.phoenix.view.mainnew.fragments.progress;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MyProgressFragmentPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProgressView$$State();
    }
}
