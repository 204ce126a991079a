/*
 * Exposes the 26 views of R.layout.fragment_courses as public final, non-null fields: cards,
 * icons, containers, texts and two RecyclerViews. The class is abstract and declares no bindable
 * variables. Its static inflate and bind methods create or attach the layout through
 * ViewDataBinding's helpers and return the concrete subclass, which pulls each view out of the
 * layout and passes it to the protected constructor. Callers use the fields directly after
 * inflating; the binding itself writes no data into them.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.drabetia.phoenix.R;

@SuppressWarnings({"unchecked","deprecation"})
public abstract class FragmentCoursesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardChallenge;

  @NonNull
  public final ConstraintLayout cardEducationFromZero;

  @NonNull
  public final ConstraintLayout cardHowItWorks;

  @NonNull
  public final ConstraintLayout cardMarket;

  @NonNull
  public final ConstraintLayout cardSignUpLesson;

  @NonNull
  public final ConstraintLayout cardVoice;

  @NonNull
  public final TextView courseFromZeroTitle;

  // FrameLayout that the subclass takes from slot 0 of its bindings array, the layout's root view.
  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final ImageView imgNat;

  @NonNull
  public final ImageView imgRect;

  @NonNull
  public final AppCompatImageView ivChallenge;

  @NonNull
  public final AppCompatImageView ivHowItWorks;

  @NonNull
  public final AppCompatImageView ivMarket;

  @NonNull
  public final AppCompatImageView ivSignUpLesson;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LinearLayout linearContainer2;

  @NonNull
  public final LinearLayout linearContainer3;

  @NonNull
  public final LinearLayout linearContainer4;

  // Two lists in the layout; adapters and layout managers have to be supplied from outside this
  // class.
  @NonNull
  public final RecyclerView rvAdditionalLessons;

  @NonNull
  public final RecyclerView rvLesson;

  @NonNull
  public final TextView tvAdditionalLessons;

  @NonNull
  public final TextView tvGetStarted;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final TextView tvVarious;

  @NonNull
  public final TextView txtCourseFromZeroBody;

  // Views arrive in the parameter order of the field declarations, and the subclass passes them in
  // this order from its bindings array; _localFieldCount tells ViewDataBinding how many observable
  // fields to track, and the subclass passes 0.
  protected FragmentCoursesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardChallenge, ConstraintLayout cardEducationFromZero,
      ConstraintLayout cardHowItWorks, ConstraintLayout cardMarket, ConstraintLayout cardSignUpLesson,
      ConstraintLayout cardVoice, TextView courseFromZeroTitle, FrameLayout frameRoot,
      ImageView imgNat, ImageView imgRect, AppCompatImageView ivChallenge,
      AppCompatImageView ivHowItWorks, AppCompatImageView ivMarket, AppCompatImageView ivSignUpLesson,
      AppCompatImageView ivVoice, LinearLayout linearContainer, LinearLayout linearContainer2,
      LinearLayout linearContainer3, LinearLayout linearContainer4, RecyclerView rvAdditionalLessons,
      RecyclerView rvLesson, TextView tvAdditionalLessons, TextView tvGetStarted, TextView tvLesson,
      TextView tvVarious, TextView txtCourseFromZeroBody) {
    // The base constructor must run first; after that, every field is assigned once and never
    // changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardChallenge = cardChallenge;
    this.cardEducationFromZero = cardEducationFromZero;
    this.cardHowItWorks = cardHowItWorks;
    this.cardMarket = cardMarket;
    this.cardSignUpLesson = cardSignUpLesson;
    this.cardVoice = cardVoice;
    this.courseFromZeroTitle = courseFromZeroTitle;
    this.frameRoot = frameRoot;
    this.imgNat = imgNat;
    this.imgRect = imgRect;
    this.ivChallenge = ivChallenge;
    this.ivHowItWorks = ivHowItWorks;
    this.ivMarket = ivMarket;
    this.ivSignUpLesson = ivSignUpLesson;
    this.ivVoice = ivVoice;
    this.linearContainer = linearContainer;
    this.linearContainer2 = linearContainer2;
    this.linearContainer3 = linearContainer3;
    this.linearContainer4 = linearContainer4;
    this.rvAdditionalLessons = rvAdditionalLessons;
    this.rvLesson = rvLesson;
    this.tvAdditionalLessons = tvAdditionalLessons;
    this.tvGetStarted = tvGetStarted;
    this.tvLesson = tvLesson;
    this.tvVarious = tvVarious;
    this.txtCourseFromZeroBody = txtCourseFromZeroBody;
  }

  // Uses whatever component was set with DataBindingUtil.setDefaultComponent, so inflation with a
  // custom component needs no extra argument.
  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_courses into the given parent (or attaches it
    // when attachToRoot is true) and returns the binding created for that layout.
    return ViewDataBinding.<FragmentCoursesBinding>inflateInternal(inflater, R.layout.fragment_courses, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent view, the root's layout params from XML are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is returned detached.
    return ViewDataBinding.<FragmentCoursesBinding>inflateInternal(inflater, R.layout.fragment_courses, null, false, component);
  }

  // Binds a view that has already been inflated, using the default component.
  public static FragmentCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoursesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.fragment_courses on the given view and casts it to this
    // type.
    return (FragmentCoursesBinding)bind(component, view, R.layout.fragment_courses);
  }
}
