/*
 * Shows a full-screen, non-cancelable sound settings dialog with four sliders (music volume,
 * microphone sensitivity, vocal track volume and own voice volume) and reports changes to a
 * listener. The constructor builds the dialog and binds its views, loads each slider from
 * SharedPreferences or SharedPreferenceManager, wires tap-to-explain toasts, and then snapshots
 * the starting slider values. Each slider saves its value as it moves, so storage is updated live.
 * The listener is called only on dismiss, and only when some slider differs from the snapshot. The
 * vocal and own voice sliders start at 0 when the required headphone state is missing.
 */
package drabetia.phoenix.view.game.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.C;
import ru.sollenix.drabetia.oboe.LiveEffectWithoutWiredHeadset;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.sound.VbMidiFile;
import ru.sollenix.drabetia.utils.SharedPreferenceManager;

public class GameSoundSettingsDialogNew implements View.OnClickListener {

    @BindView(R.id.voiceVolumeProgress)
    IndicatorSeekBar voiceVolumeProgress;

    @BindView(R.id.micSensitivityProgress)
    RangeSeekBar micSensitivityProgress;

    @BindView(R.id.musicVolumeProgress)
    RangeSeekBar musicVolumeProgress;

    @BindView(R.id.seek_vocal_track_volume)
    RangeSeekBar seekVocalTrackVolume;

    @BindView(R.id.seek_own_voice_volume)
    RangeSeekBar seekOwnVoiceVolume;

    @BindView(com.smaato.sdk.R.id.btnClose)
    View btnClose;

    @BindView(R.id.ivMusic)
    ImageView ivMusic;

    @BindView(R.id.ivMic)
    ImageView ivMic;

    @BindView(R.id.icNoteVolume)
    ImageView icNoteVolume;

    @BindView(R.id.icOwnVoiceVolume)
    ImageView icOwnVoiceVolume;

    @BindView(R.id.tv_mic)
    TextView tvMic;

    @BindView(R.id.tv_music)
    TextView tvMusic;

    @BindView(R.id.txt_vocal_track_volume)
    TextView txtVocalTrackVolume;

    @BindView(R.id.txt_own_voice_volume)
    TextView txtOwnVoiceVolume;

    private Context context;
    private MaterialDialog dialog;
    private GameSoundSettingsDialog.GameSoundSettingsDialogListener listener;

    private SharedPreferences sharedPreferences;
    /**
     * Replaced from storage during construction, so the -1 start values are never shown. Slider
     * listeners then overwrite them on each move.
     */
    private float musicVolume = -1f;
    private float sensitivityMic = -1f;
    private int vocalTrackVolume = -1;
    private int ownVoiceVolume = -1;

    View view;
    /**
     * Slider values taken by initLastParameters at the end of construction. The dismiss listener
     * compares against them to decide whether to notify the listener.
     */
    private float lastMusicVolume = 0f;
    private float lastSensitivityMic = 0f;
    private int lastVocalTrackVolume = 0;
    private int lastOwnVoiceVolume = 0;
    private VbMidiFile midiFile;

    public GameSoundSettingsDialogNew(Context context, VbMidiFile midiFile, GameSoundSettingsDialog.GameSoundSettingsDialogListener listener) {
        this.context = context;
        this.listener = listener;
        this.midiFile = midiFile;

        // Order matters: initDialog ends with ButterKnife.bind, which fills the view fields, and
        // initSharedPreferences must run before the slider setups read from it. Reordering would
        // reach null fields.
        initDialog(context);
        initSharedPreferences(context);
        initMusicVolumeProgress();
        initMicSensitivityProgress();
        initVocalTrackVolume();
        initOwnVoiceVolume();
        initOnClickListener();

        // Runs last, so the snapshot holds what the sliders show after loading from storage.
        initLastParameters();
    }

    /**
     * Each setting's icon and value label share this click listener, and onClick maps both of them
     * to the same toast.
     */
    private void initOnClickListener() {
        ivMusic.setOnClickListener(this);
        ivMic.setOnClickListener(this);
        icNoteVolume.setOnClickListener(this);
        icOwnVoiceVolume.setOnClickListener(this);
        txtVocalTrackVolume.setOnClickListener(this);
        txtOwnVoiceVolume.setOnClickListener(this);
        tvMusic.setOnClickListener(this);
        tvMic.setOnClickListener(this);
    }

    private void initSharedPreferences(Context context) {
        // A private preferences file that the slider listeners below write to on each move.
        sharedPreferences = context.getSharedPreferences("SOUND_SETTINGS", Context.MODE_PRIVATE);
    }

