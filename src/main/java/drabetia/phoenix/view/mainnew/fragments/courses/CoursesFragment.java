/*
 * Builds the courses screen: a horizontal list of lessons, a horizontal list of the user's extra
 * courses that ends with a null "add course" item, and feature cards that open other screens. When
 * its view is created, initGUI wires the adapters, listeners and images, then requestData builds a
 * CourseFragmentModelView on an io thread and renders it on the main thread in updateUI. Adding a
 * course runs NewCoursesInfoLoader, then AddCourseDialog, onCodeChanged and FbCourseLoader, whose
 * callbacks refresh the extra courses list. The fields isDeepLink, code, courses and loadingDialog
 * are shared by these callbacks, so the order in which they fire decides whether dialogs are shown
 * or a stored code is applied.
 */
package drabetia.phoenix.view.mainnew.fragments.courses;

import static android.content.ContentValues.TAG;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.IBaseFragment;
import ru.sollenix.drabetia.domain.firebase.FbCourse;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.databinding.FragmentCoursesBinding;
import ru.sollenix.drabetia.utils.DialogGoToOtherApp;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.main.LoadingDialog;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.repository.googlesheets.FbCourseLoader;
import drabetia.phoenix.repository.googlesheets.NewCourse;
import drabetia.phoenix.repository.googlesheets.NewCoursesInfoLoader;
import drabetia.phoenix.view.main.dialog.AddCourseDialog;
import drabetia.phoenix.view.main.signUpLesson.SignUpForLessonActivity;
import drabetia.phoenix.view.mainnew.adapters.LessonsAdapter;
import drabetia.phoenix.view.mainnew.additional_courses.AdditionalCoursesAdapter;
import drabetia.phoenix.view.mainnew.additional_courses.navigation.AdditionalNavActivity;
import drabetia.phoenix.view.mainnew.course_from_zero.EducationFromZeroActivity;
import drabetia.phoenix.view.mainnew.education.EducationActivity;
import drabetia.phoenix.view.mainnew.helpers.LessonsListHolder;
import drabetia.phoenix.view.mainnew.lessons.NewLessonsActivity;
import drabetia.phoenix.view.mainnew.models.LessonModel;
import drabetia.phoenix.view.mainnew.screens.ListBloggerScreen;
import drabetia.phoenix.view.mainnew.utils.ScaleUtil;
import drabetia.phoenix.view.mainnew.voice.VoiceActivity;

