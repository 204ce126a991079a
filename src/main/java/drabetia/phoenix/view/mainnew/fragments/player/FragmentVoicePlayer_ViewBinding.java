/*
 * Connects FragmentVoicePlayer to its inflated layout for ButterKnife. The constructor looks up
 * each bound view by id, writes it into the fragment's field, and attaches click listeners that
 * all call onViewClicked. The three clickable views are also kept here, so unbind can detach their
 * listeners and clear every field once the view is gone.
 */
package drabetia.phoenix.view.mainnew.fragments.player;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class FragmentVoicePlayer_ViewBinding implements Unbinder {
  private FragmentVoicePlayer target;

  private View view2131362756;

  private View view2131362021;

  private View view2131362015;

  public FragmentVoicePlayer_ViewBinding(final FragmentVoicePlayer target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or the view has the wrong type, so the layout
    // and the fields must match.
    target.toolbarVoiceTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_voice_title, "field 'toolbarVoiceTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ConstraintLayout.class);
    target.tvScoreValue = Utils.findRequiredViewAsType(source, R.id.tv_score_value, "field 'tvScoreValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "field 'navigationBack' and method 'onViewClicked'");
    target.navigationBack = Utils.castView(view, R.id.navigation_back, "field 'navigationBack'", LinearLayout.class);
    view2131362756 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a rapid
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tonality, "field 'btnTonality' and method 'onViewClicked'");
    target.btnTonality = Utils.castView(view, R.id.btn_tonality, "field 'btnTonality'", LinearLayout.class);
    view2131362021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sing, "field 'btnSing' and method 'onViewClicked'");
    target.btnSing = Utils.castView(view, R.id.btn_sing, "field 'btnSing'", Button.class);
    view2131362015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentVoicePlayer target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarVoiceTitle = null;
    target.toolbar = null;
    target.tvScoreValue = null;
    target.navigationBack = null;
    target.btnTonality = null;
    target.btnSing = null;

    // Removing the listeners drops their references to the fragment, so these views no longer keep
    // it reachable.
    view2131362756.setOnClickListener(null);
    view2131362756 = null;
    view2131362021.setOnClickListener(null);
    view2131362021 = null;
    view2131362015.setOnClickListener(null);
    view2131362015 = null;
  }
}
