/*
 * Connects a SubscriptionDialog to views found under the given root. Each of the two buttons is
 * looked up once, cast into its field, and given a debouncing click listener that calls the
 * matching month or year handler. A layout missing either id fails during construction. Debouncing
 * keeps a fast double tap from firing a handler twice in a row.
 */
package drabetia.phoenix.view.main.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class SubscriptionDialog_ViewBinding implements Unbinder {
  private SubscriptionDialog target;

  private View monthSubscriptionView;

  private View yearSubscriptionView;

  public SubscriptionDialog_ViewBinding(final SubscriptionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.monthSubscriptionButton, "field 'monthSubscriptionButton' and method 'onMonthSubscriptionButtonClicked'");
    target.monthSubscriptionButton = Utils.castView(view, R.id.monthSubscriptionButton, "field 'monthSubscriptionButton'", AppCompatTextView.class);
    monthSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthSubscriptionButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.yearSubscriptionButton, "field 'yearSubscriptionButton' and method 'onYearSubscriptionButtonClicked'");
    target.yearSubscriptionButton = Utils.castView(view, R.id.yearSubscriptionButton, "field 'yearSubscriptionButton'", AppCompatTextView.class);
    yearSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYearSubscriptionButtonClicked();
      }
    });
  }

  /**
   * Works only once. It clears both button fields and both listeners so the views stop referencing
   * the dialog, and a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SubscriptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthSubscriptionButton = null;
    target.yearSubscriptionButton = null;

    monthSubscriptionView.setOnClickListener(null);
    monthSubscriptionView = null;
    yearSubscriptionView.setOnClickListener(null);
    yearSubscriptionView = null;
  }
}
