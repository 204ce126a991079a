/*
 * Goes through the Settings tab row by row from the main screen, covering links, screens, dialogs,
 * the promo purchase and the app-language restart. click taps a row and returns the intent Android
 * recorded; where a test needs the screen itself, DeviceHost.start launches that intent. Some
 * steps change process-wide state: the TestStore listing, the App promocodes and the
 * DrabetiaFeatureLockLogic instance. Only TestStore is reset after each test.
 */
package drabetia.phoenix.view.mainnew.fragments.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaygoo.widget.RangeSeekBar;

import com.android.billingclient.api.TestStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import drabetia.phoenix.App;
import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.repository.DrabetiaFeatureLockLogic;
import drabetia.phoenix.view.SplashActivity;
import drabetia.phoenix.view.main.SubscriptionActivity;
import drabetia.phoenix.view.mainnew.NewMainActivity;
import drabetia.phoenix.view.mainnew.notificationSettings.NotificationSetting;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.SettingDifficultyNotesActivity;

import static drabetia.phoenix.UserPath.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Settings tab: each row does its job, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {

    @After
    public void emptyTheStore() {
        // Clears the listed products and the recorded launches, so one test's purchase is not seen
        // by the next.
        TestStore.reset();
    }

    @Test
    public void rowsOpenTheirLinksAndScreens() {
        Activity main = openSettings();

        // Link rows start implicit ACTION_VIEW intents, so only their action and URL are compared.
        Intent google = click(main, R.id.settings_google_policy);
        assertEquals(Intent.ACTION_VIEW, google.getAction());
        assertEquals("https://policies.google.com/privacy", google.getDataString());
        assertEquals("https://www.youtube.com/t/terms", click(main, R.id.settings_youtube_policy).getDataString());

        // The intent click returns is started so the screen's real type can be checked.
        Activity notifications = DeviceHost.start(click(main, R.id.settings_notification));
        assertTrue(notifications instanceof NotificationSetting);

        // The note-hit difficulty row shows only after a long press on the version.
        View difficulty = main.findViewById(R.id.setting_defficulty_into_notes);
        // The row starts out GONE; the long press on version_panel is what makes it VISIBLE.
        assertEquals(View.GONE, difficulty.getVisibility());
        main.findViewById(R.id.version_panel).performLongClick();
        assertEquals(View.VISIBLE, difficulty.getVisibility());
        Activity notes = DeviceHost.start(click(main, R.id.setting_defficulty_into_notes));
        assertTrue(notes instanceof SettingDifficultyNotesActivity);
        // The id comes from the shared library's R, not the app's, because the screen's layout
        // lives there.
        assertTrue(notes.findViewById(ru.sollenix.drabetia.sharedlibrary.R.id.seek_note_start_hit) instanceof RangeSeekBar);

        // Suggesting a song is locked by default: an unpaid user is sent to the subscription screen.
        Intent pro = click(main, R.id.settings_suggest_song);
        assertEquals(SubscriptionActivity.class.getName(), pro.getComponent().getClassName());
        // The subscription intent must carry PLACE_NAME set to "settings".
        assertEquals("settings", pro.getStringExtra("PLACE_NAME"));
    }

    @Test
    public void dialogRowsChangeTheSettings() {
        Activity main = openSettings();

        // Songs language: tick Français and close.
        main.findViewById(R.id.settings_songs_language).performClick();
        Dialog songs = latestDialog();
        RecyclerView rows = songs.findViewById(R.id.rvLanguages);
        // Row 2 of the language list is the one that must make the summary contain Français.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cbLanguage).performClick();
        songs.findViewById(R.id.btnClose).performClick();
        DeviceHost.settle(200);
        assertTrue(text(main, R.id.tv_songs_language), text(main, R.id.tv_songs_language).contains("Français"));

        // Promo code: a wrong one is refused; a valid one starts the purchase of its product.
        TestStore.list("promo_sing", "inapp", "0 EUR", 0);
        // The single promocode SING runs from 01.01.2020 to 31.12.2099 and maps to the in-app
        // product promo_sing that TestStore listed just above. NOPE is not in the list, so for
        // that code the button stays disabled and the error text shows.
        App.getInstance().initPromocodes("[{\"name\":\"SING\",\"from\":\"01.01.2020\",\"to\":\"31.12.2099\",\"in_app\":\"promo_sing\"}]");
        main.findViewById(R.id.setting_promo).performClick();
        Dialog promo = latestDialog();
        EditText code = promo.findViewById(ru.sollenix.drabetia.sharedlibrary.R.id.edit_promo);
        View buy = promo.findViewById(ru.sollenix.drabetia.sharedlibrary.R.id.btn_action);
        code.setText("NOPE");
        assertFalse(buy.isEnabled());
        assertEquals(View.VISIBLE, promo.findViewById(ru.sollenix.drabetia.sharedlibrary.R.id.error_txt).getVisibility());
        code.setText("SING");
        assertTrue(buy.isEnabled());
        buy.performClick();
        DeviceHost.settle(500);
        // Exactly one purchase was launched, and it was for promo_sing.
        assertEquals(Collections.singletonList("promo_sing"), TestStore.launchedSkus());

        // Suggest a song, once the feature lock lets everybody do it.
        DrabetiaFeatureLockLogic.setInstance("{\"suggest_song_locked\": false, \"lesson_locked_levels\": []}");
        main.findViewById(R.id.settings_suggest_song).performClick();
        Dialog suggest = latestDialog();
        ((EditText) suggest.findViewById(R.id.suggestSongDialogMaterialEditText)).setText("Yesterday");
        suggest.findViewById(R.id.suggestSongDialogSendButton).performClick();
        // Sending is confirmed only by the toast that shows the app's "sent" string.
        assertEquals(main.getString(R.string.sent), ShadowToast.getTextOfLatestToast());

        // App language: pick Deutsch; the app restarts from the splash and shows it.
        main.findViewById(R.id.settings_app_language).performClick();
        RecyclerView languages = latestDialog().findViewById(R.id.rv_alert);
        // Row 3 of the app-language list is expected to be Deutsch, as the last assertion shows.
        languages.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The flag test masks out FLAG_ACTIVITY_CLEAR_TASK, so the restart must clear the task and
        // start over from the splash.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        DeviceHost.start(restart);
        // Allows up to 10 s for the splash to hand over to the main screen.
        Activity again = DeviceHost.awaitNext(10000);
        assertTrue(String.valueOf(again), again instanceof NewMainActivity);
        DeviceHost.settle(500);
        assertEquals("Deutsch", text(again, R.id.tvAppLanguage));
    }

    @Test
    public void theLanguageDialogComesBackAfterARotation() {
        // An ActivityController is built from the main screen's intent so that recreate() can
        // stand for a rotation on the same screen.
        ActivityController<NewMainActivity> main = Robolectric.buildActivity(NewMainActivity.class, mainScreen().getIntent()).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_settings);
        DeviceHost.settle(300);
        main.get().findViewById(R.id.settings_app_language).performClick();
        DeviceHost.settle(200);
        main.recreate();
        // The dialog read after recreate must again hold rv_alert, and choosing row 3 in it still
        // restarts the app.
        RecyclerView languages = latestDialog().findViewById(R.id.rv_alert);
        languages.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void aDifficultyPercentReopensAsItWasSet() {
        Activity main = openSettings();
        main.findViewById(R.id.version_panel).performLongClick();
        Activity notes = DeviceHost.start(click(main, R.id.setting_defficulty_into_notes));
        ((RangeSeekBar) notes.findViewById(ru.sollenix.drabetia.sharedlibrary.R.id.seek_by_frequency)).setProgress(29f);
        notes.onBackPressed();

        Activity again = DeviceHost.start(click(main, R.id.setting_defficulty_into_notes));
        assertEquals("29", text(again, ru.sollenix.drabetia.sharedlibrary.R.id.txt_by_frequency));
    }

    private static Activity openSettings() {
        Activity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_settings);
        DeviceHost.settle(300);
        return main;
    }

    /** Clicks the row and returns the activity it asked Android for. */
    private static Intent click(Activity main, int row) {
        main.findViewById(row).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Dialog latestDialog() {
        // The wait lets a dialog queued by the click show before the latest one is taken.
        DeviceHost.settle(200);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Activity activity, int id) {
        // String.valueOf turns null text into "null" instead of throwing.
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
