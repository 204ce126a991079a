/*
 * Wires the dialog's views to RateAppDialogFragment. The constructor finds the checkbox, the
 * container and both buttons in the inflated view, stores the checkbox in the fragment, and
 * installs listeners that call the fragment's handler methods. The views it finds are kept in
 * fields so that unbind can remove every listener and clear the references. unbind must run after
 * the constructor, and only once.
 */
package drabetia.phoenix.view.mainnew.fragments.rate_app;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class RateAppDialogFragment_ViewBinding implements Unbinder {
  private RateAppDialogFragment target;

  private View checkBoxAskAgainView;
  private View askAgainContainerView;
  private View btnLaterView;
  private View btnRateView;

  public RateAppDialogFragment_ViewBinding(final RateAppDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.checkBoxAskAgain, "field 'checkBoxAskAgain' and method 'onAskAgainCheckedChanged'");
    target.checkBoxAskAgain = Utils.castView(view, R.id.checkBoxAskAgain, "field 'checkBoxAskAgain'", AppCompatCheckBox.class);
    checkBoxAskAgainView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAskAgainCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.askAgainContainer, "method 'onViewClicked'");
    askAgainContainerView = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLater, "method 'onViewClicked'");
    btnLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRate, "method 'onViewClicked'");
    btnRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RateAppDialogFragment target = this.target;
    // A second call fails here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxAskAgain = null;

    ((CompoundButton) checkBoxAskAgainView).setOnCheckedChangeListener(null);
    checkBoxAskAgainView = null;
    askAgainContainerView.setOnClickListener(null);
    askAgainContainerView = null;
    btnLaterView.setOnClickListener(null);
    btnLaterView = null;
    btnRateView.setOnClickListener(null);
    btnRateView = null;
  }
}
