/*
 * Exposes the views of the item_additional_section layout together with two bindable values: a
 * section model and the fragment that handles clicks. It also offers static factories to inflate
 * or bind that layout. The getters read the protected fields directly, while the setters are
 * abstract so the subclass can record which value changed and schedule a rebind. Every inflate
 * overload goes through ViewDataBinding.inflateInternal with R.layout.item_additional_section, and
 * every bind overload goes through ViewDataBinding.bind with that id, using the default component
 * where none is given.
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

import drabetia.phoenix.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment;
import drabetia.phoenix.view.mainnew.models.view.AdditionalSectionItemModel;
import drabetia.phoenix.view.mainnew.ui.PercentageProgressBar;

public abstract class ItemAdditionalSectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSectionState;

  @NonNull
  public final PercentageProgressBar progressBar;

  @NonNull
  public final ConstraintLayout sectionContainer;

  @NonNull
  public final TextView tvItemSectionNum;

  @NonNull
  public final TextView tvItemSectionTitle;

  /**
   * Written only through setFragment. The getter returns the last value set, or null before the
   * first call.
   */
  @Bindable
  protected AdditionalSectionFragment mFragment;

  /**
   * Source of the title, number and completion state shown in the row. Null is allowed.
   */
  @Bindable
  protected AdditionalSectionItemModel mSection;

  /**
   * Stores each view as passed; the subclass decides which located view goes to which field.
   */
  protected ItemAdditionalSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivSectionState, PercentageProgressBar progressBar,
      ConstraintLayout sectionContainer, TextView tvItemSectionNum, TextView tvItemSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSectionState = ivSectionState;
    this.progressBar = progressBar;
    this.sectionContainer = sectionContainer;
    this.tvItemSectionNum = tvItemSectionNum;
    this.tvItemSectionTitle = tvItemSectionTitle;
  }

  /**
   * The subclass implements this so that storing the fragment also marks it dirty and notifies
   * property listeners.
   */
  public abstract void setFragment(@Nullable AdditionalSectionFragment Fragment);

  @Nullable
  public AdditionalSectionFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public AdditionalSectionItemModel getSection() {
    return mSection;
  }

  /**
   * The subclass implements this so that storing the section marks it dirty and schedules the
   * views to be rewritten.
   */
  public abstract void setSection(@Nullable AdditionalSectionItemModel Section);

  @NonNull
  public static ItemAdditionalSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root supplies only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdditionalSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdditionalSectionBinding>inflateInternal(inflater, R.layout.item_additional_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdditionalSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdditionalSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view to a container.
    return ViewDataBinding.<ItemAdditionalSectionBinding>inflateInternal(inflater, R.layout.item_additional_section, null, false, component);
  }

  public static ItemAdditionalSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdditionalSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result to this type for a view inflated from this layout.
    return (ItemAdditionalSectionBinding)bind(component, view, R.layout.item_additional_section);
  }
}
