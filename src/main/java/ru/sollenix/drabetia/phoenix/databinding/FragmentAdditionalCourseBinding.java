/*
 * Exposes the views of the fragment_additional_course layout as public final fields, and carries
 * one bindable model, the course, which the subclass pushes into those views. The static inflate
 * and bind methods give the layout id to the data binding runtime, and the runtime builds the
 * concrete binding. Callers then call setCourse and let the runtime rebind. getCourse returns
 * whatever the last setCourse stored.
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

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.models.view.AdditionalLessonMainModel;

public abstract class FragmentAdditionalCourseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout btnBack;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleImageView ivArtistPhoto;

  @NonNull
  public final TextView lessonCardTitle;

  @NonNull
  public final RecyclerView rvHomeWorkItems;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final Toolbar toolbarLesson;

  @NonNull
  public final ConstraintLayout toolbarLessonContainer;

  /**
   * Holds the model last passed to setCourse. It stays null until then, and getCourse returns it
   * unchanged.
   */
  @Bindable
  protected AdditionalLessonMainModel mCourse;

  /**
   * Only the subclass calls this, passing views it has already looked up and cast in this
   * parameter order. _localFieldCount is the number of observable fields the base class tracks for
   * change events.
   */
  protected FragmentAdditionalCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout btnBack, ConstraintLayout container,
      CircleImageView ivArtistPhoto, TextView lessonCardTitle, RecyclerView rvHomeWorkItems,
      TextView textView7, Toolbar toolbarLesson, ConstraintLayout toolbarLessonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.container = container;
    this.ivArtistPhoto = ivArtistPhoto;
    this.lessonCardTitle = lessonCardTitle;
    this.rvHomeWorkItems = rvHomeWorkItems;
    this.textView7 = textView7;
    this.toolbarLesson = toolbarLesson;
    this.toolbarLessonContainer = toolbarLessonContainer;
  }

  /**
   * The subclass stores the model and marks it for the next rebind. A null model is accepted, and
   * it makes the bound photo path and title null.
   */
  public abstract void setCourse(@Nullable AdditionalLessonMainModel course);

  @Nullable
  public AdditionalLessonMainModel getCourse() {
    return mCourse;
  }

  /**
   * Inflates fragment_additional_course with the default binding component. root supplies layout
   * parameters, and it becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static FragmentAdditionalCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above, but takes an explicit binding component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentAdditionalCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdditionalCourseBinding>inflateInternal(inflater, R.layout.fragment_additional_course, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view, so the root of the layout gets no container layout parameters
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentAdditionalCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdditionalCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAdditionalCourseBinding>inflateInternal(inflater, R.layout.fragment_additional_course, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentAdditionalCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdditionalCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime returns a ViewDataBinding, so this cast holds only when the view came from
    // fragment_additional_course.
    return (FragmentAdditionalCourseBinding)bind(component, view, R.layout.fragment_additional_course);
  }
}
