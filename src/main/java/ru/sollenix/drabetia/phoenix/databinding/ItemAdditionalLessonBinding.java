/*
 * Holds typed references to the views of the item_additional_lesson layout and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_additional_lesson,
 * and both bind overloads end in ViewDataBinding.bind with the same layout id. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The view fields are final, and
 * the constructor fills them once from views that a subclass has already located.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public abstract class ItemAdditionalLessonBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout additionalContainer;

  @NonNull
  public final TextView additionalLessonsCount;

  @NonNull
  public final AppCompatImageButton btnDeleteAdditional;

  @NonNull
  public final ConstraintLayout clVoice;

  /**
   * Typed as a plain View, so callers get only View methods on this field unless they cast it.
   */
  @NonNull
  public final View icAddAdditional;

  @NonNull
  public final AppCompatImageView ivBackgroundAdditional;

  @NonNull
  public final TextView tvLessonName;

  /**
   * Each argument is stored as given, so the subclass's argument order decides which view lands in
   * which field. Swapping the two ConstraintLayout arguments would compile and wire the wrong
   * views.
   */
  protected ItemAdditionalLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout additionalContainer, TextView additionalLessonsCount,
      AppCompatImageButton btnDeleteAdditional, ConstraintLayout clVoice, View icAddAdditional,
      AppCompatImageView ivBackgroundAdditional, TextView tvLessonName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalContainer = additionalContainer;
    this.additionalLessonsCount = additionalLessonsCount;
    this.btnDeleteAdditional = btnDeleteAdditional;
    this.clVoice = clVoice;
    this.icAddAdditional = icAddAdditional;
    this.ivBackgroundAdditional = ivBackgroundAdditional;
    this.tvLessonName = tvLessonName;
  }

  /**
   * Supplies the default binding component. With attachToRoot true the inflated view is added to
   * root; with false, root only provides layout parameters.
   */
  @NonNull
  public static ItemAdditionalLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdditionalLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdditionalLessonBinding>inflateInternal(inflater, R.layout.item_additional_lesson, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdditionalLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdditionalLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root has no parent and no
    // container layout parameters until the caller adds it somewhere.
    return ViewDataBinding.<ItemAdditionalLessonBinding>inflateInternal(inflater, R.layout.item_additional_lesson, null, false, component);
  }

  public static ItemAdditionalLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdditionalLessonBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind with this layout id and narrows the result to this binding type.
    return (ItemAdditionalLessonBinding)bind(component, view, R.layout.item_additional_lesson);
  }
}
