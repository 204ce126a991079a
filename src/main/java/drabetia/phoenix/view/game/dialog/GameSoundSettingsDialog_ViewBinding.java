/*
 * Binds GameSoundSettingsDialog's three IndicatorSeekBar sliders and its close button, which must
 * be an AppCompatTextView, and routes clicks on that button to onViewClicked through a debouncing
 * listener. unbind nulls these fields, removes the listener and throws if called a second time.
 */
package drabetia.phoenix.view.game.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.drabetia.phoenix.R;

public class GameSoundSettingsDialog_ViewBinding implements Unbinder {
  private GameSoundSettingsDialog target;

  private View btnCloseView;

  public GameSoundSettingsDialog_ViewBinding(final GameSoundSettingsDialog target, View source) {
    this.target = target;

    View view;
    target.voiceVolumeProgress = Utils.findRequiredViewAsType(source, R.id.voiceVolumeProgress, "field 'voiceVolumeProgress'", IndicatorSeekBar.class);
    target.micSensitivityProgress = Utils.findRequiredViewAsType(source, R.id.micSensitivityProgress, "field 'micSensitivityProgress'", IndicatorSeekBar.class);
    target.musicVolumeProgress = Utils.findRequiredViewAsType(source, R.id.musicVolumeProgress, "field 'musicVolumeProgress'", IndicatorSeekBar.class);
    view = Utils.findRequiredView(source, com.smaato.sdk.R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    // castView fails at bind time if the view with this id is not an AppCompatTextView.
    target.btnClose = Utils.castView(view, com.smaato.sdk.R.id.btnClose, "field 'btnClose'", AppCompatTextView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GameSoundSettingsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceVolumeProgress = null;
    target.micSensitivityProgress = null;
    target.musicVolumeProgress = null;
    target.btnClose = null;

    // btnCloseView is held apart from target.btnClose so the listener can still be removed after
    // that field is nulled.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
