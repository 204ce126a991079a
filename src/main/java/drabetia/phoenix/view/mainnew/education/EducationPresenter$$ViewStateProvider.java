package drabetia.phoenix.view.mainnew.education;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import drabetia.phoenix.view.mainnew.base.mvp.ViewBase$$State;

/**
 * Supplies Moxy with the state of the plain ViewBase view of EducationPresenter.
 */
public class EducationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ViewBase$$State();
    }
}
