/*
 * Finds the tonality dialog's views inside the given source view, writes them into the dialog's
 * fields and sends close-button clicks to onBtnCloseClicked; unbind reverses the binding exactly
 * once.
 */
package drabetia.phoenix.view.mainnew.helpers.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appodeal.ads.R;

import drabetia.phoenix.view.mainnew.helpers.view.MyTonalitySpinner;

public class TonalitySettingsDialog_ViewBinding implements Unbinder {
  private TonalitySettingsDialog target;

  private View btnCloseView;

  public TonalitySettingsDialog_ViewBinding(final TonalitySettingsDialog target, View source) {
    this.target = target;

    // Every required lookup throws, quoting the field description, if the id is missing from the
    // layout or the view has another type, so such a layout fails when binding rather than later.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", MyTonalitySpinner.class);
    View view = Utils.findRequiredView(source, ru.sollenix.drabetia.phoenix.R.id.btn_close_spinner, "field 'btnClose' and method 'onBtnCloseClicked'");
    target.btnClose = Utils.castView(view, ru.sollenix.drabetia.phoenix.R.id.btn_close_spinner, "field 'btnClose'", LinearLayout.class);
    btnCloseView = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, ru.sollenix.drabetia.phoenix.R.id.layout_out_of_spinner, "field 'rootLayout'", ConstraintLayout.class);
    target.tvTonality = Utils.findRequiredViewAsType(source, ru.sollenix.drabetia.phoenix.R.id.tonality, "field 'tvTonality'", TextView.class);
  }

  @Override
  public void unbind() {
    TonalitySettingsDialog target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.btnClose = null;
    target.rootLayout = null;
    target.tvTonality = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
