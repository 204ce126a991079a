/*
 * Opens its dialog at once from the constructor and keeps no reference to it; an outside tap can't
 * close it. OK moves the live effect from ALLOWED to ENABLED and puts the stored own-voice volume
 * into the given seek bar and label. Continue only closes the dialog.
 */
package drabetia.phoenix.view.game.dialog;

import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaygoo.widget.RangeSeekBar;

import ru.sollenix.drabetia.oboe.LiveEffectWithoutWiredHeadset;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.utils.SharedPreferenceManager;

public class OwnVoiceHeadsetDialog {

    public OwnVoiceHeadsetDialog(Context context, RangeSeekBar volumeSeekBar, TextView volumeDisplay) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.own_voice_headset_dialog, false)
                .canceledOnTouchOutside(false)
                .build();
        dialog.findViewById(R.id.ok_btn).setOnClickListener(v -> {
            // Only the ALLOWED status is changed. With any other status, OK closes the dialog and
            // leaves the volume controls as they are.
            if (LiveEffectWithoutWiredHeadset.current == LiveEffectWithoutWiredHeadset.Status.ALLOWED) {
                LiveEffectWithoutWiredHeadset.current = LiveEffectWithoutWiredHeadset.Status.ENABLED;

                // The stored volume is cut to an int, so 42.7 shows as 42 in both the seek bar and
                // the label.
                int ownVolume = (int) SharedPreferenceManager.getInstance().getOwnVoiceVolume();
                volumeSeekBar.setProgress(ownVolume);
                volumeDisplay.setText(String.valueOf(ownVolume));
            }
            dialog.dismiss();

        });
        Window window = dialog.getWindow();
        // The window background is made transparent so that only the custom layout's own
        // background shows.
        window.setBackgroundDrawableResource(R.color.transparent);
        dialog.findViewById(R.id.continue_btn).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }
}
