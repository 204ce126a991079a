/*
 * Drives the app through Robolectric the way a user would: from the main screen into course
 * levels, lessons and the song screen, and into the User tab's singing history. The helpers chain
 * together. openLevel taps a Courses card and waits for the lessons screen, openFirstLesson taps
 * that screen's first lesson, shownLesson reads the LessonFragment from the fragment container,
 * and guidOf reads the guid it was opened with. Takes are written straight into CourseRepository
 * before mainScreen() is called again, so the screens built next read them. Each UI step is
 * followed by DeviceHost.settle so that posted work runs before views are read.
 */
package drabetia.phoenix.view.mainnew.lessons;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.game.GameActivityPresenter;
import drabetia.phoenix.view.mainnew.education.EducationActivity;
import drabetia.phoenix.view.mainnew.fragments.lesson.LessonFragment;
import drabetia.phoenix.view.mainnew.helpers.DrabetiaLessonType;
import drabetia.phoenix.view.mainnew.models.ChangedTonalityListModel;
import drabetia.phoenix.view.mainnew.fragments.rate_app.RateAppDialogFragment;
import drabetia.phoenix.view.mainnew.songScreen.SongScreenActivity;
import drabetia.phoenix.view.mainnew.songScreen.SongScreenViewModel;
import drabetia.phoenix.view.mainnew.songScreen.ui.SongScreenResultFragment;
import drabetia.phoenix.view.mainnew.utils.LocaleUtils;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;
import io.realm.Realm;
import io.realm.RealmList;
import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.domain.music.Tonality;
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.sound.VbMidiFile;

