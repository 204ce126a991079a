/*
 * Gives typed access to the views of the activity_game layout through final public fields, plus a
 * bindable GameViewModel slot. The constructor takes twenty views and assigns each once, so every
 * field is usable as soon as inflate or bind returns. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with the activity_game layout id. The bind overloads end in
 * ViewDataBinding.bind with the same id. The one-argument forms supply DataBindingUtil's default
 * component. ActivityGameAltBinding covers a similar layout, but the two classes share no type
 * beyond ViewDataBinding, so code that handles both must work with each concrete binding
 * separately. The abstract setViewModel leaves rebind behaviour to the concrete subclass.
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

public abstract class ActivityGameBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * Found in this layout but not in activity_game_alt, so code that can receive either binding
   * must check which one it has before using this field.
   */
  @NonNull
  public final AppCompatImageView btnSoundSettingsDialog;

  @NonNull
  public final AppCompatImageButton btnStart;

  @NonNull
  public final AppCompatTextView currentTime;

  @NonNull
  public final RelativeLayout darkBackground;

  @NonNull
  public final AppCompatTextView fps;

  @NonNull
  public final ConstraintLayout gameToolbar;

  /**
   * Typed as the project's GameView; the layout must declare that class at this id, or the
   * subclass's cast fails.
   */
  @NonNull
  public final GameView gameView;

  @NonNull
  public final AppCompatImageView ivRewindPro;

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
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final AppCompatTextView timeDelimiter;

  @NonNull
  public final AppCompatTextView wholeTime;

  /**
   * Holds the last model passed to setViewModel; getViewModel returns it unchanged, and it is null
   * until one is set.
   */
  @Bindable
  protected GameViewModel mViewModel;

  /**
   * Takes four more views than ActivityGameAltBinding (btnSoundSettingsDialog, fps, ivRewindPro,
   * rootConstraint); the parameter order follows the fields, and the subclass relies on that order
   * when it casts bindings-array slots.
   */
  protected ActivityGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomBar, AppCompatImageButton btnBack,
      AppCompatImageView btnSoundSettingsDialog, AppCompatImageButton btnStart,
      AppCompatTextView currentTime, RelativeLayout darkBackground, AppCompatTextView fps,
      ConstraintLayout gameToolbar, GameView gameView, AppCompatImageView ivRewindPro,
      AppCompatTextView lessonName, IndicatorSeekBar midiProgress, AppCompatImageView note,
      AppCompatTextView notePercent, AppCompatImageButton restartButton, AppCompatImageView rhythm,
      AppCompatTextView rhythmPercent, ConstraintLayout rootConstraint,
      AppCompatTextView timeDelimiter, AppCompatTextView wholeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.btnSoundSettingsDialog = btnSoundSettingsDialog;
    this.btnStart = btnStart;
    this.currentTime = currentTime;
    this.darkBackground = darkBackground;
    this.fps = fps;
    this.gameToolbar = gameToolbar;
    this.gameView = gameView;
    this.ivRewindPro = ivRewindPro;
    this.lessonName = lessonName;
    this.midiProgress = midiProgress;
    this.note = note;
    this.notePercent = notePercent;
    this.restartButton = restartButton;
    this.rhythm = rhythm;
    this.rhythmPercent = rhythmPercent;
    this.rootConstraint = rootConstraint;
    this.timeDelimiter = timeDelimiter;
    this.wholeTime = wholeTime;
  }

  /**
   * The concrete binding decides whether setting the model marks views dirty and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable GameViewModel viewModel);

  @Nullable
  public GameViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view gets no layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it is expected to be the root of activity_game, since
   * that layout id is what bind checks.
   */
  public static ActivityGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGameBinding)bind(component, view, R.layout.activity_game);
  }
}
