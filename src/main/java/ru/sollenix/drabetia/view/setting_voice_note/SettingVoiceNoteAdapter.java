package ru.sollenix.drabetia.view.setting_voice_note;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of the voice setup, in the order given. Only the page on screen is resumed, so a page
 * listens to the microphone only while it is shown.
 */
public class SettingVoiceNoteAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments;

    public SettingVoiceNoteAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
