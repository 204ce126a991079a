package drabetia.phoenix;

import android.app.Activity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import drabetia.phoenix.view.SettingVoiceNoteActivity;
import drabetia.phoenix.view.mainnew.NewMainActivity;
import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.setting_voice_note.SettingVoiceViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: App, then the splash, which seeds the bundled data and routes to the range setup or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartOpensTheRangeSetup() {
        DeviceHost.launch();
        Activity next = DeviceHost.awaitNext(10000);
        assertTrue(String.valueOf(next), next instanceof SettingVoiceNoteActivity);
    }

    @Test
    public void aStoredRangeOpensTheMainScreenWithItsFourTabs() {
        SettingVoiceViewModel range = new SettingVoiceViewModel();
        range.setLowNote(NoteSign.A_2);
        range.setHighNote(NoteSign.E_4);
        range.saveVoiceNote();
        DeviceHost.launch();
        Activity main = DeviceHost.awaitNext(10000);
        assertTrue(String.valueOf(main), main instanceof NewMainActivity);
        DeviceHost.settle(500);
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_view);
        assertEquals(4, tabs.getMenu().size());
        assertTrue(DeviceHost.visibleTexts(main).toString(), DeviceHost.visibleTexts(main).size() > 4);
    }
}
