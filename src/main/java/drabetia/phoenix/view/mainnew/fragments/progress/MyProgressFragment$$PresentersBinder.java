/*
 * Tells the Moxy delegate which presenter the fragment holds and how to obtain one.
 * getPresenterFields returns a single field descriptor: its providePresenter builds a new
 * MyProgressFragmentPresenter, and its bind stores that presenter in the fragment's presenter
 * field.
 */
package drabetia.phoenix.view.mainnew.fragments.progress;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class MyProgressFragment$$PresentersBinder extends moxy.PresenterBinder<MyProgressFragment> {
    @SuppressWarnings("unchecked")
    @Override
    public List<PresenterField<? super MyProgressFragment>> getPresenterFields() {
        List<PresenterField<? super MyProgressFragment>> list = new ArrayList<>(1);

        list.add(new PresenterBinder());
        return list;
    }

    public class PresenterBinder extends PresenterField<MyProgressFragment> {
        public PresenterBinder() {
            super(
                "presenter",
                null,
                MyProgressFragmentPresenter.class
            );
        }

        @Override
        public void bind(MyProgressFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter only ever returns a
            // MyProgressFragmentPresenter.
            target.presenter = (MyProgressFragmentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(final MyProgressFragment delegated) {
            // Uses the package-private no-argument constructor, which does its own injection and
            // billing setup.
            return new MyProgressFragmentPresenter();
        }
    }
}
