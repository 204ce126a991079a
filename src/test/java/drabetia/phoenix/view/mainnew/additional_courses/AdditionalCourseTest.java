/*
 * Adds a teacher course by its code on the Courses tab under the Russian locale, then walks that
 * course down to one of its exercises. Before each test, setup writes two TSV sheets into a
 * temporary folder, starts a SheetsServer over that folder and puts the URL it returns in the
 * drabetia.sheets.base_url property. Teardown stops the server and clears the property. Both tests
 * reach the tab through openCoursesTab and tap through the recursive clickable search. Between
 * steps they call DeviceHost.settle so that queued loading and dialogs have run before anything is
 * asserted.
 */
package drabetia.phoenix.view.mainnew.additional_courses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.view.game.GameActivity;
import drabetia.phoenix.view.mainnew.additional_courses.navigation.AdditionalNavActivity;
import ru.sollenix.drabetia.phoenix.R;

import static drabetia.phoenix.UserPath.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A teacher course by its code: the Courses tab's add tile asks for a code, the course loads from the codes sheet and
 * its own sheet (no info sheet) on the Sheets stand-in, shows as a tile, and its lesson's exercise opens the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class AdditionalCourseTest {
    /**
     * The TemporaryFolder rule gives each test a new empty folder and deletes it afterwards, so
     * the sheets written in setup never carry over from one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Kept in a field so that stopServer stops the same instance that setup started.
     */
    private SheetsServer sheets;

    @Before
    public void serveTheCodesAndTheCourse() throws Exception {
        File root = folder.newFolder("sheets");
        // The codes table has one row, which maps the code CHOIR to the sheet id CHOIR_SHEET in
        // its last column. The first test types the lower-case "choir", and the course still has
        // to appear.
        write(new File(root, "1lGDEY1mzAlyFKN-ELbCoGOyuz341KQiWq_r21kApWJg/Sheet1.tsv"),
                "name\tcode\tversion\tsheet\nХоровой курс\tCHOIR\t1\tCHOIR_SHEET\n");
        // The course sheet holds one full lesson row (section Дыхание, lesson Урок 1, a MIDI
        // exercise Гудение), then a blank line, then a row whose first five columns are empty and
        // which carries only the YOUTUBE exercise Вдох. The test expects both exercises under the
        // same lesson.
        write(new File(root, "CHOIR_SHEET/main.tsv"),
                "section\tlesson\tphoto\ttonality\tshow\texercise\tdescription\ttype\tyoutube\tmidi text\tlink\n"
                        + "Дыхание\tУрок 1\t\tC\t\tГудение\tГудим на одной ноте\tMIDI\t\t\thttps://teacher.example/hum.mid\n"
                        + "\n"
                        + "\t\t\t\t\tВдох\tДышим животом\tYOUTUBE\tyt_breath\n");
        sheets = new SheetsServer(root);
        // The property is set here, before any screen is opened, and it stays set until stopServer
        // clears it.
        System.setProperty("drabetia.sheets.base_url", sheets.start());
    }

    @After
    public void stopServer() {
        sheets.stop();
        // Cleared so that later test classes in the same JVM do not see the URL of a server that
        // has stopped.
        System.clearProperty("drabetia.sheets.base_url");
    }

    @Test
    public void aCodeAddsTheCourseWhoseExerciseOpensTheGame() {
        Activity main = openCoursesTab();
        RecyclerView tiles = main.findViewById(R.id.rv_additional_lessons);
        // Before a course is added, position 0 is the add tile. The item's root may not be the
        // view holding the listener, so clickable returns the first view inside it that has one.
        clickable(tiles.findViewHolderForAdapterPosition(0).itemView).performClick();
        // Gives the tile's click time to show the code dialog before the latest dialog is read.
        DeviceHost.settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog != null && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etLessonCode)).setText("choir");
        dialog.findViewById(R.id.btn_add).performClick();
        // The longer wait covers loading the codes sheet and then the course's own sheet.
        DeviceHost.settle(1500);

        // The count is 2: the new course and the add tile. The next line's tap at position 0 opens
        // the course, so the course sits in front and the add tile stays last.
        assertEquals(2, tiles.getAdapter().getItemCount());
        clickable(tiles.findViewHolderForAdapterPosition(0).itemView).performClick();
        Activity course = DeviceHost.awaitNext(5000);
        assertTrue(String.valueOf(course), course instanceof AdditionalNavActivity);
        DeviceHost.settle(500);
        assertTrue(DeviceHost.visibleTexts(course).toString(), DeviceHost.visibleTexts(course).toString().contains("Дыхание"));

        clickRow(course, R.id.rv_home_work_items, 0);
        // The sheet spells the lesson "Урок 1", but the visible text is expected in capitals,
        // "УРОК 1".
        assertTrue(DeviceHost.visibleTexts(course).toString(), DeviceHost.visibleTexts(course).toString().contains("УРОК 1"));
        clickRow(course, R.id.rv_sections, 0);
        List<String> texts = DeviceHost.visibleTexts(course);
        // Both names must show after one lesson tap, which shows the exercise-only row after the
        // blank line was attached to the lesson above it.
        assertTrue(texts.toString(), texts.containsAll(List.of("Гудение", "Вдох")));

        RecyclerView exercises = course.findViewById(R.id.rv_exercises);
        exercises.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.exerciseContainer).performClick();
        // getNextStartedActivity only returns the recorded intent, so GameActivity is never built
        // here; only the intent's target and extras are checked.
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", game);
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // The guid is the code, the section, " - ", the lesson and the exercise name joined with
        // nothing between them: "CHOIR" + "Дыхание" + " - " + "Урок 1" + "Гудение".
        assertEquals("CHOIRДыхание - Урок 1Гудение", game.getStringExtra("exerciseGuid"));
        assertEquals("ADDITIONAL_LESSON", game.getStringExtra("type"));
    }

    @Test
    public void theAddDialogStaysClosedWhenTheCoursesTabIsShownAgain() {
        Activity main = openCoursesTab();
        RecyclerView tiles = main.findViewById(R.id.rv_additional_lessons);
        // itemCount - 1 picks the last tile, which is the add tile here (position 0 while no
        // course is added).
        clickable(tiles.findViewHolderForAdapterPosition(tiles.getAdapter().getItemCount() - 1).itemView).performClick();
        DeviceHost.settle(1000);
        // The dialog is closed by hand; the rest of the test checks that a tab round trip does not
        // show it again.
        ShadowDialog.getLatestDialog().dismiss();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_view);
        // Leaving for the user tab and coming back makes the Courses tab show again.
        tabs.setSelectedItemId(R.id.menu_user);
        DeviceHost.settle(300);
        tabs.setSelectedItemId(R.id.menu_courses);
        DeviceHost.settle(500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void write(File file, String text) throws Exception {
        // mkdirs creates nested folders such as CHOIR_SHEET first. The text is written as UTF-8 so
        // that the Cyrillic cells come back intact.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Taps the row at the position of the list, on its first view that takes clicks. */
    private static void clickRow(Activity activity, int list, int position) {
        RecyclerView rows = activity.findViewById(list);
        assertNotNull(rows);
        clickable(rows.findViewHolderForAdapterPosition(position).itemView).performClick();
        DeviceHost.settle(500);
    }

    /**
     * A depth-first search that returns the view itself if it has a click listener, otherwise the
     * first descendant that has one in child order, otherwise null. A null result makes the
     * caller's performClick throw, which fails the test.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** From the app's start with a stored range: the Courses tab. */
    private static Activity openCoursesTab() {
        // The tab is chosen through the bottom navigation, just as a tap would choose it, and the
        // wait lets its content build.
        Activity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_courses);
        DeviceHost.settle(500);
        return main;
    }
}
