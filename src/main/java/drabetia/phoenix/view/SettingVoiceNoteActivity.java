/*
 * Runs a voice-range setup wizard made of three or four pages in a pager the user cannot swipe.
 * The pages are gender choice, speaking the range, the range result and, optionally, a note-range
 * page. Pages move the wizard through the ISettingVoiceNote callbacks, and the low and high notes
 * and the gender are kept in SettingVoiceViewModel. While the activity is started, a pitch
 * dispatcher runs if microphone permission is granted and posts each pitch result on the EventBus,
 * and the activity receives note and sensitivity events. Finishing either stores the range and
 * opens the main screen, or returns the range to the caller as an activity result.
 */
package drabetia.phoenix.view;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.drabetia.customView.NonSwipeableViewPager;
import ru.sollenix.drabetia.domain.notif.NotifPayLoad;
import ru.sollenix.drabetia.domain.userdata.VbUserData;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.sound.AudioSettings;
import ru.sollenix.drabetia.sound.PitchDispatcher;
import ru.sollenix.drabetia.sound.SoundSettingsStorage;
import ru.sollenix.drabetia.utils.DialogGoToOtherApp;
import ru.sollenix.drabetia.utils.MusicIntentReceiver;
import ru.sollenix.drabetia.utils.SharedPreferenceManager;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.eventbus.MicrophoneSensitivityChangedEvent;
import ru.sollenix.drabetia.view.eventbus.SetVoiceNoteEvent;
import ru.sollenix.drabetia.view.setting_voice_note.ISettingVoiceNote;
import ru.sollenix.drabetia.view.setting_voice_note.SettingVoiceNoteAdapter;
import ru.sollenix.drabetia.view.setting_voice_note.SettingVoiceViewModel;
import ru.sollenix.drabetia.view.setting_voice_note.fragments.GenderSelectionFragment;
import ru.sollenix.drabetia.view.setting_voice_note.fragments.VbNoteRangeFragment;
import ru.sollenix.drabetia.view.setting_voice_note.fragments.VoiceRangeResultFragment;
import ru.sollenix.drabetia.view.setting_voice_note.fragments.VoiceRangeSpeakFragment;
import ru.sollenix.drabetia.view.tutorial.event.UserSetNoteEvent;
import ru.sollenix.drabetia.view.voicerange.DispatcherNoteEvent;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.NewMainActivity;

