/*
 * Fills the nine view fields of a ListenExerciseDialog from the source view and sends clicks on
 * both download and share to one handler, onViewClicked. That handler tells the two apart by the
 * clicked view's id. The two clickable views are kept so that unbind can remove their listeners.
 * unbind clears every field and throws if it is called a second time.
 */
package drabetia.phoenix.view.game.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class ListenExerciseDialog_ViewBinding implements Unbinder {
  private ListenExerciseDialog target;

  private View downloadButtonView;
  private View shareButtonView;

  public ListenExerciseDialog_ViewBinding(final ListenExerciseDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, and the message names the field.
    target.songName = Utils.findRequiredViewAsType(source, R.id.songName, "field 'songName'", AppCompatTextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", AppCompatImageView.class);
    target.pauseButton = Utils.findRequiredViewAsType(source, R.id.pauseButton, "field 'pauseButton'", AppCompatImageView.class);
    target.mediaSeekBar = Utils.findRequiredViewAsType(source, R.id.mediaSeekBar, "field 'mediaSeekBar'", AppCompatSeekBar.class);
    target.runTime = Utils.findRequiredViewAsType(source, R.id.runTime, "field 'runTime'", AppCompatTextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", AppCompatTextView.class);
    target.withMusicCheckBox = Utils.findRequiredViewAsType(source, R.id.withMusicCheckBox, "field 'withMusicCheckBox'", AppCompatCheckBox.class);
    // Found as a plain View so that the same object can be cast into the field and also given the
    // listener.
    View view = Utils.findRequiredView(source, R.id.downloadButton, "field 'downloadButton' and method 'onViewClicked'");
    target.downloadButton = Utils.castView(view, R.id.downloadButton, "field 'downloadButton'", LinearLayout.class);
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked chooses its action with a switch on
        // its id.
        target.onViewClicked(p0);
      }
    });
    // The same local variable is reused for the share button, after downloadButtonView has kept
    // the first view.
    view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton' and method 'onViewClicked'");
    target.shareButton = Utils.castView(view, R.id.shareButton, "field 'shareButton'", LinearLayout.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }


  @Override
  public void unbind() {
    ListenExerciseDialog target = this.target;
    // A second unbind throws here, before any field is cleared.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.songName = null;
    target.playButton = null;
    target.pauseButton = null;
    target.mediaSeekBar = null;
    target.runTime = null;
    target.totalTime = null;
    target.withMusicCheckBox = null;
    target.downloadButton = null;
    target.shareButton = null;

    // Removing the listeners drops the views' references to the dialog.
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
   }
