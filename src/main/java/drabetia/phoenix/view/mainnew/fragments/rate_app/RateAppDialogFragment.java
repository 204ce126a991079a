/*
 * Shows the rate-app dialog and forwards its widget events to RateAppPresenter, which holds the
 * don't-ask-again flag and decides when to dismiss. Clicks on the Later and Rate buttons and on
 * the container around the checkbox all go through onViewClicked. Checkbox changes go straight to
 * the presenter, and the presenter sets the checkbox back through setNeedToAskChecked.
 */
package drabetia.phoenix.view.mainnew.fragments.rate_app;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import moxy.presenter.InjectPresenter;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.base.mvp.FragmentDialogBase;

public class RateAppDialogFragment extends FragmentDialogBase implements RateAppView {

    public static RateAppDialogFragment newInstance() {

        Bundle args = new Bundle();
        RateAppDialogFragment fragment = new RateAppDialogFragment();
        // Back press and outside taps do not close the dialog, so the user has to pick a button.
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Package-visible so the presenter binder can assign it directly.
     */
    @InjectPresenter
    RateAppPresenter presenter;

    /**
     * Package-visible because the view binding class assigns it after looking the view up.
     */
    @BindView(R.id.checkBoxAskAgain)
    AppCompatCheckBox checkBoxAskAgain;


    @OnCheckedChanged(R.id.checkBoxAskAgain)
    void onAskAgainCheckedChanged(boolean isChecked) {
        presenter.onAskAgainCheckedChanged(isChecked);
    }

    @OnClick({R.id.btnLater, R.id.btnRate, R.id.askAgainContainer})
    public void onViewClicked(View view) {
        // Ids other than the three listed are ignored, since there is no default branch.
        switch (view.getId()) {
            case R.id.btnRate:
                presenter.onButtonRateClicked();
                break;
            case R.id.btnLater:
                presenter.onButtonLaterClicked();
                break;
            case R.id.askAgainContainer:
                presenter.onAskAgainContainerClicked();
                break;
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.dialog_rate_app;
    }

    /**
     * setChecked fires onAskAgainCheckedChanged only when the state actually changes. For example,
     * a container tap that turns the flag from false to true sets the box to true, and true is
     * then written back into the presenter, so the flag stays true.
     */
    @Override
    public void setNeedToAskChecked(boolean needToAsk) {
        checkBoxAskAgain.setChecked(needToAsk);
    }
}
