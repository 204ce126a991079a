/*
 * Binds the layout views of GameSoundSettingsDialogNew into its fields when ButterKnife.bind runs,
 * and wires the close button to onViewClicked through a debouncing click listener. Each lookup is
 * required, so a missing id or a view of the wrong type fails at bind time with the quoted field
 * name in the message. unbind reverses this: it nulls every bound field, drops the close button's
 * listener, and can run only once.
 */
package drabetia.phoenix.view.game.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.drabetia.phoenix.R;

public class GameSoundSettingsDialogNew_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private GameSoundSettingsDialogNew target;

  /**
   * Kept apart from target.btnClose so unbind can still remove the click listener after that field
   * is nulled.
   */
  private View btnCloseView;

  public GameSoundSettingsDialogNew_ViewBinding(final GameSoundSettingsDialogNew target,
      View source) {
    this.target = target;

    View view;
    // voiceVolumeProgress is looked up as an IndicatorSeekBar, while the other four sliders must
    // be RangeSeekBar views in the layout.
    target.voiceVolumeProgress = Utils.findRequiredViewAsType(source, R.id.voiceVolumeProgress, "field 'voiceVolumeProgress'", IndicatorSeekBar.class);
    target.micSensitivityProgress = Utils.findRequiredViewAsType(source, R.id.micSensitivityProgress, "field 'micSensitivityProgress'", RangeSeekBar.class);
    target.musicVolumeProgress = Utils.findRequiredViewAsType(source, R.id.musicVolumeProgress, "field 'musicVolumeProgress'", RangeSeekBar.class);
    target.seekVocalTrackVolume = Utils.findRequiredViewAsType(source, R.id.seek_vocal_track_volume, "field 'seekVocalTrackVolume'", RangeSeekBar.class);
    target.seekOwnVoiceVolume = Utils.findRequiredViewAsType(source, R.id.seek_own_voice_volume, "field 'seekOwnVoiceVolume'", RangeSeekBar.class);
    // btnClose is kept as a plain View, so no type check applies to it.
    view = Utils.findRequiredView(source, com.smaato.sdk.R.id.btnClose, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = view;
    btnCloseView = view;
    // The debouncing wrapper drops repeat clicks that arrive before the previous one is handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.ivMusic, "field 'ivMusic'", ImageView.class);
    target.ivMic = Utils.findRequiredViewAsType(source, R.id.ivMic, "field 'ivMic'", ImageView.class);
    target.icNoteVolume = Utils.findRequiredViewAsType(source, R.id.icNoteVolume, "field 'icNoteVolume'", ImageView.class);
    target.icOwnVoiceVolume = Utils.findRequiredViewAsType(source, R.id.icOwnVoiceVolume, "field 'icOwnVoiceVolume'", ImageView.class);
    target.tvMic = Utils.findRequiredViewAsType(source, R.id.tv_mic, "field 'tvMic'", TextView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.txtVocalTrackVolume = Utils.findRequiredViewAsType(source, R.id.txt_vocal_track_volume, "field 'txtVocalTrackVolume'", TextView.class);
    target.txtOwnVoiceVolume = Utils.findRequiredViewAsType(source, R.id.txt_own_voice_volume, "field 'txtOwnVoiceVolume'", TextView.class);
  }

  @Override
  public void unbind() {
    GameSoundSettingsDialogNew target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceVolumeProgress = null;
    target.micSensitivityProgress = null;
    target.musicVolumeProgress = null;
    target.seekVocalTrackVolume = null;
    target.seekOwnVoiceVolume = null;
    target.btnClose = null;
    target.ivMusic = null;
    target.ivMic = null;
    target.icNoteVolume = null;
    target.icOwnVoiceVolume = null;
    target.tvMic = null;
    target.tvMusic = null;
    target.txtVocalTrackVolume = null;
    target.txtOwnVoiceVolume = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
