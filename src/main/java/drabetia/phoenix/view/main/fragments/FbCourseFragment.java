/*
 * Shows the tabs of one course in a list: database lessons for MAIN and EXTRA courses, or two
 * fixed tabs for NEW. The course name and type come from arguments, or from saved state after
 * recreation. `onCreateView` builds the adapter from them. `onStart` registers for bus events,
 * recomputes lesson progress and starts billing. Billing's callback updates the adapter's paid
 * flag and the suggest-song tab. Pull and recalculate events rebuild the whole adapter. A
 * subscription-success event for the suggest-song feature unlocks the tab and restarts billing.
 */
package drabetia.phoenix.view.main.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.billing.Billing;
import ru.sollenix.drabetia.billing.PaymentListener;
import ru.sollenix.drabetia.domain.C;
import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.eventbus.ProFeatures;
import ru.sollenix.drabetia.view.eventbus.SuccessSubscriptionEvent;

import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.repository.DrabetiaFeatureLockLogic;
import drabetia.phoenix.view.eventbus.PullCourseEvent;
import drabetia.phoenix.view.eventbus.RecalculateLessonsEvent;
import drabetia.phoenix.view.main.adapters.LessonTab;
import drabetia.phoenix.view.main.adapters.LessonType;
import drabetia.phoenix.view.main.adapters.LessonsAdapter;

public class FbCourseFragment extends Fragment {
    @BindView(R.id.lessonsRecycler) RecyclerView lessonsRecycler;

    private String courseName;
    private CourseType courseType;

    private Billing billing;
    private LessonsAdapter lessonsAdapter;

    public Unbinder unbinder;

    /**
     * MAIN and NEW share the default branch when loading lessons. Only EXTRA loads lessons by
     * `courseName`, under the fixed name "MAIN_COURSE" otherwise.
     */
    public enum CourseType {
        MAIN, EXTRA, NEW
    }

