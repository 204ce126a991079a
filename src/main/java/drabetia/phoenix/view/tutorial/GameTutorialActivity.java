/*
 * Pages through a game tutorial before an exercise starts. start passes the exercise guid and exam
 * difficulty as extras, and onCreate reads them back. onCreate then wires a ViewPager with its
 * adapter, a page indicator, next and back buttons, and a page listener that shows or hides back
 * and relabels next. On the last page, next can record that the tutorial should not be shown again
 * and launches GameActivity with the same guid and difficulty.
 */
package drabetia.phoenix.view.tutorial;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gc.materialdesign.views.ButtonFlat;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rd.PageIndicatorView;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.sollenix.drabetia.domain.firebase.FbExercise;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.main.ExtensibleActivity;

import drabetia.phoenix.view.game.GameActivity;

public class GameTutorialActivity extends ExtensibleActivity {

    private ButtonFlat nextButton;
    private ButtonFlat backButton;
    String exerciseGuid;
    Integer examDiff;
    private CheckBox checkBox;
    private FirebaseAnalytics analytics;


    public static void start(Context context, String exerciseGuid, Integer examDiff) {
        Intent intent = new Intent(context, GameTutorialActivity.class);
        intent.putExtra("exerciseGuid", exerciseGuid);
        // examDiff is unboxed to an int extra here, so callers must not pass null; onCreate reads
        // it back with 0 as the default.
        intent.putExtra("examDiff", examDiff);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_tutorial);
        // Restores Icepick-saved state, paired with saveInstanceState in onSaveInstanceState. The
        // intent extras read below then set exerciseGuid and examDiff regardless of that state.
        Icepick.restoreInstanceState(this, savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(this);

        final ViewPager viewpager = findViewById(R.id.viewpager);
        nextButton = findViewById(R.id.nextButton);
        backButton = findViewById(R.id.backButton);
        checkBox = findViewById(R.id.dontShowAgainCheckBox);
        exerciseGuid = getIntent().getStringExtra("exerciseGuid");
        examDiff = getIntent().getIntExtra("examDiff", 0);

        final ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        viewpager.setAdapter(viewPagerAdapter);


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Button state follows the selected index: the first page hides back, the last
                // page shows the got-it label, and the others show back with next. With three
                // pages, 0 is first, 2 is last and 1 is in between. A single page matches the
                // first branch, so its label stays next.
                if (i == 0) {
                    backButton.setVisibility(View.GONE);
                    nextButton.setText(getString(R.string.next));
                } else if (i == viewPagerAdapter.getCount() - 1) {
                    backButton.setVisibility(View.VISIBLE);
                    nextButton.setText(getString(R.string.i_got_it));
                } else {
                    backButton.setVisibility(View.VISIBLE);
                    nextButton.setText(getString(R.string.next));
                }

                resetAllPlayers(viewPagerAdapter);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        nextButton.setOnClickListener(v -> {
            int position = viewpager.getCurrentItem();
            // On the last page the opt-out flag is saved only when the checkbox is ticked, and
            // apply writes it asynchronously.
            if (position == viewPagerAdapter.getCount() - 1) {
                if (checkBox.isChecked()) {
                    SharedPreferences settings = this.getSharedPreferences("SHARED_SETTINGS", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("DONT_SHOW_GAME_TUTORIAL", true);
                    editor.apply();
                }
                GameActivity.start(this, exerciseGuid, examDiff);
            } else {
                // Pre-increment passes the following index, so page 1 moves to 2.
                viewpager.setCurrentItem(++position);
            }
        });

        backButton.setOnClickListener(v -> {
            // Back does nothing on the first page, where it is also hidden.
            if (viewpager.getCurrentItem() != 0) {
                viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
            }
        });

        final PageIndicatorView pageIndicatorView = findViewById(R.id.pageIndicatorView);
        // The indicator follows the pager's pages and selection.
        pageIndicatorView.setViewPager(viewpager);

    }

    private void resetAllPlayers(ViewPagerAdapter viewPagerAdapter) {

        for (Fragment fragment : viewPagerAdapter.fragmentList) {
        }
    }


    private class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {

            super(manager);

            fragmentList.addAll(Arrays.asList(new Fragment[0]));
        }

        /**
         * Pages come straight from fragmentList by index, and getCount is its size, so the next
         * button's last-page test uses the same list.
         */
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    private void logStartExerciseEvent(FirebaseAnalytics analytics, FbExercise exercise) {

        Bundle bundle = new Bundle();
        bundle.putString("guid", exercise.getGuid());
        bundle.putString("type", exercise.type().name());
        bundle.putString("name", exercise.getTextByLangCode("en").getName());
        bundle.putString("repeat", String.valueOf(exercise.hasAttempt()));

        analytics.logEvent("start_exercise", bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves Icepick-annotated fields after the framework's own state.
        Icepick.saveInstanceState(this, outState);
    }
}
