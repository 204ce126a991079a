package ru.sollenix.drabetia.view.tutorial.fragment;

import androidx.fragment.app.Fragment;

/**
 * A page of the range tutorial.
 */
public abstract class VbTutorialFragment extends Fragment {

    public abstract TutorialFragmentType getTutorialFragmentType();
}
