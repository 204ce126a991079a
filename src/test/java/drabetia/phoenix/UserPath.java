package drabetia.phoenix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import drabetia.phoenix.view.mainnew.NewMainActivity;
import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.VbNote;
import ru.sollenix.drabetia.sound.VbMidiFile;
import ru.sollenix.drabetia.view.setting_voice_note.SettingVoiceViewModel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Where the user goes on the main screen and the screens it opens, for the job tests. */
public final class UserPath {

    private UserPath() {
    }

    /** The app started with a stored range, on its main screen. */
    public static Activity mainScreen() {
        SettingVoiceViewModel range = new SettingVoiceViewModel();
        range.setLowNote(NoteSign.A_2);
        range.setHighNote(NoteSign.E_4);
        range.saveVoiceNote();
        DeviceHost.launch();
        Activity main = DeviceHost.awaitNext(10000);
        assertTrue(String.valueOf(main), main instanceof NewMainActivity);
        DeviceHost.settle(500);
        return main;
    }

    /** Android pauses the screen the user leaves before it starts the next one. */
    public static Activity next(Activity from) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(from);
        return DeviceHost.awaitNext(5000);
    }

    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = null;
        for (int i = 0; holder == null && i < 20; i++) {
            DeviceHost.settle(100);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("no row " + position + " of " + list.getAdapter().getItemCount(), holder);
        return holder.itemView;
    }

    public static void click(View view) {
        assertTrue(view.performClick());
        DeviceHost.settle(300);
    }

    /** The next screen the app asked Android for, left unstarted. */
    public static Intent awaitStarted(long waitMs) {
        Intent intent = null;
        for (long waited = 0; intent == null && waited <= waitMs; waited += 200) {
            DeviceHost.settle(200);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** The note the exercise holds longest: a steady voice at its pitch hits part of the exercise. */
    public static NoteSign longestSung(VbMidiFile exercise) {
        Map<NoteSign, Long> held = new HashMap<>();
        for (VbNote note : exercise.vocalNoteList()) {
            held.merge(note.sign(), (long) note.durationMs(), Long::sum);
        }
        return held.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
    }
}