    private void initDialog(Context context) {
        // Back presses and outside touches do not close the dialog, so it closes only through the
        // close button or a tap on R.id.view. Both paths run the dismiss listener below.
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_game_sound_settings_new, false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

        // Looked up directly from the built dialog rather than bound. Tapping it closes the
        // dialog.
        view = dialog.findViewById(R.id.view);
        view.setOnClickListener(view -> {
            dialog.dismiss();
        });

        // Top gravity, full-size layout and no window background let the custom layout cover the
        // screen with its own drawing.
        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(null);
        // Reads the sliders fresh on dismiss and compares them with the snapshot. For example,
        // music opened at 75 and left at 60 gives 60 != 75, so onApplySettings gets 60 and the
        // other three current values.
        dialog.setOnDismissListener(dialogInterface -> {
            float musicVolume = musicVolumeProgress.getLeftSeekBar().getProgress();
            sensitivityMic = micSensitivityProgress.getLeftSeekBar().getProgress();
            vocalTrackVolume = (int) seekVocalTrackVolume.getLeftSeekBar().getProgress();
            ownVoiceVolume = (int) seekOwnVoiceVolume.getLeftSeekBar().getProgress();

            // Music is passed as the slider percent, not the stored fraction.
            if (isChangedParameters(musicVolume, sensitivityMic, vocalTrackVolume, ownVoiceVolume)) {
                listener.onApplySettings(musicVolume, sensitivityMic, vocalTrackVolume, ownVoiceVolume);
            } else {
                dialogInterface.dismiss();
            }
        });

        // Must follow build(), which creates the custom view. The binder throws if a required id
        // is missing from the layout.
        ButterKnife.bind(this, dialog);
    }

    /**
     * Uses exact comparison, so any difference counts. For example, a sensitivity of 40.0 against
     * 40.5 is a change even though both labels show 40.
     */
    private boolean isChangedParameters(float musicVolume, float sensitivityMic, int vocalTrackVolume, int ownVoiceVolume) {
        return musicVolume != lastMusicVolume
                || sensitivityMic != lastSensitivityMic
                || vocalTrackVolume != lastVocalTrackVolume
                || ownVoiceVolume != lastOwnVoiceVolume;
    }

    /**
     * Reads the sliders after they are loaded, so the snapshot is in slider units: music as a
     * percent, mic as the negated dB level, and the two track volumes as ints.
     */
    private void initLastParameters() {
        lastMusicVolume = musicVolumeProgress.getLeftSeekBar().getProgress();
        lastSensitivityMic = micSensitivityProgress.getLeftSeekBar().getProgress();
        lastVocalTrackVolume = (int) seekVocalTrackVolume.getLeftSeekBar().getProgress();
        lastOwnVoiceVolume = (int) seekOwnVoiceVolume.getLeftSeekBar().getProgress();
    }

