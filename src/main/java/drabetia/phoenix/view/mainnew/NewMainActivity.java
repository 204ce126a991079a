/*
 * Main screen activity. onCreate injects sharedPrefs and inflates the layout. On a fresh start it
 * adds BottomSheetContainer under a tag, replays the launching intent's notification payload, and
 * may show the note congratulation. After recreation it finds the container by that tag instead,
 * so the container is not added twice. The voice range flow leaves through
 * startVoiceRangeTutorialActivity and comes back in onActivityResult, which hands the new range to
 * the container and may show the same congratulation.
 */
package drabetia.phoenix.view.mainnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import ru.sollenix.drabetia.domain.notif.NotifPayLoad;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.databinding.ActivityNewMainBinding;
import ru.sollenix.drabetia.utils.CongratulationsAlertDialog;
import ru.sollenix.drabetia.utils.EventCongratulations;
import ru.sollenix.drabetia.utils.ICongratulationsAlertDialog;
import ru.sollenix.drabetia.utils.SharedPreferenceManager;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.SettingVoiceNoteActivity;
import drabetia.phoenix.view.mainnew.base.mvp.ActivityBase;
import drabetia.phoenix.view.mainnew.fragments.container.BottomSheetContainer;
import drabetia.phoenix.view.mainnew.notif.AppNotifPayLoad;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

/**
 * The main screen: hosts the four bottom tabs (BottomSheetContainer) in fragment_container. On
 * its first creation it runs the notification action it was started with and, when asked, shows
 * the congratulation for the first defined voice note.
 */
public class NewMainActivity extends ActivityBase {

    private static final String EXTRA_ACTION_ID = "action_id";
    private static final String EXTRA_SHOW_NOTE_CONGRATS = "IS_NEED_SHOW_NOTE_DEFINITION_CONGRATULATION_DIALOG";
    private static final String EXTRA_VOCAL_RANGE = "vocalRange";
    private static final String CONTAINER_TAG = "BOTTOM_SHEET_CONTAINER";
    /**
     * Ties a result arriving in onActivityResult to the voice range screen.
     */
    private static final int REQUEST_VOICE_RANGE = 18924;

    @Inject
    SharedPrefs sharedPrefs;

    private ActivityNewMainBinding binding;
    /**
     * Null when the lookup after recreation finds no fragment under CONTAINER_TAG, which is why
     * every use checks it first.
     */
    private BottomSheetContainer container;

    public static void start(Context context, NotifPayLoad npl) {
        // Starts without the note congratulation.
        start(context, npl, false);
    }

    /**
     * The payload goes in the extras it came in: "action_id" names the action and the extra of
     * that name holds its value.
     */
    public static void start(Context context, NotifPayLoad npl, boolean showNoteCongrats) {
        Intent intent = new Intent(context, NewMainActivity.class);
        // Without an action id no payload extras are written. For example, action id "x" with
        // value v gives the extras action_id = "x" and x = v.
        if (npl != null && npl.getActionId() != null) {
            intent.putExtra(EXTRA_ACTION_ID, npl.getActionId());
            intent.putExtra(npl.getActionId(), npl.getValue());
        }
        intent.putExtra(EXTRA_SHOW_NOTE_CONGRATS, showNoteCongrats);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActivityBase injects only its own fields; this fills sharedPrefs as well.
        App.getInjectionManager().getAppComponent().inject(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_main, null);

        // Runs only on first creation. After a configuration change the fragment manager restores
        // the container, and the payload action must not run a second time.
        if (savedInstanceState == null) {
            container = new BottomSheetContainer();
            // commitNow attaches the container synchronously, so it is already in place before the
            // payload action and the congratulation run.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, container, CONTAINER_TAG)
                    .commitNow();

            AppNotifPayLoad.createPayload(getIntent()).action(this, App.getInstance().getBillingForDevice());
            if (getIntent().getBooleanExtra(EXTRA_SHOW_NOTE_CONGRATS, false)) {
                showNoteDefinitionCongratulation();
            }
        } else {
            container = (BottomSheetContainer) getSupportFragmentManager().findFragmentByTag(CONTAINER_TAG);
        }
    }

    /**
     * Opens the voice range setup with the current range; the new range comes back in
     * onActivityResult.
     */
    public void startVoiceRangeTutorialActivity() {
        Intent intent = new Intent(this, SettingVoiceNoteActivity.class);
        intent.putExtra(EXTRA_VOCAL_RANGE, CourseRepository.getInstance().getVocalRange());
        startActivityForResult(intent, REQUEST_VOICE_RANGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancelled result or a missing intent is ignored, and the range
        // shown stays as it was.
        if (requestCode != REQUEST_VOICE_RANGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Null when the extra is absent; it is passed on to the container unchanged.
        VbVocalRange vocalRange = (VbVocalRange) data.getSerializableExtra(EXTRA_VOCAL_RANGE);
        if (container != null) {
            container.setCurrentVocalRange(vocalRange);
        }
        if (data.getBooleanExtra(EXTRA_SHOW_NOTE_CONGRATS, false)) {
            showNoteDefinitionCongratulation();
        }
    }

    /**
     * Shown once: the first defined voice note is congratulated, later ones are not.
     */
    private void showNoteDefinitionCongratulation() {
        // The flag is cleared before the dialog is shown, so it stays cleared however the dialog
        // is closed.
        SharedPreferenceManager.getInstance().setFirstIdentifiedSpokenNote(false);
        new CongratulationsAlertDialog(this, EventCongratulations.FinishDefineVoiceNote, "",
                new ICongratulationsAlertDialog() {
                    @Override
                    public void goToVoteScreen() {
                        // The container can be null after recreation, and then voting is skipped.
                        if (container != null) {
                            container.openVoting();
                        }
                    }

                    // Closing the dialog needs no further action here.
                    @Override
                    public void close() {
                    }
                }, true, 0).show();
    }
}
