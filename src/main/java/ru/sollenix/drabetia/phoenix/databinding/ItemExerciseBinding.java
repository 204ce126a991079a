/*
 * Binds the item_exercise layout to nine view references and two bindable values, an ExerciseModel
 * and an AdditionalExerciseFragment, which a subclass turns into view updates. Callers get an
 * instance from one of the inflate overloads or from bind. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_exercise, and bind wraps a view already
 * inflated from that layout. The getters return the stored values directly. The abstract setters
 * are where a subclass stores a value and schedules a rebind.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment;
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel;
import drabetia.phoenix.view.mainnew.ui.DotsView;
import drabetia.phoenix.view.mainnew.ui.PercentageProgressBar;

/**
 * The view fields are final and assigned once in the constructor, so the view references stay
 * fixed for the life of the binding; only mExercise and mFragment change afterwards.
 */
public abstract class ItemExerciseBinding extends ViewDataBinding {
  @NonNull
  public final DotsView dotsViewBottom;

  @NonNull
  public final DotsView dotsViewTop;

  @NonNull
  public final ConstraintLayout exerciseContainer;

  @NonNull
  public final TextView itemStatus;

  @NonNull
  public final AppCompatImageView ivYoutubeIcon;

  @NonNull
  public final PercentageProgressBar percentageProgressBar;

  @NonNull
  public final AppCompatTextView tvExerciseDescription;

  @NonNull
  public final AppCompatTextView tvExerciseDurationOrProgress;

  @NonNull
  public final AppCompatTextView tvExerciseName;

  /**
   * Written by setExercise, and getExercise returns it as is, so null is a valid value here.
   */
  @Bindable
  protected ExerciseModel mExercise;

  @Bindable
  protected AdditionalExerciseFragment mFragment;

  /**
   * Receives views already located in the inflated hierarchy and stores each one under the
   * matching field. _localFieldCount goes to ViewDataBinding, which uses it to size its tracking
   * of observable fields.
   */
  protected ItemExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DotsView dotsViewBottom, DotsView dotsViewTop, ConstraintLayout exerciseContainer,
      TextView itemStatus, AppCompatImageView ivYoutubeIcon,
      PercentageProgressBar percentageProgressBar, AppCompatTextView tvExerciseDescription,
      AppCompatTextView tvExerciseDurationOrProgress, AppCompatTextView tvExerciseName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotsViewBottom = dotsViewBottom;
    this.dotsViewTop = dotsViewTop;
    this.exerciseContainer = exerciseContainer;
    this.itemStatus = itemStatus;
    this.ivYoutubeIcon = ivYoutubeIcon;
    this.percentageProgressBar = percentageProgressBar;
    this.tvExerciseDescription = tvExerciseDescription;
    this.tvExerciseDurationOrProgress = tvExerciseDurationOrProgress;
    this.tvExerciseName = tvExerciseName;
  }

  public abstract void setExercise(@Nullable ExerciseModel exercise);

  @Nullable
  public AdditionalExerciseFragment getFragment() {
    return mFragment;
  }

  public abstract void setFragment(@Nullable AdditionalExerciseFragment fragment);

  @Nullable
  public ExerciseModel getExercise() {
    return mExercise;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true the inflated view is added to
   * root; otherwise root only supplies layout parameters, as in LayoutInflater.inflate.
   */
  @NonNull
  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExerciseBinding>inflateInternal(inflater, R.layout.item_exercise, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no layout parameters from a
   * parent until the caller adds it to one.
   */
  @NonNull
  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExerciseBinding>inflateInternal(inflater, R.layout.item_exercise, null, false, component);
  }

  /**
   * The cast in the two-argument bind relies on the view having been inflated from item_exercise.
   */
  public static ItemExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemExerciseBinding)bind(component, view, R.layout.item_exercise);
  }
}
