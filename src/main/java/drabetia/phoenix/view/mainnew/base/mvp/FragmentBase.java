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

import moxy.MvpAppCompatFragment;

/**
 * Base Moxy fragment: inflates the layout the subclass names and binds its ButterKnife fields in
 * onCreateView, so they are set before onViewCreated even in subclasses that skip super there.
 */
public abstract class FragmentBase extends MvpAppCompatFragment implements ViewBase {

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
