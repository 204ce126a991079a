/*
 * Subclasses supply only a layout resource, which onCreateView inflates, and showMessage pops a
 * short toast while the fragment has a context.
 */
package ru.sollenix.drabetia.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment that inflates the layout its subclass names and shows short messages.
 */
public abstract class BaseFragment extends Fragment {

    @LayoutRes
    protected abstract int provideLayoutResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves adding the view to the fragment manager, which would otherwise add
        // it twice.
        return inflater.inflate(provideLayoutResId(), container, false);
    }

    public void showMessage(String message) {
        // A fragment detached from its activity has no context, so the message is then dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
