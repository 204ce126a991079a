/*
 * Finds the toolbar, the two recycler views and the back button inside the fragment's root view,
 * and assigns them to the fragment's fields. It also routes back-button clicks to
 * onBtnBackClicked. unbind reverses each assignment and may be called only once.
 */
package drabetia.phoenix.view.mainnew.fragments.lessons;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appodeal.ads.R;

public class LessonsFragment_ViewBinding implements Unbinder {
  private LessonsFragment target;

  /**
   * Holds the back-button view so that unbind can detach its click listener later.
   */
  private View view7f0a00bf;

  public LessonsFragment_ViewBinding(final LessonsFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if the layout lacks a view or the view has the wrong
    // type, rather than leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvLessons = Utils.findRequiredViewAsType(source, ru.sollenix.drabetia.phoenix.R.id.rvLessons, "field 'rvLessons'", RecyclerView.class);
    target.rvLessonsDifficulties = Utils.findRequiredViewAsType(source, ru.sollenix.drabetia.phoenix.R.id.rvLessonsDifficulties, "field 'rvLessonsDifficulties'", RecyclerView.class);
    view = Utils.findRequiredView(source, ru.sollenix.drabetia.phoenix.R.id.btnBack, "method 'onBtnBackClicked'");
    view7f0a00bf = view;
    // The debouncing listener ignores taps that arrive in quick succession, so one burst of taps
    // calls router.exit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LessonsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvLessons = null;
    target.rvLessonsDifficulties = null;

    view7f0a00bf.setOnClickListener(null);
    view7f0a00bf = null;
  }
}
