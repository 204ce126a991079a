/*
 * Callback that receives an AudioSettings value through change.
 */
package drabetia.phoenix.view.game.dialog;

import ru.sollenix.drabetia.sound.AudioSettings;

public interface SoundSettingsChangeDialogListener {
    void change(AudioSettings audioSettings);
}
