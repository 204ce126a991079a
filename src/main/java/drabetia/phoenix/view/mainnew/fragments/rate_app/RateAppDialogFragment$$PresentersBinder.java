/*
 * Tells Moxy how to fill RateAppDialogFragment.presenter. getPresenterFields returns a single
 * field descriptor, providePresenter builds the presenter, and bind stores it in the fragment's
 * package-visible field.
 */
package drabetia.phoenix.view.mainnew.fragments.rate_app;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class RateAppDialogFragment$$PresentersBinder extends moxy.PresenterBinder<RateAppDialogFragment> {
    @Override
    public List<PresenterField<? super RateAppDialogFragment>> getPresenterFields() {
        List<PresenterField<? super RateAppDialogFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        return list;
    }

    /**
     * Presenter Binder for RateAppDialogFragment
     */
    public class PresenterBinder extends PresenterField<RateAppDialogFragment> {
        public PresenterBinder() {
            super("presenter", null, RateAppPresenter.class);
        }

        @Override
        public void bind(RateAppDialogFragment target, MvpPresenter presenter) {
            // The cast fails if any presenter type other than RateAppPresenter is passed in.
            target.presenter = (RateAppPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RateAppDialogFragment delegated) {
            // A new presenter is created on each call, and the fragment argument is not used.
            return new RateAppPresenter();
        }
    }
}
