/*
 * Grants microphone access, launches without saving a range, and expects the range setup screen.
 * The test drives that screen with StartApp's tap, sing and page helpers: male voice, a 110 Hz
 * tone (A2), Next, a 440 Hz tone (A4), Next, a check of the shown range, then Next again. It then
 * expects the main screen, an A2–A4 range in the repository, and the User tab's voice type and
 * span, where A2 to A4 is 24 semitones, or 2.0 octaves.
 */
package drabetia.phoenix.view;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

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

import static drabetia.phoenix.StartApp.page;
import static drabetia.phoenix.StartApp.sing;
import static drabetia.phoenix.StartApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first start's range setup, sung into the microphone, sets the range the User tab shows. */
@RunWith(RobolectricTestRunner.class)
public class RangeSetupTest {

    @Test
    public void singingTheLowestAndHighestNotesSetsTheRangeTheUserTabShows() {
        // Permission is granted before launch so the setup can record.
        DeviceHost.grant(Manifest.permission.RECORD_AUDIO);
        DeviceHost.launch();
        Activity setup = DeviceHost.awaitNext(10000);
        assertTrue(String.valueOf(setup), setup instanceof SettingVoiceNoteActivity);

        tap(setup, R.id.btn_male);
        // sing returns true only once Next has become enabled, meaning the page caught the note.
        assertTrue("no note caught at A2", sing(setup, 110.0));
        tap(setup, R.id.btn_next);
        assertTrue("no note caught at A4", sing(setup, 440.0));
        tap(setup, R.id.btn_next);
        TextView shown = page(setup).findViewById(R.id.txt_range);
        // The shown range uses an en dash between the two notes.
        assertEquals("A2 – A4", shown.getText().toString());
        tap(setup, R.id.btn_next);

        Activity main = DeviceHost.awaitNext(10000);
        assertTrue(String.valueOf(main), main instanceof NewMainActivity);
        assertEquals(new VbVocalRange(NoteSign.A_2, NoteSign.A_4), CourseRepository.getInstance().getVocalRange());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_user);
        // Gives the User tab time to fill its views before they are read.
        DeviceHost.settle(500);
        assertEquals("Baritone", ((TextView) main.findViewById(R.id.tv_voice_type)).getText().toString());
        assertEquals("2.0 octaves", ((TextView) main.findViewById(R.id.tv_octave)).getText().toString());
    }
}
