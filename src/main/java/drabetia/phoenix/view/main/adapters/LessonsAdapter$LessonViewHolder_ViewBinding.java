/*
 * Fills the lesson card holder's seven view fields from the inflated card and empties them again.
 * The constructor looks up each view by id and type, so LessonViewHolder's fields are usable as
 * soon as its own constructor returns. unbind nulls every one of those fields, after which the
 * holder must not be bound to data.
 */
package drabetia.phoenix.view.main.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.timqi.sectorprogressview.SectorProgressView;

import ru.sollenix.drabetia.phoenix.R;

public class LessonsAdapter$LessonViewHolder_ViewBinding implements Unbinder {
  private LessonsAdapter.LessonViewHolder target;

  @UiThread
  public LessonsAdapter$LessonViewHolder_ViewBinding(LessonsAdapter.LessonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the card layout lacks the id or the view has a different type, so
    // layout and field types must match; spvProgress, for instance, must be a SectorProgressView.
    target.ivPerformerPhoto = Utils.findRequiredViewAsType(source, R.id.ivPerformerPhoto, "field 'ivPerformerPhoto'", ImageView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tvLessonName, "field 'tvLessonName'", TextView.class);
    target.tvLessonDifficulty = Utils.findRequiredViewAsType(source, R.id.tvLessonDifficulty, "field 'tvLessonDifficulty'", TextView.class);
    target.spvProgress = Utils.findRequiredViewAsType(source, R.id.spvProgress, "field 'spvProgress'", SectorProgressView.class);
    target.spvProgressFinish = Utils.findRequiredViewAsType(source, R.id.spvProgressFinish, "field 'spvProgressFinish'", ImageView.class);
    target.rlOpenLesson = Utils.findRequiredViewAsType(source, R.id.rlOpenLesson, "field 'rlOpenLesson'", RelativeLayout.class);
    target.proShadow = Utils.findRequiredViewAsType(source, R.id.proShadow, "field 'proShadow'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonsAdapter.LessonViewHolder target = this.target;
    // The target is dropped before the fields are cleared, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPerformerPhoto = null;
    target.tvLessonName = null;
    target.tvLessonDifficulty = null;
    target.spvProgress = null;
    target.spvProgressFinish = null;
    target.rlOpenLesson = null;
    target.proShadow = null;
  }
}
