/*
 * Shows one blogger's lesson: a collapsing header with avatar, name and site link, a list of
 * exercises, and buttons for settings and the next exercise. onCreate reads the blogger GUID from
 * the intent and builds a BloggerLessonPresenter with this activity as its view, and onResume asks
 * the presenter for the lesson each time. The view methods showInfoAboutBlogger and setExercises
 * fill the screen, and clicks are forwarded to the presenter. openYoutube, openGameScreen and
 * createTonalitySettingsDialog are view methods for the presenter to call. Scrolling the app bar
 * swaps the toolbar title between the lesson name and the blogger name.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import ru.sollenix.drabetia.domain.firebase.Blogger;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.adapters.ExercisesAdapter;
import drabetia.phoenix.view.mainnew.helpers.DrabetiaLessonType;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.OnTonalitySettingsDialogListener;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel;
import drabetia.phoenix.view.mainnew.screens.ExerciseVideoScreen;
import drabetia.phoenix.view.mainnew.screens.GameScreen;

public class BloggerLessonActivity extends AppCompatActivity
        implements IBloggerLessonView, ExercisesAdapter.ExercisesAdapterListener, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.btnLessonSettings)
    ImageButton btnLessonSettings;

    @BindView(R.id.avatar)
    CircleImageView avatar;

    @BindView(R.id.btnBack)
    ImageButton btnBack;

    @BindView(R.id.blogger_name)
    TextView bloggerName;

    @BindView(R.id.blogger_site)
    TextView bloggerSite;

    @BindView(R.id.rvExercises)
    RecyclerView rvExercises;

    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.layout_with_list)
    NestedScrollView layoutWithList;

    @BindView(R.id.toolbar_lesson_container)
    FrameLayout toolbarContainer;

    @BindView(R.id.btnStartNextExercise)
    FloatingActionButton btnStartNextExercise;

    private BloggerLessonPresenter bloggerLessonPresenter;

    private static final int ALPHA_ANIMATIONS_DURATION = 200;

    private boolean mIsTheTitleVisible = false;

    /**
     * Fraction of the app bar's scroll range at which the toolbar title switches to the blogger
     * name.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;

    private String bloggerWebUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.getInstance().disableNightMode();

        setContentView(R.layout.activity_blogger_lesson);

        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // getStringExtra gives null when the extra is missing, and that null is passed on to the
        // presenter.
        String bloggerGUID = getIntent().getStringExtra("CURRENT_BLOGGER");

        bloggerLessonPresenter = new BloggerLessonPresenter(bloggerGUID, this, new BloggerLessonRepository());

        initGUI();
    }

    private void initGUI() {
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.blogger_site)
    void openSite() {
        // bloggerWebUrl is set only in showInfoAboutBlogger. Taps before the blogger info arrives,
        // or with an empty link, do nothing.
        if (bloggerWebUrl != null && !bloggerWebUrl.isEmpty()) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bloggerWebUrl)));
        }
    }

    @Override
    public void showInfoAboutBlogger(Blogger blogger) {
        Glide.with(this)
                .load(blogger.getCirclePhotoLink())
                .into(avatar);

        bloggerName.setText(blogger.getBloggerName());
        toolBarTitle.setText(blogger.getLessonName());

        bloggerWebUrl = blogger.getExternalLink();
    }

    @Override
    public TonalitySettingsDialog createTonalitySettingsDialog(String lessonGuid) {
        // The toolbar container is hidden while the dialog shows and reappears on dismiss. The
        // dialog is opened for lessons, with the blogger analytics place.
        return new TonalitySettingsDialog(this,
                lessonGuid,
                this,
                DrabetiaLessonType.lessons,
                new OnTonalitySettingsDialogListener() {
                    @Override
                    public void onShow() {
                        toolbarContainer.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onDismiss() {
                        toolbarContainer.setVisibility(View.VISIBLE);
                    }
                },
                true,
                AnalyticEvents.ChangeTonalityPlace.blogger);
    }

    @Override
    public void setExercises(List<ExerciseModel> exerciseModelList) {
        // A null or empty list leaves the progress bar up and sets no adapter. Otherwise each call
        // builds a new layout manager and adapter, with this activity receiving item clicks, and
        // reveals the list.
        if (exerciseModelList != null && !exerciseModelList.isEmpty()) {
            rvExercises.setLayoutManager(new LinearLayoutManager(this));
            ExercisesAdapter exercisesAdapter = new ExercisesAdapter(this);
            exercisesAdapter.setItems(exerciseModelList);
            rvExercises.setAdapter(exercisesAdapter);
            hideProgress();
        }
    }

    @Override
    public void openYoutube(String exerciseGuid, String exerciseType) {
        startActivity(new ExerciseVideoScreen(exerciseGuid, exerciseType).getActivityIntent(this));
    }

    @Override
    public void openGameScreen(String lessonGuid, String exerciseGuid, int examDiff, String type) {
        // The game screen opens in mode LESSON with the given lesson, exercise and difficulty.
        startActivity(new GameScreen(lessonGuid, exerciseGuid, examDiff, "LESSON").getActivityIntent(this));
    }

    private void showProgress() {
        rvExercises.setVisibility(View.INVISIBLE);
        btnStartNextExercise.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
        rvExercises.setVisibility(View.VISIBLE);
        btnStartNextExercise.setVisibility(View.VISIBLE);
        layoutWithList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExerciseClicked(ExerciseModel exerciseModel) {
        bloggerLessonPresenter.onExerciseClicked(exerciseModel);
    }

    @Override public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // offset is negative while the bar collapses, hence Math.abs. A scroll range of 400 with
        // an offset of -360 gives 0.9, which reaches the threshold; -200 gives 0.5, which is below
        // it. With a range of 0 and an offset of 0, the float division gives NaN, which fails the
        // comparison and takes the lower branch.
        float percentage = (float) Math.abs(offset) / (float) maxScroll;
        handleToolbarTitleVisibility(percentage);
    }

    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {
            // mIsTheTitleVisible records which title is shown, so the text swap and fade run once
            // per crossing of the threshold rather than on every offset callback.
            if (!mIsTheTitleVisible) {
                toolBarTitle.setText(bloggerLessonPresenter.getBlogger().getBloggerName());
                startAlphaAnimation(toolBarTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }
        } else {

            if (mIsTheTitleVisible) {
                // Below the threshold the title returns to the lesson name, and the fade again
                // runs from transparent to opaque.
                toolBarTitle.setText(bloggerLessonPresenter.getBlogger().getLessonName());
                startAlphaAnimation(toolBarTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    public static void startAlphaAnimation(View v, long duration, int visibility) {
        // VISIBLE fades from 0 to 1, and any other value fades from 1 to 0. Only the alpha
        // animates; the view's visibility flag is not changed.
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        // Keeps the final alpha after the animation ends instead of snapping back.
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @OnClick(R.id.btnLessonSettings)
    public void showTonalityDialog() {
        bloggerLessonPresenter.showSettingsDialog();
    }

    @OnClick(R.id.btnStartNextExercise)
    public void onNextClick() {
        bloggerLessonPresenter.onButtonNextExerciseClicked();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lesson is requested again on every resume, including the first after onCreate and
        // each return from a launched exercise screen.
        bloggerLessonPresenter.getLesson();
    }
}