public class SettingVoiceNoteActivity extends AppCompatActivity
        implements ISettingVoiceNote {
    /**
     * Intent extra key. When its value is true, finishing opens NewMainActivity instead of
     * returning a result, and isShowBackBtn hides the back button.
     */
    private static final String IS_NEED_OPEN_MAIN_ACTIVITY = "IS_NEED_OPEN_MAIN_ACTIVITY";
    /**
     * Intent extra key. onCreate defaults it to true when absent, so the fourth page is added
     * unless the caller passes false, as start does.
     */
    public static final String IS_NEED_ADD_VB_RANGE_FRAGMENT = "IS_NEED_ADD_VB_RANGE_FRAGMENT";
    private boolean isNeedOpenMainActivity = false;
    /**
     * Set by onSkip. It makes onBack jump straight to the first page, and makes startMainActivity
     * skip saving the voice note.
     */
    private boolean isWasPassed = false;
    private boolean isNeedVBRangeFragment = true;
    private MusicIntentReceiver myReceiver;

    /**
     * npl must be non-null because its action id is read directly. The action id is stored under
     * "action_id" and also used as the key for the payload value, so the receiver can look the
     * value up by id.
     */
    public static void start(Activity activity, NotifPayLoad npl, boolean isNeedOpenMainActivity, int REQUEST_CODE) {
        Intent intent = new Intent(activity, SettingVoiceNoteActivity.class);
        intent.putExtra("action_id", npl.getActionId());
        intent.putExtra(npl.getActionId(), npl.getValue());
        intent.putExtra(IS_NEED_OPEN_MAIN_ACTIVITY, isNeedOpenMainActivity);
        intent.putExtra(IS_NEED_ADD_VB_RANGE_FRAGMENT, false);
        activity.startActivity(intent);
    }

    /**
     * Range from the "vocalRange" extra, or null when the extra is absent. sendResult compares the
     * final range against it to decide whether anything changed.
     */
    private VbVocalRange enterVoiceRange;
    private VbVocalRange resultVoiceRange;

    private PitchDispatcher noteDispatcher;
    private SettingVoiceNoteAdapter settingVoiceNoteAdapter;
    private NonSwipeableViewPager fragmentPager;
    /**
     * Returned to the caller as IS_WAS_NOTE_DEFINED. Both onSkip and sendResult set it to true.
     */
    private boolean isWasNoteDefined = false;
    private SettingVoiceViewModel settingVoiceViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().disableNightMode();
        setContentView(R.layout.activity_setting_voice_note);
        fragmentPager = findViewById(R.id.fragment_pager);
        myReceiver = new MusicIntentReceiver();
        settingVoiceViewModel = ViewModelProviders.of(this).get(SettingVoiceViewModel.class);

        // Seeds the view model with the incoming range, so the pages start from the user's
        // existing notes rather than empty values.
        enterVoiceRange = (VbVocalRange) getIntent().getSerializableExtra("vocalRange");
        isNeedOpenMainActivity = getIntent().getBooleanExtra(IS_NEED_OPEN_MAIN_ACTIVITY, false);
        isNeedVBRangeFragment = getIntent().getBooleanExtra(IS_NEED_ADD_VB_RANGE_FRAGMENT, true);
        if (enterVoiceRange != null) {
            settingVoiceViewModel.setLowNote(enterVoiceRange.getLowNote());
            settingVoiceViewModel.setHighNote(enterVoiceRange.getHighNote());
        }
        initPager();
    }

    /**
     * Page order matters: onBack uses index 0 as the first page, and onSkip uses count minus one.
     * With four pages, the last index 3 is VbNoteRangeFragment. With three pages, the last page is
     * the result page.
     */
    private void initPager() {
        ArrayList<Fragment> mFragArray = new ArrayList<>();

        GenderSelectionFragment genderSelectionFragment = GenderSelectionFragment.newInstance();
        VoiceRangeSpeakFragment voiceRangeSpeakFragment = VoiceRangeSpeakFragment.newInstance();
        VoiceRangeResultFragment voiceRangeResultFragment = VoiceRangeResultFragment.newInstance();

        mFragArray.add(genderSelectionFragment);
        mFragArray.add(voiceRangeSpeakFragment);
        mFragArray.add(voiceRangeResultFragment);

        if (isNeedVBRangeFragment) {
            mFragArray.add(VbNoteRangeFragment.newInstance());
        }
        settingVoiceNoteAdapter = new SettingVoiceNoteAdapter
                (getSupportFragmentManager(), mFragArray);

        fragmentPager.setAdapter(settingVoiceNoteAdapter);
        // Keeps only the pages next to the current one alive, so a page further away may be
        // destroyed and rebuilt when revisited.
        fragmentPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onBack() {
        // After a skip, back returns to the first page without animation and clears the flag, so
        // later backs step one page at a time again.
        if (isWasPassed) {
            isWasPassed = false;
            fragmentPager.setCurrentItem(0, false);
        } else {
            // For example, back on page 2 moves to page 1, while back on page 0 gives -1 and
            // closes the activity.
            int previous = fragmentPager.getCurrentItem() - 1;
            if (previous >= 0) {
                fragmentPager.setCurrentItem(previous);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onSkip() {
        isWasPassed = true;
        isWasNoteDefined = true;
        // With the optional page present the count is 4, so skip jumps to index 3, the note-range
        // page. With three pages it finishes at once.
        int step = settingVoiceNoteAdapter.getCount();
        if (step == 4) {
            fragmentPager.setCurrentItem(step - 1, false);
        } else {
            onFinish();
        }
    }

    @Override
    public void changeGender(String gender) {
        // The gender is stored before onNext, so the next page can already read it from the shared
        // view model.
        settingVoiceViewModel.setGender(gender);
        onNext();
    }

    /**
     * Each pitch detection result is wrapped in a DispatcherNoteEvent and posted on the EventBus
     * for the pages to handle. An IllegalArgumentException from creating or starting the
     * dispatcher is only logged, and the wizard keeps running without live pitch input.
     */
    private void initNoteDispatcher() {
        SoundSettingsStorage storage = new SoundSettingsStorage(this);
        AudioSettings audioSettings = storage.getAudioSettings();
        try {
            noteDispatcher = new PitchDispatcher(audioSettings, pitchDetectionResult -> {
                EventBus.getDefault().post(new DispatcherNoteEvent(pitchDetectionResult));
            });
            noteDispatcher.start();
        } catch (IllegalArgumentException e) {
            Log.e("DISPATCHER_PROBLEM", e.getMessage(), e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Registering in onResume and unregistering in onPause keeps the two calls paired, so the
        // receiver is only active while the activity is in the foreground.
        registerReceiver(myReceiver, filter);
    }

    @Override
    public void onPause() {
        unregisterReceiver(myReceiver);
        super.onPause();
    }



    @Override
    public void onStart() {
        super.onStart();
        // The subscription is made before the dispatcher starts, so the first pitch events can
        // already reach this activity's subscribers. Request code 0 is the one handled in
        // onRequestPermissionsResult.
        EventBus.getDefault().register(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        } else {
            initNoteDispatcher();
        }

    }

    @Override
    public void onStop() {
        // The dispatcher is reset, stopped and nulled, so onStart builds a fresh one and the
        // sensitivity handler ignores events while the activity is stopped.
        EventBus.getDefault().unregister(this);
        if (noteDispatcher != null) {
            noteDispatcher.reset();
            noteDispatcher.stop();
            noteDispatcher = null;
        }
        super.onStop();
    }

    /**
     * Sticky, so the latest UserSetNoteEvent is delivered on registration in onStart even if it
     * was posted earlier. Types other than LOW and HIGH change nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserSetNoteEvent messageEvent) {
        switch (messageEvent.getType()) {
            case LOW:
                settingVoiceViewModel.setLowNote(messageEvent.getNote());
                break;
            case HIGH:
                settingVoiceViewModel.setHighNote(messageEvent.getNote());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicrophoneSensitivityChangeEvent(MicrophoneSensitivityChangedEvent event) {
        if (noteDispatcher != null) {
            noteDispatcher.setMicrophoneSensitivity(event.getMicrophoneSensitivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 0 is handled, and only the first result is checked because a single
        // permission was requested. On denial a toast is shown and the wizard continues without a
        // dispatcher.
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initNoteDispatcher();
                } else {
                    Toast.makeText(this, R.string.cannot_work_without_headset, Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    @Override
    public void onNext() {
        int size = settingVoiceNoteAdapter.getCount();
        int next = fragmentPager.getCurrentItem() + 1;
        // For example, on index 3 of 4 pages next is 4, which is not below 4, so the wizard
        // finishes instead of paging.
        if (next < size) {
            fragmentPager.setCurrentItem(next);
        } else {
            onFinish();
        }
    }


    @Override
    public void onFinish() {
        startMainActivity();
    }

    @Override
    public void openVocalRangeInMarket() {
        // Local adapter for the dialog callbacks. Only openOtherApp acts, and closing the dialog
        // does nothing.
        class dialog implements DialogGoToOtherApp.IDialogGoToOtherApp {

            @Override
            public void openOtherApp() {
                AnalyticEvents.getInstance().sendGoToVocalRange
                        (AnalyticEvents.GoToVocalRangePlace.tutorial);
                try {
                    // The market scheme is tried first. ActivityNotFoundException means no app
                    // handles it, so the same listing is opened as a web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=ru.sollenix.vocalrangeapp&referrer=vocaberrymain")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=ru.sollenix.vocalrangeapp&referrer=vocaberrymain")));
                }
            }

            @Override
            public void closeDialog() {

            }
        }

        DialogGoToOtherApp dialogGoToOtherApp = new DialogGoToOtherApp(this, new dialog());
        dialogGoToOtherApp.show();
    }


    private void startMainActivity() {
        // When the wizard was not skipped, the voice note is saved and the repository gets the
        // user data read back from shared preferences. After that, in every case, setUserData is
        // called again with the view model's low and high notes.
        if (!isWasPassed) {
            settingVoiceViewModel.saveVoiceNote();
            CourseRepository.getInstance().setUserData(SharedPreferenceManager.getInstance().getVbUserDataValue());
        }
        VbVocalRange vbVocalRange = new VbVocalRange(settingVoiceViewModel.getLowNote(),
                settingVoiceViewModel.getHighNote());
        CourseRepository.getInstance().setUserData(new VbUserData(vbVocalRange));
        if (!isNeedOpenMainActivity) {
            sendResult();
        } else {
            Intent intent = new Intent(this, NewMainActivity.class);
            // The congratulation flag is true only if the first-identified-note preference is set
            // and the view model holds a voice note.
            boolean firstIdentifiedSpokenNote = SharedPreferenceManager.getInstance().isFirstIdentifiedSpokenNote() && settingVoiceViewModel.getVoiceNote() != null;
            intent.putExtra("IS_NEED_SHOW_NOTE_DEFINITION_CONGRATULATION_DIALOG", firstIdentifiedSpokenNote);
            startActivity(intent);
            finish();
        }
    }

    private void sendResult() {
        isWasNoteDefined = true;
        resultVoiceRange = new VbVocalRange(settingVoiceViewModel.getLowNote(), settingVoiceViewModel.getHighNote());
        // The range is normalised before the comparison, so the check and the returned extra both
        // use the normalised low and high notes.
        resultVoiceRange.swapToNormal();
        // Only a range that differs from the incoming one clears the "range wasn't set"
        // preference, sends the analytics event and stores new user data.
        if (!resultVoiceRange.equals(enterVoiceRange)) {
            SharedPreferenceManager.getInstance().setVocalRangeWasntSet(false);
            AnalyticEvents.getInstance().sendChangeVoiceRangeEvent(resultVoiceRange);
            settingVoiceViewModel.setUserData(resultVoiceRange.getLowNote(), resultVoiceRange.getHighNote());
        }
        Intent intent = new Intent();
        boolean firstIdentifiedSpokenNote = SharedPreferenceManager.getInstance().isFirstIdentifiedSpokenNote() && settingVoiceViewModel.getVoiceNote() != null;
        intent.putExtra("IS_NEED_SHOW_NOTE_DEFINITION_CONGRATULATION_DIALOG", firstIdentifiedSpokenNote);
        // Returned under the same "vocalRange" key that onCreate reads, so a caller can pass it
        // back in on a later launch.
        intent.putExtra("vocalRange", resultVoiceRange);
        intent.putExtra("IS_WAS_NOTE_DEFINED", isWasNoteDefined);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean isShowBackBtn() {
        // The back button is shown only in result mode, that is, when the wizard returns to its
        // caller rather than opening the main screen.
        return !isNeedOpenMainActivity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetVoiceNoteEvent(SetVoiceNoteEvent setVoiceNoteEvent) {
    }
}
