/*
 * Connects a CountDownTimerDialog to views found under the given root. The remove button is looked
 * up once, cast into the dialog's field, and given a debouncing click listener that calls
 * onViewClicked. The countdown text field is then filled in. A missing id fails during
 * construction.
 */
package drabetia.phoenix.view.main.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class CountDownTimerDialog_ViewBinding implements Unbinder {
  private CountDownTimerDialog target;

  private View removeConstraintView;

  public CountDownTimerDialog_ViewBinding(final CountDownTimerDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.removeConstraintButton, "field 'removeConstraintButton' and method 'onViewClicked'");
    target.removeConstraintButton = Utils.castView(view, R.id.removeConstraintButton, "field 'removeConstraintButton'", AppCompatTextView.class);
    removeConstraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCountDownTimer = Utils.findRequiredViewAsType(source, R.id.tvCountDownTimer, "field 'tvCountDownTimer'", AppCompatTextView.class);
  }

  /**
   * Works only once. It nulls both of the dialog's fields and the button listener, and a second
   * call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CountDownTimerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.removeConstraintButton = null;
    target.tvCountDownTimer = null;

    removeConstraintView.setOnClickListener(null);
    removeConstraintView = null;
  }
}
