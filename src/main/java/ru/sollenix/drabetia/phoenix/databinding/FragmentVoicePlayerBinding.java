/*
 * Typed holder for the eight views of the fragment_voice_player layout: a button, two LinearLayout
 * controls, a toolbar container with its title, two score text views, and a FrameLayout container.
 * Instances are made by inflating the layout through an inflate overload or by wrapping an
 * existing view with bind. All of these reach three methods that pass
 * R.layout.fragment_voice_player to the ViewDataBinding helpers, and the component-free overloads
 * supply DataBindingUtil's default component. A concrete subclass provides the views through the
 * protected constructor.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public abstract class FragmentVoicePlayerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSing;

  @NonNull
  public final LinearLayout btnTonality;

  @NonNull
  public final LinearLayout navigationBack;

  @NonNull
  public final ConstraintLayout tollBarVoice;

  @NonNull
  public final TextView toolBarVoiceTitle;

  @NonNull
  public final TextView tvScoreValue;

  @NonNull
  public final TextView tvYourScore;

  @NonNull
  public final FrameLayout youtubePlayerContainer;

  /**
   * A subclass must pass the views in exactly this order. The two LinearLayouts, and the three
   * TextViews, share a type, so swapping btnTonality with navigationBack, or two of the TextViews,
   * compiles but crosses the fields.
   */
  protected FragmentVoicePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSing, LinearLayout btnTonality, LinearLayout navigationBack,
      ConstraintLayout tollBarVoice, TextView toolBarVoiceTitle, TextView tvScoreValue,
      TextView tvYourScore, FrameLayout youtubePlayerContainer) {
    // The local field count goes to the base class before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSing = btnSing;
    this.btnTonality = btnTonality;
    this.navigationBack = navigationBack;
    this.tollBarVoice = tollBarVoice;
    this.toolBarVoiceTitle = toolBarVoiceTitle;
    this.tvScoreValue = tvScoreValue;
    this.tvYourScore = tvYourScore;
    this.youtubePlayerContainer = youtubePlayerContainer;
  }

  @NonNull
  public static FragmentVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that it matches the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the hierarchy is attached to root. A null root gives the inflated
    // root no parent layout parameters.
    return ViewDataBinding.<FragmentVoicePlayerBinding>inflateInternal(inflater, R.layout.fragment_voice_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoicePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached until the
    // caller adds it somewhere.
    return ViewDataBinding.<FragmentVoicePlayerBinding>inflateInternal(inflater, R.layout.fragment_voice_player, null, false, component);
  }

  public static FragmentVoicePlayerBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoicePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_voice_player hierarchy. The helper resolves the
    // binding by this layout id, and the cast narrows it to this type.
    return (FragmentVoicePlayerBinding) bind(component, view, R.layout.fragment_voice_player);
  }
}
