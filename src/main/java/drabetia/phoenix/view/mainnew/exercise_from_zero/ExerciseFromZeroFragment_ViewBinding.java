/*
 * Links the views of an inflated ExerciseFromZeroFragment layout to the fragment. Text views, the
 * exercises list, the toolbar container and two clickable views are stored in fields, and four
 * views get click listeners. Every listener calls the same onBtnBackClicked(View) with the clicked
 * view, so that one method receives clicks from the next-exercise button, the lesson settings
 * view, the back button and the dictionary button. References to the four clickable views are kept
 * so unbind can remove their listeners and null the fragment's view fields, after which the
 * fragment must not use them.
 */
package drabetia.phoenix.view.mainnew.exercise_from_zero;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.sollenix.drabetia.phoenix.R;

public final class ExerciseFromZeroFragment_ViewBinding implements Unbinder {
  private ExerciseFromZeroFragment target;

  /**
   * Holds the next-exercise button so that unbind can detach its listener; the three fields after
   * it do the same for the lesson settings, back and dictionary views.
   */
  private View view7f0a00e3;

  private View view7f0a00d4;

  private View view7f0a00bf;

  private View view7f0a00c5;

  public ExerciseFromZeroFragment_ViewBinding(final ExerciseFromZeroFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvExerciseName = Utils.findRequiredViewAsType(source, R.id.tvExerciseName, "field 'tvExerciseName'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    target.tvDayName = Utils.findRequiredViewAsType(source, R.id.tvDayName, "field 'tvDayName'", AppCompatTextView.class);
    // The layout id is rvExercises while the field is rvExercisesFromZero; the quoted text names
    // the field in the error thrown if the lookup fails.
    target.rvExercisesFromZero = Utils.findRequiredViewAsType(source, R.id.rvExercises, "field 'rvExercisesFromZero'", RecyclerView.class);
    // findRequiredView looks up by id without a type check; castView then checks that the view is
    // a FloatingActionButton and throws if it is not.
    view = Utils.findRequiredView(source, R.id.btnStartNextExercise, "field 'btnStartNextExercise' and method 'onBtnBackClicked'");
    target.btnStartNextExercise = Utils.castView(view, R.id.btnStartNextExercise, "field 'btnStartNextExercise'", FloatingActionButton.class);
    view7f0a00e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on, because the same method handles all four views.
        target.onBtnBackClicked(p0);
      }
    });
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_lesson_container, "field 'toolbarContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLessonSettings, "field 'btnLessonSettings' and method 'onBtnBackClicked'");
    target.btnLessonSettings = Utils.castView(view, R.id.btnLessonSettings, "field 'btnLessonSettings'", LinearLayout.class);
    view7f0a00d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked(p0);
      }
    });
    // The back and dictionary views have no fields on the fragment; they are looked up only to
    // attach listeners.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClicked'");
    view7f0a00bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDictionary, "method 'onBtnBackClicked'");
    view7f0a00c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseFromZeroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExerciseName = null;
    target.tvDescription = null;
    target.tvDayName = null;
    target.rvExercisesFromZero = null;
    target.btnStartNextExercise = null;
    target.toolbarContainer = null;
    target.btnLessonSettings = null;

    // Each stored view has its listener cleared before the reference is dropped, so the views no
    // longer call into the fragment.
    view7f0a00e3.setOnClickListener(null);
    view7f0a00e3 = null;
    view7f0a00d4.setOnClickListener(null);
    view7f0a00d4 = null;
    view7f0a00bf.setOnClickListener(null);
    view7f0a00bf = null;
    view7f0a00c5.setOnClickListener(null);
    view7f0a00c5 = null;
  }
}
