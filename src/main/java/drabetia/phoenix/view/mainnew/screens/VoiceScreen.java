/*
 * Fragment screen that shows the voice section through FragmentVoice.newInstance, which takes no
 * arguments.
 */
package drabetia.phoenix.view.mainnew.screens;

import androidx.fragment.app.Fragment;

import drabetia.phoenix.view.mainnew.fragments.voice.FragmentVoice;
import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen;

public class VoiceScreen extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return FragmentVoice.newInstance();
    }
}
