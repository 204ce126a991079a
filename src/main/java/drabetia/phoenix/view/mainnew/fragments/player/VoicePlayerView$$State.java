/*
 * Sits between the presenter and any attached VoicePlayerView. Each call is wrapped as a command,
 * handed to viewCommands, forwarded to every attached view, and then marked as applied. Both
 * commands use OneExecutionStateStrategy, so a command issued with no view attached stays queued
 * and runs once on the next view to attach, while one that already reached a view is not replayed.
 */
package drabetia.phoenix.view.mainnew.fragments.player;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class VoicePlayerView$$State extends MvpViewState<VoicePlayerView> implements VoicePlayerView {

    @Override
    public void onBtnTonalityClicked() {
        OnBtnTonalityClickedCommand onBtnTonalityClickedCommand = new OnBtnTonalityClickedCommand();
        viewCommands.beforeApply(onBtnTonalityClickedCommand);

        // beforeApply has already queued the command, so returning here keeps it for a later view
        // instead of losing it.
        if (hasNotView()) {
            return;
        }

        for (VoicePlayerView view : views) {
            view.onBtnTonalityClicked();
        }


        viewCommands.afterApply(onBtnTonalityClickedCommand);
    }

    @Override
    public void setSongTotalPercent(String songTotalPercent) {
        SetSongTotalPercentCommand setSongTotalPercentCommand = new SetSongTotalPercentCommand(songTotalPercent);
        viewCommands.beforeApply(setSongTotalPercentCommand);

        if (hasNotView()) {
            return;
        }

        for (VoicePlayerView view : views) {
            view.setSongTotalPercent(songTotalPercent);
        }


        viewCommands.afterApply(setSongTotalPercentCommand);
    }

    /**
     * Holds the percent string so the same text can be applied to a view that attaches later.
     */
    public class SetSongTotalPercentCommand extends ViewCommand<VoicePlayerView> {
        public final String songTotalPercent;

        SetSongTotalPercentCommand(String songTotalPercent) {
            super("setSongTotalPercent", OneExecutionStateStrategy.class);
            this.songTotalPercent = songTotalPercent;
        }

        @Override
        public void apply(VoicePlayerView mvpView) {
            mvpView.setSongTotalPercent(songTotalPercent);
        }
    }

    public class OnBtnTonalityClickedCommand extends ViewCommand<VoicePlayerView> {
        OnBtnTonalityClickedCommand() {
            super("onBtnTonalityClicked", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(VoicePlayerView mvpView) {
            mvpView.onBtnTonalityClicked();
        }
    }
}
