/*
 * Hosts a single FragmentVoice in fragment_voice_container and applies the saved app language to
 * the base context before any resources load. Back presses first unwind the fragment back stack
 * and close the activity only when it is empty.
 */
package drabetia.phoenix.view.mainnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.databinding.ActivityVoiceHitsBinding;
import ru.sollenix.drabetia.view.main.ExtensibleActivity;
import ru.sollenix.drabetia.view.settings.LocaleManager;

import drabetia.phoenix.view.mainnew.fragments.voice.FragmentVoice;

public class VoiceHitsActivity extends ExtensibleActivity {

    private ActivityVoiceHitsBinding binding;

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context here, before onCreate, makes the layout and every string
        // resolve in the language LocaleManager reports as current.
        super.attachBaseContext(LocaleManager.updateResources(base, LocaleManager.getCurrentLanguage(base)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voice_hits, null);
        // Runs only on first creation; on recreation the fragment manager restores the existing
        // FragmentVoice.
        if (savedInstanceState == null) {
            setupFragment(new FragmentVoice());
        }
    }

    private void setupFragment(Fragment fragment) {
        // replace drops any fragment already in the container and adds no back-stack entry, so
        // onBackPressed never pops this first fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_voice_container, fragment).commit();
    }

    public static void start(Context context){
       context.startActivity(new Intent(context, VoiceHitsActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Fragments added with a back-stack entry are popped one at a time; when the count is zero
        // the default back behaviour finishes the activity.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0){
            getSupportFragmentManager().popBackStack();
        }else
        super.onBackPressed();
    }
}
