/*
 * A ButterKnife binding that finds the course fragment's lesson list in the source view and stores
 * it in the fragment's field. `unbind` clears the field and may run only once.
 */
package drabetia.phoenix.view.main.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class FbCourseFragment_ViewBinding implements Unbinder {
  private FbCourseFragment target;

  public FbCourseFragment_ViewBinding(FbCourseFragment target, View source) {
    this.target = target;

    target.lessonsRecycler = Utils.findRequiredViewAsType(source, R.id.lessonsRecycler, "field 'lessonsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FbCourseFragment target = this.target;
    // A second unbind fails, because `target` was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lessonsRecycler = null;
  }
}
