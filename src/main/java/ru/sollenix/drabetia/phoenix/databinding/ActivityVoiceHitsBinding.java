/*
 * Gives typed access to the activity_voice_hits layout, whose only named view is a FrameLayout
 * container. The factories inflate that layout or bind an existing view through ViewDataBinding
 * with R.layout.activity_voice_hits. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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

import ru.sollenix.drabetia.phoenix.R;

public abstract class ActivityVoiceHitsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentVoiceContainer;

  /**
   * Assigns the single container field once the superclass has been set up.
   */
  protected ActivityVoiceHitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentVoiceContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentVoiceContainer = fragmentVoiceContainer;
  }

  @NonNull
  public static ActivityVoiceHitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceHitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate; with attachToRoot false, root
    // only supplies layout params.
    return ViewDataBinding.<ActivityVoiceHitsBinding>inflateInternal(inflater, R.layout.activity_voice_hits, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoiceHitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoiceHitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<ActivityVoiceHitsBinding>inflateInternal(inflater, R.layout.activity_voice_hits, null, false, component);
  }

  public static ActivityVoiceHitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoiceHitsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_voice_hits, since the layout id
    // selects the binding class.
    return (ActivityVoiceHitsBinding)bind(component, view, R.layout.activity_voice_hits);
  }
}
