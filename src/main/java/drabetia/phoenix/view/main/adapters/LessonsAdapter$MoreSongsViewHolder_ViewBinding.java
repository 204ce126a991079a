/*
 * Connects the more-songs card's button to its holder. The constructor finds it by id in the
 * inflated card; unbind nulls the field and the reference to the holder.
 */
package drabetia.phoenix.view.main.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class LessonsAdapter$MoreSongsViewHolder_ViewBinding implements Unbinder {
  private LessonsAdapter.MoreSongsViewHolder target;

  @UiThread
  public LessonsAdapter$MoreSongsViewHolder_ViewBinding(LessonsAdapter.MoreSongsViewHolder target,
      View source) {
    this.target = target;

    target.btnMoreSongs = Utils.findRequiredViewAsType(source, R.id.btnMoreSongs, "field 'btnMoreSongs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonsAdapter.MoreSongsViewHolder target = this.target;
    // A second unbind call throws because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMoreSongs = null;
  }
}
