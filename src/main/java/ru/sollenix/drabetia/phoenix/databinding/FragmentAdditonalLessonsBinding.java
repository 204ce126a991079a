/*
 * Exposes the views of the fragment_additonal_lessons layout as public fields, and carries two
 * bindable variables: the fragment, which receives the button clicks, and the course model shown
 * in the header. The static inflate and bind methods pass the layout id to the data binding
 * runtime, which creates the concrete binding. Callers then set both variables. Each getter
 * returns what the matching setter last stored, or null before that.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment;
import drabetia.phoenix.view.mainnew.models.view.AdditionalLessonFragmentModel;

public abstract class FragmentAdditonalLessonsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout btnBack;

  @NonNull
  public final FloatingActionButton btnPlayAdditionalLesson;

  @NonNull
  public final ConstraintLayout btnRefresh;

  @NonNull
  public final ConstraintLayout btnSetTon;

  @NonNull
  public final ConstraintLayout exercisesTitleContainer;

  @NonNull
  public final CircleImageView ivArtistPhoto;

  @NonNull
  public final TextView lessonCardTitle;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final RecyclerView rvExercises;

  @NonNull
  public final Toolbar toolbarLesson;

  @NonNull
  public final ConstraintLayout toolbarLessonContainer;

  /**
   * The target of the click handlers on the back, refresh, set-ton, title and play views. It is
   * set through setFragment and read when a click happens.
   */
  @Bindable
  protected AdditionalExerciseFragment mFragment;

  /**
   * Supplies the title, photo path and lessons count text shown in the header. It is set through
   * setCourse.
   */
  @Bindable
  protected AdditionalLessonFragmentModel mCourse;

  /**
   * Called by the subclass with views it has already looked up and cast, in exactly this parameter
   * order. _localFieldCount is the count of observable fields the base class tracks.
   */
  protected FragmentAdditonalLessonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout btnBack,
      FloatingActionButton btnPlayAdditionalLesson, ConstraintLayout btnRefresh,
      ConstraintLayout btnSetTon, ConstraintLayout exercisesTitleContainer,
      CircleImageView ivArtistPhoto, TextView lessonCardTitle, TextView lessonTitle,
      RecyclerView rvExercises, Toolbar toolbarLesson, ConstraintLayout toolbarLessonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnPlayAdditionalLesson = btnPlayAdditionalLesson;
    this.btnRefresh = btnRefresh;
    this.btnSetTon = btnSetTon;
    this.exercisesTitleContainer = exercisesTitleContainer;
    this.ivArtistPhoto = ivArtistPhoto;
    this.lessonCardTitle = lessonCardTitle;
    this.lessonTitle = lessonTitle;
    this.rvExercises = rvExercises;
    this.toolbarLesson = toolbarLesson;
    this.toolbarLessonContainer = toolbarLessonContainer;
  }

  /**
   * Setting the fragment does not by itself write any view. The click handlers read it when they
   * fire.
   */
  public abstract void setFragment(@Nullable AdditionalExerciseFragment fragment);

  @Nullable
  public AdditionalExerciseFragment getFragment() {
    return mFragment;
  }

  /**
   * Marks the course for rebinding. A null course makes the header texts and the photo path null.
   */
  public abstract void setCourse(@Nullable AdditionalLessonFragmentModel course);

  @Nullable
  public AdditionalLessonFragmentModel getCourse() {
    return mCourse;
  }

  /**
   * Inflates fragment_additonal_lessons with the default binding component. root supplies layout
   * parameters, and it becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentAdditonalLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentAdditonalLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdditonalLessonsBinding>inflateInternal(inflater, R.layout.fragment_additonal_lessons, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view, so no container layout parameters are applied.
   */
  @NonNull
  public static FragmentAdditonalLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdditonalLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAdditonalLessonsBinding>inflateInternal(inflater, R.layout.fragment_additonal_lessons, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static FragmentAdditonalLessonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdditonalLessonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_additonal_lessons.
    return (FragmentAdditonalLessonsBinding)bind(component, view, R.layout.fragment_additonal_lessons);
  }
}
