/*
 * Checks three things under the Russian locale: the blogger list shows only released bloggers, a
 * blogger's lesson lists the exercises from its sheet, and the lesson still shows once the sheet
 * server has stopped. Setup copies the raw ex_hum resource to hum.mid in a temporary folder and
 * writes ANNA_SHEET/main.tsv, whose MIDI row points at that file's URI. It then starts a
 * SheetsServer over the sheets folder and stores two blogger_lessons documents in Firestore, with
 * ANNA released and BORIS not. openBloggerList and openFirstBlogger lead from the main screen to
 * the list and then to the first blogger's lesson, and assert each screen's type on the way.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.googleapis.sheets.SheetsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.view.mainnew.songScreen.SongScreenActivity;
import ru.sollenix.drabetia.phoenix.R;

import static drabetia.phoenix.UserPath.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Blogger lessons (Russian locale): the Courses tab's challenge card lists the released bloggers of Firestore's
 * blogger_lessons; a blogger's lesson loads its sheet from the Sheets stand-in, and an exercise opens the song screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class BloggerLessonTest {
    /**
     * Holds the MIDI copy and the sheet folder for one test only, and is deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept so that teardown, and the offline test, can stop the started server.
     */
    private SheetsServer sheets;

    @Before
    public void serveTheLessonAndSeedTheBloggers() throws Exception {
        File midi = folder.newFile("hum.mid");
        // The stream is closed by try-with-resources. REPLACE_EXISTING is needed because newFile
        // has already created hum.mid, and without the option Files.copy would throw
        // FileAlreadyExistsException.
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.ex_hum)) {
            Files.copy(in, midi.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        File sheet = new File(folder.newFolder("sheets"), "ANNA_SHEET");
        sheet.mkdirs();
        // The columns are title, text, type, youtube, midi text and url. The YOUTUBE row ends
        // after its video id, while the MIDI row leaves youtube and midi text empty and puts the
        // file URI in the last column.
        Files.write(new File(sheet, "main.tsv").toPath(), ("title\ttext\ttype\tyoutube\tmidi text\turl\n"
                + "Разминка\tСмотрим и повторяем\tYOUTUBE\tyt_anna\n"
                + "Распевка\tПоём за мной\tMIDI\t\t\t" + midi.toURI() + "\n").getBytes(StandardCharsets.UTF_8));
        // The server root is the parent sheets folder, so ANNA_SHEET is a folder beneath it.
        sheets = new SheetsServer(sheet.getParentFile());
        System.setProperty("drabetia.sheets.base_url", sheets.start());

        // Only ANNA has release set to true. BORIS_SHEET is never written, and the first test
        // asserts that Борис is not listed at all.
        FirebaseFirestore.getInstance().collection("blogger_lessons").document("ANNA").set(blogger("Анна", "ANNA_SHEET", true));
        FirebaseFirestore.getInstance().collection("blogger_lessons").document("BORIS").set(blogger("Борис", "BORIS_SHEET", false));
    }

    @After
    public void stopServer() {
        sheets.stop();
        System.clearProperty("drabetia.sheets.base_url");
    }

    @Test
    public void aReleasedBloggersLessonShowsItsExercisesAndOpensThemOnTheSongScreen() {
        Activity list = openBloggerList();
        assertTrue(DeviceHost.visibleTexts(list).toString(), DeviceHost.visibleTexts(list).contains("Анна"));
        assertFalse(DeviceHost.visibleTexts(list).toString(), DeviceHost.visibleTexts(list).contains("Борис"));

        Activity lesson = openFirstBlogger(list);
        assertTrue(DeviceHost.visibleTexts(lesson).toString(),
                DeviceHost.visibleTexts(lesson).containsAll(List.of("Анна", "Разминка", "Распевка")));

        RecyclerView exercises = lesson.findViewById(R.id.rvExercises);
        // Position 1 is Распевка, the MIDI exercise, which is the second row of the sheet.
        exercises.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.exerciseContainer).performClick();
        Intent song = null;
        // Polls for the started intent up to 50 times, 100 ms apart, because the start is not
        // recorded right at the click.
        for (int waited = 0; song == null && waited < 5000; waited += 100) {
            DeviceHost.settle(100);
            song = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen started", song);
        assertEquals(SongScreenActivity.class.getName(), song.getComponent().getClassName());
        // lesson_guid carries the Firestore document id ANNA, not the sheet id ANNA_SHEET.
        assertEquals("ANNA", song.getStringExtra("lesson_guid"));
        assertEquals("LESSON", song.getStringExtra("type"));
        // Only the presence of examDiff is checked, not its value.
        assertTrue(song.hasExtra("examDiff"));
    }

    @Test
    public void withoutTheSheetServerTheStoredLessonIsShown() {
        Activity list = openBloggerList();
        // The first opening loads the sheet while the server is up. The server is then stopped, so
        // the second opening can only show what the app kept from the first.
        openFirstBlogger(list).finish();
        sheets.stop();
        Activity again = openFirstBlogger(list);
        assertTrue(DeviceHost.visibleTexts(again).toString(), DeviceHost.visibleTexts(again).containsAll(List.of("Разминка", "Распевка")));
    }

    /**
     * Builds the fields of a blogger_lessons document. Only the name, the sheet id and the release
     * flag differ between bloggers; position, score, tonality and lang are the same for both.
     */
    private static Map<String, Object> blogger(String name, String sheetId, boolean release) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("lang", "ru");
        doc.put("blogger_name", name);
        doc.put("circle_photo_link", "");
        doc.put("external_link", "");
        doc.put("lesson_gsheet_id", sheetId);
        doc.put("lesson_name", "Урок от " + name);
        doc.put("position", 1L);
        doc.put("poster_photo_link", "");
        doc.put("score", 0L);
        doc.put("tonality", "C");
        doc.put("release", release);
        return doc;
    }

    /** From the app's start with a stored range: the Courses tab, then its vocal challenge card. */
    private static Activity openBloggerList() {
        Activity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_courses);
        DeviceHost.settle(300);
        ((View) main.findViewById(R.id.ivChallenge).getParent()).performClick();
        Activity list = DeviceHost.awaitNext(5000);
        assertTrue(String.valueOf(list), list instanceof ListBloggerActivity);
        DeviceHost.settle(500);
        return list;
    }

    private static Activity openFirstBlogger(Activity list) {
        RecyclerView bloggers = list.findViewById(R.id.rcl_blogger_lessons);
        // With Борис unlisted, position 0 is Анна's row.
        bloggers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity lesson = DeviceHost.awaitNext(5000);
        assertTrue(String.valueOf(lesson), lesson instanceof BloggerLessonActivity);
        DeviceHost.settle(1000);
        return lesson;
    }
}
