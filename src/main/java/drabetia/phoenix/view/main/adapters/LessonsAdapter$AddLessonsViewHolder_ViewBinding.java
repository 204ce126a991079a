/*
 * Connects the add-lessons card's button to its holder. The constructor looks the view up by id in
 * the inflated card, and unbind later clears both the holder field and this object's reference to
 * the holder.
 */
package drabetia.phoenix.view.main.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class LessonsAdapter$AddLessonsViewHolder_ViewBinding implements Unbinder {
  private LessonsAdapter.AddLessonsViewHolder target;

  @UiThread
  public LessonsAdapter$AddLessonsViewHolder_ViewBinding(LessonsAdapter.AddLessonsViewHolder target,
      View source) {
    this.target = target;

    target.btnAddLessons = Utils.findRequiredViewAsType(source, R.id.btnAddLessons, "field 'btnAddLessons'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonsAdapter.AddLessonsViewHolder target = this.target;
    // Only the first unbind succeeds, because it nulls the target before clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddLessons = null;
  }
}
