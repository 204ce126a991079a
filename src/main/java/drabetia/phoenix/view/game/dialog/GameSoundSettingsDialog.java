/*
 * Displays seek bars for game music volume, own-voice volume and microphone sensitivity. Each bar
 * starts from a value read from the SOUND_SETTINGS preferences and writes every change straight
 * back to them. onCreateView binds the views, opens the preferences and then sets up each bar.
 * Each setup sets the bar from the stored value and only afterwards attaches the listener that
 * saves. The window has no title and spans the full width. The close button only dismisses the
 * dialog, because the values are already stored by then.
 */
package drabetia.phoenix.view.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.smaato.sdk.R;
import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.drabetia.domain.C;

public class GameSoundSettingsDialog extends DialogFragment {

    /**
     * Callback type that the attaching context is expected to implement; onAttach casts the
     * context to it.
     */
    public interface GameSoundSettingsDialogListener {
        void onApplySettings(float musicVolume, float sensitivityMic, int vocalTrackVolume, int ownVoiceVolume);
    }

    /**
     * Null when the attaching context does not implement the interface.
     */
    private GameSoundSettingsDialogListener listener;

    @BindView(ru.sollenix.drabetia.phoenix.R.id.musicVolumeProgress)
    IndicatorSeekBar musicVolumeProgress;
    @BindView(ru.sollenix.drabetia.phoenix.R.id.voiceVolumeProgress)
    IndicatorSeekBar voiceVolumeProgress;
    @BindView(ru.sollenix.drabetia.phoenix.R.id.micSensitivityProgress)
    IndicatorSeekBar micSensitivityProgress;
    @BindView(R.id.btnClose)
    AppCompatTextView btnClose;

    /**
     * Opened in onCreateView before any seek bar setup, since every setup reads from it.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Takes no arguments, because all state comes from preferences once the view is created.
     */
    public static GameSoundSettingsDialog newInstance() {
        return new GameSoundSettingsDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ru.sollenix.drabetia.phoenix.R.layout.dialog_game_sound_settings, container, false);
        // Binding comes first, because the init methods below use the bound seek bars.
        unbinder = ButterKnife.bind(this, rootView);

        // This must run before the bar setups, which would otherwise read from a null preferences
        // object.
        initSharedPreferences();

        initMusicVolumeProgress();

        initVoiceVolumeProgress();

        initMicSensitivityProgress();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A context that does not implement the interface is logged and tolerated rather than
            // rethrown.
            listener = (GameSoundSettingsDialogListener) context;
        } catch (ClassCastException e) {
            Log.w("GameSoundSettingsDialog",
                    context.toString() + " must implement " + GameSoundSettingsDialogListener.class.getCanonicalName(), e);
            listener = null;
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features have to be requested before the dialog's content is added, so this
        // happens right after creation.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        final Dialog dialog = getDialog();
        // getDialog can return null when the fragment is shown without a dialog.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            Window window = dialog.getWindow();
            window.setLayout(width, height);
        }
    }

    private void initSharedPreferences() {
        sharedPreferences = getContext().getSharedPreferences("SOUND_SETTINGS", Context.MODE_PRIVATE);
    }

    private void initMusicVolumeProgress() {
        float currentMusicVolume = sharedPreferences.getFloat("GAME_MUSIC_VOLUME", C.SHARED_SETTINGS.GAME_MUSIC_VOLUME_DEFAULT);
        // Stored as a fraction and shown as a percentage, so a stored 0.75 puts the bar at 75. The
        // listener is attached after this call, so this initial set does not write back.
        musicVolumeProgress.setProgress(currentMusicVolume * 100);
        musicVolumeProgress.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            // Fires on every change, so dragging writes many times. apply() saves asynchronously,
            // and a bar at 40 stores 0.4.
            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                sharedPreferences
                        .edit()
                        .putFloat("GAME_MUSIC_VOLUME", progressFloat / 100)
                        .apply();
            }

        });
    }

    private void initMicSensitivityProgress() {
        // Stored as a negative dB level, shown as a positive progress value
        float currentMicSensitivity = -sharedPreferences.getFloat("DB_LEVEL", C.SHARED_SETTINGS.GAME_MIC_SENSITIVITY_DEFAULT);
        // For example, a stored -40 puts the bar at 40.
        micSensitivityProgress.setProgress(currentMicSensitivity);
        micSensitivityProgress.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                sharedPreferences
                        .edit()
                        .putFloat("DB_LEVEL", -progressFloat)
                        .apply();
            }

        });
    }

    private void initVoiceVolumeProgress() {
        float currentVoiceVolume = sharedPreferences.getFloat("GAME_VOICE_VOLUME", C.SHARED_SETTINGS.GAME_VOICE_VOLUME_DEFAULT);
        // Uses the same fraction-to-percentage scale as music volume, so a stored 0.5 shows as 50.
        voiceVolumeProgress.setProgress(currentVoiceVolume * 100);
        voiceVolumeProgress.setOnSeekChangeListener(new IndicatorSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch) {
                // Divides by 100 to keep the stored value on the fraction scale that
                // initVoiceVolumeProgress multiplies back.
                sharedPreferences
                        .edit()
                        .putFloat("GAME_VOICE_VOLUME", progressFloat / 100)
                        .apply();
            }

        });
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked() {
        // Nothing is saved here, because each bar has already written its value on every change.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not hold on to the destroyed view.
        unbinder.unbind();
    }

}
