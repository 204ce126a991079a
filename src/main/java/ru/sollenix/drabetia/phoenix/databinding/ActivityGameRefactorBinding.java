/*
 * Declares the typed view holder for the activity_game_refactor layout: public final references to
 * its views, assigned once by the constructor, plus the GameViewModel slot that a subclass binds
 * against. Static inflate and bind methods create instances through ViewDataBinding, using
 * DataBindingUtil's default component unless one is given. The concrete subclass supplies the
 * views to the constructor, and its setViewModel triggers the view updates.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.game.GameView;

import drabetia.phoenix.view.game.GameViewModel;

/**
 * setViewModel stays abstract; the subclass decides how a new model turns into view updates.
 */
public abstract class ActivityGameRefactorBinding extends ViewDataBinding {
  /**
   * Every view field is declared non-null and assigned once in the constructor in parameter order;
   * annotations on their own line still apply to the field after them.
   */
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageButton btnBack;
  @NonNull

  public final ConstraintLayout btnSingHigher;
  @NonNull

  public final ConstraintLayout btnSingReady;
  @NonNull

  public final ImageView btnSongTextMode;
  @NonNull

  public final ImageButton btnSoundSettingsDialog;
  @NonNull

  public final ImageButton btnStart;
  @NonNull

  public final ImageButton btnStop;
  @NonNull

  public final TextView currentTime;
  @NonNull

  public final FrameLayout equalizer;
  @NonNull

  public final LinearLayout equalizerLayout;
  @NonNull

  public final LinearLayout gameContent;
  @NonNull

  public final ConstraintLayout gameToolbar;
  @NonNull

  public final GameView gameView;
  @NonNull

  public final ImageView icPercent;
  @NonNull

  public final ImageView imgFirstSingBelow;
  @NonNull

  public final ImageView imgSecondSingHigher;
  @NonNull

  public final RecyclerView karaokeText;
  @NonNull

  public final ConstraintLayout layoutBelow;
  @NonNull

  public final FrameLayout layoutKaraokeTxt;
  @NonNull

  public final TextView lessonName;
  @NonNull

  public final IndicatorSeekBar midiProgress;
  @NonNull

  public final RelativeLayout percentLayout;
  @NonNull

  public final FrameLayout repeatDialogView;
  @NonNull

  public final ConstraintLayout rootConstraint;
  @NonNull

  public final LinearLayout settingsLayout;
  @NonNull

  public final FrameLayout titleLayout;
  @NonNull

  public final TextView txtPercent;
  @NonNull

  public final TextView txtSingBelow;
  @NonNull

  public final TextView txtSingHigher;
  @NonNull

  public final TextView txtSingReady;
  @NonNull

  public final TextView wholeTime;

  @Bindable
  protected GameViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes how many
   * ObservableFields it registers.
   */
  protected ActivityGameRefactorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomBar, ImageButton btnBack, ConstraintLayout btnSingHigher,
      ConstraintLayout btnSingReady, ImageView btnSongTextMode,
      ImageButton btnSoundSettingsDialog, ImageButton btnStart, ImageButton btnStop,
      TextView currentTime, FrameLayout equalizer, LinearLayout equalizerLayout,
      LinearLayout gameContent, ConstraintLayout gameToolbar, GameView gameView,
      ImageView icPercent, ImageView imgFirstSingBelow, ImageView imgSecondSingHigher,
      RecyclerView karaokeText, ConstraintLayout layoutBelow, FrameLayout layoutKaraokeTxt,
      TextView lessonName, IndicatorSeekBar midiProgress, RelativeLayout percentLayout,
      FrameLayout repeatDialogView, ConstraintLayout rootConstraint, LinearLayout settingsLayout,
      FrameLayout titleLayout, TextView txtPercent, TextView txtSingBelow, TextView txtSingHigher,
      TextView txtSingReady, TextView wholeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.btnBack = btnBack;
    this.btnSingHigher = btnSingHigher;
    this.btnSingReady = btnSingReady;
    this.btnSongTextMode = btnSongTextMode;
    this.btnSoundSettingsDialog = btnSoundSettingsDialog;
    this.btnStart = btnStart;
    this.btnStop = btnStop;
    this.currentTime = currentTime;
    this.equalizer = equalizer;
    this.equalizerLayout = equalizerLayout;
    this.gameContent = gameContent;
    this.gameToolbar = gameToolbar;
    this.gameView = gameView;
    this.icPercent = icPercent;
    this.imgFirstSingBelow = imgFirstSingBelow;
    this.imgSecondSingHigher = imgSecondSingHigher;
    this.karaokeText = karaokeText;
    this.layoutBelow = layoutBelow;
    this.layoutKaraokeTxt = layoutKaraokeTxt;
    this.lessonName = lessonName;
    this.midiProgress = midiProgress;
    this.percentLayout = percentLayout;
    this.repeatDialogView = repeatDialogView;
    this.rootConstraint = rootConstraint;
    this.settingsLayout = settingsLayout;
    this.titleLayout = titleLayout;
    this.txtPercent = txtPercent;
    this.txtSingBelow = txtSingBelow;
    this.txtSingHigher = txtSingHigher;
    this.txtSingReady = txtSingReady;
    this.wholeTime = wholeTime;
  }

  public abstract void setViewModel(@Nullable GameViewModel viewModel);

  @Nullable
  public GameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGameRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGameRefactorBinding>inflateInternal(inflater, R.layout.activity_game_refactor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameRefactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameRefactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameRefactorBinding>inflateInternal(inflater, R.layout.activity_game_refactor, null, false, component);
  }

  /**
   * Binds an already inflated view instead of inflating one, using the default component.
   */
  public static ActivityGameRefactorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameRefactorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGameRefactorBinding)bind(component, view, R.layout.activity_game_refactor);
  }
}
