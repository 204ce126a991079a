/*
 * Connects VoiceActivity's presenter field to Moxy: the binder reports a single presenter field,
 * Moxy gets the instance from the activity's providePresenter method, and bind stores it back into
 * the activity.
 */
package drabetia.phoenix.view.mainnew.voice;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class VoiceActivity$$PresentersBinder extends moxy.PresenterBinder<VoiceActivity> {
    @Override
    public List<PresenterField<? super VoiceActivity>> getPresenterFields() {
        List<PresenterField<? super VoiceActivity>> src = new ArrayList<>(1);
        src.add(new PresenterBinder());
        return src;
    }

    public class PresenterBinder extends PresenterField<VoiceActivity> {
        public PresenterBinder() {
            // Registers the field under the tag "presenter" with no explicit presenter id, typed
            // as VoiceActivityPresenter, which is also the type bind casts to.
            super("presenter", null, VoiceActivityPresenter.class);
        }

        @Override
        public void bind(VoiceActivity target, MvpPresenter presenter) {
            target.presenter = (VoiceActivityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VoiceActivity delegated) {
            return delegated.providePresenter();
        }
    }
}
