/*
 * Attaches VideoExerciseActivity's annotated fields to views. The constructor finds each view by
 * id, casts it into the matching field, and gives btnGotIt and btnClose debounced click listeners
 * that call onViewClicked. unbind clears the fields and listeners again. The one-argument
 * constructor searches the window's decor view, so it works only after setContentView has inflated
 * the layout.
 */
package drabetia.phoenix.view.mainnew.fragments.exercise_youtube;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.drabetia.phoenix.R;

public class VideoExerciseActivity_ViewBinding implements Unbinder {
  private VideoExerciseActivity target;

  /**
   * Keeps the Got-it view so unbind can detach its listener after the activity field has been
   * cleared.
   */
  private View view7f0a00ce;

  /**
   * Keeps the close view for the same reason.
   */
  private View view7f0a00c1;

  public VideoExerciseActivity_ViewBinding(VideoExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoExerciseActivity_ViewBinding(final VideoExerciseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not in the layout or the view has another type;
    // the quoted text names the field in that error.
    target.youtubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtubePlayerView, "field 'youtubePlayerView'", YouTubePlayerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    // Looked up once because the same view is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.btnGotIt, "field 'btnGoIt' and method 'onViewClicked'");
    target.btnGoIt = Utils.castView(view, R.id.btnGotIt, "field 'btnGoIt'", AppCompatTextView.class);
    view7f0a00ce = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other such listener, until
    // the main thread re-enables them, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayoutCompat2 = Utils.findRequiredViewAsType(source, R.id.linearLayoutCompat2, "field 'linearLayoutCompat2'", LinearLayoutCompat.class);
    // The ids come from several R classes; each must still resolve to a view in the inflated
    // layout, or binding fails here.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.huawei.hms.pay.R.id.scroll_layout, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, com.smaato.sdk.R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, com.smaato.sdk.R.id.btnClose, "field 'btnClose'", ConstraintLayout.class);
    view7f0a00c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAction = Utils.findRequiredViewAsType(source, ru.sollenix.drabetia.sharedlibrary.R.id.layoutAction, "field 'layoutAction'", ConstraintLayout.class);
    target.btnFullScreen = Utils.findRequiredViewAsType(source, R.id.btnFullScreen, "field 'btnFullScreen'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    VideoExerciseActivity target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youtubePlayerView = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.btnGoIt = null;
    target.linearLayoutCompat2 = null;
    target.nestedScrollView = null;
    target.btnClose = null;
    target.layoutAction = null;
    target.btnFullScreen = null;

    // Removing the listeners drops their references to the activity.
    view7f0a00ce.setOnClickListener(null);
    view7f0a00ce = null;
    view7f0a00c1.setOnClickListener(null);
    view7f0a00c1 = null;
  }
}