    /**
     * Preferences hold a fraction and the slider holds a percent: 0.75 shows as 75, and dragging
     * to 60 saves 0.6. After a drag, musicVolume holds the percent.
     */
    private void initMusicVolumeProgress() {
        // Falls back to the default fraction when nothing is stored yet.
        musicVolume = sharedPreferences.getFloat("GAME_MUSIC_VOLUME",
                C.SHARED_SETTINGS.GAME_MUSIC_VOLUME_DEFAULT);
        musicVolumeProgress.setProgress(musicVolume * 100);
        // The label truncates: a stored 0.756 shows as 75.
        tvMusic.setText(String.valueOf((int) (musicVolume * 100)));

        musicVolumeProgress.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Saved on every move with apply(), which writes in the background without
                // blocking the UI thread.
                sharedPreferences.edit().putFloat("GAME_MUSIC_VOLUME", leftValue / 100).apply();

                tvMusic.setText(String.valueOf((int) leftValue));
                musicVolume = leftValue;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    private void initMicSensitivityProgress() {
        // the stored dB level is the negated slider value
        sensitivityMic = -sharedPreferences.getFloat("DB_LEVEL",
                C.SHARED_SETTINGS.GAME_MIC_SENSITIVITY_DEFAULT);
        // For example, a stored DB_LEVEL of -40 loads as 40 on both the slider and the label.
        micSensitivityProgress.setProgress(sensitivityMic);
        tvMic.setText(String.valueOf((int) sensitivityMic));

        micSensitivityProgress.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                sensitivityMic = leftValue;
                // Dragging to 30 stores -30, keeping the same negation used on load.
                sharedPreferences.edit().putFloat("DB_LEVEL", -sensitivityMic).apply();

                tvMic.setText(String.valueOf((int) (leftValue)));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    private void initVocalTrackVolume() {
        // Headphone state is read once here. Nothing in this class re-reads it while the dialog is
        // open.
        boolean headphonesIsConnect = ((LibApp) LibApp.context()).isHeadphonesIsConnect();
        // Without headphones the slider shows 0 whatever is stored. The stored value is left
        // unchanged because the listener is attached only after the setProgress below.
        vocalTrackVolume = (int) (headphonesIsConnect ? sharedPreferences.getFloat("GAME_VOICE_VOLUME", C.SHARED_SETTINGS.GAME_VOICE_VOLUME_DEFAULT) : 0);

        seekVocalTrackVolume.setProgress(vocalTrackVolume);
        txtVocalTrackVolume.setText(String.valueOf(vocalTrackVolume));

        seekVocalTrackVolume.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                vocalTrackVolume = (int) leftValue;
                // Stores the raw slider value with no percent scaling, unlike music, while the
                // field keeps the int cast.
                sharedPreferences.edit().putFloat("GAME_VOICE_VOLUME", leftValue).apply();

                txtVocalTrackVolume.setText(String.valueOf(vocalTrackVolume));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // Disabled without headphones, so the user cannot drag it.
        seekVocalTrackVolume.setEnabled(headphonesIsConnect);
    }

    private void initOwnVoiceVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Own voice needs either a wired headset or the enabled live effect, in addition to the
        // app's headphone flag.
        boolean isWiredHeadset = audioManager.isWiredHeadsetOn() || LiveEffectWithoutWiredHeadset.current == LiveEffectWithoutWiredHeadset.Status.ENABLED;
        boolean headphonesIsConnect = ((LibApp) LibApp.context()).isHeadphonesIsConnect();

        // In any other case it shows 0, and the stored value is neither read nor changed.
        ownVoiceVolume = isWiredHeadset && headphonesIsConnect ? (int) SharedPreferenceManager.getInstance().getOwnVoiceVolume() : 0 ;

        // Enabling depends only on the headphone flag. With headphones but no wired headset and no
        // live effect, the slider can be dragged, and the listener snaps it back to 0.
        seekOwnVoiceVolume.setEnabled(headphonesIsConnect);
        seekOwnVoiceVolume.setProgress(ownVoiceVolume);
        txtOwnVoiceVolume.setText(String.valueOf(ownVoiceVolume));

        seekOwnVoiceVolume.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                // Changes not reported as coming from the user are ignored, so programmatic moves
                // such as the setProgress below are not saved.
                if (!isFromUser) return;

                // Re-checked on each move, so plugging in a wired headset after opening lets drags
                // save. For example, dragging to 50 without a headset resets the slider and label
                // to 0 and saves nothing.
                if (!audioManager.isWiredHeadsetOn() && LiveEffectWithoutWiredHeadset.current != LiveEffectWithoutWiredHeadset.Status.ENABLED) {
                    ownVoiceVolume = 0;
                } else {
                    ownVoiceVolume = (int) leftValue;
                    SharedPreferenceManager.getInstance().setOwnVoiceVolume(ownVoiceVolume);
                }

                // Snaps the slider to the accepted value, which is 0 when the headset check fails.
                view.setProgress(ownVoiceVolume);
                txtOwnVoiceVolume.setText(String.valueOf(ownVoiceVolume));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                // Same condition as in onRangeChanged. At the start of a drag it opens
                // OwnVoiceHeadsetDialog with this slider and its label.
                if (!audioManager.isWiredHeadsetOn() && LiveEffectWithoutWiredHeadset.current != LiveEffectWithoutWiredHeadset.Status.ENABLED) {
                    new OwnVoiceHeadsetDialog(context, view, txtOwnVoiceVolume);
                }

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    @OnClick(com.smaato.sdk.R.id.btnClose)
    public void onViewClicked() {
        dialog.dismiss();
    }

    /**
     * Must be called after construction, since the constructor builds the dialog but does not show
     * it.
     */
    public void show() {
        dialog.show();
    }

    private void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Each icon and its value label share a case that toasts the setting's name. Any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.ivMusic:
            case R.id.tv_music:
                showMessage(context.getResources().getString(R.string.sound_volume));
                break;
            case R.id.ivMic:
            case R.id.tv_mic:
                showMessage(context.getResources().getString(R.string.microphone_sensitivity));
                break;
            case R.id.icNoteVolume:
            case R.id.txt_vocal_track_volume:
                showMessage(context.getResources().getString(R.string.sound_volume_of_vocal_notes));
                break;
            case R.id.icOwnVoiceVolume:
            case R.id.txt_own_voice_volume:
                showMessage(context.getResources().getString(R.string.own_voice_playback_volume));
                break;
        }
    }
}
