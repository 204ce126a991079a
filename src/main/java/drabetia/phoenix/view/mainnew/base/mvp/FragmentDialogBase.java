package drabetia.phoenix.view.mainnew.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import moxy.MvpAppCompatDialogFragment;

/**
 * Base Moxy dialog fragment, the dialog twin of FragmentBase: the subclass names its layout, and
 * its ButterKnife fields are bound in onCreateView and cleared in onDestroyView.
 */
public abstract class FragmentDialogBase extends MvpAppCompatDialogFragment implements ViewBase {

    private Unbinder unbinder;

    @LayoutRes
    protected abstract int provideLayoutResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
