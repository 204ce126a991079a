/*
 * Exposes the views of the fragment_bottom_sheet_container layout: the app bar through its own
 * AppBarBinding, a bottom navigation bar, a frame container and a custom view pager. It declares
 * no bindable variables, so callers only inflate or bind, then use the fields directly. Every
 * factory passes this layout id to the data binding runtime, which creates the concrete binding.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.helpers.CustomViewPager;

public abstract class FragmentBottomSheetContainerBinding extends ViewDataBinding {
  /**
   * The app bar is reached through its own binding class rather than as a plain view, so its inner
   * views are fields of that object.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Called by the subclass with views already looked up and cast, in this parameter order.
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected FragmentBottomSheetContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarBinding appBar, BottomNavigationView bottomNavigationView,
      FrameLayout container, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomNavigationView = bottomNavigationView;
    this.container = container;
    this.viewPager = viewPager;
  }

  /**
   * Inflates under root with the default binding component. attachToRoot decides whether the new
   * view is added to root.
   */
  @NonNull
  public static FragmentBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetContainerBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_container, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters apply.
   */
  @NonNull
  public static FragmentBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomSheetContainerBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_container, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentBottomSheetContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomSheetContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from fragment_bottom_sheet_container.
    return (FragmentBottomSheetContainerBinding)bind(component, view, R.layout.fragment_bottom_sheet_container);
  }
}
