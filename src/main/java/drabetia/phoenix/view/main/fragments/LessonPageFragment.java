/*
 * Shows the exercises of one lesson, found by the guid passed in the arguments. Each view creation
 * opens a Realm and looks the lesson up again, and `onDestroyView` closes that Realm. The inflated
 * root view is reused across rebuilds. While started, the fragment listens for sticky
 * finish-exercise events and moves the adapter to the next exercise.
 */
package drabetia.phoenix.view.main.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appodeal.ads.R;

import icepick.Icepick;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.drabetia.domain.firebase.FbLesson;

import drabetia.phoenix.repository.RealmSelects;
import drabetia.phoenix.view.eventbus.FinishExerciseEvent;
import drabetia.phoenix.view.main.adapters.ExercisesAdapter;

public class LessonPageFragment extends Fragment {
    /**
     * The same key is used in the arguments and in saved state.
     */
    private static final String LESSON_GUID = "lessonGuid";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Realm realm;

    FbLesson lesson;

    private View rootView;

    String lessonGuid;

    public static LessonPageFragment newInstance(FbLesson lesson) {
        Bundle args = new Bundle();
        args.putString(LESSON_GUID, lesson.getGuid());
        LessonPageFragment fragment = new LessonPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
        // A new Realm is opened on every view creation and closed in `onDestroyView`, so the
        // lesson must be queried against each new instance.
        realm = Realm.getDefaultInstance();

        // rootView is kept across view rebuilds, so inflating and binding happen only once per
        // fragment instance; the lesson is looked up again in the new Realm on each rebuild.
        if (rootView == null){
            rootView = inflater.inflate(ru.sollenix.drabetia.phoenix.R.layout.layout_lessons_page, container, false);

            if (lessonGuid == null) {
                if (savedInstanceState != null) {
                    // The saved guid wins, and the argument is the fallback when the bundle lacks
                    // it.
                    lessonGuid = savedInstanceState.getString(LESSON_GUID, getArguments().getString(LESSON_GUID));
                } else {
                    lessonGuid = getArguments().getString(LESSON_GUID);
                }
            }
            ButterKnife.bind(this, rootView);
            lesson = new RealmSelects(realm).getLessonByGuid(lessonGuid);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // The adapter is given the lesson, then `swapData` loads it again, which is the same
            // call used on rebuilds.
            recyclerView.setAdapter(new ExercisesAdapter(getActivity(), lesson));

            ((ExercisesAdapter) recyclerView.getAdapter()).swapData(lesson);
        } else {
            lesson = new RealmSelects(realm).getLessonByGuid(lessonGuid);
            ((ExercisesAdapter) recyclerView.getAdapter()).swapData(lesson);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroyView();
    }

    /**
     * Because the subscription is sticky, a finish event posted while the fragment was stopped is
     * still delivered when it registers in `onStart`.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void nextExercise(FinishExerciseEvent finishExerciseEvent){
        Log.d("LESSON_PAGE_FRAGMENT", "((ExercisesAdapter) recyclerView.getAdapter()).nextExercise();");
        // The work is posted to the main thread's handler, so it runs after the current event
        // delivery. The lesson is swapped in again before the adapter selects the exercise after
        // the one named in the event.
        new Handler().post(() -> {
            ExercisesAdapter adapter = (ExercisesAdapter) recyclerView.getAdapter();
            adapter.swapData(lesson);
            adapter.selectNextExerciseAfter(finishExerciseEvent.getMessage());
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in `onStart` and unregistering in `onStop` limits events to the time the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }
}