    public static FbCourseFragment newInstance(String courseName, CourseType courseType) {
        Bundle args = new Bundle();
        args.putString("COURSE_NAME", courseName);
        args.putSerializable("COURSE_TYPE", courseType);
        FbCourseFragment fragment = new FbCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores an empty course name; an EXTRA fragment made this way would look up lessons under "".
     */
    public static FbCourseFragment newInstance(CourseType courseType) {
        Bundle args = new Bundle();
        args.putString("COURSE_NAME", "");
        args.putSerializable("COURSE_TYPE", courseType);
        FbCourseFragment fragment = new FbCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fields are null only on this instance's first view creation; after a view rebuild
        // they keep their values. Saved state takes priority over the arguments.
        if (courseName == null) {
            if (savedInstanceState != null) {
                courseName = savedInstanceState.getString("COURSE_NAME", "");
            } else if (getArguments() != null) {
                courseName = getArguments().getString("COURSE_NAME", "");
            }
        }
        if (courseType == null) {
            if (savedInstanceState != null) {
                courseType = (CourseType) savedInstanceState.getSerializable("COURSE_TYPE");
            } else if (getArguments() != null) {
                courseType = (CourseType) getArguments().getSerializable("COURSE_TYPE");
            }
        }
        setupRecyclerView();
        return view;
    }

    /**
     * Any earlier billing is stopped before the app-wide one is taken and started. Its ready
     * callback runs `checkProSubscription`. This runs on every `onStart` and after a successful
     * subscription.
     */
    private void initCheckout() {
        if (billing != null) {
            billing.stop();
        }

        billing = ((LibApp) LibApp.context()).getBilling();

        billing.start(this::checkProSubscription);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessSubscription(SuccessSubscriptionEvent event) {
        // Other features are ignored. For the suggest-song feature, the paid flag is set at once,
        // and billing is restarted so the purchase is checked again.
        if (event.getProFeature() == ProFeatures.SUGGEST_SONG) {
            setSuggestSongTab();
            if (lessonsAdapter != null) {
                lessonsAdapter.setPaid(true);
            }
            initCheckout();
        }
    }

    private List<LessonTab> createLessonTabs() {
        RealmResults<FbLesson> lessons;
        switch (courseType) {
            case EXTRA:
                lessons = CourseRepository.getInstance().getLessonsByCourseName(courseName);
                break;
            default:
                lessons = CourseRepository.getInstance().getLessonsByCourseName("MAIN_COURSE");
        }
        // The list is sized to the lesson count, but callers then append one extra tab.
        List<LessonTab> lessonTabs = new ArrayList<>(lessons.size());
        for (FbLesson lesson : lessons) {
            lessonTabs.add(new LessonTab(lesson, lesson.getComingSoon() ? LessonType.COMING_SOON : LessonType.LESSON));
        }
        return lessonTabs;
    }

    private void checkProSubscription() {

        // The pro badge is removed only when the feature is not locked. The purchase check that
        // follows answers asynchronously and updates the paid flag either way.
        if (!DrabetiaFeatureLockLogic.getInstance().getSuggestSongLocked()) {
            setSuggestSongTab();
        }

        billing.checkIsPurchased(C.ADS.ALL_PURCHASE_IN_DRABETIA, new PaymentListener() {
            @Override
            public void paid() {
                if (lessonsAdapter != null) {
                    lessonsAdapter.setPaid(true);
                }
            }

            @Override
            public void unpaid() {
                if (lessonsAdapter != null) {
                    lessonsAdapter.setPaid(false);
                }
            }
        });
    }

    private void setSuggestSongTab() {
        // The adapter is redrawn even if there is no suggest-song tab.
        LessonTab suggestSongTab = lessonsAdapter != null ? lessonsAdapter.getSuggestSongTab() : null;
        if (suggestSongTab != null) suggestSongTab.setNeedToShowPro(false);
        if (lessonsAdapter != null) {
            lessonsAdapter.notifyDataSetChanged();
        }
    }


    private void setupRecyclerView() {
        // Bus events keep arriving after `onDestroyView` unbinds the recycler, because the
        // fragment stays registered until `onDestroy`; this return skips them.
        if (lessonsRecycler == null) return;
        List<LessonTab> lessonTabs;
        // NEW gets add-lessons and suggest-song tabs. EXTRA gets its lessons plus delete-course.
        // MAIN gets the main-course lessons plus more-songs.
        switch (courseType) {
            case NEW:
                lessonTabs = new ArrayList<>();
                lessonTabs.add(new LessonTab(LessonType.ADD_LESSONS));
                lessonTabs.add(new LessonTab(LessonType.SUGGEST_SONG, true));
                break;
            case EXTRA:
                lessonTabs = createLessonTabs();
                lessonTabs.add(new LessonTab(LessonType.DELETE_COURSE));
                break;
            default:
                lessonTabs = createLessonTabs();
                lessonTabs.add(new LessonTab(LessonType.MORE_SONGS));
        }
        Log.d("SETUPRECYCLERVIEW", "setupRecyclerView.fbCourse");
        // A new adapter replaces the old one on every call, including each pull and recalculate
        // event.
        lessonsAdapter = new LessonsAdapter(lessonTabs, courseName);
        lessonsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        lessonsRecycler.setAdapter(lessonsAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PullCourseEvent event) {
        setupRecyclerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecalculateLessonsEvent event) {
        setupRecyclerView();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until `onDestroy`, while `onStart` can run many times, so it is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initCheckout();
        calculateLessonsProgress();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        billing.stop();
        super.onDestroy();
    }

    private void calculateLessonsProgress() {
        CourseRepository.getInstance().calculateLessonsProgress();
        // The repository recomputes progress first, then whichever adapter is attached is redrawn
        // to show it.
        LessonsAdapter adapter = (LessonsAdapter) lessonsRecycler.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This sets `lessonsRecycler` to null, which `setupRecyclerView` checks for.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved so that `onCreateView` can restore them after the fragment is
        // recreated.
        outState.putSerializable("COURSE_TYPE", courseType);
        outState.putString("COURSE_NAME", courseName);
    }
}
