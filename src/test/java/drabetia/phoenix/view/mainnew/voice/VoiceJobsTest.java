/*
 * Checks the "The Voice" hits list opened from the Courses tab. openVoice taps the card around the
 * ivVoice image and waits for VoiceActivity. From there the tests open a hit's player and sing,
 * recreate the player, or tap a pro hit while unpaid. Which hits are listed depends on the song
 * languages saved in SharedPrefs: with the default setting one hit shows, and with "en" and "ru"
 * saved two do.
 */
package drabetia.phoenix.view.mainnew.voice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.view.main.SubscriptionActivity;
import drabetia.phoenix.view.mainnew.fragments.player.VoicePlayerActivity;
import drabetia.phoenix.view.mainnew.songScreen.SongScreenActivity;
import drabetia.phoenix.view.mainnew.utils.LocaleUtils;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;
import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;
import ru.sollenix.drabetia.phoenix.R;

import static drabetia.phoenix.UserPath.awaitStarted;
import static drabetia.phoenix.UserPath.click;
import static drabetia.phoenix.UserPath.mainScreen;
import static drabetia.phoenix.UserPath.next;
import static drabetia.phoenix.UserPath.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Courses tab → "The Voice" hits → a hit's player → sing it; a pro hit while unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest {

    @Test
    public void aHitOpensItsPlayerAndSings() {
        Activity voice = openVoice();
        RecyclerView hits = voice.findViewById(R.id.rv_voice_hits);
        // With the default song languages only one hit is listed.
        assertEquals(1, hits.getAdapter().getItemCount());
        click(row(hits, 0).findViewById(R.id.card));
        Activity player = next(voice);
        assertTrue(String.valueOf(player), player instanceof VoicePlayerActivity);
        assertEquals("Morning Song", ((TextView) player.findViewById(R.id.toolBarVoiceTitle)).getText().toString());
        click(player.findViewById(R.id.btnSing));
        // awaitStarted waits up to 1000 ms for a started intent, and null fails the next
        // assertion.
        Intent song = awaitStarted(1000);
        assertNotNull("no screen started", song);
        assertEquals(SongScreenActivity.class.getName(), song.getComponent().getClassName());
        // The chosen hit travels as the serializable "voice_hit" extra.
        assertEquals("VH_EN_01", ((VoiceHitsModel) song.getSerializableExtra("voice_hit")).getGuId());
    }

    @Test
    public void thePlayerSurvivesARecreation() {
        Activity voice = openVoice();
        click(row(voice.findViewById(R.id.rv_voice_hits), 0).findViewById(R.id.card));
        Activity player = next(voice);
        // Recreated with its presenter kept, as after a configuration change the activity doesn't handle.
        ActivityController<VoicePlayerActivity> again = Robolectric.buildActivity(VoicePlayerActivity.class, player.getIntent()).setup();
        again.recreate();
        DeviceHost.settle(300);
        // The title must be restored after recreate().
        assertEquals("Morning Song", ((TextView) again.get().findViewById(R.id.toolBarVoiceTitle)).getText().toString());
    }

    @Test
    public void aProHitAsksForThePurchaseWhileUnpaid() {
        // The user chose Russian songs as well in the settings.
        new SharedPrefs(RuntimeEnvironment.getApplication(), new LocaleUtils())
                .saveSongsLanguagesCodes(new HashSet<>(Arrays.asList("en", "ru")));
        Activity voice = openVoice();
        RecyclerView hits = voice.findViewById(R.id.rv_voice_hits);
        assertEquals(2, hits.getAdapter().getItemCount());
        View pro = null;
        // Both rows are checked; exactly one may show iv_pro, and a second one trips the "two pro
        // hits" assertion.
        for (int i = 0; i < 2; i++) {
            View item = row(hits, i);
            if (item.findViewById(R.id.iv_pro).getVisibility() == View.VISIBLE) {
                assertTrue("two pro hits", pro == null);
                pro = item;
            }
        }
        assertNotNull("no pro hit", pro);
        click(pro.findViewById(R.id.card));
        Intent next = awaitStarted(1000);
        assertNotNull("no screen started", next);
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        // PLACE_NAME tells the subscription screen where the purchase was asked for.
        assertEquals("lock_the_voice", next.getStringExtra("PLACE_NAME"));
    }

    /** Courses tab, then the "The Voice" card. */
    private static Activity openVoice() {
        Activity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_courses);
        DeviceHost.settle(500);
        // The parent of the image is what gets clicked, not the image itself.
        click((View) main.findViewById(R.id.ivVoice).getParent());
        Activity voice = next(main);
        assertTrue(String.valueOf(voice), voice instanceof VoiceActivity);
        DeviceHost.settle(500);
        return voice;
    }
}
