/*
 * Attaches VideoExerciseFragment's fields to views under the given root view. Only the player,
 * title and description become fields. The close and Got-it buttons get debounced listeners that
 * call onViewClicked, and they are kept privately so unbind can remove those listeners after
 * clearing the fields.
 */
package drabetia.phoenix.view.mainnew.fragments.exercise_youtube;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.drabetia.phoenix.R;

public class VideoExerciseFragment_ViewBinding implements Unbinder {
  private VideoExerciseFragment target;

  private View view7f0a00c1;

  private View view7f0a00ce;

  public VideoExerciseFragment_ViewBinding(final VideoExerciseFragment target, View source) {
    this.target = target;

    View view;
    target.youtubePlayer = Utils.findRequiredViewAsType(source, R.id.youtubePlayerView, "field 'youtubePlayer'", YouTubePlayerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    // The close button has no field in the fragment; it is looked up only to receive the click
    // listener.
    view = Utils.findRequiredView(source, com.smaato.sdk.R.id.btnClose, "method 'onViewClicked'");
    view7f0a00c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing btnGotIt id in the layout makes findRequiredView throw here.
    view = Utils.findRequiredView(source, R.id.btnGotIt, "method 'onViewClicked'");
    view7f0a00ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoExerciseFragment target = this.target;
    // Calling unbind twice throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youtubePlayer = null;
    target.tvTitle = null;
    target.tvDescription = null;

    view7f0a00c1.setOnClickListener(null);
    view7f0a00c1 = null;
    view7f0a00ce.setOnClickListener(null);
    view7f0a00ce = null;
  }
}
