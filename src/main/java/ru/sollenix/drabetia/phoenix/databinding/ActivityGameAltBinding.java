/*
 * Gives typed access to the views of the activity_game_alt layout, including a custom GameView and
 * an IndicatorSeekBar, through final public fields, plus a bindable GameViewModel slot. The
 * constructor takes every view as a parameter and assigns it once, so callers can use any field as
 * soon as inflate or bind returns. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with the activity_game_alt layout id. The bind overloads end in
 * ViewDataBinding.bind with the same id. The one-argument forms substitute DataBindingUtil's
 * default component. The abstract setViewModel leaves it to the concrete subclass to decide which
 * views react when the model is replaced.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.game.GameView;

import drabetia.phoenix.view.game.GameViewModel;

public abstract class ActivityGameAltBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnStart;

  @NonNull
  public final AppCompatTextView currentTime;

  @NonNull
  public final RelativeLayout darkBackground;

  @NonNull
  public final ConstraintLayout gameToolbar;

  /**
   * Typed as the project's GameView, so the layout must declare that class at this id for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final GameView gameView;

  @NonNull
  public final AppCompatTextView lessonName;

  @NonNull
  public final IndicatorSeekBar midiProgress;

  @NonNull
  public final AppCompatImageView note;

  @NonNull
  public final AppCompatTextView notePercent;

  @NonNull
  public final AppCompatImageButton restartButton;

  @NonNull
  public final AppCompatImageView rhythm;

  @NonNull
  public final AppCompatTextView rhythmPercent;

  @NonNull
  public final AppCompatTextView timeDelimiter;

  @NonNull
  public final AppCompatTextView wholeTime;

  /**
   * Holds whatever the last setViewModel call stored; getViewModel returns it as is, and it is
   * null before any call.
   */
  @Bindable
  protected GameViewModel mViewModel;

  /**
   * Parameters follow the field order, not the layout order; the subclass depends on this when it
   * casts each bindings-array slot into its position.
   */
  protected ActivityGameAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomBar, AppCompatImageButton btnBack, AppCompatImageButton btnStart,
      AppCompatTextView currentTime, RelativeLayout darkBackground,
      ConstraintLayout gameToolbar, GameView gameView, AppCompatTextView lessonName,
      IndicatorSeekBar midiProgress, AppCompatImageView note, AppCompatTextView notePercent,
      AppCompatImageButton restartButton, AppCompatImageView rhythm,
      AppCompatTextView rhythmPercent, AppCompatTextView timeDelimiter,
      AppCompatTextView wholeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.currentTime = currentTime;
    this.darkBackground = darkBackground;
    this.gameToolbar = gameToolbar;
    this.gameView = gameView;
    this.lessonName = lessonName;
    this.midiProgress = midiProgress;
    this.note = note;
    this.notePercent = notePercent;
    this.restartButton = restartButton;
    this.rhythm = rhythm;
    this.rhythmPercent = rhythmPercent;
    this.timeDelimiter = timeDelimiter;
    this.wholeTime = wholeTime;
  }

  /**
   * The subclass implementation decides whether replacing the model marks views dirty and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable GameViewModel viewModel);

  @Nullable
  public GameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGameAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static ActivityGameAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameAltBinding>inflateInternal(inflater, R.layout.activity_game_alt, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGameAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameAltBinding>inflateInternal(inflater, R.layout.activity_game_alt, null, false, component);
  }

  /**
   * Wraps an existing view rather than inflating one; the view is expected to be the root of
   * activity_game_alt.
   */
  public static ActivityGameAltBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameAltBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGameAltBinding)bind(component, view, R.layout.activity_game_alt);
  }
}
