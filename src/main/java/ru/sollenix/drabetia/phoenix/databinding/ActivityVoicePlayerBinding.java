/*
 * Gives typed access to the views of the activity_voice_player layout. These are a toolbar with
 * back, tonality and full-screen controls and a title; a YouTubePlayerView; a sing button; and two
 * score labels. Each factory resolves R.layout.activity_voice_player through ViewDataBinding, and
 * the component-less overloads pass DataBindingUtil.getDefaultComponent().
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.drabetia.phoenix.R;

public abstract class ActivityVoicePlayerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSing;

  /**
   * The tonality, full-screen and back controls are LinearLayouts, not buttons, so click handling
   * is set on the layout itself.
   */
  @NonNull
  public final LinearLayout btnTonality;

  @NonNull
  public final LinearLayout fullScreen;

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

  /**
   * Typed as the android-youtube-player library's view, so the layout must declare that exact
   * class or the cast in the subclass fails.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * The arguments follow alphabetical field order. A subclass must pass the three LinearLayouts as
   * tonality, full screen, then back; swapping them still compiles.
   */
  protected ActivityVoicePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSing, LinearLayout btnTonality, LinearLayout fullScreen, LinearLayout navigationBack,
      ConstraintLayout tollBarVoice, TextView toolBarVoiceTitle, TextView tvScoreValue,
      TextView tvYourScore, YouTubePlayerView youtubePlayerView) {
    // The superclass must be set up before the final view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSing = btnSing;
    this.btnTonality = btnTonality;
    this.fullScreen = fullScreen;
    this.navigationBack = navigationBack;
    this.tollBarVoice = tollBarVoice;
    this.toolBarVoiceTitle = toolBarVoiceTitle;
    this.tvScoreValue = tvScoreValue;
    this.tvYourScore = tvYourScore;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public static ActivityVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root, as
    // LayoutInflater.inflate does.
    return ViewDataBinding.<ActivityVoicePlayerBinding>inflateInternal(inflater, R.layout.activity_voice_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVoicePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVoicePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityVoicePlayerBinding>inflateInternal(inflater, R.layout.activity_voice_player, null, false, component);
  }

  public static ActivityVoicePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVoicePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is created for the view.
    return (ActivityVoicePlayerBinding)bind(component, view, R.layout.activity_voice_player);
  }
}
