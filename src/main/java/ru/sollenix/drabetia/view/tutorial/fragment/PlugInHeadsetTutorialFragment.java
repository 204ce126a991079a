/*
 * Builds the headset page of the range tutorial, which only inflates its layout and reports
 * PLUG_IN_HEADSET as its page type. It has no state, events or listeners.
 */
package ru.sollenix.drabetia.view.tutorial.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * Asks the user to plug in a headset before singing.
 */
public class PlugInHeadsetTutorialFragment extends VbTutorialFragment {

    /**
     * Takes no arguments, so no Bundle is set.
     */
    public static PlugInHeadsetTutorialFragment newInstance() {
        return new PlugInHeadsetTutorialFragment();
    }

    @Override
    public TutorialFragmentType getTutorialFragmentType() {
        return TutorialFragmentType.PLUG_IN_HEADSET;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The false keeps the inflater from attaching the view, since the fragment manager adds it
        // to the container itself.
        return inflater.inflate(R.layout.fragment_plug_in_headset_tutorial, container, false);
    }
}
