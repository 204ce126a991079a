/*
 * ButterKnife binding for the voice fragment: the constructor finds views by id in the inflated
 * layout and writes them into the fragment's fields, and unbind undoes each step so the fragment
 * no longer holds its views.
 */
package drabetia.phoenix.view.mainnew.fragments.voice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

/**
 * Binds the hits list and the back button of the fragment layout, and routes the button to
 * onViewClicked.
 */
public class FragmentVoice_ViewBinding implements Unbinder {
  private FragmentVoice target;

  private View navigationBackView;

  public FragmentVoice_ViewBinding(final FragmentVoice target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.navigation_back, "field 'navigationBack' and method 'onViewClicked'");
    target.navigationBack = Utils.castView(view, R.id.navigation_back, "field 'navigationBack'", LinearLayout.class);
    navigationBackView = view;
    // Drops a click that arrives before the previous one has been handled, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvVoiceHits = Utils.findRequiredViewAsType(source, R.id.rv_voice_hits, "field 'rvVoiceHits'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentVoice target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBack = null;
    target.rvVoiceHits = null;

    // Removing the listener drops the view's path back to the fragment through target.
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
  }
}
