/*
 * Fills every view field of a ResultDialogDrabetia from an inflated layout and clears them again.
 * The constructor looks up each id in the source view and casts the result to the field's type,
 * and unbind sets those same fields back to null. The stored target is the only state, and it
 * records whether the bindings are live. ResultDialogDrabetia.initDialog reaches this class
 * through ButterKnife.bind, so the dialog's view fields are usable only after that call.
 */
package drabetia.phoenix.view.game.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;

import nl.dionsegijn.konfetti.KonfettiView;

import ru.sollenix.drabetia.phoenix.R;

public class ResultDialogDrabetia_ViewBinding implements Unbinder {
  private ResultDialogDrabetia target;

  public ResultDialogDrabetia_ViewBinding(ResultDialogDrabetia target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and the quoted field name labels that error. A layout missing any of these ids
    // therefore fails during binding rather than later with a null field.
    target.shareProgress = Utils.findRequiredViewAsType(source, R.id.share_progress, "field 'shareProgress'", CircleProgressBar.class);
    target.infiniteBar = Utils.findRequiredViewAsType(source, R.id.infinite_progress, "field 'infiniteBar'", ProgressBar.class);
    target.saveProgress = Utils.findRequiredViewAsType(source, R.id.save_progress, "field 'saveProgress'", ProgressBar.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", AppCompatButton.class);
    target.konfettiView = Utils.findRequiredViewAsType(source, R.id.konfetti, "field 'konfettiView'", KonfettiView.class);
    target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txt_percent, "field 'txtPercent'", AppCompatTextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_short, "field 'txtTitle'", AppCompatTextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_full, "field 'txtDesc'", AppCompatTextView.class);
    target.resultInfoContent = Utils.findRequiredViewAsType(source, R.id.result_info_content, "field 'resultInfoContent'", LinearLayout.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.txtRateApp = Utils.findRequiredViewAsType(source, R.id.btn_rate_app, "field 'txtRateApp'", AppCompatButton.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start_record, "field 'btnStart'", AppCompatImageButton.class);
    target.btnStop = Utils.findRequiredViewAsType(source, R.id.btn_stop_record, "field 'btnStop'", AppCompatImageButton.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", AppCompatTextView.class);
    target.runTime = Utils.findRequiredViewAsType(source, R.id.runTime, "field 'runTime'", AppCompatTextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.midiProgress, "field 'seekBar'", AppCompatSeekBar.class);
    target.equalizer = Utils.findRequiredViewAsType(source, R.id.equalizer, "field 'equalizer'", FrameLayout.class);
    target.btnRestart = Utils.findRequiredViewAsType(source, R.id.btn_restart, "field 'btnRestart'", AppCompatButton.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", AppCompatButton.class);
    target.saveProLayout = Utils.findRequiredViewAsType(source, R.id.save_pro_layout, "field 'saveProLayout'", FrameLayout.class);
    target.shareProLayout = Utils.findRequiredViewAsType(source, R.id.share_pro_layout, "field 'shareProLayout'", FrameLayout.class);
    target.proPanelLayout = Utils.findRequiredViewAsType(source, R.id.pro_panel_layout, "field 'proPanelLayout'", FrameLayout.class);
    target.rateAppLayout = Utils.findRequiredViewAsType(source, R.id.rate_app_layout, "field 'rateAppLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Taking the target into a local and clearing the field first makes a second unbind throw
    // instead of silently clearing twice.
    ResultDialogDrabetia target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, every bound view field on the dialog is null, so listeners that outlive the
    // view must null-check, as the share progress callback does.
    target.shareProgress = null;
    target.infiniteBar = null;
    target.saveProgress = null;
    target.btnShare = null;
    target.konfettiView = null;
    target.txtPercent = null;
    target.txtTitle = null;
    target.txtDesc = null;
    target.resultInfoContent = null;
    target.btnClose = null;
    target.txtRateApp = null;
    target.btnStart = null;
    target.btnStop = null;
    target.totalTime = null;
    target.runTime = null;
    target.seekBar = null;
    target.equalizer = null;
    target.btnRestart = null;
    target.btnSave = null;
    target.saveProLayout = null;
    target.shareProLayout = null;
    target.proPanelLayout = null;
    target.rateAppLayout = null;
  }
}
