package drabetia.phoenix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drabetia.phoenix.view.SettingVoiceNoteActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: App, then the splash, which seeds the bundled data and routes to the range setup or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartOpensTheRangeSetup() {
        DeviceHost.launch();
        Activity next = DeviceHost.awaitNext(10000);
        assertTrue(String.valueOf(next), next instanceof SettingVoiceNoteActivity);
    }

    /** A plugged headset is noted for the song screen, while the screen goes on answering. */
    @Test
    public void aPluggedHeadsetIsNotedWithoutHoldingUpTheScreen() {
        App app = (App) RuntimeEnvironment.getApplication();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        shadowOf(Looper.getMainLooper()).idle();
        long start = System.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG));
        shadowOf(Looper.getMainLooper()).idle();
        long held = System.currentTimeMillis() - start;
        assertTrue(held + " ms", held < 1000);
        DeviceHost.settle(2500);
        assertTrue(Boolean.TRUE.equals(app.getLiveUseHeadphones().getValue()));
    }
}
