/*
 * Tells Moxy how to create and attach FragmentVoice's presenter. getPresenterFields returns one
 * field descriptor, tagged "presenter", for FragmentVoicePresenter. Moxy gets the instance through
 * FragmentVoice.providePresenter and then hands it to bind, which stores it in the fragment's
 * field.
 */
package drabetia.phoenix.view.mainnew.fragments.voice;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class FragmentVoice$$PresentersBinder extends moxy.PresenterBinder<FragmentVoice> {

    public FragmentVoice$$PresentersBinder() {
        super();
    }

    @NonNull
    @Override
    public List<PresenterField<? super FragmentVoice>> getPresenterFields() {
        List<PresenterField<? super FragmentVoice>> list = new ArrayList<>(1);

        list.add(new PresenterBinder());

        return list;
    }

    public class PresenterBinder extends PresenterField<FragmentVoice> {
        public PresenterBinder() {
            super("presenter", null, FragmentVoicePresenter.class);
        }

        @Override
        public void bind(@NonNull FragmentVoice target, @NonNull MvpPresenter presenter) {
            // The field can be assigned directly because this class sits in the same package as
            // FragmentVoice and the field is package-private.
            target.presenter = (FragmentVoicePresenter) presenter;
        }

        @NonNull
        @Override
        public MvpPresenter<?> providePresenter(@NonNull FragmentVoice delegated) {
            return delegated.providePresenter();
        }
    }
}
