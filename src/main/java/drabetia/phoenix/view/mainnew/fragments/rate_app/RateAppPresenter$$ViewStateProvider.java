/*
 * Gives each RateAppPresenter a fresh RateAppView$$State, which records commands and replays them
 * to views.
 */
package drabetia.phoenix.view.mainnew.fragments.rate_app;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class RateAppPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new RateAppView$$State();
	}
}
