/*
 * Gives typed access to the app_bar layout: a ConstraintLayout background, an AppCompatTextView
 * title and a Button. The factories inflate R.layout.app_bar or bind an existing view through
 * ViewDataBinding. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public abstract class AppBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appBarTitle;

  @NonNull
  public final ConstraintLayout appbarBackground;

  @NonNull
  public final Button ivPro;

  /**
   * Parameters are in alphabetical field order (title, background, ivPro), and a subclass must
   * pass its views in that order.
   */
  protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appBarTitle, ConstraintLayout appbarBackground, Button ivPro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarTitle = appBarTitle;
    this.appbarBackground = appbarBackground;
    this.ivPro = ivPro;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot carry their LayoutInflater.inflate meaning; with attachToRoot true the
    // bar is added to root.
    return ViewDataBinding.<AppBarBinding>inflateInternal(inflater, R.layout.app_bar, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<AppBarBinding>inflateInternal(inflater, R.layout.app_bar, null, false, component);
  }

  public static AppBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from app_bar, since the layout id picks the binding class.
    return (AppBarBinding)bind(component, view, R.layout.app_bar);
  }
}
