/*
 * Shows the lessons of one difficulty level, with a horizontal strip of difficulties above a
 * vertical list of lessons, and forwards every user action to LessonsPresenter. The presenter
 * pushes the current difficulty, the lesson list and subscription prompts back through the
 * LessonsView methods. The starting difficulty travels in the fragment arguments from newInstance
 * to providePresenter. The constructor injects ResourcesUtils, view fields are bound before
 * onViewCreated runs, and onResume asks the presenter to rebuild the list each time the screen
 * returns to the foreground.
 */
package drabetia.phoenix.view.mainnew.fragments.lessons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.App;
import drabetia.phoenix.view.main.SubscriptionActivity;
import drabetia.phoenix.view.mainnew.adapters.EducationLessonsAdapter;
import drabetia.phoenix.view.mainnew.adapters.LessonsDifficultiesAdapter;
import drabetia.phoenix.view.mainnew.base.mvp.FragmentBase;
import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;
import drabetia.phoenix.view.mainnew.utils.DifficultiesItemDecoration;
import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;
import drabetia.phoenix.view.mainnew.utils.TopItemMarginDecoration;

public class LessonsFragment extends FragmentBase implements LessonsView,
        LessonsDifficultiesAdapter.LessonsDifficultiesAdapterListener,
        EducationLessonsAdapter.EducationLessonsAdapterListener {

    private static final String LESSONS_DIFFICULTY_LEVEL = "LESSONS_DIFFICULTY_LEVEL";

    @InjectPresenter
    LessonsPresenter presenter;

    /**
     * Both adapters receive this fragment as their listener, so clicks on difficulties, lessons
     * and the pro button come back to the override methods below.
     */
    private LessonsDifficultiesAdapter lessonsDifficultiesAdapter = new LessonsDifficultiesAdapter(this);
    private EducationLessonsAdapter educationLessonsAdapter = new EducationLessonsAdapter(this);
    /**
     * Kept as a field so that setCurrentDifficulty can start a smooth scroll on the same layout
     * manager the strip uses.
     */
    private LinearLayoutManager lessonsDifficultiesLayoutManager;
    @BindView(R.id.rvLessons)
    RecyclerView rvLessons;
    @BindView(R.id.rvLessonsDifficulties)
    RecyclerView rvLessonsDifficulties;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    ResourcesUtils resourcesUtils;

    /**
     * The level is stored in the arguments rather than a field, so providePresenter can still read
     * it after the fragment is recreated.
     */
    public static LessonsFragment newInstance(int lessonsDifficulty) {
        Bundle args = new Bundle();
        args.putInt(LESSONS_DIFFICULTY_LEVEL, lessonsDifficulty);


        LessonsFragment fragment = new LessonsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public LessonsFragment() {
        // Injection runs in the constructor, so resourcesUtils is set before any view callback can
        // call setToolbarBackgroundColor.
        App.getInjectionManager().getLessonsComponent().inject(this);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_lessons;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The strip must be set up before any posted setCurrentDifficulty runnable tries to scroll
        // it.
        initDifficultiesRecyclerView();
        initLessonsAdapter();
    }

    private void initDifficultiesRecyclerView() {
        lessonsDifficultiesLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvLessonsDifficulties.setLayoutManager(lessonsDifficultiesLayoutManager);
        rvLessonsDifficulties.addItemDecoration(new DifficultiesItemDecoration());
        rvLessonsDifficulties.setAdapter(lessonsDifficultiesAdapter);
    }

    private void initLessonsAdapter() {
        rvLessons.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLessons.setAdapter(educationLessonsAdapter);
        rvLessons.addItemDecoration(new TopItemMarginDecoration());

        rvLessons.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The offset is the total distance scrolled from the top, not the change in this
                // single event. An offset of 40 keeps colorGreyOne, while 150 switches the toolbar
                // to colorGreyThree.
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                int color;
                if (verticalOffset < 100) {
                    color = R.color.colorGreyOne;
                } else {
                    color = R.color.colorGreyThree;
                }
                setToolbarBackgroundColor(color);
            }
        });
    }

    private void setToolbarBackgroundColor(int colorRes) {
        // colorRes is a resource id, and ResourcesUtils resolves it to an actual color value.
        toolbar.setBackgroundColor(resourcesUtils.getColor(colorRes));
    }

    @Override
    public void onDifficultyClicked(int difficulty) {
        presenter.onDifficultyClicked(difficulty);
    }

    @Override
    public void setCurrentDifficulty(int difficulty) {
        // Posting delays the work until the strip has been laid out. The context check then drops
        // the scroll if the fragment has been detached by the time the runnable runs.
        rvLessonsDifficulties.post(() -> {
            if (getContext() == null) {
                return;
            }
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected int getHorizontalSnapPreference() {
                    // With SNAP_TO_ANY the scroller moves the item only as far as needed to bring
                    // it fully into view, instead of pinning it to the left edge.
                    return LinearSmoothScroller.SNAP_TO_ANY;
                }
            };

            // The adapter marks the difficulty as selected and returns its position. It returns -1
            // when no item matches, and in that case no scroll is attempted.
            int position = lessonsDifficultiesAdapter.setCurrentDifficulty(difficulty);
            if (position == -1) {
                return;
            }
            smoothScroller.setTargetPosition(position);
            lessonsDifficultiesLayoutManager.startSmoothScroll(smoothScroller);
        });

    }

    @Override
    public void setLessons(List<LessonViewModel> lessons) {
        educationLessonsAdapter.setItems(lessons);
    }

    @Override
    public void showSubscriptionDialog(String lessonName) {
        //Открываем диалог подписки
        AnalyticEvents.getInstance().sendClickProButton(AnalyticEvents.ProTransitionPlace.lock_lesson, lessonName);

        // The "lock_lesson" extra matches the place reported to analytics just above.
        Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
        intent.putExtra("PLACE_NAME", "lock_lesson");
        startActivity(intent);
    }

    @ProvidePresenter
    LessonsPresenter providePresenter() {
        // The level defaults to 1 both when there are no arguments and when the key is absent.
        int lessonsDifficultyLevel = 1;
        if (getArguments() != null) {
            lessonsDifficultyLevel = getArguments().getInt(LESSONS_DIFFICULTY_LEVEL, 1);
        }
        return new LessonsPresenter(lessonsDifficultyLevel);
    }

    @Override
    public void onResume() {
        // Rebuilding on every resume makes lock state and progress that changed on another screen,
        // such as a purchase in SubscriptionActivity, appear when the user comes back.
        presenter.updateLessons();
        super.onResume();
    }

    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        presenter.onBackClicked();
    }


    /**
     * Нажатие на урок(не для про)
     *
     * @param lessonGuid гуид урока
     */
    @Override
    public void onLessonClicked(String lessonGuid) {
        presenter.onLessonClicked(lessonGuid);
    }

    @Override
    public void onButtonProClicked(String lessonName) {
        presenter.onButtonProClicked(lessonName);
    }
}
