/*
 * Starts the app with an A2–E4 range already saved and stored in the course repository, waits for
 * the main screen, then selects each of the four bottom-navigation tabs in turn and checks the
 * page each one shows. open selects a tab, waits, and returns the root view of the fragment the
 * view pager is now showing. texts walks that view tree depth-first and collects the trimmed,
 * non-empty text of visible TextViews. The assertions on row counts and strings depend on the data
 * the repository is seeded with.
 */
package drabetia.phoenix.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import drabetia.phoenix.DeviceHost;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.NewMainActivity;
import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.VbUserData;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.setting_voice_note.SettingVoiceViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the app's start, the main screen's four tabs, each showing its content from the seeded data. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void eachOfTheFourTabsShowsItsContent() {
        // A range stored as the range setup stores it.
        SettingVoiceViewModel range = new SettingVoiceViewModel();
        // The range is saved through the same view model the range setup uses, so the launch below
        // should find a stored range.
        range.setLowNote(NoteSign.A_2);
        range.setHighNote(NoteSign.E_4);
        range.saveVoiceNote();
        // The repository is set up first, and then the same A2–E4 range is stored as user data, so
        // the view model and the repository hold matching ranges.
        CourseRepository.getInstance().setupRealm();
        CourseRepository.getInstance().setUserData(new VbUserData(new VbVocalRange(NoteSign.A_2, NoteSign.E_4)));
        DeviceHost.launch();
        // Waits up to 10 s for the first activity after launch; the message shows what arrived (or
        // "null") if it is not the main screen.
        Activity main = DeviceHost.awaitNext(10000);
        assertTrue(String.valueOf(main), main instanceof NewMainActivity);
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation_view);
        assertEquals(4, tabs.getMenu().size());

        View courses = open(main, R.id.menu_courses);
        RecyclerView levels = courses.findViewById(R.id.rv_lesson);
        // Six level rows are expected from the seeded courses.
        assertEquals(6, levels.getAdapter().getItemCount());
        List<String> shown = texts(courses, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("Where to begin", "1 lesson", "Very easy songs", "The Voice")));
        // The extra-course list shows one tile per extra course plus one add tile, so with two
        // extra courses the adapter must report 3.
        assertEquals("own courses and the add tile", CourseRepository.getInstance().getExtraCourses().size() + 1,
                ((RecyclerView) courses.findViewById(R.id.rv_additional_lessons)).getAdapter().getItemCount());

        View user = open(main, R.id.menu_user);
        assertEquals("Baritone", ((TextView) user.findViewById(R.id.tv_voice_type)).getText().toString());
        // A2 to E4 spans 19 semitones; 19 / 12 ≈ 1.58 octaves, which is shown rounded as 1.6.
        assertEquals("1.6 octaves", ((TextView) user.findViewById(R.id.tv_octave)).getText().toString());
        TabLayout pages = user.findViewById(R.id.userTabLayout);
        assertEquals("Progress", pages.getTabAt(0).getText().toString());
        assertEquals("Records", pages.getTabAt(1).getText().toString());
        // Both User-tab lists must hold at least one row from the seeded data.
        assertTrue(((RecyclerView) user.findViewById(R.id.list_singing_history)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) user.findViewById(R.id.rv_songs)).getAdapter().getItemCount() > 0);

        View voting = open(main, R.id.menu_voting);
        assertTrue(((RecyclerView) voting.findViewById(R.id.list_voting_models)).getAdapter().getItemCount() > 0);
        assertTrue(texts(voting, new ArrayList<>()).contains("Song of the week"));

        // The Settings page is searched only for its visible labels.
        shown = texts(open(main, R.id.menu_settings), new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("App language", "Songs language", "Notifications", "Promo code")));
    }

    /** Taps the tab and gives back the page it shows. */
    private static View open(Activity main, int tab) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(tab);
        // Without this wait the pager may not have switched yet, and requireView throws
        // IllegalStateException if the fragment has no view.
        DeviceHost.settle(1000);
        ViewPager pager = main.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView();
    }

    /** The texts the page shows. */
    private static List<String> texts(View view, List<String> texts) {
        // A view's text counts only if the view is VISIBLE, is a TextView and its text is
        // non-empty; the text is trimmed before it is added.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        // The loop descends only into visible ViewGroups, so an INVISIBLE or GONE container hides
        // its whole subtree.
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        // Returns the list it was given, so each caller passes a fresh ArrayList to avoid mixing
        // pages.
        return texts;
    }
}
