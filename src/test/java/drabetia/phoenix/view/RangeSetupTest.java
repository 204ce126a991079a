package drabetia.phoenix.view;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.NewMainActivity;
import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.setting_voice_note.SettingVoiceNoteAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 13: the first start's range setup, sung into the microphone, sets the range the User tab shows. */
@RunWith(RobolectricTestRunner.class)
public class RangeSetupTest {

    @Test
    public void singingTheLowestAndHighestNotesSetsTheRangeTheUserTabShows() {
        DeviceHost.grant(Manifest.permission.RECORD_AUDIO);
        DeviceHost.launch();
        Activity setup = DeviceHost.awaitNext(10000);
        assertTrue(String.valueOf(setup), setup instanceof SettingVoiceNoteActivity);

        click(setup, R.id.btn_male);
        sing(setup, 110.0);   // A2
        click(setup, R.id.btn_next);
        sing(setup, 440.0);   // A4
        click(setup, R.id.btn_next);
        TextView shown = page(setup).findViewById(R.id.txt_range);
        assertEquals("A2 – A4", shown.getText().toString());
        click(setup, R.id.btn_next);

        Activity main = DeviceHost.awaitNext(10000);
        assertTrue(String.valueOf(main), main instanceof NewMainActivity);
        assertEquals(new VbVocalRange(NoteSign.A_2, NoteSign.A_4), CourseRepository.getInstance().getVocalRange());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_user);
        DeviceHost.settle(500);
        assertEquals("Baritone", ((TextView) main.findViewById(R.id.tv_voice_type)).getText().toString());
        assertEquals("2.0 octaves", ((TextView) main.findViewById(R.id.tv_octave)).getText().toString());
    }

    /** Holds the tone until the page has caught it as a held note, then falls silent, as a singer does before Next. */
    private static void sing(Activity setup, double hz) {
        DeviceHost.feedTone(hz);
        View next = page(setup).findViewById(R.id.btn_next);
        for (int i = 0; i < 40 && !next.isEnabled(); i++) {
            DeviceHost.settle(250);
        }
        DeviceHost.feedTone(0);
        DeviceHost.settle(500);
        assertTrue("no note caught at " + hz + " Hz", next.isEnabled());
    }

    private static void click(Activity setup, int id) {
        page(setup).findViewById(id).performClick();
        DeviceHost.settle(300);
    }

    /** The page on screen (the pages share their button ids). */
    private static View page(Activity setup) {
        ViewPager pager = setup.findViewById(R.id.fragment_pager);
        return ((SettingVoiceNoteAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView();
    }
}
