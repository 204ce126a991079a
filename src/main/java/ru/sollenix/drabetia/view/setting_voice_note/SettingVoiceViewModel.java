package ru.sollenix.drabetia.view.setting_voice_note;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.VbUserData;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.utils.SharedPreferenceManager;

/**
 * The range being set up, shared by the voice setup screen and its pages. It starts at C3..C4
 * until the caller's range or the user's notes replace it.
 */
public class SettingVoiceViewModel extends ViewModel {

    private NoteSign lowNote = NoteSign.C_3;
    private NoteSign highNote = NoteSign.C_4;
    private VbVocalRange voiceNote;

    public NoteSign getLowNote() {
        return lowNote;
    }

    public void setLowNote(NoteSign lowNote) {
        this.lowNote = lowNote;
    }

    public NoteSign getHighNote() {
        return highNote;
    }

    public void setHighNote(NoteSign highNote) {
        this.highNote = highNote;
    }

    /**
     * Stored at once, so the voice type shown on the next pages already follows it.
     */
    public void setGender(String gender) {
        SharedPreferenceManager.getInstance().saveGender(gender);
    }

    /**
     * Stores the range defined by the voice as the user's data and marks the range as set.
     */
    public void saveVoiceNote() {
        voiceNote = new VbVocalRange(lowNote, highNote).swapToNormal();
        setUserData(voiceNote.getLowNote(), voiceNote.getHighNote());
        SharedPreferenceManager.getInstance().setVocalRangeWasntSet(false);
    }

    /**
     * The range saved by saveVoiceNote, or null while none was saved.
     */
    public VbVocalRange getVoiceNote() {
        return voiceNote;
    }

    /**
     * Stores the range, lower note first, as the user data JSON in preferences.
     */
    public void setUserData(NoteSign lowNote, NoteSign highNote) {
        VbUserData userData = new VbUserData(new VbVocalRange(lowNote, highNote).swapToNormal());
        try {
            SharedPreferenceManager.getInstance().setVbUserData(new Gson().toJson(userData));
        } catch (Exception e) {
            Log.e(SettingVoiceViewModel.class.getSimpleName(), "Ошибка при сохраннении данных пользователя");
        }
    }
}
