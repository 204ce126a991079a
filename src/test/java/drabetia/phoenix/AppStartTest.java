package drabetia.phoenix;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import drabetia.phoenix.view.SettingVoiceNoteActivity;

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
}
