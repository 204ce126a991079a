/*
 * Connects an AddCourseDialog to views found under the given root. It fills the code field and
 * attaches click listeners that call the dialog's confirm, email and close handlers. Every lookup
 * is required, so a layout without one of these ids fails during construction. The debouncing
 * listeners keep a quick double tap from calling a handler twice in a row.
 */
package drabetia.phoenix.view.main.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class AddCourseDialog_ViewBinding implements Unbinder {
  private AddCourseDialog target;

  private View btnAddView;

  private View btnEmailView;

  private View closeView;

  public AddCourseDialog_ViewBinding(final AddCourseDialog target, View source) {
    this.target = target;

    View view;
    target.etLessonCode = Utils.findRequiredViewAsType(source, R.id.etLessonCode, "field 'etLessonCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onConfirmButtonClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmail, "method 'onViewClicked'");
    btnEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.appodeal.ads.R.id.close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
  }

  /**
   * Works only once. It clears the target's field and all three listeners so the views no longer
   * reference the dialog, and a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    AddCourseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLessonCode = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnEmailView.setOnClickListener(null);
    btnEmailView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
