/*
 * A ButterKnife binding that looks up the dialog's list and close views in the given source view
 * and stores them in the dialog's fields. `unbind` clears them and may run only once.
 */
package drabetia.phoenix.view.main.dialog.languages;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class DialogLessonLanguages_ViewBinding implements Unbinder {
  private DialogLessonLanguages target;

  public DialogLessonLanguages_ViewBinding(DialogLessonLanguages target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is absent from `source` or the view has another
    // type.
    target.rvLanguages = Utils.findRequiredViewAsType(source, R.id.rvLanguages, "field 'rvLanguages'", RecyclerView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, com.smaato.sdk.R.id.btnClose, "field 'btnClose'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DialogLessonLanguages target = this.target;
    // A second unbind fails, because `target` was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLanguages = null;
    target.btnClose = null;
  }
}
