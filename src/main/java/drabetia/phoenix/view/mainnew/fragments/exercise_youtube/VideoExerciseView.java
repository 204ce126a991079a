/*
 * Lists the calls the video exercise presenter makes on its screen: load a video, set title and
 * description, open voting, close. All five use AddToEndSingleStrategy, so a reattached view
 * replays only the latest call of each kind.
 */
package drabetia.phoenix.view.mainnew.fragments.exercise_youtube;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import drabetia.phoenix.view.mainnew.base.mvp.ViewBase;

interface VideoExerciseView extends ViewBase {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void initVideo(String link);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTitle(String title);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setDescription(String description);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void openVoting();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onCloseView();
}
