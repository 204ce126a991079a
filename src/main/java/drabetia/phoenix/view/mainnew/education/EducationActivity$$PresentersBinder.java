/*
 * Tells Moxy how to create and attach EducationActivity's presenter. getPresenterFields returns
 * one field descriptor under the tag "presenter". Moxy calls providePresenter to build an
 * EducationPresenter and then calls bind to store it in the activity's presenter field.
 */
package drabetia.phoenix.view.mainnew.education;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class EducationActivity$$PresentersBinder extends moxy.PresenterBinder<EducationActivity> {
    public class PresenterBinder extends moxy.presenter.PresenterField<EducationActivity> {
        public PresenterBinder() {
            super("presenter", null, EducationPresenter.class);
        }

        @Override
        public void bind(EducationActivity target, MvpPresenter presenter) {
            // The cast succeeds because providePresenter only ever returns an EducationPresenter.
            target.presenter = ((EducationPresenter) presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(EducationActivity delegated) {
            return new EducationPresenter();
        }
    }

    @Override
    public List<PresenterField<? super EducationActivity>> getPresenterFields() {
        List list = (List) (new ArrayList(1));
        list.add(new PresenterBinder());
        return list;
    }
}
