/*
 * Moxy view state for VoiceView. setVoiceHits wraps the list in a command, records it, forwards it
 * to every attached view and then marks it applied. Under OneExecutionStateStrategy a command is
 * kept only until it has been delivered. A list sent while no view is attached therefore stays
 * queued and is replayed once on the next attach.
 */
package drabetia.phoenix.view.mainnew.fragments.voice;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;

public class VoiceView$$State extends MvpViewState<VoiceView> implements VoiceView {

    @Override
    public void setVoiceHits(List<VoiceHitsModel> voiceHits) {
        SetVoiceHitsCommand setVoiceHitsCommand = new SetVoiceHitsCommand(voiceHits);
        viewCommands.beforeApply(setVoiceHitsCommand);

        // Returning before afterApply is what leaves the command queued for replay.
        if (hasNotView()) {
            return;
        }

        for (VoiceView view : views) {
            view.setVoiceHits(voiceHits);
        }

        viewCommands.afterApply(setVoiceHitsCommand);
    }

    public class SetVoiceHitsCommand extends ViewCommand<VoiceView> {
        public final List<VoiceHitsModel> voiceHitsList;

        SetVoiceHitsCommand(List<VoiceHitsModel> voiceHitsList) {
            super("setVoiceHits", OneExecutionStateStrategy.class);
            this.voiceHitsList = voiceHitsList;
        }

        @Override
        public void apply(VoiceView mvpView) {
            mvpView.setVoiceHits(voiceHitsList);
        }
    }
}
