/*
 * Exposes the views of the item_additonal_course layout and two bindable values, a lesson model
 * and the fragment that receives clicks, plus static factories that inflate or bind the layout.
 * The getters return the protected fields, and the abstract setters are implemented by the
 * subclass, which pairs each store with a dirty bit and a rebind. inflate overloads use
 * ViewDataBinding.inflateInternal with R.layout.item_additonal_course, and bind overloads use
 * ViewDataBinding.bind with that id. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.additional_courses.AdditionalCourseFragment;
import drabetia.phoenix.view.mainnew.models.view.AdditionalLessonItemModel;

public abstract class ItemAdditonalCourseBinding extends ViewDataBinding {
  /**
   * The subclass shows this view only while the lesson is locked, and its clicks reach the
   * fragment separately from clicks on the row.
   */
  @NonNull
  public final AppCompatImageView buttonPro;

  @NonNull
  public final TextView itemHomeContentNum;

  @NonNull
  public final TextView itemHomeTitle;

  @NonNull
  public final ConstraintLayout lessonContainer;

  /**
   * Read by the subclass at click time. While it is null, both clicks are ignored.
   */
  @Bindable
  protected AdditionalCourseFragment mFragment;

  /**
   * Supplies the title, count text and lock state at bind time, and the title passed on when the
   * row is clicked.
   */
  @Bindable
  protected AdditionalLessonItemModel mLesson;

  /**
   * Stores each view exactly as the subclass passes it; the subclass controls the slot-to-field
   * mapping.
   */
  protected ItemAdditonalCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView buttonPro, TextView itemHomeContentNum, TextView itemHomeTitle,
      ConstraintLayout lessonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPro = buttonPro;
    this.itemHomeContentNum = itemHomeContentNum;
    this.itemHomeTitle = itemHomeTitle;
    this.lessonContainer = lessonContainer;
  }

  /**
   * The subclass implementation marks the fragment dirty and notifies observers along with storing
   * it.
   */
  public abstract void setFragment(@Nullable AdditionalCourseFragment Fragment);

  @Nullable
  public AdditionalCourseFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public AdditionalLessonItemModel getLesson() {
    return mLesson;
  }

  /**
   * The subclass implementation marks the lesson dirty so the row views are rewritten on the next
   * pass.
   */
  public abstract void setLesson(@Nullable AdditionalLessonItemModel Lesson);

  @NonNull
  public static ItemAdditonalCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdditonalCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdditonalCourseBinding>inflateInternal(inflater, R.layout.item_additonal_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdditonalCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdditonalCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller is responsible for adding the root
    // view.
    return ViewDataBinding.<ItemAdditonalCourseBinding>inflateInternal(inflater, R.layout.item_additonal_course, null, false, component);
  }

  public static ItemAdditonalCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdditonalCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result to this type for a view inflated from this layout.
    return (ItemAdditonalCourseBinding)bind(component, view, R.layout.item_additonal_course);
  }
}
