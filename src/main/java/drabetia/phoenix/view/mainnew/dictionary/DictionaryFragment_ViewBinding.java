/*
 * Binds DictionaryFragment's views from an inflated layout. The constructor looks up rvDictionary
 * and the back button in source and routes back-button clicks to onBtnBackClicked. unbind undoes
 * both bindings and may run only once.
 */
package drabetia.phoenix.view.mainnew.dictionary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public final class DictionaryFragment_ViewBinding implements Unbinder {
  private DictionaryFragment target;

  private View btnBackView;

  public DictionaryFragment_ViewBinding(final DictionaryFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view found is not a RecyclerView.
    target.rvDictionary = Utils.findRequiredViewAsType(source, R.id.rvDictionary, "field 'rvDictionary'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBtnBackClicked'");
    // Kept so that unbind can detach the listener, which holds a reference to the fragment.
    btnBackView = view;
    // The debouncing listener ignores clicks that arrive right after one it has already handled,
    // so rapid taps call onBtnBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DictionaryFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDictionary = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
