/*
 * Fills the suggest-song card holder with its button and Pro badge, found by id in the inflated
 * card, and clears both again on unbind.
 */
package drabetia.phoenix.view.main.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class LessonsAdapter$SuggestSongViewHolder_ViewBinding implements Unbinder {
  private LessonsAdapter.SuggestSongViewHolder target;

  @UiThread
  public LessonsAdapter$SuggestSongViewHolder_ViewBinding(LessonsAdapter.SuggestSongViewHolder target,
      View source) {
    this.target = target;

    target.suggestSongButton = Utils.findRequiredViewAsType(source, R.id.suggestSongButton, "field 'suggestSongButton'", LinearLayout.class);
    // The layout's imagePro view must be an AppCompatImageView, matching the holder field's type,
    // or this lookup throws.
    target.imagePro = Utils.findRequiredViewAsType(source, R.id.imagePro, "field 'imagePro'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonsAdapter.SuggestSongViewHolder target = this.target;
    // Only one unbind is allowed; the target is nulled first, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestSongButton = null;
    target.imagePro = null;
  }
}
