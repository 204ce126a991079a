/*
 * Binds the six view fields of the lesson row holder to views found by id in the row layout, and
 * clears them again on unbind. The constructor fills every field before returning. unbind may run
 * only once. After it runs, the target reference is dropped and all six fields are null.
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

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.ui.PercentageProgressBar;

public class EducationLessonsAdapter$EducationLessonAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks that the bindings were already
   * cleared.
   */
  private EducationLessonsAdapter.EducationLessonAdapterViewHolder target;

  @UiThread
  public EducationLessonsAdapter$EducationLessonAdapterViewHolder_ViewBinding(
      EducationLessonsAdapter.EducationLessonAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.ivPerformerPhoto = Utils.findRequiredViewAsType(source, R.id.ivPerformerPhoto, "field 'ivPerformerPhoto'", CircleImageView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tvLessonName, "field 'tvLessonName'", AppCompatTextView.class);
    target.tvPerformerName = Utils.findRequiredViewAsType(source, R.id.tvPerformerName, "field 'tvPerformerName'", AppCompatTextView.class);
    target.percentageProgressBar = Utils.findRequiredViewAsType(source, R.id.percentageProgressBar, "field 'percentageProgressBar'", PercentageProgressBar.class);
    target.lessonItemContainer = Utils.findRequiredViewAsType(source, R.id.lessonItemContainer, "field 'lessonItemContainer'", ConstraintLayout.class);
    target.buttonPro = Utils.findRequiredViewAsType(source, R.id.buttonPro, "field 'buttonPro'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationLessonsAdapter.EducationLessonAdapterViewHolder target = this.target;
    // A second unbind call lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPerformerPhoto = null;
    target.tvLessonName = null;
    target.tvPerformerName = null;
    target.percentageProgressBar = null;
    target.lessonItemContainer = null;
    target.buttonPro = null;
  }
}
