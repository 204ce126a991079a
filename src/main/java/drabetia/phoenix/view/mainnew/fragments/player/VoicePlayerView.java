/*
 * Commands the presenter sends to the voice player screen: show the tonality dialog and display a
 * score string. Each call runs once and is not replayed after reaching a view.
 */
package drabetia.phoenix.view.mainnew.fragments.player;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import drabetia.phoenix.view.mainnew.base.mvp.ViewBase;

public interface VoicePlayerView extends ViewBase {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onBtnTonalityClicked();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setSongTotalPercent(String songTotalPercent);

}
