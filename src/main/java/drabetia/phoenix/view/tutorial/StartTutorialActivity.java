/*
 * Runs the vocal-range tutorial as a two-page ViewPager with next and back buttons, and finishes
 * by storing the user's range or by returning a result to the caller. onCreate builds the pages
 * and click handlers from the IS_NEED_OPEN_MAIN_ACTIVITY extra. onStart registers with EventBus
 * and, once RECORD_AUDIO is granted, starts a PitchDispatcher that posts each detected pitch as a
 * DispatcherNoteEvent. UserSetNoteEvent and SetVoiceNoteEvent fill lowNote, highNote and isRead,
 * and the buttons use these to decide whether leaving a recording page needs a
 * NotesNotPickedDialog. onStop unregisters from EventBus and stops the dispatcher, so onStart and
 * onStop must stay paired.
 */
package drabetia.phoenix.view.tutorial;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gc.materialdesign.views.ButtonFlat;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rd.PageIndicatorView;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.drabetia.domain.firebase.FbExercise;
import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.notif.NotifPayLoad;
import ru.sollenix.drabetia.domain.userdata.VbUserData;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.sound.AudioSettings;
import ru.sollenix.drabetia.sound.PitchDispatcher;
import ru.sollenix.drabetia.sound.SoundSettingsStorage;
import ru.sollenix.drabetia.utils.MusicIntentReceiver;
import ru.sollenix.drabetia.utils.SharedPreferenceManager;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.eventbus.MicrophoneSensitivityChangedEvent;
import ru.sollenix.drabetia.view.eventbus.SetVoiceNoteEvent;
import ru.sollenix.drabetia.view.main.ExtensibleActivity;
import ru.sollenix.drabetia.view.tutorial.dialog.DeviceIsNotSupportedDialog;
import ru.sollenix.drabetia.view.tutorial.dialog.KnowRangeDialog;
import ru.sollenix.drabetia.view.tutorial.dialog.NotesNotPickedDialog;
import ru.sollenix.drabetia.view.tutorial.dialog.NotesNotPickedDialogListener;
import ru.sollenix.drabetia.view.tutorial.event.UserSetNoteEvent;
import ru.sollenix.drabetia.view.tutorial.fragment.HighNoteTutorialFragment;
import ru.sollenix.drabetia.view.tutorial.fragment.PlugInHeadsetTutorialFragment;
import ru.sollenix.drabetia.view.tutorial.fragment.TutorialFragmentType;
import ru.sollenix.drabetia.view.tutorial.fragment.VbTutorialFragment;
import ru.sollenix.drabetia.view.tutorial.fragment.VoiceNoteTutorialFragment;
import ru.sollenix.drabetia.view.voicerange.DispatcherNoteEvent;
import ru.sollenix.drabetia.view.voicerange.VoiceRangeTutorialFragment;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.NewMainActivity;

public class StartTutorialActivity extends ExtensibleActivity {

    /**
     * Intent extra key read in onCreate, with true as the default; it also chooses which pages the
     * adapter builds.
     */
    private static final String IS_NEED_OPEN_MAIN_ACTIVITY = "IS_NEED_OPEN_MAIN_ACTIVITY";
    private static final int REQUEST_SETTINGS_RANGE = 856;

    /**
     * Stores the payload's action id under "action_id" and its value under a key equal to that id.
     * The launching intent is later handed to NotifPayLoad.createPayload when NewMainActivity is
     * started.
     */
    public static void start(Context context, NotifPayLoad npl, boolean isNeedOpenMainActivity) {
        Intent intent = new Intent(context, StartTutorialActivity.class);
        intent.putExtra("action_id", npl.getActionId());
        intent.putExtra(npl.getActionId(), npl.getValue());
        intent.putExtra(IS_NEED_OPEN_MAIN_ACTIVITY, isNeedOpenMainActivity);
        context.startActivity(intent);
    }

    ViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    private ButtonFlat nextButton;
    private ButtonFlat backButton;
    /**
     * When false, startMainActivity returns RESULT_OK to the caller instead of opening
     * NewMainActivity, and reaching the last page shows knowRangeDialog.
     */
    boolean isNeedOpenMainActivity = true;
    private MusicIntentReceiver myReceiver;
    private PitchDispatcher noteDispatcher;
    /**
     * Set only when the pitch dispatcher fails to start; onStop dismisses it if present.
     */
    private DeviceIsNotSupportedDialog dialog;
    /**
     * Both notes stay null until a note event arrives; startMainActivity fills any that are still
     * missing with C_3 for the low end and C_4 for the high end.
     */
    NoteSign lowNote;
    NoteSign highNote;
    private FirebaseAnalytics analytics;
    KnowRangeDialog knowRangeDialog;
    /**
     * Set to true only by onSetVoiceNoteEvent. While it is false, leaving a page that is still
     * recording asks for confirmation first. It is also one of the two conditions for the flag
     * passed to NewMainActivity.
     */
    private boolean isRead = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        // Restores Icepick state before the intent extra is read, so the extra always wins for
        // isNeedOpenMainActivity.
        Icepick.restoreInstanceState(this, savedInstanceState);
        isNeedOpenMainActivity = getIntent().getBooleanExtra(IS_NEED_OPEN_MAIN_ACTIVITY, true);

        analytics = FirebaseAnalytics.getInstance(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        nextButton = (ButtonFlat) findViewById(R.id.nextButton);
        backButton = (ButtonFlat) findViewById(R.id.backButton);
        // The adapter reads lowNote and highNote while it is being built, so it must be created
        // after they have any value they are going to get.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), isNeedOpenMainActivity);
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(final int pageScrollState) {
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {

                // The adapter always holds exactly two pages, so position 0 takes the first branch
                // and position 1 is the last page. In practice the final else branch is never
                // reached.
                if (position == 0) {
                    backButton.setVisibility(View.GONE);
                    nextButton.setText(getString(R.string.next));
                } else if (position == viewPagerAdapter.getCount() - 1) {
                    backButton.setVisibility(View.VISIBLE);
                    nextButton.setText(getString(R.string.done));
                } else {
                    backButton.setVisibility(View.VISIBLE);
                    nextButton.setText(getString(R.string.next));
                }
                resetAllPlayers(viewPagerAdapter);
            }
        });

        nextButton.setOnClickListener(view -> {
            int currentItem = viewPager.getCurrentItem();
            int lastItem = viewPagerAdapter.getCount() - 1;
            // The fragment comes from the adapter's own list at the ViewPager index, which works
            // because getItem returns that same list entry.
            VbTutorialFragment currentFragment = viewPagerAdapter.fragmentList.get(currentItem);

            // On the last page, a page that is still recording without a detected voice note asks
            // first. Choosing proceed logs "skip_tutorial" and then leaves through
            // startMainActivity.
            if (currentItem == lastItem) {

                if (isCurrentFragmentRecording(currentFragment) && !isRead) {

                    showNoteNotSelectedDialog(new NotesNotPickedDialogListener() {
                        @Override
                        public void proceed() {
                            AnalyticEvents.getInstance().sendClickEvent("skip_tutorial");
                            startMainActivity();
                        }

                        @Override
                        public void stay() {

                        }
                    });
                } else {
                    startMainActivity();
                }
            } else {

                // Only the low-note and high-note pages can block navigation. Any other page just
                // advances, without the knowRangeDialog check and without disabling recording.
                if (isCurrentFragmentRecording(currentFragment)) {
                    if (!isRead) {
                        // The dialog answers later, so the listener keeps the page index from the
                        // moment of the click rather than reading the ViewPager again.
                        int position = currentItem;

                        showNoteNotSelectedDialog(new NotesNotPickedDialogListener() {
                            @Override
                            public void proceed() {
                                // Does the same steps as goToNextPage: advance, show
                                // knowRangeDialog on the last page in result mode, then stop
                                // recording on the page that was left.
                                viewPager.setCurrentItem(position + 1);
                                if (viewPager.getCurrentItem() == viewPagerAdapter.getCount() - 1
                                        && !isNeedOpenMainActivity) {
                                    knowRangeDialog.show();
                                }

                                setRecordDisabledInFragment(currentFragment);
                            }

                            @Override
                            public void stay() {

                            }
                        });
                    } else {
                        // isRead is true here, so the user moves on without a dialog.
                        goToNextPage(currentItem, currentFragment);
                    }
                } else {
                    viewPager.setCurrentItem(currentItem + 1);
                }
            }
        });

