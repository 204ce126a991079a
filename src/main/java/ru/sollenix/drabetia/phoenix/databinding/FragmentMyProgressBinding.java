/*
 * Holds typed references to the sixteen views of the fragment_my_progress layout and provides
 * static factories that produce such a holder. A caller gets an instance in one of two ways: it
 * inflates the layout through an inflate overload, or it wraps an already inflated view with bind.
 * Both ways go through the ViewDataBinding helpers with the layout id, and a concrete subclass
 * fills the fields through the protected constructor. Overloads without a component argument
 * forward to the deprecated ones with DataBindingUtil's default component, so the layout id
 * appears only in three method bodies.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

/**
 * Every view field is final and set once in the constructor, so an instance keeps referring to the
 * views of the single hierarchy it was built from.
 */
public abstract class FragmentMyProgressBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardLastLesson;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout emptyStatistics;

  @NonNull
  public final TextView finishedExercises;

  @NonNull
  public final AppCompatImageView ivLastExercise;

  @NonNull
  public final AppCompatImageView ivRoundGraph;

  @NonNull
  public final ConstraintLayout lastLesson;

  @NonNull
  public final TextView noteCount;

  @NonNull
  public final LinearLayout statistics;

  @NonNull
  public final TextView tvAveragePercent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHereNothing;

  @NonNull
  public final TextView tvLastLessonName;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final TextView tvSingDuration;

  @NonNull
  public final TextView tvStartStudy;

  /**
   * The views are positional: a subclass must pass them in exactly this order, because each
   * argument is stored straight into the field of the same position, and passing two same-typed
   * views the other way round would still compile.
   */
  protected FragmentMyProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardLastLesson, ConstraintLayout clContainer, ConstraintLayout emptyStatistics,
      TextView finishedExercises, AppCompatImageView ivLastExercise,
      AppCompatImageView ivRoundGraph, ConstraintLayout lastLesson, TextView noteCount,
      LinearLayout statistics, TextView tvAveragePercent, TextView tvDate, TextView tvHereNothing,
      TextView tvLastLessonName, TextView tvLesson, TextView tvSingDuration, TextView tvStartStudy) {
    // The local field count goes to the base class before any view is stored; the base uses it to
    // size the set of observable sources it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLastLesson = cardLastLesson;
    this.clContainer = clContainer;
    this.emptyStatistics = emptyStatistics;
    this.finishedExercises = finishedExercises;
    this.ivLastExercise = ivLastExercise;
    this.ivRoundGraph = ivRoundGraph;
    this.lastLesson = lastLesson;
    this.noteCount = noteCount;
    this.statistics = statistics;
    this.tvAveragePercent = tvAveragePercent;
    this.tvDate = tvDate;
    this.tvHereNothing = tvHereNothing;
    this.tvLastLessonName = tvLastLessonName;
    this.tvLesson = tvLesson;
    this.tvSingDuration = tvSingDuration;
    this.tvStartStudy = tvStartStudy;
  }

  @NonNull
  public static FragmentMyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so a caller without a custom component gets the same result
    // as from the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With a null root, no parent
    // layout parameters are applied.
    return ViewDataBinding.<FragmentMyProgressBinding>inflateInternal(inflater, R.layout.fragment_my_progress, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root has no parent, and the
    // caller must add it to a container itself.
    return ViewDataBinding.<FragmentMyProgressBinding>inflateInternal(inflater, R.layout.fragment_my_progress, null, false, component);
  }

  public static FragmentMyProgressBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_my_progress hierarchy. The base helper looks the
    // binding up by this layout id, and the result is cast to this type.
    return (FragmentMyProgressBinding) bind(component, view, R.layout.fragment_my_progress);
  }
}
