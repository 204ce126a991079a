/*
 * Gives typed access to the views of the activity_exercise_youtube layout through final public
 * fields, plus one bindable YoutubePlayerViewModel slot whose setter each concrete subclass
 * supplies. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the activity_exercise_youtube layout id. The one-argument forms fill
 * in DataBindingUtil's default component. The data-binding runtime picks the concrete subclass
 * that is returned. The view fields are fixed once the constructor runs, and only mModel can
 * change afterwards.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.fragments.exercise_youtube.YoutubePlayerViewModel;

public abstract class ActivityExerciseYoutubeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout btnClose;

  @NonNull
  public final AppCompatTextView btnGotIt;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final YouTubePlayerView youtubePlayer;

  /**
   * Holds the last value given to setModel; getModel returns it unchanged, so it is null until a
   * model is set.
   */
  @Bindable
  protected YoutubePlayerViewModel mModel;

  /**
   * Receives views the subclass has already located; _localFieldCount tells ViewDataBinding how
   * many observable fields this binding may register listeners on.
   */
  protected ActivityExerciseYoutubeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout btnClose, AppCompatTextView btnGotIt,
      LinearLayoutCompat linearLayoutCompat2, ConstraintLayout mainContent,
      NestedScrollView scrollLayout, AppCompatTextView tvDescription, AppCompatTextView tvTitle,
      YouTubePlayerView youtubePlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnGotIt = btnGotIt;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.mainContent = mainContent;
    this.scrollLayout = scrollLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.youtubePlayer = youtubePlayer;
  }

  /**
   * Each subclass decides whether storing a new model also marks views dirty and schedules a
   * rebind.
   */
  public abstract void setModel(@Nullable YoutubePlayerViewModel model);

  @Nullable
  public YoutubePlayerViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters for the new root view.
   */
  @NonNull
  public static ActivityExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExerciseYoutubeBinding>inflateInternal(inflater, R.layout.activity_exercise_youtube, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false; the one-argument inflate reaches this path
   * through the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExerciseYoutubeBinding>inflateInternal(inflater, R.layout.activity_exercise_youtube, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating one; the view is expected to be the
   * root of activity_exercise_youtube, since that layout id is what bind checks against.
   */
  public static ActivityExerciseYoutubeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExerciseYoutubeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityExerciseYoutubeBinding)bind(component, view, R.layout.activity_exercise_youtube);
  }
}
