/*
 * Connects the delete-course card's button to its holder. The constructor finds the view by id in
 * the inflated card, and unbind clears the holder field and drops this object's reference to the
 * holder.
 */
package drabetia.phoenix.view.main.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class LessonsAdapter$DeleteCourseViewHolder_ViewBinding implements Unbinder {
  private LessonsAdapter.DeleteCourseViewHolder target;

  @UiThread
  public LessonsAdapter$DeleteCourseViewHolder_ViewBinding(
      LessonsAdapter.DeleteCourseViewHolder target, View source) {
    this.target = target;

    target.btnDeleteCourse = Utils.findRequiredViewAsType(source, R.id.btnDeleteCourse, "field 'btnDeleteCourse'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonsAdapter.DeleteCourseViewHolder target = this.target;
    // A repeated unbind throws, since the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDeleteCourse = null;
  }
}
