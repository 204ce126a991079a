/*
 * Gives typed handles to the views of the activity_training_notification layout. These are a
 * toolbar with a back control; three checkbox rows (every day, days of the week, not studying),
 * each with a label and a divider line; seven weekday labels inside a LinearLayout; and two
 * EditTexts for days without lessons and notification time. The factories resolve
 * R.layout.activity_training_notification through ViewDataBinding, either inflating it or binding
 * an existing view. The component-less overloads use DataBindingUtil.getDefaultComponent().
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public abstract class ActivityTrainingNotificationBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxDaysOfTheWeek;

  @NonNull
  public final CheckBox checkBoxEveryDay;

  @NonNull
  public final CheckBox checkBoxNotStudy;

  @NonNull
  public final EditText etDaysWithoutLessons;

  @NonNull
  public final EditText etNotificationTime;

  /**
   * The divider lines are plain Views, so only the base View API is available on them.
   */
  @NonNull
  public final View lineDaysOfTheWeek;

  @NonNull
  public final View lineEveryDay;

  @NonNull
  public final View lineNotStudy;

  @NonNull
  public final View lineNotificationTime;

  /**
   * Holds the seven weekday TextViews below, which are exposed one by one rather than as a list;
   * code that loops over them must build its own collection.
   */
  @NonNull
  public final LinearLayout linearDaysOfWeek;

  @NonNull
  public final LinearLayout navigationBack;

  @NonNull
  public final ConstraintLayout toolbarSettings;

  @NonNull
  public final TextView tvDaysOfWeek;

  @NonNull
  public final TextView tvEveryDay;

  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvNotStudy;

  @NonNull
  public final TextView tvNotificationTime;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  @NonNull
  public final TextView tvWithoutLessons;

  /**
   * The parameters follow the alphabetical order of the field names, not their order on screen. A
   * subclass must pass views in exactly this order, and swapping two TextViews still compiles but
   * binds the wrong labels.
   */
  protected ActivityTrainingNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBoxDaysOfTheWeek, CheckBox checkBoxEveryDay,
      CheckBox checkBoxNotStudy, EditText etDaysWithoutLessons, EditText etNotificationTime,
      View lineDaysOfTheWeek, View lineEveryDay, View lineNotStudy, View lineNotificationTime,
      LinearLayout linearDaysOfWeek, LinearLayout navigationBack, ConstraintLayout toolbarSettings,
      TextView tvDaysOfWeek, TextView tvEveryDay, TextView tvFriday, TextView tvMonday,
      TextView tvNotStudy, TextView tvNotificationTime, TextView tvSaturday, TextView tvSunday,
      TextView tvThursday, TextView tvTuesday, TextView tvWednesday, TextView tvWithoutLessons) {
    // The superclass must be set up before the final view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxDaysOfTheWeek = checkBoxDaysOfTheWeek;
    this.checkBoxEveryDay = checkBoxEveryDay;
    this.checkBoxNotStudy = checkBoxNotStudy;
    this.etDaysWithoutLessons = etDaysWithoutLessons;
    this.etNotificationTime = etNotificationTime;
    this.lineDaysOfTheWeek = lineDaysOfTheWeek;
    this.lineEveryDay = lineEveryDay;
    this.lineNotStudy = lineNotStudy;
    this.lineNotificationTime = lineNotificationTime;
    this.linearDaysOfWeek = linearDaysOfWeek;
    this.navigationBack = navigationBack;
    this.toolbarSettings = toolbarSettings;
    this.tvDaysOfWeek = tvDaysOfWeek;
    this.tvEveryDay = tvEveryDay;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvNotStudy = tvNotStudy;
    this.tvNotificationTime = tvNotificationTime;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
    this.tvWithoutLessons = tvWithoutLessons;
  }

  @NonNull
  public static ActivityTrainingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrainingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root, as
    // LayoutInflater.inflate does.
    return ViewDataBinding.<ActivityTrainingNotificationBinding>inflateInternal(inflater, R.layout.activity_training_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrainingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrainingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so layout params that depend on a parent are not applied until the
    // caller adds the root somewhere.
    return ViewDataBinding.<ActivityTrainingNotificationBinding>inflateInternal(inflater, R.layout.activity_training_notification, null, false, component);
  }

  public static ActivityTrainingNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrainingNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from activity_training_notification, because the layout id selects the
    // binding class that is returned.
    return (ActivityTrainingNotificationBinding)bind(component, view, R.layout.activity_training_notification);
  }
}
