/*
 * Binds the views of a BloggerLessonActivity into its fields and wires four clickable views to
 * activity methods through debouncing click listeners. The constructor looks up every view under
 * one root view; unbind later clears those fields and removes the listeners. Each binding instance
 * supports exactly one unbind call, and a second call throws.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.drabetia.phoenix.R;

public class BloggerLessonActivity_ViewBinding implements Unbinder {
  private BloggerLessonActivity target;

  /**
   * Keeps the blogger_site view so unbind can remove its listener after the activity field has
   * been cleared.
   */
  private View bloggerSiteView;

  private View nextButtonView;

  private View backButtonView;

  private View settingsButtonView;

  /**
   * Uses the window's decor view as the root. The activity's content must already be set, because
   * every lookup is required and fails when the id is missing.
   */
  public BloggerLessonActivity_ViewBinding(BloggerLessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloggerLessonActivity_ViewBinding(final BloggerLessonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.bloggerName = Utils.findRequiredViewAsType(source, R.id.blogger_name, "field 'bloggerName'", TextView.class);
    // Clickable views are found as a plain View first and then cast. This lets one reference serve
    // both the field and the listener, and the error text names the field and the bound method.
    view = Utils.findRequiredView(source, R.id.blogger_site, "field 'bloggerSite' and method 'openSite'");
    target.bloggerSite = Utils.castView(view, R.id.blogger_site, "field 'bloggerSite'", TextView.class);
    bloggerSiteView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call openSite
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSite();
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.layoutWithList = Utils.findRequiredViewAsType(source, R.id.layout_with_list, "field 'layoutWithList'", NestedScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // This floating button starts the next exercise via onNextClick, and it is bound the same way
    // as the site link.
    view = Utils.findRequiredView(source, R.id.btnStartNextExercise, "field 'btnStartNextExercise' and method 'onNextClick'");
    target.btnStartNextExercise = Utils.castView(view, R.id.btnStartNextExercise, "field 'btnStartNextExercise'", FloatingActionButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.rvExercises = Utils.findRequiredViewAsType(source, R.id.rvExercises, "field 'rvExercises'", RecyclerView.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_lesson_container, "field 'toolbarContainer'", FrameLayout.class);
    // The settings button calls showTonalityDialog, which the activity is expected to forward to
    // the presenter's dialog.
    view = Utils.findRequiredView(source, R.id.btnLessonSettings, "field 'btnLessonSettings' and method 'showTonalityDialog'");
    target.btnLessonSettings = Utils.castView(view, R.id.btnLessonSettings, "field 'btnLessonSettings'", ImageButton.class);
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTonalityDialog();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later call fail with
    // IllegalStateException rather than clear twice.
    BloggerLessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbinding.
    target.toolBarTitle = null;
    target.appBarLayout = null;
    target.bloggerName = null;
    target.bloggerSite = null;
    target.avatar = null;
    target.layoutWithList = null;
    target.progressBar = null;
    target.btnStartNextExercise = null;
    target.btnBack = null;
    target.rvExercises = null;
    target.toolbarContainer = null;
    target.btnLessonSettings = null;

    // Listeners are removed through the stored views because the target fields are already null.
    // The anonymous listeners capture target, so detaching them releases the activity.
    bloggerSiteView.setOnClickListener(null);
    bloggerSiteView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
  }
}
