/*
 * Connects PromoDialog's view fields and click handling. The constructor finds each view by id
 * under source, fails if one is missing or of the wrong type, and stores it in the target's
 * fields. It also attaches a debouncing click listener to the four buttons, and each listener
 * calls onButtonClicked. unbind undoes this by nulling fields and removing listeners, and a second
 * call throws.
 */
package drabetia.phoenix.view.game.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class PromoDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the guard against clearing twice.
   */
  private PromoDialog target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View btnMonthFreeView;
  private View btnRepostView;
  private View btnInstagramView;
  private View btnVkView;

  public PromoDialog_ViewBinding(final PromoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using this description in its message. castView
    // then checks the type.
    view = Utils.findRequiredView(source, R.id.btnMonthFree, "field 'btnMonthFree' and method 'onButtonClicked'");
    target.btnMonthFree = Utils.castView(view, R.id.btnMonthFree, "field 'btnMonthFree'", AppCompatTextView.class);
    btnMonthFreeView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // inputPromo is bound as a field only, with no click listener, because its behaviour comes
    // from PromoDialog's text watcher.
    target.inputPromo = Utils.findRequiredViewAsType(source, R.id.inputPromo, "field 'inputPromo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnRepost, "field 'btnRepost' and method 'onButtonClicked'");
    target.btnRepost = Utils.castView(view, R.id.btnRepost, "field 'btnRepost'", AppCompatTextView.class);
    btnRepostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInstagram, "field 'btnInstagram' and method 'onButtonClicked'");
    target.btnInstagram = Utils.castView(view, R.id.btnInstagram, "field 'btnInstagram'", ImageView.class);
    btnInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVk, "field 'btnVk' and method 'onButtonClicked'");
    target.btnVk = Utils.castView(view, R.id.btnVk, "field 'btnVk'", ImageView.class);
    btnVkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }


  @Override
  public void unbind() {
    PromoDialog target = this.target;
    // A second unbind hits this check because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMonthFree = null;
    target.inputPromo = null;
    target.btnRepost = null;
    target.btnInstagram = null;
    target.btnVk = null;

    // Removing the listeners stops these views from keeping the target reachable after unbind.
    btnMonthFreeView.setOnClickListener(null);
    btnMonthFreeView = null;
    btnRepostView.setOnClickListener(null);
    btnRepostView = null;
    btnInstagramView.setOnClickListener(null);
    btnInstagramView = null;
    btnVkView.setOnClickListener(null);
    btnVkView = null;
  }
}
