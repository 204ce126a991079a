/*
 * Binds three views of the promo dialog's layout to fields on the target and sends their clicks to
 * the target's methods, then undoes all of it in unbind. The constructor finds each required view
 * by id, casts it into the target field, keeps it in a private field and attaches a click
 * listener. unbind clears the target fields, removes the listeners and drops the kept views. It
 * works only after the constructor has run, and only once.
 */
package drabetia.phoenix.view.game.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class DrabetiaPromoDialog_ViewBinding implements Unbinder {
  private DrabetiaPromoDialog target;

  /**
   * Keeps the Instagram button so unbind can remove its listener after the target field has been
   * cleared. view9f4 and viewa47 do the same for the VK and understandably buttons.
   */
  private View view9f6;

  private View view9f4;

  private View viewa47;

  public DrabetiaPromoDialog_ViewBinding(final DrabetiaPromoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id. The text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btnInstagram, "field 'btnInstagram' and method 'onClickInst'");
    target.btnInstagram = Utils.castView(view, R.id.btnInstagram, "field 'btnInstagram'", ImageView.class);
    view9f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInst();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVk, "field 'btnVk' and method 'onClickVk'");
    target.btnVk = Utils.castView(view, R.id.btnVk, "field 'btnVk'", ImageView.class);
    view9f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVk();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_understandably, "field 'btnUnderstandably' and method 'undertandably'");
    target.btnUnderstandably = Utils.castView(view, R.id.btn_understandably, "field 'btnUnderstandably'", Button.class);
    viewa47 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.undertandably();
      }
    });
  }

  @Override
  public void unbind() {
    DrabetiaPromoDialog target = this.target;
    // target is set to null below, so a second unbind call fails here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnInstagram = null;
    target.btnVk = null;
    target.btnUnderstandably = null;

    view9f6.setOnClickListener(null);
    view9f6 = null;
    view9f4.setOnClickListener(null);
    view9f4 = null;
    viewa47.setOnClickListener(null);
    viewa47 = null;
  }
}
