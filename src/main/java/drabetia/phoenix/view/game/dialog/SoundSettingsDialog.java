/*
 * Edits the audio capture and pitch-detection settings: the algorithm and sample rate are chosen
 * from fixed spinner lists, and the dB level, buffer size and buffer overlap are typed as text.
 * The constructor fills every control from the given AudioSettings. OK parses the controls into a
 * new AudioSettings, hands it to the listener and closes the dialog. The helper buttons only
 * rewrite controls or the status text: optimize fills buffer size and sample rate from the system
 * rate, system selects the system rate, min computes a minimum buffer size, and try checks the
 * current rate and buffer pair.
 */
package drabetia.phoenix.view.game.dialog;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.sound.AudioSettings;
import ru.sollenix.drabetia.sound.MinBufferSize;
import ru.sollenix.drabetia.sound.NewAlgMaxSampleRateMinBufferSize;
import ru.sollenix.drabetia.sound.PitchProcessorSettings;
import ru.sollenix.drabetia.sound.PropperSoundSettingsHardCheck;
import ru.sollenix.drabetia.sound.SystemSampleRateAndBufferSizes;

public class SoundSettingsDialog {

    /**
     * The spinner index maps straight to a position in this list, and OK reads the name back with
     * get(index), so the order of entries is what the selection means.
     */
    private static final List<String> soundProcessingTypes = Arrays.asList("YIN", "MPM",
            "FFT_YIN", "DYNAMIC_WAVELET", "FFT_PITCH", "AMDF");
    /**
     * Rates are kept as strings so one list serves as spinner items and as the lookup table for
     * findIndex; for example, 44100 becomes "44100", which is found at index 1.
     */
    private static final List<String> sampleRates = Arrays.asList("48000", "44100", "44056", "37800",
            "32000", "22050", "16000", "11025", "8000", "4800");


    @BindView(R.id.sound_level)
    MaterialEditText soundLevel;

    @BindView(R.id.sound_processing_type)
    MaterialSpinner soundProcessingType;

    @BindView(R.id.sample_rate)
    MaterialSpinner sampleRate;

    @BindView(R.id.buffer_size)
    MaterialEditText bufferSize;

    @BindView(R.id.buffer_overlap_size)
    MaterialEditText bufferOverlapSize;

    @BindView(R.id.ok_button)
    AppCompatTextView okButton;

    @BindView(R.id.cancel_button)
    AppCompatTextView cancelButton;

    @BindView(R.id.try_button)
    AppCompatTextView tryButton;

    @BindView(R.id.system_button)
    AppCompatTextView systemButton;

    @BindView(R.id.min_button)
    AppCompatTextView minButton;

    @BindView(R.id.optimize_button)
    AppCompatTextView optimizeButton;

    @BindView(R.id.status_text)
    TextView statusText;

    private final Context context;
    private SoundSettingsChangeDialogListener listener;
    MaterialDialog dialog;
    private AudioSettings audioSettings;

