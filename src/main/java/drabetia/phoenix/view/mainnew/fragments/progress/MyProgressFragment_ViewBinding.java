/*
 * Connects the fragment's two view fields to the views found by id under the given root, and
 * clears them again on unbind.
 */
package drabetia.phoenix.view.mainnew.fragments.progress;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class MyProgressFragment_ViewBinding implements Unbinder {
  private MyProgressFragment target;

  @UiThread
  public MyProgressFragment_ViewBinding(MyProgressFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // field description is included in the message.
    target.listSingingHistory = Utils.findRequiredViewAsType(source, R.id.list_singing_history, "field 'listSingingHistory'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MyProgressFragment target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listSingingHistory = null;
    target.progressBar = null;
  }
}
