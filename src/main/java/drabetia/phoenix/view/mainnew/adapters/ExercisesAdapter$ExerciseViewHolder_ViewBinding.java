/*
 * Connects the eight view fields of the ExercisesAdapter row holder to views in the row layout by
 * id, and clears them on unbind. Construction fails on the first id that is missing or does not
 * match its declared class, so the layout must contain all eight. After unbind the holder fields
 * are null, and a second unbind throws.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.ui.DotsView;
import drabetia.phoenix.view.mainnew.ui.PercentageProgressBar;

public class ExercisesAdapter$ExerciseViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeated call is detected.
   */
  private ExercisesAdapter.ExerciseViewHolder target;

  @UiThread
  public ExercisesAdapter$ExerciseViewHolder_ViewBinding(ExercisesAdapter.ExerciseViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the exception thrown when the view is missing or of
    // another type.
    target.tvExerciseName = Utils.findRequiredViewAsType(source, R.id.tvExerciseName, "field 'tvExerciseName'", AppCompatTextView.class);
    target.tvExerciseDurationOrProgress = Utils.findRequiredViewAsType(source, R.id.tvExerciseDurationOrProgress, "field 'tvExerciseDurationOrProgress'", AppCompatTextView.class);
    target.tvExerciseDescription = Utils.findRequiredViewAsType(source, R.id.tvExerciseDescription, "field 'tvExerciseDescription'", AppCompatTextView.class);
    target.exerciseContainer = Utils.findRequiredViewAsType(source, R.id.exerciseContainer, "field 'exerciseContainer'", ConstraintLayout.class);
    target.ivYoutubeIcon = Utils.findRequiredViewAsType(source, R.id.ivYoutubeIcon, "field 'ivYoutubeIcon'", AppCompatImageView.class);
    target.dotsViewTop = Utils.findRequiredViewAsType(source, R.id.dotsViewTop, "field 'dotsViewTop'", DotsView.class);
    target.percentageProgressBar = Utils.findRequiredViewAsType(source, R.id.percentageProgressBar, "field 'percentageProgressBar'", PercentageProgressBar.class);
    target.dotsViewBottom = Utils.findRequiredViewAsType(source, R.id.dotsViewBottom, "field 'dotsViewBottom'", DotsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisesAdapter.ExerciseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails at the check above.
    this.target = null;

    target.tvExerciseName = null;
    target.tvExerciseDurationOrProgress = null;
    target.tvExerciseDescription = null;
    target.exerciseContainer = null;
    target.ivYoutubeIcon = null;
    target.dotsViewTop = null;
    target.percentageProgressBar = null;
    target.dotsViewBottom = null;
  }
}
