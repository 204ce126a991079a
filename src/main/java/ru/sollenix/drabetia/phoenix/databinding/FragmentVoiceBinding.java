/*
 * Typed holder for the three views of the fragment_voice layout: a back navigation row, a list,
 * and a toolbar container. Instances come from inflating the layout or from binding an existing
 * view of it. Every entry point reaches one of three methods that pass R.layout.fragment_voice to
 * the ViewDataBinding helpers, with the component-free overloads supplying DataBindingUtil's
 * default component. The views arrive through the protected constructor from a concrete subclass.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.drabetia.phoenix.R;

public abstract class FragmentVoiceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout navigationBack;

  @NonNull
  public final RecyclerView rvVoiceHits;

  @NonNull
  public final ConstraintLayout tollBarVoice;

  /**
   * The views are positional: a subclass must supply navigationBack, rvVoiceHits and tollBarVoice
   * in this order. Their types all differ, so a swap fails to compile.
   */
  protected FragmentVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout navigationBack, RecyclerView rvVoiceHits, ConstraintLayout tollBarVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBack = navigationBack;
    this.rvVoiceHits = rvVoiceHits;
    this.tollBarVoice = tollBarVoice;
  }

  @NonNull
  public static FragmentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root. A null root yields no parent
    // layout parameters.
    return ViewDataBinding.<FragmentVoiceBinding>inflateInternal(inflater, R.layout.fragment_voice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentVoiceBinding>inflateInternal(inflater, R.layout.fragment_voice, null, false, component);
  }

  public static FragmentVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the root of a fragment_voice hierarchy, which is looked up by this layout id
    // and cast to this type.
    return (FragmentVoiceBinding) bind(component, view, R.layout.fragment_voice);
  }
}
