/*
 * Binds the item_lesson_difficulty layout to its container and title text view, and holds one
 * bindable AdditionalSectionFragment that a subclass uses to handle taps. Instances come from the
 * inflate overloads, all of which reach ViewDataBinding.inflateInternal with
 * R.layout.item_lesson_difficulty, or from bind on a view already inflated from that layout.
 * setFragment is abstract so a subclass can store the fragment and schedule a rebind, while
 * getFragment returns the stored value.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment;

public abstract class ItemLessonDifficultyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lessonDifficultyContainer;

  @NonNull
  public final AppCompatTextView tvLessonDifficulty;

  /**
   * May be null, and getFragment returns it as is.
   */
  @Bindable
  protected AdditionalSectionFragment mFragment;

  protected ItemLessonDifficultyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lessonDifficultyContainer, AppCompatTextView tvLessonDifficulty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lessonDifficultyContainer = lessonDifficultyContainer;
    this.tvLessonDifficulty = tvLessonDifficulty;
  }

  public abstract void setFragment(@Nullable AdditionalSectionFragment fragment);

  @Nullable
  public AdditionalSectionFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default DataBindingComponent; root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ItemLessonDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLessonDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLessonDifficultyBinding>inflateInternal(inflater, R.layout.item_lesson_difficulty, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is not attached and gets no parent layout parameters
   * until the caller adds it.
   */
  @NonNull
  public static ItemLessonDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLessonDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLessonDifficultyBinding>inflateInternal(inflater, R.layout.item_lesson_difficulty, null, false, component);
  }

  public static ItemLessonDifficultyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from item_lesson_difficulty.
   */
  @Deprecated
  public static ItemLessonDifficultyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLessonDifficultyBinding)bind(component, view, R.layout.item_lesson_difficulty);
  }
}
