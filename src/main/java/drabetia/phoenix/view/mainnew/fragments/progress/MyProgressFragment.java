/*
 * Shows the user's singing history as a vertical list with a loading spinner. The presenter loads
 * the list off the main thread and pushes it through a LiveData, which onViewCreated observes and
 * feeds into the adapter. The presenter's view commands toggle the spinner and the list's
 * visibility. The fragment itself is handed to the adapter as the item callback, and its callback
 * and navigation methods forward to the presenter, which owns routing. The fragment is registered
 * on the default EventBus from onCreateView until onDestroy.
 */
package drabetia.phoenix.view.mainnew.fragments.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.drabetia.IBaseFragment;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.ItemSingingHistoryCallback;

import drabetia.phoenix.view.eventbus.LastLessonEvent;
import drabetia.phoenix.view.mainnew.adapters.SingingHistoryAdapter;
import drabetia.phoenix.view.mainnew.base.mvp.FragmentBase;
import drabetia.phoenix.view.mainnew.models.AllExerciseStatistic;

public class MyProgressFragment extends FragmentBase implements ProgressView, ItemSingingHistoryCallback, IBaseFragment {

    /**
     * Filled from the singing_history layout by MyProgressFragment_ViewBinding, and set back to
     * null when that binding is unbound.
     */
    @BindView(R.id.list_singing_history)
    RecyclerView listSingingHistory;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Assigned through MyProgressFragment$$PresentersBinder.bind, and it must be non-null before
     * onViewCreated and onResume use it.
     */
    @InjectPresenter
    MyProgressFragmentPresenter presenter;
    private SingingHistoryAdapter singingHistoryAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard is needed because onCreateView can run again for the same instance when its
        // view is recreated, while unregistering only happens in onDestroy. EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.singing_history;
    }

    @Override
    public void openSectionFromZero(String sectionFromZeroGuid) {
        presenter.openSectionFromZero(sectionFromZeroGuid);
    }

    @Override
    public void openEducation() {
        presenter.openEducation();
    }

    @Override
    public void openFbLesson(String fbLessonGuid) {
        presenter.openFbLesson(fbLessonGuid);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty, and rows arrive only through the LiveData observer below.
        singingHistoryAdapter = new SingingHistoryAdapter(new ArrayList<>(), this);
        listSingingHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        listSingingHistory.setAdapter(singingHistoryAdapter);
        // Tying the observer to the view lifecycle drops it when the view is destroyed. A newly
        // created view that observes again receives the latest list straight away.
        presenter.getLiveListItemSingingHistory().observe(getViewLifecycleOwner(), list -> {
            if (singingHistoryAdapter != null && list != null) {
                singingHistoryAdapter.update(list);
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads the singing history every time the screen is shown
        presenter.onFirstViewAttach();
        super.onResume();
    }

    @Override
    public void showLastLesson(String lastLesson) {
    }

    @Override
    public void navigateToEducationActivity() {
        presenter.openEducation();
    }

    @Override
    public void showStatistics(AllExerciseStatistic statistic){
    }

    @Override
    public void hideStatistics() {

    }

    @Override
    public void isVisibility() {
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecyclerView() {
        listSingingHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRecyclerView() {
        listSingingHistory.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLastCourseChanged(LastLessonEvent event){
    }

    @Override
    public void onDestroy() {
        // Balances the registration in onCreateView. onDestroy runs once per instance, however
        // many times the view was recreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
