/*
 * Binds the lesson_item layout to six view references: a card, its container, an image, a shimmer
 * layout and two text views. It holds no bindable variables, so it only gives typed access to
 * views, and callers set all content on these fields themselves. Instances come from the inflate
 * overloads, which reach ViewDataBinding.inflateInternal with R.layout.lesson_item, or from bind
 * on a view already inflated from that layout.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.sollenix.drabetia.phoenix.R;

public abstract class LessonItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final AppCompatImageView ivArtist;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvLessonsCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views already found in the inflated hierarchy and keeps them for the life of the
   * binding; _localFieldCount goes straight to ViewDataBinding.
   */
  protected LessonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout containerView, AppCompatImageView ivArtist,
      ShimmerFrameLayout shimmerLayout, TextView tvLessonsCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.containerView = containerView;
    this.ivArtist = ivArtist;
    this.shimmerLayout = shimmerLayout;
    this.tvLessonsCount = tvLessonsCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default DataBindingComponent; root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LessonItemBinding>inflateInternal(inflater, R.layout.lesson_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the view unattached and without parent layout parameters.
   */
  @NonNull
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LessonItemBinding>inflateInternal(inflater, R.layout.lesson_item, null, false, component);
  }

  public static LessonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from lesson_item.
   */
  @Deprecated
  public static LessonItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LessonItemBinding)bind(component, view, R.layout.lesson_item);
  }
}
