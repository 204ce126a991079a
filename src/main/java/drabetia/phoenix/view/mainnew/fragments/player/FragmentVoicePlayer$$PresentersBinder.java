/*
 * Tells Moxy how to fill the fragment's presenter field. getPresenterFields returns one
 * PresenterField, which creates the presenter through the fragment's providePresenter and, once
 * the presenter is created or restored, writes it into FragmentVoicePlayer.presenter.
 */
package drabetia.phoenix.view.mainnew.fragments.player;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class FragmentVoicePlayer$$PresentersBinder extends moxy.PresenterBinder<FragmentVoicePlayer> {

    @Override
    public List<PresenterField<? super FragmentVoicePlayer>> getPresenterFields() {
        List<PresenterField<? super FragmentVoicePlayer>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        return list;
    }


    public class PresenterBinder extends PresenterField<FragmentVoicePlayer> {
        public PresenterBinder() {
            // The "presenter" tag together with the FragmentVoicePlayerPresenter class identifies
            // which stored presenter this field receives.
            super("presenter", null, FragmentVoicePlayerPresenter.class);
        }

        @Override
        public void bind(FragmentVoicePlayer target, MvpPresenter presenter) {
             target.presenter = (FragmentVoicePlayerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FragmentVoicePlayer delegated) {
            return delegated.providePresenter();
        }
    }

}
