/*
 * Walks the English course from zero through the app's own screens, starting from the main screen.
 * The helpers nest: openDay calls openCourse, and both go through open, which taps a view and
 * hands the screen being left to UserPath.next. clickExercise returns the recorded intent without
 * starting it, so a test that needs the next screen starts it with DeviceHost.start. Progress is
 * written straight through RealmSelects to set up locked and unlocked states before the screens
 * read them.
 */
package drabetia.phoenix.view.mainnew.course_from_zero;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.repository.RealmSelects;
import drabetia.phoenix.view.mainnew.fragments.exercise_youtube.VideoExerciseActivity;
import drabetia.phoenix.view.mainnew.models.view.ExerciseFromZeroModel;
import drabetia.phoenix.view.mainnew.screens.ExerciseFromZeroActivity;
import drabetia.phoenix.view.mainnew.songScreen.SongScreenActivity;
import io.realm.Realm;
import ru.sollenix.drabetia.domain.firebase.ExerciseFromZero;
import ru.sollenix.drabetia.phoenix.R;

import static drabetia.phoenix.UserPath.mainScreen;
import static drabetia.phoenix.UserPath.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course from zero as a user walks it from the main screen: the Courses tab's card, a section's days, a day's
 * exercises, the song screen, the in-app video of a YouTube exercise, and the vocal dictionary (bundled
 * educationfromzeroen / educationfromzerodictionary data).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseFromZeroTest {

    @Test
    public void theCoursesCardOpensTheCourseWithItsSectionsAndDays() {
        // openCourse already asserts the screen type, so the check here is only that both section
        // names and both first-section day titles are visible.
        List<String> texts = DeviceHost.visibleTexts(openCourse(mainScreen()));
        assertTrue(texts.toString(), texts.containsAll(List.of("Breathing", "Pitch", "First breath", "Steady sound")));
    }

    @Test
    public void theNextSectionOpensOnceTheOneBeforeIsFinished() {
        Activity course = openCourse(mainScreen());
        RecyclerView sections = course.findViewById(R.id.rvSections);
        RecyclerView days = course.findViewById(R.id.rvEducationFromZero);
        // Section 1 is the second section. Its first day must not open yet, so awaitNext finds no
        // new screen within 1000 ms.
        sections.findViewHolderForAdapterPosition(1).itemView.performClick();
        DeviceHost.settle(300);
        days.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(DeviceHost.awaitNext(1000));

        // The four exercises E_EN_01 to E_EN_04 are marked done directly in Realm, which is the
        // finished state the next section waits for.
        for (String exercise : List.of("E_EN_01", "E_EN_02", "E_EN_03", "E_EN_04")) {
            new RealmSelects().setVideoExerciseFromZeroCompleted(exercise);
        }
        // The section is tapped again after the progress change, and the days list is read only
        // then.
        sections.findViewHolderForAdapterPosition(1).itemView.performClick();
        DeviceHost.settle(300);
        Activity day = open(course, days.findViewHolderForAdapterPosition(0).itemView);
        // Hitting notes shows only once the day actually opens, which it did not do before the
        // progress was stored.
        assertTrue(DeviceHost.visibleTexts(day).toString(), DeviceHost.visibleTexts(day).contains("Hitting notes"));
    }

    @Test
    public void aDayOpensItsExercises() {
        List<String> texts = DeviceHost.visibleTexts(openDay(mainScreen()));
        assertTrue(texts.toString(), texts.containsAll(List.of("First breath", "How to breathe", "Hum one note")));
    }

    @Test
    public void aSungExerciseOpensTheSongScreenWithTheExerciseAndItsSection() {
        Activity main = mainScreen();
        new RealmSelects().setVideoExerciseFromZeroCompleted("E_EN_01"); // the day's video, watched before
        // Position 1 is the sung exercise; position 0 is the day's video.
        Intent song = clickExercise(openDay(main), 1);
        assertEquals(SongScreenActivity.class.getName(), song.getComponent().getClassName());
        ExerciseFromZeroModel exercise = (ExerciseFromZeroModel) song.getSerializableExtra("exercise_from_zero");
        assertEquals("E_EN_02", exercise.getExerciseGuid());
        assertEquals("Breathing", song.getStringExtra("section_name"));
        // The lesson guid is D_EN_02 although day 0 was tapped, so this extra does not name the
        // day that was opened.
        assertEquals("D_EN_02", song.getStringExtra("lesson_guid")); // the section's exam day
        assertEquals("en", song.getStringExtra("lang"));
        assertTrue(song.hasExtra("examDiff"));
    }

    @Test
    public void aYoutubeExerciseShowsItsVideoAndGotItMarksItDone() {
        // The permission is granted before the recorded intent is started, because the video
        // screen here is reached through the song screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent song = clickExercise(openDay(mainScreen()), 0);
        // clickExercise only recorded the intent. Starting it here is what leads to the video
        // screen that awaitNext waits for.
        DeviceHost.start(song);
        Activity video = DeviceHost.awaitNext(5000);
        assertTrue(String.valueOf(video), video instanceof VideoExerciseActivity);
        assertTrue(DeviceHost.visibleTexts(video).toString(), DeviceHost.visibleTexts(video).contains("How to breathe"));
        video.findViewById(R.id.btnGotIt).performClick();
        DeviceHost.settle(300);
        // The Realm instance is closed by try-with-resources. The row is found by exerciseGuid,
        // and Got it must leave an average percent of 100 in it.
        try (Realm realm = Realm.getDefaultInstance()) {
            ExerciseFromZero done = realm.where(ExerciseFromZero.class).equalTo("exerciseGuid", "E_EN_01").findFirst();
            assertNotNull(done.getStatistic());
            assertEquals(100, done.getStatistic().getAveragePercent());
        }
    }

    @Test
    public void theDayOpensTheDictionaryAndAnEntryItsVideo() {
        Activity day = openDay(mainScreen());
        day.findViewById(R.id.btnDictionary).performClick();
        DeviceHost.settle(500);
        List<String> texts = DeviceHost.visibleTexts(day);
        assertTrue(texts.toString(), texts.containsAll(List.of("Breath support", "Vocal range", "Pitch")));
        RecyclerView entries = day.findViewById(R.id.rvDictionary);
        // Entry 0 is Breath support. Its youtube container opens an ACTION_VIEW intent whose URL
        // ends with the entry's id, yt_support1.
        entries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.youtubeContainer).performClick();
        Intent watch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("http://www.youtube.com/watch?v=yt_support1", watch.getDataString());
    }

    /** The Courses tab, then its "from zero" card. */
    private static Activity openCourse(Activity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_courses);
        DeviceHost.settle(300);
        Activity course = open(main, main.findViewById(R.id.cardEducationFromZero));
        // Asserting the type here stops the later steps from running against the wrong screen.
        assertTrue(String.valueOf(course), course instanceof EducationFromZeroActivity);
        DeviceHost.settle(300);
        return course;
    }

    /** The first day of the first section. */
    private static Activity openDay(Activity main) {
        Activity course = openCourse(main);
        RecyclerView days = course.findViewById(R.id.rvEducationFromZero);
        // Position 0 of the days list is the first day of the section shown when the course opens.
        Activity day = open(course, days.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(String.valueOf(day), day instanceof ExerciseFromZeroActivity);
        DeviceHost.settle(300);
        return day;
    }

    /**
     * Taps the view and starts the screen the app asks for; as on a device, the screen left is paused first (its
     * navigator leaves the shared router).
     */
    private static Activity open(Activity from, View view) {
        view.performClick();
        return next(from);
    }

    /** Taps the day's exercise at the position and returns the screen the app asks for. */
    private static Intent clickExercise(Activity day, int position) {
        RecyclerView exercises = day.findViewById(R.id.rvExercises);
        exercises.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.exerciseContainer).performClick();
        Intent next = null;
        // Keeps polling while the intent is missing or names no component, so an intent without a
        // target class is skipped. It stops after 50 tries, 100 ms apart, and the assertion below
        // only catches a missing intent.
        for (int waited = 0; (next == null || next.getComponent() == null) && waited < 5000; waited += 100) {
            DeviceHost.settle(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen started", next);
        return next;
    }
}
