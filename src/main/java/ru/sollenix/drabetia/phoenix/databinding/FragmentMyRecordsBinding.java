/*
 * Typed holder for the four views of the fragment_my_records layout: a folder image, a list, and
 * two text views. It is built either by inflating that layout or by binding a view that already
 * contains it. All inflate and bind entry points funnel into three methods that pass
 * R.layout.fragment_my_records to the ViewDataBinding helpers. The component-free overloads supply
 * DataBindingUtil's default component, and a concrete subclass hands in the views through the
 * protected constructor.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.drabetia.phoenix.R;

public abstract class FragmentMyRecordsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFolder;

  @NonNull
  public final RecyclerView rvSongs;

  @NonNull
  public final TextView tvDevelopment;

  @NonNull
  public final TextView tvSoon;

  /**
   * The views are stored in argument order, so a subclass must pass them as ivFolder, rvSongs,
   * tvDevelopment, tvSoon. Swapping the two TextViews would compile and cross the fields.
   */
  protected FragmentMyRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFolder, RecyclerView rvSongs, TextView tvDevelopment, TextView tvSoon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFolder = ivFolder;
    this.rvSongs = rvSongs;
    this.tvDevelopment = tvDevelopment;
    this.tvSoon = tvSoon;
  }

  @NonNull
  public static FragmentMyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that it matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the hierarchy is added to root. A null root gives no parent layout
    // parameters.
    return ViewDataBinding.<FragmentMyRecordsBinding>inflateInternal(inflater, R.layout.fragment_my_records, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return ViewDataBinding.<FragmentMyRecordsBinding>inflateInternal(inflater, R.layout.fragment_my_records, null, false, component);
  }

  public static FragmentMyRecordsBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_my_records hierarchy. The helper resolves the
    // binding for that layout id, and the result is narrowed to this type.
    return (FragmentMyRecordsBinding) bind(component, view, R.layout.fragment_my_records);
  }
}
