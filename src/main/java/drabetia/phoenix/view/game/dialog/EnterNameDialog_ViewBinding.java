/*
 * Connects EnterNameDialog's view fields and click handlers to views found under a given root
 * view, and undoes that on unbind. The constructor looks up each view by id, failing if one is
 * missing or has the wrong type. It routes select and cancel clicks through debouncing listeners
 * to the dialog's handler methods. The two button views are kept so that unbind can detach their
 * listeners.
 */
package drabetia.phoenix.view.game.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class EnterNameDialog_ViewBinding implements Unbinder {
  private EnterNameDialog target;

  /**
   * Held only so that unbind can remove the select button's click listener.
   */
  private View view7f0a04ae;

  /**
   * Held only so that unbind can remove the cancel button's click listener.
   */
  private View view7f0a0131;

  public EnterNameDialog_ViewBinding(final EnterNameDialog target, View source) {
    this.target = target;

    View view;
    target.songName = Utils.findRequiredViewAsType(source, R.id.songName, "field 'songName'", AppCompatTextView.class);
    target.edEnterName = Utils.findRequiredViewAsType(source, R.id.edEnterName, "field 'edEnterName'", AppCompatEditText.class);
    // Looked up once as a plain View and then cast, because the same view serves both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.selectButton, "field 'selectButton' and method 'onSelectButtonClicked'");
    target.selectButton = Utils.castView(view, R.id.selectButton, "field 'selectButton'", AppCompatTextView.class);
    view7f0a04ae = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onCancelButtonClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", AppCompatTextView.class);
    view7f0a0131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EnterNameDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songName = null;
    target.edEnterName = null;
    target.selectButton = null;
    target.cancelButton = null;

    // Detaching the listeners releases the anonymous classes that still reference the dialog.
    view7f0a04ae.setOnClickListener(null);
    view7f0a04ae = null;
    view7f0a0131.setOnClickListener(null);
    view7f0a0131 = null;
  }
}
