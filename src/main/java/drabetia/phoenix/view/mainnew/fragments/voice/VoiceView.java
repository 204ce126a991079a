/*
 * View contract for the voice hits screen; each list update is delivered once, and is held back
 * while no view is attached.
 */
package drabetia.phoenix.view.mainnew.fragments.voice;

import java.util.List;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;

import drabetia.phoenix.view.mainnew.base.mvp.ViewBase;

public interface VoiceView extends ViewBase {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void setVoiceHits(List<VoiceHitsModel> voiceHits);
}
