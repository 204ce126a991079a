/*
 * Gives typed access to the two views of the activity_new_main layout: the root ConstraintLayout
 * and a FrameLayout used as a container. The static factories either inflate that layout or attach
 * to a view that is already inflated. All of them end in ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_new_main, and the data binding runtime picks the concrete subclass.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public abstract class ActivityNewMainBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityNewMain;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Both fields are final and assigned only here; _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected ActivityNewMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityNewMain, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityNewMain = activityNewMain;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot true the new view
    // is added to root.
    return ViewDataBinding.<ActivityNewMainBinding>inflateInternal(inflater, R.layout.activity_new_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller must place getRoot() in a
    // hierarchy itself.
    return ViewDataBinding.<ActivityNewMainBinding>inflateInternal(inflater, R.layout.activity_new_main, null, false, component);
  }

  public static ActivityNewMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class matches the given view.
    return (ActivityNewMainBinding)bind(component, view, R.layout.activity_new_main);
  }
}