    public SoundSettingsDialog(Context context, AudioSettings audioSettings, SoundSettingsChangeDialogListener listener) {
        this.listener = listener;
        this.audioSettings = audioSettings;
        this.context = context;
        this.dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_sound_settings, false)
                .canceledOnTouchOutside(true)
                .build();
        ButterKnife.bind(this, dialog);
        sampleRate.setItems(sampleRates);
        // The stored rate is turned into text and matched against the list, so it is selected only
        // when its string form equals an entry exactly.
        sampleRate.setSelectedIndex(findIndex(String.valueOf(audioSettings.getAudioDispatcherSettings().sampleRate()), sampleRates));
        soundProcessingType.setItems(soundProcessingTypes);
        soundProcessingType.setSelectedIndex(findIndex(audioSettings.getPitchProcessorSettings().pitchEstimationAlgorithmName(), soundProcessingTypes));
        // "%.0f" rounds the level to a whole number in the device locale; for example, -60.4 is
        // shown as "-60".
        soundLevel.setText(String.format(Locale.getDefault(), "%.0f", audioSettings.dbLevel()));
        bufferSize.setText(String.valueOf(audioSettings.getAudioDispatcherSettings().audioBufferSize()));
        bufferOverlapSize.setText(String.valueOf(audioSettings.getAudioDispatcherSettings().bufferOverlap()));
    }

    private int findIndex(String value, List<String> list) {
        // Returns -1 when the value is not in the list; the match is exact and case-sensitive.
        return list.indexOf(value);
    }

    @OnClick(R.id.ok_button)
    public void onSelectButtonClicked() {
        // If any of the three typed fields fails to parse, the listener is never called and the
        // dialog stays open so the user can correct the input.
        try {
            listener.change(AudioSettings.fromSettings(
                    soundProcessingTypes.get(soundProcessingType.getSelectedIndex()),
                    Double.valueOf(soundLevel.getText().toString()),
                    Integer.valueOf(sampleRates.get(sampleRate.getSelectedIndex())),
                    Integer.valueOf(bufferSize.getText().toString()),
                    Integer.valueOf(bufferOverlapSize.getText().toString()))
            );
        } catch (NumberFormatException e) {
            return;
        }
        // Reached only when the listener was called without a parse error.
        dialog.dismiss();
    }

    @OnClick(R.id.cancel_button)
    public void onCancelButtonClicked() {
        dialog.dismiss();
    }

    @OnClick(R.id.optimize_button)
    public void optimizeButtonClick() {
        int systemSampleRate = new SystemSampleRateAndBufferSizes(this.context).invoke().getSampleRate();
        // The recommended settings are derived from the device's native sample rate, and only the
        // buffer size and sample rate are copied into the controls.
        PitchProcessorSettings result =  new NewAlgMaxSampleRateMinBufferSize(systemSampleRate).audioSettings();
        bufferSize.setText(String.valueOf(result.audioBufferSize()));
        // The rate goes through Float and intValue so a value such as 48000.0 becomes "48000" and
        // matches a list entry.
        sampleRate.setSelectedIndex(findIndex(String.valueOf(Float.valueOf(result.sampleRate()).intValue()), sampleRates));
    }

    @OnClick(R.id.try_button)
    public void tryButtonClick() {
        // The rate comes from the fixed list, not from free text, so only the buffer field needs a
        // parse guard.
        int sampleRateValue = Integer.valueOf(sampleRates.get(sampleRate.getSelectedIndex()));
        int bufferSizeValue;
        try {
            bufferSizeValue = Integer.valueOf(bufferSize.getText().toString());
        } catch (NumberFormatException e) {
            statusText.setText(R.string.error);
            return;
        }
        // The result of the hard check picks the success or error string; nothing is saved here.
        if(new PropperSoundSettingsHardCheck(sampleRateValue, bufferSizeValue).checkWithPitchAlhorithm()) {
            statusText.setText(R.string.success);
        } else {
            statusText.setText(R.string.error);
        }
    }

    @OnClick(R.id.system_button)
    public void systemSampleRateClick() {
        SystemSampleRateAndBufferSizes systemSampleRateAndBufferSizes = new SystemSampleRateAndBufferSizes(this.context).invoke();
        // The system rate is selected only if its decimal text is one of the listed rates.
        sampleRate.setSelectedIndex(findIndex(String.valueOf(systemSampleRateAndBufferSizes.getSampleRate()), sampleRates));
    }

    @OnClick(R.id.min_button)
    public void minimumBufferSizeClick() {
        try {
            // The minimum buffer is computed for the selected rate and the note C_2, with 3096
            // passed as the first argument.
            bufferSize.setText(
                    String.valueOf(
                            new MinBufferSize(3096, Integer.valueOf(sampleRates.get(sampleRate.getSelectedIndex())))
                                    .minBufferSize(NoteSign.C_2)));
        }
        catch (IllegalStateException e) {
            // If the calculation throws IllegalStateException, its message is shown in a toast and
            // the buffer field keeps its old text.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void show() {
        dialog.show();
    }
}
