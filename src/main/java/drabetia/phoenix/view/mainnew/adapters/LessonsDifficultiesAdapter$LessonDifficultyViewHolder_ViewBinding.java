/*
 * Connects a LessonDifficultyViewHolder to its item view. The constructor looks up the difficulty
 * label and its container by id and stores them in the holder's fields, and unbind clears both
 * fields again. Each lookup throws if the view is missing or has the wrong type. unbind may run
 * only once: a second call throws because target is already null.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class LessonsDifficultiesAdapter$LessonDifficultyViewHolder_ViewBinding implements Unbinder {
  private LessonsDifficultiesAdapter.LessonDifficultyViewHolder target;

  @UiThread
  public LessonsDifficultiesAdapter$LessonDifficultyViewHolder_ViewBinding(LessonsDifficultiesAdapter.LessonDifficultyViewHolder target, View source) {
    this.target = target;

    target.tvLessonDifficulty = Utils.findRequiredViewAsType(source, R.id.tvLessonDifficulty, "field 'tvLessonDifficulty'", AppCompatTextView.class);
    target.lessonDifficultyContainer = Utils.findRequiredViewAsType(source, R.id.ll_lesson_difficulty_container, "field 'lessonDifficultyContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonsDifficultiesAdapter.LessonDifficultyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLessonDifficulty = null;
    target.lessonDifficultyContainer = null;
  }
}