        // On the first page the back button does nothing.
        backButton.setOnClickListener(view -> {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem != 0) {
                VbTutorialFragment currentFragment = viewPagerAdapter.fragmentList.get(currentItem);

                // Uses the same guard as the next button: leaving a recording page without a voice
                // note needs confirmation, and recording is disabled on the page that was left.
                if (isCurrentFragmentRecording(currentFragment) && !isRead) {

                    int position = currentItem;

                    showNoteNotSelectedDialog(new NotesNotPickedDialogListener() {
                        @Override
                        public void proceed() {
                            viewPager.setCurrentItem(position - 1);

                            setRecordDisabledInFragment(currentFragment);
                        }

                        @Override
                        public void stay() {

                        }
                    });
                } else {
                    viewPager.setCurrentItem(currentItem - 1);
                }
            }
        });

        PageIndicatorView pageIndicatorView = findViewById(R.id.pageIndicatorView);
        pageIndicatorView.setViewPager(viewPager);

        myReceiver = new MusicIntentReceiver();
        initKnowRangeDialog();
    }

    /**
     * Example with two pages in result mode: position 0 moves to 1, which equals getCount() - 1,
     * so knowRangeDialog appears. Recording is then stopped on the fragment at position 0.
     */
    private void goToNextPage(int position, VbTutorialFragment currentFragment) {
        viewPager.setCurrentItem(position + 1);
        if (viewPager.getCurrentItem() == viewPagerAdapter.getCount() - 1
                && !isNeedOpenMainActivity) {
            knowRangeDialog.show();
        }
        setRecordDisabledInFragment(currentFragment);
    }

    /**
     * Only onFinish acts; it routes to startMainActivity, which either returns the result or opens
     * the main screen.
     */
    private void initKnowRangeDialog() {
        knowRangeDialog = new KnowRangeDialog(StartTutorialActivity.this,
                new KnowRangeDialog.KnowRangeDialogListener() {
                    @Override
                    public void onCorrect() {
                    }

                    @Override
                    public void onFinish() {
                        startMainActivity();
                    }
                });
    }

    /**
     * Repeats the isRead check that its callers already make. Each time the dialog appears it also
     * logs "click_on_next_button_early".
     */
    private void showNoteNotSelectedDialog(NotesNotPickedDialogListener notesNotPickedDialogListener) {
        if (!isRead) {
            new NotesNotPickedDialog(StartTutorialActivity.this, notesNotPickedDialogListener, true)
                    .show();

            AnalyticEvents.getInstance().sendClickEvent("click_on_next_button_early");
        }
    }

    /**
     * Relies on a fixed pairing of type and class: LOW_NOTE must be a VoiceNoteTutorialFragment
     * and HIGH_NOTE a HighNoteTutorialFragment, or the cast throws. Every other type counts as not
     * recording.
     */
    private boolean isCurrentFragmentRecording(VbTutorialFragment currentFragment) {
        if (currentFragment.getTutorialFragmentType() == TutorialFragmentType.LOW_NOTE) {
            return ((VoiceNoteTutorialFragment) currentFragment).isRecording();
        } else if (currentFragment.getTutorialFragmentType() == TutorialFragmentType.HIGH_NOTE) {
            return ((HighNoteTutorialFragment) currentFragment).isRecording();
        }
        return false;
    }

    /**
     * Uses the same type-to-class pairing as isCurrentFragmentRecording; fragments of any other
     * type are left alone.
     */
    final void setRecordDisabledInFragment(VbTutorialFragment currentFragment) {
        if (currentFragment.getTutorialFragmentType() == TutorialFragmentType.LOW_NOTE) {
            ((VoiceNoteTutorialFragment) currentFragment).setRecordDisabled();
        } else if (currentFragment.getTutorialFragmentType() == TutorialFragmentType.HIGH_NOTE) {
            ((HighNoteTutorialFragment) currentFragment).setRecordDisabled();
        }
    }

    /**
     * In result mode it finishes with RESULT_OK and IS_NEED_RECREATE=true. Otherwise it saves a
     * vocal range and starts NewMainActivity.
     */
    final void startMainActivity() {
        if (!isNeedOpenMainActivity) {
            Intent intent = new Intent();
            intent.putExtra("IS_NEED_RECREATE", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // If neither note was set, the default C_3..C_4 range is saved, the "range wasn't set"
            // preference is left untouched and no range event is sent. If only lowNote = X was
            // set, the saved range is X..C_4 and the preference is cleared.
            if (lowNote == null && highNote == null) {
                setUserData(NoteSign.C_3, NoteSign.C_4);
            } else {
                SharedPreferenceManager.getInstance().setVocalRangeWasntSet(false);

                if (lowNote == null) {
                    lowNote = NoteSign.C_3;
                }

                if (highNote == null) {
                    highNote = NoteSign.C_4;
                }

                setUserData(lowNote, highNote);

                AnalyticEvents.getInstance().sendChangeVoiceRangeEvent(new VbVocalRange(lowNote, highNote));
            }

            // Passes true only when the preference reports a first identified spoken note and a
            // SetVoiceNoteEvent has arrived.
            NewMainActivity.start(this, NotifPayLoad.createPayload(getIntent()),
                    SharedPreferenceManager.getInstance().isFirstIdentifiedSpokenNote() && isRead);
        }
    }

    private void setUserData(NoteSign lowNote, NoteSign highNote) {
        // The range goes through swapToNormal before being wrapped in VbUserData and handed to
        // CourseRepository.
        CourseRepository.getInstance().setUserData(new VbUserData(new VbVocalRange(lowNote, highNote).swapToNormal()));
    }

    private void resetAllPlayers(ViewPagerAdapter viewPagerAdapter) {
        for (VbTutorialFragment tutorialFragment : viewPagerAdapter.fragmentList) {
            tutorialFragment.getTutorialFragmentType();
        }
    }

    /**
     * Each detected pitch is reposted on the default EventBus as a DispatcherNoteEvent. An
     * IllegalArgumentException from constructing or starting the dispatcher is logged. It then
     * shows DeviceIsNotSupportedDialog, whose callback reports the audio settings and the
     * exception, then finishes the activity.
     */
    private void initNoteDispatcher() {
        AudioSettings audioSettings = new SoundSettingsStorage(this).getAudioSettings();

        try {
            noteDispatcher = new PitchDispatcher(audioSettings, (pitch) -> {
                EventBus.getDefault().post(new DispatcherNoteEvent(pitch));
            });
            noteDispatcher.start();
        } catch (IllegalArgumentException e) {
            Log.e("DISPATCHER_PROBLEM", e.getMessage(), e);
            dialog = new DeviceIsNotSupportedDialog(this, () -> {
                AnalyticEvents.getInstance().sendDeviceIsNotSupported(audioSettings, e);

                finish();
            });
            dialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 matches the request made in onStart. If permission is denied, only a
        // toast is shown and noteDispatcher stays null, so sensitivity changes are ignored.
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

    /**
     * Because the subscription is sticky, the last posted UserSetNoteEvent is also delivered on
     * registration in onStart. Any event re-enables the next button; types other than LOW and HIGH
     * change no note.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserSetNoteEvent noteEvent) {
        nextButton.setEnabled(true);

        switch (noteEvent.getType()) {
            case LOW:
                lowNote = noteEvent.getNote();
                break;
            case HIGH:
                highNote = noteEvent.getNote();
                break;
        }
    }

    /**
     * Builds both ends of the range from one detected voice note, using someLower(5) and
     * someHigher(15). Setting isRead removes the confirmation dialogs from navigation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetVoiceNoteEvent(SetVoiceNoteEvent event) {
        isRead = true;
        lowNote = event.getVoiceNote().someLower(5);
        highNote = event.getVoiceNote().someHigher(15);
    }

    /**
     * noteDispatcher is null before permission is granted, after onStop, and after a failed start,
     * so sensitivity events are dropped in those states.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicrophoneSensitivityChangeEvent(MicrophoneSensitivityChangedEvent event) {
        if (noteDispatcher != null) {
            noteDispatcher.setMicrophoneSensitivity(event.getMicrophoneSensitivity());
        }
    }

    @Override
    public void onResume() {
        // The headset-plug receiver is registered only while the activity is resumed; onPause must
        // unregister it to keep the pair balanced.
        IntentFilter iF = new IntentFilter("android.intent.action.HEADSET_PLUG");
        registerReceiver(myReceiver, iF);
        super.onResume();
    }

    @Override
    public void onPause() {
        unregisterReceiver(myReceiver);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here rather than in onCreate matches the unregister in onStop and lets
        // sticky events arrive each time the activity becomes visible.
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
        // The dispatcher is reset, stopped and set to null, so the next onStart builds a fresh one
        // and the sensitivity handler sees null meanwhile.
        EventBus.getDefault().unregister(this);

        if (noteDispatcher != null) {
            noteDispatcher.reset();
            noteDispatcher.stop();
            noteDispatcher = null;
        }

        if (dialog != null) {
            dialog.dismiss();
        }

        super.onStop();
    }

    /**
     * Logs a "start_exercise" event with the exercise guid, the type name, the English name and
     * whether the exercise has an attempt, written as "true" or "false".
     */
    private void logStartExerciseEvent(FirebaseAnalytics analytics, FbExercise fbExercise) {
        Bundle bundle = new Bundle();
        bundle.putString("guid", fbExercise.getGuid());
        bundle.putString("type", fbExercise.type().name());
        bundle.putString("name", fbExercise.getTextByLangCode(
                "en").getName());
        bundle.putString("repeat", String.valueOf(fbExercise.hasAttempt()));
        analytics.logEvent("start_exercise", bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with Icepick.restoreInstanceState in onCreate.
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * An inner, non-static class, so its constructor reads the activity's current lowNote and
     * highNote. It always holds exactly two prebuilt fragments.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<VbTutorialFragment> fragmentList = new ArrayList<>();

        public ViewPagerAdapter(final FragmentManager fm, boolean isAddFirstScreen) {
            super(fm);

            // Main-activity mode shows the headset page and then the low-note page. Result mode
            // shows the low-note page and then the voice-range page. The low-note page gets C_3
            // when lowNote is null, and the range page gets C_3..C_4 when lowNote is null.
            if (isAddFirstScreen) {
                fragmentList.addAll(Arrays.asList(
                        PlugInHeadsetTutorialFragment.newInstance(),
                        VoiceNoteTutorialFragment.newInstance(lowNote == null ? NoteSign.C_3 : lowNote)
                ));
            } else {
                fragmentList.addAll(Arrays.asList(
                        VoiceNoteTutorialFragment.newInstance(lowNote == null ? NoteSign.C_3 : lowNote),
                        VoiceRangeTutorialFragment.newInstance(lowNote == null ? new VbVocalRange(NoteSign.C_3, NoteSign.C_4) : new VbVocalRange(lowNote, highNote))
                ));
            }
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(final int position) {
            // Returns the prebuilt instance from the list instead of creating a new fragment,
            // which the click handlers rely on when they index fragmentList.
            return fragmentList.get(position);
        }
    }
}
