/*
 * Holds typed references to the views of the fragment_user layout, from the app bar and its
 * collapsing toolbar down to the tab strip and pager, and gives static ways to get them. inflate
 * creates the tree from R.layout.fragment_user, and bind attaches to one that already exists. In
 * both cases a subclass passes each view to the protected constructor, which stores it in a final
 * field. Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.sollenix.drabetia.phoenix.R;

/**
 * Typed view holder for fragment_user: the voice-range header, the cards under it and the tabs with
 * their pager. There are no bindable variables.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order of their names, the same order the constructor takes, so
   * adding a view id moves the position of each later argument.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView bottomNote;

  @NonNull
  public final ImageButton btnSettingRange;

  @NonNull
  public final CardView cardCompare;

  @NonNull
  public final CardView cardSoprano;

  @NonNull
  public final CardView cardVoiceRange;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Typed as ConstraintLayout, the same as header, so the two are told apart only by their place
   * in the constructor call.
   */
  @NonNull
  public final ConstraintLayout ivMic;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView topNote;

  /**
   * AppCompatTextView extends TextView, so it could also be passed in any TextView slot without a
   * compile error.
   */
  @NonNull
  public final AppCompatTextView tvCompare;

  @NonNull
  public final TextView tvOctave;

  @NonNull
  public final TextView tvVoiceType;

  @NonNull
  public final TabLayout userTabLayout;

  /**
   * The androidx.viewpager ViewPager, so whatever feeds userTabLayout's pages must be a
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager userViewPager;

  @NonNull
  public final AppCompatImageView voiceRangeView;

  /**
   * Views arrive by position: the three CardViews, the two ConstraintLayouts and the TextViews
   * share types, so a subclass must keep this order.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TextView bottomNote, ImageButton btnSettingRange, CardView cardCompare,
      CardView cardSoprano, CardView cardVoiceRange, CollapsingToolbarLayout collapsingToolbar,
      FrameLayout frame, ConstraintLayout header, ConstraintLayout ivMic, LinearLayout linear,
      RelativeLayout relative, TextView topNote, AppCompatTextView tvCompare, TextView tvOctave,
      TextView tvVoiceType, TabLayout userTabLayout, ViewPager userViewPager,
      AppCompatImageView voiceRangeView) {
    // The local field count passes unchanged to ViewDataBinding, ahead of every view field.
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments are stored as received; there is no null check here.
    this.appbar = appbar;
    this.bottomNote = bottomNote;
    this.btnSettingRange = btnSettingRange;
    this.cardCompare = cardCompare;
    this.cardSoprano = cardSoprano;
    this.cardVoiceRange = cardVoiceRange;
    this.collapsingToolbar = collapsingToolbar;
    this.frame = frame;
    this.header = header;
    this.ivMic = ivMic;
    this.linear = linear;
    this.relative = relative;
    this.topNote = topNote;
    this.tvCompare = tvCompare;
    this.tvOctave = tvOctave;
    this.tvVoiceType = tvVoiceType;
    this.userTabLayout = userTabLayout;
    this.userViewPager = userViewPager;
    this.voiceRangeView = voiceRangeView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, as LayoutInflater.inflate
    // does.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form below, so no parent is involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root's layout_ attributes from the XML are not applied, and the view is
    // returned detached.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  public static FragmentUserBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_user; the default component is used as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the binding found for this layout id be a FragmentUserBinding.
    return (FragmentUserBinding) bind(component, view, R.layout.fragment_user);
  }
}
