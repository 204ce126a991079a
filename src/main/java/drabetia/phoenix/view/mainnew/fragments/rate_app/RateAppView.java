/*
 * Declares the two commands the rate dialog presenter sends. The strategy annotations decide
 * whether the view state keeps each command for replay.
 */
package drabetia.phoenix.view.mainnew.fragments.rate_app;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import drabetia.phoenix.view.mainnew.base.mvp.ViewBase;

public interface RateAppView extends ViewBase {

    @StateStrategyType(SkipStrategy.class)
    void dismiss();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setNeedToAskChecked(boolean needToAsk);

}