public class CoursesFragment extends Fragment implements LessonsAdapter.LessonsAdapterListener, AddCourseDialog.AddCourseDialogListener, FbCourseLoader.FbCourseLoaderListener,
        NewCoursesInfoLoader.NewLessonsInfoLoaderListener, AdditionalCoursesAdapter.OnAdditionalClickListener, IBaseFragment {
    /**
     * Starts true, so loader callbacks stay quiet and apply a stored code. onOwnCourseClick sets
     * it to false, and nothing here sets it back, so later loads show the loading and add-course
     * dialogs.
     */
    private Boolean isDeepLink = true;

    private NewCoursesInfoLoader newCoursesInfoLoader;
    private FbCourseLoader fbCourseLoader;
    private AddCourseDialog addCourseDialog;
    private LoadingDialog loadingDialog;

    /**
     * Supplies the lesson models. setupLessonsAdapter replaces it, and the model build and
     * reloadData create it if it is still null.
     */
    private LessonsListHolder lessonsListHolder;

    private LessonsAdapter lessonsAdapter;
    private AdditionalCoursesAdapter additionalLessonsAdapter;

    private FragmentCoursesBinding binding;
    /**
     * Course code handed in through setCode. While isDeepLink is true it is passed to
     * onCodeChanged when course info arrives.
     */
    private String code = null;
    /**
     * Latest course list from either info response. onCodeChanged does nothing while this is null.
     */
    private List<NewCourse> courses;
    /**
     * Cached model, so a recreated view is redrawn without rebuilding the data.
     */
    private CourseFragmentModelView courseFragmentModelView;
    /**
     * Subscription of the model build, disposed in onDestroyView so updateUI is not called on a
     * view that no longer exists.
     */
    private Disposable disposable;

    public CoursesFragment() {
    }

    public static CoursesFragment newInstance() {
        return new CoursesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_courses, container, false);
        return binding.getRoot();
    }

    private void initGUI() {
        setupLessonsAdapter();
        setupListeners();
        setupOwnCoursesAdapter();
        setScaledImages();
        requestData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initGUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        Log.e(CoursesFragment.class.getSimpleName(), "onResume");
        super.onResume();
    }

    /**
     * Emits one empty model, and the map chain in initCourseFragmentModel fills its lists.
     */
    private Observable<CourseFragmentModelView> createTestModel() {
        CourseFragmentModelView courseFragmentModelView = new CourseFragmentModelView();
        return Observable.just(courseFragmentModelView);
    }

    /**
     * If a model is already cached because the fragment instance outlived its view, it is rendered
     * again instead of being rebuilt.
     */
    private void requestData() {
        if (courseFragmentModelView == null) {

            initCourseFragmentModel();
        } else {
            updateUI(courseFragmentModelView);
        }
    }

    /**
     * Unlike requestData, it refreshes the lesson models from lessonsListHolder before rendering,
     * so lesson changes appear without rebuilding the course lists.
     */
    public void reloadData() {
        if (courseFragmentModelView == null) {

            initCourseFragmentModel();
        } else {
            if (lessonsListHolder == null) {
                lessonsListHolder = new LessonsListHolder();
            }
            courseFragmentModelView.setLessonModels(new ArrayList<>(lessonsListHolder.getLessonsModels()));
            updateUI(courseFragmentModelView);
        }
    }

    /**
     * The three map steps run on the io scheduler, so the course info, lesson holder and
     * repository reads stay off the main thread. Only updateUI runs on the main thread. An error
     * is logged and nothing is rendered.
     */
    private void initCourseFragmentModel() {
        disposable = createTestModel()
                .map(model -> {
                    // Copied into a new list, so later changes to the loader's list do not reach
                    // the model.
                    List<NewCourse> newCourses = new ArrayList<>(NewCoursesInfoLoader.getObservableNewCourse());
                    model.setListNewCourse(newCourses);
                    return model;
                })
                .map(model -> {
                    if (lessonsListHolder == null) {
                        lessonsListHolder = new LessonsListHolder();
                    }
                    List<LessonModel> lessonModels = new ArrayList<>(lessonsListHolder.getLessonsModels());
                    model.setLessonModels(lessonModels);
                    return model;
                })
                .map(model -> {
                    List<FbCourse> fbCourses = new ArrayList<>(CourseRepository.getInstance().getExtraCourses());
                    // trailing null entry acts as the "add course" item
                    fbCourses.add(fbCourses.size(), null);
                    model.setFbCourses(fbCourses);
                    return model;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateUI, throwable -> Log.e(CoursesFragment.class.getSimpleName(), throwable.getMessage()));
    }

    /**
     * Caches the model and creates the LoadingDialog if it does not exist yet. The dialog
     * must exist before any loader callback calls show or dismiss.
     */
    private void updateUI(CourseFragmentModelView courseFragmentModelView) {
        this.courseFragmentModelView = courseFragmentModelView;
        setupCourseFromZeroVisibility();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext());
        }
        updateLessonAdapter(courseFragmentModelView.lessonModels);
        updateAdditionalCoursesAdapter(courseFragmentModelView.fbCourses);
        onSuccessInfoResponse(courseFragmentModelView.listNewCourse, courseFragmentModelView.fbCourses);
    }

    /**
     * Holds the three lists updateUI renders. Each starts empty, so a fresh model can be rendered
     * before any setter runs.
     */
    private class CourseFragmentModelView {

        private List<NewCourse> listNewCourse = new ArrayList<>();
        private List<LessonModel> lessonModels = new ArrayList<>();
        private List<FbCourse> fbCourses = new ArrayList<>();

        public CourseFragmentModelView() {
        }

        public void setFbCourses(List<FbCourse> fbCourses) {
            this.fbCourses = fbCourses;
        }

        public void setLessonModels(List<LessonModel> lessonModels) {
            this.lessonModels = lessonModels;
        }

        public void setListNewCourse(List<NewCourse> listNewCourse) {
            this.listNewCourse = listNewCourse;
        }
    }

    /**
     * Posted to the root view so it runs after the current UI work, once sizes have been measured.
     * A view still measured at zero is skipped, which keeps the crop from targeting an empty size.
     */
    private void setScaledImages() {
        binding.frameRoot.post(() -> {
            // 12 dp turned into pixels so the corner radius looks the same on every screen
            // density.
            int cornerRadius = ScaleUtil.dpToPx(12);

            Context context = getContext();

            if (binding.ivHowItWorks.getMeasuredHeight() > 0 && binding.ivHowItWorks.getMeasuredWidth() > 0) {
                // The drawable is decoded, center-cropped to the view's measured height and width,
                // and then given rounded corners. The same three steps repeat for each card below.
                Bitmap scaledBitmap = ScaleUtil.scaleCenterCrop(ScaleUtil.getDecodeResource(context, R.drawable.microphone), binding.ivHowItWorks.getMeasuredHeight(), binding.ivHowItWorks.getMeasuredWidth());
                binding.ivHowItWorks.setImageBitmap(ScaleUtil.getRoundedCornerBitmap(scaledBitmap, cornerRadius));
            }

            if (binding.ivChallenge.getMeasuredHeight() > 0 && binding.ivChallenge.getMeasuredWidth() > 0) {
                Bitmap scaledBitmap = ScaleUtil.scaleCenterCrop(ScaleUtil.getDecodeResource(context, R.drawable.vocal_challenge), binding.ivChallenge.getMeasuredHeight(), binding.ivChallenge.getMeasuredWidth());
                binding.ivChallenge.setImageBitmap(ScaleUtil.getRoundedCornerBitmap(scaledBitmap, cornerRadius));
            }

            if (binding.ivVoice.getMeasuredHeight() > 0 && binding.ivVoice.getMeasuredWidth() > 0) {
                Bitmap scaledBitmap = ScaleUtil.scaleCenterCrop(ScaleUtil.getDecodeResource(context, R.drawable.voice), binding.ivVoice.getMeasuredHeight(), binding.ivVoice.getMeasuredWidth());
                binding.ivVoice.setImageBitmap(ScaleUtil.getRoundedCornerBitmap(scaledBitmap, cornerRadius));
            }

            if (binding.ivMarket.getMeasuredHeight() > 0 && binding.ivMarket.getMeasuredWidth() > 0) {
                Bitmap scaledBitmap = ScaleUtil.scaleCenterCrop(ScaleUtil.getDecodeResource(context, R.drawable.bird), binding.ivMarket.getMeasuredHeight(), binding.ivMarket.getMeasuredWidth());
                binding.ivMarket.setImageBitmap(ScaleUtil.getRoundedCornerBitmap(scaledBitmap, cornerRadius));
            }

            if (binding.ivSignUpLesson.getMeasuredHeight() > 0 && binding.ivSignUpLesson.getMeasuredWidth() > 0) {
                Bitmap scaledBitmap = ScaleUtil.scaleCenterCrop(ScaleUtil.getDecodeResource(context, R.drawable.bg_sign_up_lesson), binding.ivSignUpLesson.getMeasuredHeight(), binding.ivSignUpLesson.getMeasuredWidth());
                binding.ivSignUpLesson.setImageBitmap(ScaleUtil.getRoundedCornerBitmap(scaledBitmap, cornerRadius));
            }
        });
    }

    private void setupCourseFromZeroVisibility() {
        // Always set to VISIBLE; updateUI calls it on every render.
        binding.cardEducationFromZero.setVisibility(View.VISIBLE);
    }

    private void setupListeners() {

        binding.cardVoice.setOnClickListener(view -> {
            AnalyticEvents.getInstance().sendClickEvent("click_on_the_voice");
            VoiceActivity.start(requireContext());
        });
        binding.cardEducationFromZero.setOnClickListener(view -> {
            AnalyticEvents.getInstance().sendClickEvent("click_on_course_from_zero");
            startActivity(new Intent(requireContext(), EducationFromZeroActivity.class));
        });
        binding.cardHowItWorks.setOnClickListener(view -> {
            AnalyticEvents.getInstance().sendClickEvent("click_on_how_it_works");
            EducationActivity.start(requireContext());
        });
        // The listener above is still set, but the card is hidden, so it cannot be clicked.
        binding.cardHowItWorks.setVisibility(View.GONE);
        // GONE removes this card from the layout for other locales, while the sign-up card below
        // uses INVISIBLE and keeps its space.
        binding.cardChallenge.setVisibility(App.getInstance().isRussianLocale() ? View.VISIBLE : View.GONE);
        binding.cardChallenge.setOnClickListener(view -> {
            AnalyticEvents.getInstance().sendClickEvent("click_on_blogger_Lessons");
            startActivity(new ListBloggerScreen().getActivityIntent(getActivity()));
        });
        binding.cardMarket.setOnClickListener(view -> new DialogGoToOtherApp(requireContext(), new DialogGoToOtherApp.IDialogGoToOtherApp() {
            @Override
            public void closeDialog() {

            }

            @Override
            public void openOtherApp() {
                AnalyticEvents.getInstance().sendClickEvent("click_on_karaoke");
                // Tries the store app's scheme first. If no activity can handle it, startActivity
                // throws ActivityNotFoundException and the store's web page is opened instead.
                try {
                    openMarket("market://details?id=ru.sollenix.drabetia.karaoke");
                } catch (ActivityNotFoundException e) {
                    openMarket("https://play.google.com/store/apps/details?id=ru.sollenix.drabetia.karaoke");
                }

            }
        }).show());

        // скрывем интерфейс ля не русских пользователей
        binding.cardSignUpLesson.setVisibility(App.getInstance().isRussianLocale() ? View.VISIBLE : View.INVISIBLE);
        binding.cardSignUpLesson.setOnClickListener(view -> onSignLesson());
    }


    void openMarket(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Creates the adapter only while it is null; then it replaces lessonsListHolder and shows the
     * temporary list from createTmpList until real models arrive. The recycler is always wired.
     */
    private void setupLessonsAdapter() {
        // The adapter survives view recreation; only the RecyclerView, which is new with each
        // view, needs the layout manager and adapter again.
        if (lessonsAdapter == null) {
            lessonsListHolder = new LessonsListHolder();

            // Placeholder models are shown until updateUI supplies real ones through
            // updateLessonAdapter.
            List<LessonModel> tmpList = new ArrayList<>(lessonsListHolder.createTmpList(requireContext()));
            lessonsAdapter = new LessonsAdapter(tmpList, this);
        }
        binding.rvLesson.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvLesson.setAdapter(lessonsAdapter);
    }

    private void updateLessonAdapter(List<LessonModel> list) {
        // Skipped if setupLessonsAdapter has not run yet.
        if (lessonsAdapter != null) {
            lessonsAdapter.update(list);
        }
    }

    /**
     * Also called after a course loads or is deleted, to refresh the extra courses list: the stored
     * courses, then the trailing null "add course" item.
     */
    private void setupOwnCoursesAdapter() {
        List<FbCourse> fbCourses = new ArrayList<>(CourseRepository.getInstance().getExtraCourses());
        fbCourses.add(null);
        updateAdditionalCoursesAdapter(fbCourses);
    }

    /**
     * The first call creates the adapter; later calls pass the new data to update. A recycler
     * not yet holding this adapter is wired to it.
     */
    private void updateAdditionalCoursesAdapter(List<FbCourse> list) {
        if (additionalLessonsAdapter == null) {
            additionalLessonsAdapter = new AdditionalCoursesAdapter(list, this, getContext());
        } else {
            additionalLessonsAdapter.update(list);
        }
        // Comparing against the current adapter avoids resetting the layout manager, and with it
        // the scroll position, on every update.
        if (binding.rvAdditionalLessons.getAdapter() != additionalLessonsAdapter) {
            binding.rvAdditionalLessons.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.rvAdditionalLessons.setAdapter(additionalLessonsAdapter);
        }

    }

    @Override
    public void onLessonClicked(int pos) {
        AnalyticEvents.getInstance().sendClickLessonByLevel(pos);
        NewLessonsActivity.start(getContext(), pos);
    }

    @Override
    public void onSignLesson() {
        startActivity(new Intent(getActivity(), SignUpForLessonActivity.class));
    }

    /**
     * Callback from AddCourseDialog, also called directly by the version checks and for a stored
     * code. Example: if the code matches a course without requiredVersion, only
     * update_lessons_message is shown; if no course matches, lesson_not_found is shown. When a
     * match has requiredVersion, FbCourseLoader fetches it.
     */
    @Override
    public void onCodeChanged(String s) {
        Log.d(TAG, "onCodeChanged: " + s);
        if (courses == null) {
            Log.d(TAG, "onCodeChanged: courses null");
            return;
        }
        if (codeInNewCourses(s)) {
            // In the deep-link path no dialog was opened by this fragment, so only a dialog opened
            // by a user click is closed.
            if (!isDeepLink && addCourseDialog != null) {
                addCourseDialog.dismiss();
            }
            if (courseWithRequiredVersionExists(s)) {
                // getSpreadsheetIdByCode calls get() on the first match, so it is only reached
                // once courseWithRequiredVersionExists has confirmed that a match exists.
                fbCourseLoader = new FbCourseLoader(this, s, getSpreadsheetIdByCode(s));
                fbCourseLoader.execute();
            } else {
                Toast.makeText(getContext(), R.string.update_lessons_message, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.lesson_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean codeInNewCourses(String s) {
        List<NewCourse> list = getCoursesByCode(s);
        return list != null && list.size() != 0;
    }

    private List<NewCourse> getCoursesByCode(String s) {
        // Called only after onCodeChanged has checked that courses is not null.
        return Stream.of(courses).filter(value -> value.codeEquals(s)).toList();
    }

    private boolean courseWithRequiredVersionExists(String s) {
        NewCourse course = getCourseWithRequiredVersion(s);
        return course != null;
    }

    private NewCourse getCourseWithRequiredVersion(String s) {
        // ofNullable gives an empty stream when courses is null, so the result is null instead of
        // an exception.
        return Stream.ofNullable(courses)
                .filter(value -> value.codeEquals(s) && value.requiredVersion())
                .findFirst()
                .orElse(null);
    }

    private String getSpreadsheetIdByCode(String s) {
        return Stream.ofNullable(courses)
                .filter(value -> value.codeEquals(s) && value.requiredVersion())
                .map(NewCourse::getSpreadsheetId)
                .findFirst()
                .get();
    }

    @Override
    public void onFbCourseStartLoading() {
        // Relies on updateUI or onCoursesInfoStartLoading having already created loadingDialog.
        loadingDialog.show();
    }

    @Override
    public void onSuccessFbCourseResponse(String s) {
        loadingDialog.dismiss();
        // Rebuilds the extra courses list from the repository, so the new course appears before
        // the trailing add item.
        setupOwnCoursesAdapter();
    }

    @Override
    public void onFailedFbCourseResponse(Throwable t) {
        loadingDialog.dismiss();
    }

    @Override
    public void onCoursesInfoStartLoading() {
        // Only a load the user started shows progress; a deep-link load runs without a dialog.
        if (!isDeepLink) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(requireContext());
            }
            loadingDialog.show();
        }
    }

    /**
     * For each stored extra course with a newer version in the list, the course is loaded again.
     * Example: stored course "abc" at version 2 and new course "abc" at version 3 give 3 > 2, and
     * the names match, so onCodeChanged("abc") runs.
     */
    @Override
    public void onSuccessCoursesInfoResponse(List<NewCourse> list) {
        courses = list;
        Log.d(TAG, "onSuccessCoursesInfoResponse: " + list);
        for (FbCourse course : CourseRepository.getInstance().getExtraCourses()) {
            for (NewCourse newCourse : list) {
                if (newCourse.getVersion() > course.getVersion() && newCourse.getCourseCode().equals(course.getCourseName())) {
                    onCodeChanged(newCourse.getCourseCode());
                }
            }
        }
        // A user-started load ends by opening AddCourseDialog so a code can be typed. A deep-link
        // load instead applies the stored code, which is not cleared here.
        if (!isDeepLink) {
            loadingDialog.dismiss();
            addCourseDialog = new AddCourseDialog(requireContext(), this);
            addCourseDialog.show();
        } else {
            if (code != null) {
                onCodeChanged(code);
            }
        }
    }

    /**
     * Same version check as onSuccessCoursesInfoResponse, fed from the cached model; it applies a
     * stored code once but never opens AddCourseDialog. listFB ends with the
     * null add item, so course.getVersion() throws for it; the catch logs this and the loop goes
     * on.
     */
    public void onSuccessInfoResponse(List<NewCourse> list, List<FbCourse> listFB) {
        courses = list;
        for (FbCourse course : listFB) {
            for (NewCourse newCourse : list) {
                try {
                    if (newCourse.getVersion() > course.getVersion() && newCourse.getCourseCode().equals(course.getCourseName())) {
                        onCodeChanged(newCourse.getCourseCode());
                    }
                } catch (Exception e) {
                    Log.e(CoursesFragment.class.getSimpleName(), e.getMessage());
                }
            }
        }
        // Clearing the code ensures a later re-render of the cached model does not load the same
        // course again.
        if (isDeepLink && code != null) {
            onCodeChanged(code);
            code = null;
        }
    }

    @Override
    public void onFailedCoursesInfoResponse(Throwable t) {
        // loadingDialog was shown only when isDeepLink is false, so only then is it dismissed.
        if (!isDeepLink) {
            loadingDialog.dismiss();
        }

        // The toast is posted with runOnUiThread so it appears on the main thread whatever thread
        // calls this callback. It is skipped once the fragment has no context, and any exception
        // is logged instead of thrown.
        try {
            if (getContext() != null)
                requireActivity().runOnUiThread(() -> Toast.makeText(getContext(), getString(R.string.error) + " " + t.getMessage(), Toast.LENGTH_SHORT).show());
        } catch (Exception e) {
            Log.e(CoursesFragment.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * A null fbCourse is the trailing add item, so clicking it starts the user-driven add flow.
     * Any other item opens that course by its name.
     */
    @Override
    public void onOwnCourseClick(int pos, FbCourse fbCourse) {
        // Set before the loader starts, so its callbacks show the loading dialog and then
        // AddCourseDialog.
        isDeepLink = false;
        if (fbCourse == null) {
            newCoursesInfoLoader = new NewCoursesInfoLoader(this, this);
            newCoursesInfoLoader.execute();
        } else {
            AnalyticEvents.getInstance().sendClickEvent("click_on_personal_Course");

            Intent intent = new Intent(getContext(), AdditionalNavActivity.class);
            intent.putExtra("course_name", fbCourse.getCourseName());
            startActivity(intent);
        }
    }

    @Override
    public void onOwnCourseDelete(int pos, FbCourse fbCourse) {
        Log.d("Course test", fbCourse.getCourseName());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setTitle(R.string.are_you_sure);
        builder.setMessage(requireActivity().getResources().getString(R.string.delete_course_message, fbCourse.getCourseName()));
        builder.setNegativeButton(com.appodeal.ads.R.string.cancel, (dialog, which) -> {
            dialog.cancel();
            dialog.dismiss();
        });
        // The course is deleted by name from the repository, and the list is rebuilt from what
        // remains plus the add item.
        builder.setPositiveButton(R.string.delete, (dialog, which) -> {
            CourseRepository.getInstance().deleteCourseByName(fbCourse.getCourseName());
            setupOwnCoursesAdapter();
        });

        builder.create().show();
    }


    /**
     * Stores a course code to apply the next time course info arrives while isDeepLink is still
     * true.
     */
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void isVisibility() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
