/*
 * Holds the ten views of R.layout.fragment_exercise_youtube and two bindable variables. The
 * exercise variable supplies the title and description text, and the fragment variable receives
 * click callbacks. The setters are abstract; the concrete subclass stores each value, marks it
 * dirty and schedules a rebind, while the getters here return the stored field. The static inflate
 * and bind methods create or attach the layout and return the subclass instance.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

import drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise.VideoFragment;
import drabetia.phoenix.view.mainnew.models.VideoExerciseModel;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class FragmentExerciseYoutubeBinding extends ViewDataBinding {
  // Close control; the subclass routes its clicks to the fragment's back handler.
  @NonNull
  public final ConstraintLayout btnClose;

  @NonNull
  public final ConstraintLayout btnFullScreen;

  // Text view used as a button; clicks go to the fragment's onClickGotIt.
  @NonNull
  public final AppCompatTextView btnGotIt;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  // Player view that the subclass takes from the youtubePlayerView id in slot 9.
  @NonNull
  public final YouTubePlayerView youtubePlayer;

  // Target of both click callbacks; it is read at click time, so clicks that happen while it is
  // null do nothing.
  @Bindable
  protected VideoFragment mFragment;

  // Source of tvTitle and tvDescription; when it is null, both texts are set to null.
  @Bindable
  protected VideoExerciseModel mExercise;

  // Receives views in field order from the subclass's bindings array; the subclass passes 0 local
  // observed fields.
  protected FragmentExerciseYoutubeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout btnClose, ConstraintLayout btnFullScreen,
      AppCompatTextView btnGotIt, ConstraintLayout layoutAction, LinearLayoutCompat linearLayoutCompat2,
      LinearLayout mainContent, NestedScrollView scrollLayout, AppCompatTextView tvDescription,
      AppCompatTextView tvTitle, YouTubePlayerView youtubePlayer) {
    // ViewDataBinding has to be initialised before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnFullScreen = btnFullScreen;
    this.btnGotIt = btnGotIt;
    this.layoutAction = layoutAction;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.mainContent = mainContent;
    this.scrollLayout = scrollLayout;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.youtubePlayer = youtubePlayer;
  }

  // The implementation stores the value, sets its dirty bit, notifies property id 3 and requests a
  // rebind.
  public abstract void setFragment(@Nullable VideoFragment Fragment);

  @Nullable
  public VideoFragment getFragment() {
    // Returns null until setFragment has been called.
    return mFragment;
  }

  // The implementation stores the value, sets dirty bit 0x1, notifies property id 2 and requests a
  // rebind that refreshes both texts.
  public abstract void setExercise(@Nullable VideoExerciseModel Exercise);

  @Nullable
  public VideoExerciseModel getExercise() {
    // Returns the last value passed to setExercise, or null.
    return mExercise;
  }

  @NonNull
  public static FragmentExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_exercise_youtube and returns the binding created for it, attached
    // to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentExerciseYoutubeBinding>inflateInternal(inflater, R.layout.fragment_exercise_youtube, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExerciseYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a root that is not attached to anything.
    return ViewDataBinding.<FragmentExerciseYoutubeBinding>inflateInternal(inflater, R.layout.fragment_exercise_youtube, null, false, component);
  }

  public static FragmentExerciseYoutubeBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExerciseYoutubeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout on the view and casts the result.
    return (FragmentExerciseYoutubeBinding)bind(component, view, R.layout.fragment_exercise_youtube);
  }
}
