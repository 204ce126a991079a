/*
 * Stands between RateAppPresenter and its views. Each call is wrapped in a command, recorded in
 * the queue under its strategy, and then applied to every attached view. With no view attached,
 * the call stops after recording, so only commands that the strategy keeps reach a view later.
 * dismiss uses SkipStrategy and is not kept. setNeedToAskChecked uses AddToEndSingleStrategy, so
 * only its latest value is replayed to a view that attaches.
 */
package drabetia.phoenix.view.mainnew.fragments.rate_app;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class RateAppView$$State extends MvpViewState<drabetia.phoenix.view.mainnew.fragments.rate_app.RateAppView> implements drabetia.phoenix.view.mainnew.fragments.rate_app.RateAppView {
    @Override
    public void dismiss() {
        DismissCommand dismissCommand = new DismissCommand();
        viewCommands.beforeApply(dismissCommand);

        // Under SkipStrategy, a dismiss issued while no view is attached is therefore lost.
        if (hasNotView()) {
            return;
        }

        for(drabetia.phoenix.view.mainnew.fragments.rate_app.RateAppView view : views) {
            view.dismiss();
        }

        viewCommands.afterApply(dismissCommand);
    }

    @Override
    public void setNeedToAskChecked(boolean needToAsk) {
        SetNeedToAskCheckedCommand setNeedToAskCheckedCommand = new SetNeedToAskCheckedCommand(needToAsk);
        viewCommands.beforeApply(setNeedToAskCheckedCommand);

        if (hasNotView()) {
            return;
        }

        for(drabetia.phoenix.view.mainnew.fragments.rate_app.RateAppView view : views) {
            view.setNeedToAskChecked(needToAsk);
        }

        viewCommands.afterApply(setNeedToAskCheckedCommand);
    }

    public class DismissCommand extends ViewCommand<drabetia.phoenix.view.mainnew.fragments.rate_app.RateAppView> {
        DismissCommand() {
            super("dismiss", SkipStrategy.class);
        }

        @Override
        public void apply(drabetia.phoenix.view.mainnew.fragments.rate_app.RateAppView mvpView) {
            mvpView.dismiss();
        }
    }

    public class SetNeedToAskCheckedCommand extends ViewCommand<drabetia.phoenix.view.mainnew.fragments.rate_app.RateAppView> {
        public final boolean needToAsk;

        SetNeedToAskCheckedCommand(boolean needToAsk) {
            // AddToEndSingleStrategy matches on this tag: a new command removes an older one with
            // the same tag. For example, calling with true and then false replays only false.
            super("setNeedToAskChecked", AddToEndSingleStrategy.class);
            this.needToAsk = needToAsk;
        }

        @Override
        public void apply(drabetia.phoenix.view.mainnew.fragments.rate_app.RateAppView mvpView) {
            mvpView.setNeedToAskChecked(needToAsk);
        }
    }
}
