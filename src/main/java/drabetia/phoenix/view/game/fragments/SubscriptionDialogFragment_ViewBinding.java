/*
 * Binds the subscription dialog's pager, page indicator and two buttons to fields on the target,
 * and sends button clicks to its handler methods. The constructor fills the fields and attaches
 * listeners. unbind clears the fields, removes the listeners and drops the kept button views. It
 * works only once, after construction.
 */
package drabetia.phoenix.view.game.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;

import ru.sollenix.drabetia.phoenix.R;

public class SubscriptionDialogFragment_ViewBinding implements Unbinder {
  private SubscriptionDialogFragment target;

  /**
   * Kept only for the two clickable buttons, view7f0 for btnFree and viewa2a for the yearly
   * button, so unbind can remove their listeners.
   */
  private View view7f0;

  private View viewa2a;

  public SubscriptionDialogFragment_ViewBinding(final SubscriptionDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. These two views get no listener, so no
    // reference to them is kept.
    target.viewPagerThxCards = Utils.findRequiredViewAsType(source, R.id.viewPagerThxCards, "field 'viewPagerThxCards'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btnFree, "field 'btnFree' and method 'onBtnFreeClicked'");
    target.btnFree = Utils.castView(view, R.id.btnFree, "field 'btnFree'", LinearLayout.class);
    view7f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnFreeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYearAtAHalfPrice, "field 'btnYearAtAHalfPrice' and method 'onBtnYearAtAHalfPriceClicked'");
    target.btnYearAtAHalfPrice = Utils.castView(view, R.id.btnYearAtAHalfPrice, "field 'btnYearAtAHalfPrice'", LinearLayout.class);
    viewa2a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnYearAtAHalfPriceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionDialogFragment target = this.target;
    // The first unbind sets target to null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerThxCards = null;
    target.pageIndicatorView = null;
    target.btnFree = null;
    target.btnYearAtAHalfPrice = null;

    view7f0.setOnClickListener(null);
    view7f0 = null;
    viewa2a.setOnClickListener(null);
    viewa2a = null;
  }
}
