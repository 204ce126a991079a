/*
 * Connects LessonsFragment to its LessonsPresenter through one presenter field that the framework
 * walks when it sets up the fragment. It creates the presenter by asking the fragment's own
 * providePresenter method, then stores the resulting instance in the fragment's package-visible
 * presenter field.
 */
package drabetia.phoenix.view.mainnew.fragments.lessons;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;

public class LessonsFragment$$PresentersBinder extends moxy.PresenterBinder<LessonsFragment> {
    @Override
    public List<moxy.presenter.PresenterField<? super LessonsFragment>> getPresenterFields() {
        // The list holds a single entry because the fragment declares exactly one injected
        // presenter.
        List<moxy.presenter.PresenterField<? super LessonsFragment>> listFields = new ArrayList<>(1);
        PresenterBinder presenterBinder = new PresenterBinder();
        listFields.add(presenterBinder);

        return listFields;
    }

    public class PresenterBinder extends moxy.presenter.PresenterField<LessonsFragment> {
        public PresenterBinder() {
            // The tag "presenter" names the field, the null id leaves the default presenter
            // identity in place, and the class tells the framework which presenter type to create.
            super("presenter", null, LessonsPresenter.class);
        }


        @Override
        public void bind(LessonsFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below always returns a LessonsPresenter.
            target.presenter = (LessonsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LessonsFragment delegated) {
            return delegated.providePresenter();
        }
    }

}
