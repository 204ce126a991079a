/*
 * Sings the first exercise of the first lesson from start to finish and reads its score.
 * Microphone permission and media are set up first. Then a constant tone at the pitch of the
 * exercise's longest sung note is fed in, and simulated time plays in one-second steps until the
 * result fragment shows. The percent must be strictly between 0 and 100, and listening to the take
 * without a purchase must show the pro banner.
 */
package drabetia.phoenix.view.mainnew.songScreen;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.view.mainnew.songScreen.ui.SongScreenResultFragment;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.sound.VbMidiFile;

import static drabetia.phoenix.UserPath.click;
import static drabetia.phoenix.UserPath.longestSung;
import static drabetia.phoenix.UserPath.mainScreen;
import static drabetia.phoenix.UserPath.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Main screen → Courses → a level → a lesson → its first exercise: sung on the song screen, then scored. */
@RunWith(RobolectricTestRunner.class)
public class SingAnExerciseTest {

    @Test
    public void anExerciseSungAtItsPitchShowsAResultPercent() {
        DeviceHost.grant(Manifest.permission.RECORD_AUDIO);
        DeviceHost.registerMedia();
        Activity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_courses);
        click(row(main.findViewById(R.id.rv_lesson), 0).findViewById(R.id.container_view));
        // The lessons and song screens open after the click, so each is awaited with a timeout
        // (3000 and 5000 ms).
        Activity lessons = DeviceHost.awaitNext(3000);
        click(row(lessons.findViewById(R.id.rvLessons), 0).findViewById(R.id.lessonItemContainer));
        click(row(lessons.findViewById(R.id.rvExercises), 0).findViewById(R.id.exerciseContainer));
        FragmentActivity song = (FragmentActivity) DeviceHost.awaitNext(5000);
        assertTrue(String.valueOf(song), song instanceof SongScreenActivity);
        DeviceHost.settle(1000);

        VbMidiFile exercise = new ViewModelProvider(song).get(SongScreenViewModel.class).getMidiFile();
        // A single steady tone that matches one note is expected to score neither 0 nor 100.
        DeviceHost.feedTone(longestSung(exercise).frequency());
        // A dialog shown at this point is closed before the start button is tapped.
        if (ShadowDialog.getLatestDialog() != null) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));
        }
        click(song.findViewById(R.id.btn_start));
        // At most 70 one-second steps, ending early once the result appears; the assertion after
        // the loop fails if it never appears.
        for (int second = 0; second < 70 && !(shown(song) instanceof SongScreenResultFragment); second++) {
            DeviceHost.play(1000);
        }

        assertTrue(String.valueOf(shown(song)), shown(song) instanceof SongScreenResultFragment);
        String percent = ((TextView) song.findViewById(R.id.txt_percent)).getText().toString();
        // For example "57%": digits followed by a percent sign, with no space.
        assertTrue(percent, percent.matches("\\d+%"));
        int value = Integer.parseInt(percent.replace("%", ""));
        assertTrue(percent, value > 0 && value < 100);

        // Listening to the take stays behind the purchase: unpaid, the buy-pro banner shows.
        click(song.findViewById(R.id.btn_listen_result));
        assertEquals(View.VISIBLE, song.findViewById(R.id.pro_info_layout).getVisibility());
        // Sharing the recording must also stay disabled while unpaid.
        assertTrue(!song.findViewById(R.id.btn_share_record).isEnabled());
    }

    private static Fragment shown(FragmentActivity activity) {
        // The fragment currently in the song screen's container, which is the result fragment once
        // scoring ends.
        return activity.getSupportFragmentManager().findFragmentById(R.id.song_screen_container);
    }
}