import static drabetia.phoenix.UserPath.click;
import static drabetia.phoenix.UserPath.mainScreen;
import static drabetia.phoenix.UserPath.next;
import static drabetia.phoenix.UserPath.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Courses tab → a level's lessons → a lesson's exercises → the song screen, whose lesson-finishing take asks to rate
 * the app; User tab: My progress and the "how it works" lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonsJobsTest {

    /**
     * Guid that the "how it works" lesson is expected to be opened with from My progress.
     */
    private static final String HOW_IT_WORKS = "9B3970A289CC415E940891929A751F81";

    /**
     * The first lesson of the first level is expected to be L_FIRST_SONG, and its screen must show
     * the lesson title and both exercise titles. The visible texts go into the failure message.
     */
    @Test
    public void aLessonOpensItsExercises() {
        LessonFragment lesson = openFirstLesson();
        assertEquals("L_FIRST_SONG", guidOf(lesson));
        List<String> texts = DeviceHost.visibleTexts(lesson.requireActivity());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("First song", "Warm up", "Sing the song")));
    }

    /**
     * The "how it works" row is found by its localized header, and tapping its inner item view
     * must start EducationActivity showing that lesson.
     */
    @Test
    public void howItWorksOpensFromMyProgress() {
        Activity main = mainScreen();
        View howItWorks = historyItem(main, main.getString(R.string.how_does_it_work));
        click(howItWorks.findViewById(R.id.item));
        Activity education = next(main);
        assertTrue(String.valueOf(education), education instanceof EducationActivity);
        assertEquals(HOW_IT_WORKS, guidOf(shownLesson((FragmentActivity) education)));
    }

    /**
     * A take stored for X_FIRST_01 is expected to make the "First song" row read "50 %", and
     * tapping the row opens that lesson in EducationActivity.
     */
    @Test
    public void aStoredTakeShowsInMyProgressAndOpensItsLesson() {
        mainScreen();
        // The song screen stores a take of the first exercise of "First song"; the user opens the app again later.
        long now = System.currentTimeMillis();
        CourseRepository.getInstance().setUserExerciseStatistic(new VbUserExerciseStatistic("X_FIRST_01", 9, 6, now, 20, 66, now, false));
        // mainScreen() runs a second time so that My progress is built after the take is stored.
        Activity main = mainScreen();
        View item = historyItem(main, "First song");
        assertEquals("50 %", ((TextView) item.findViewById(R.id.txt_progress)).getText().toString());
        click(item.findViewById(R.id.item));
        Activity education = next(main);
        assertTrue(String.valueOf(education), education instanceof EducationActivity);
        assertEquals("L_FIRST_SONG", guidOf(shownLesson((FragmentActivity) education)));
    }

    /**
     * Marks X_FIRST_02 ("Sing the song") as sung, so the take sung from row 0 is the one that
     * completes the lesson. The rate dialog must not be attached while the song screen is in
     * front, and must appear in the lesson fragment's child manager only after returning to it.
     */
    @Test
    public void theTakeThatFinishesALessonOnTheSongScreenAsksToRateTheApp() {
        DeviceHost.grant(android.Manifest.permission.RECORD_AUDIO);
        DeviceHost.registerMedia();
        mainScreen();
        // "Sing the song" was sung before; "Warm up" is what is left of the lesson.
        long now = System.currentTimeMillis();
        CourseRepository.getInstance().setUserExerciseStatistic(new VbUserExerciseStatistic("X_FIRST_02", 9, 6, now, 20, 66, now, false));
        LessonFragment lesson = openFirstLesson();
        FragmentActivity lessons = lesson.requireActivity();
        click(row(lessons.findViewById(R.id.rvExercises), 0).findViewById(R.id.exerciseContainer));
        FragmentActivity song = (FragmentActivity) next(lessons);
        assertTrue(String.valueOf(song), song instanceof SongScreenActivity);
        DeviceHost.settle(1000);
        VbMidiFile warmUp = new ViewModelProvider(song).get(SongScreenViewModel.class).getMidiFile();
        // A constant tone at the pitch of the first vocal note is fed to the microphone before the
        // take starts.
        DeviceHost.feedTone(warmUp.vocalNoteList().get(0).sign().frequency());
        // A dialog that shows at this point is closed with its btn_close so that btn_start can be
        // tapped.
        if (ShadowDialog.getLatestDialog() != null) {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));
        }
        click(song.findViewById(R.id.btn_start));
        // Plays simulated time one second at a time, for at most 70 seconds, and stops as soon as
        // the result fragment replaces the song screen's content.
        for (int second = 0; second < 70 && !(song.getSupportFragmentManager().findFragmentById(R.id.song_screen_container)
                instanceof SongScreenResultFragment); second++) {
            DeviceHost.play(1000);
        }
        assertNull(lesson.getChildFragmentManager().findFragmentByTag(RateAppDialogFragment.class.getSimpleName()));

        // Finishing the song screen and returning brings the lessons screen back to the front, and
        // only then is the dialog expected under its class's simple name.
        song.finish();
        DeviceHost.returnToPrevious();
        DeviceHost.settle(500);
        assertNotNull(lesson.getChildFragmentManager().findFragmentByTag(RateAppDialogFragment.class.getSimpleName()));
    }

    /**
     * A lesson whose exercise list is empty, written straight into Realm, must not stop My
     * progress from building its rows; the "how it works" row still has to be there.
     */
    @Test
    public void aLessonWithoutExercisesLeavesMyProgressWorking() {
        mainScreen();
        // copyToRealmOrUpdate replaces any stored lesson with the same guid, and the instance is
        // closed once the transaction ends.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(new FbLesson("L_SOON", "Coming soon", null, new RealmList<>())));
        realm.close();
        Activity main = mainScreen();
        assertNotNull(historyItem(main, main.getString(R.string.how_does_it_work)));
    }

    /**
     * Stores a key choice for L_SONG_OF_DAY (D, offset 2) and then asks for the diff of
     * L_FIRST_SONG. Afterwards the stored list must still hold the entry for L_SONG_OF_DAY.
     */
    @Test
    public void aDiffForOneLessonKeepsTheKeyChosenForAnother() {
        mainScreen();
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication(), new LocaleUtils());
        HashMap<String, Pair<Tonality, Integer>> chosen = new HashMap<>();
        chosen.put("L_SONG_OF_DAY", Pair.create(Tonality.D, 2));
        ChangedTonalityListModel model = new ChangedTonalityListModel();
        model.setChangedTonalityList(chosen);
        prefs.setChangedTonalityList(model);

        new GameActivityPresenter().getDiff("L_FIRST_SONG", DrabetiaLessonType.lessons);
        // Settles so that any work posted by getDiff runs before the prefs are read back.
        DeviceHost.settle(500);
        assertNotNull(prefs.getChangedTonalityList().getTonalityWithOffsetByGuid("L_SONG_OF_DAY"));
    }

    /** User tab, then the row of the singing history with that header. */
    private static View historyItem(Activity main, String header) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_user);
        DeviceHost.settle(500);
        RecyclerView history = main.findViewById(R.id.list_singing_history);
        List<String> headers = new ArrayList<>();
        // Rows are checked in adapter order, and the first row whose header matches is returned,
        // so duplicate headers resolve to the earliest row.
        for (int i = 0; i < history.getAdapter().getItemCount(); i++) {
            View item = row(history, i);
            headers.add(((TextView) item.findViewById(R.id.txt_header)).getText().toString());
            if (headers.get(i).equals(header)) {
                return item;
            }
        }
        // The failure message lists every header read before giving up.
        throw new AssertionError(header + " is not in My progress " + headers);
    }

    private static LessonFragment openFirstLesson() {
        FragmentActivity lessons = (FragmentActivity) openLevel(0);
        // The lesson opens inside the same activity, so shownLesson reads it from the lessons
        // screen itself.
        click(row(lessons.findViewById(R.id.rvLessons), 0).findViewById(R.id.lessonItemContainer));
        return shownLesson(lessons);
    }

    /** Courses tab, then the level card at that position. */
    private static Activity openLevel(int position) {
        Activity main = mainScreen();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_courses);
        DeviceHost.settle(500);
        // Taps the card's container_view; next(main) is expected to return the activity started
        // from main.
        click(row(main.findViewById(R.id.rv_lesson), position).findViewById(R.id.container_view));
        Activity lessons = next(main);
        // NewLessonsActivity belongs to this test's own package, so it needs no import.
        assertTrue(String.valueOf(lessons), lessons instanceof NewLessonsActivity);
        DeviceHost.settle(500);
        return lessons;
    }

    private static LessonFragment shownLesson(FragmentActivity activity) {
        // Settles first so that a pending fragment transaction has committed before the container
        // is read; anything other than a LessonFragment fails with its description.
        DeviceHost.settle(500);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(shown), shown instanceof LessonFragment);
        return (LessonFragment) shown;
    }

    private static String guidOf(LessonFragment lesson) {
        // requireArguments throws if the fragment has no arguments, and a missing "LESSON_GUID"
        // key yields null, which then fails the caller's assertEquals.
        return lesson.requireArguments().getString("LESSON_GUID");
    }
}
