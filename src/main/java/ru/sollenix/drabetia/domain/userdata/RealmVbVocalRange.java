package ru.sollenix.drabetia.domain.userdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import ru.sollenix.drabetia.domain.music.NoteSign;

/**
 * The stored vocal range, with the notes kept by their NoteSign names. There is one range per
 * database, so the key is fixed and saving a range again overwrites it.
 */
public class RealmVbVocalRange extends RealmObject {

    @PrimaryKey
    private String id = "USER_VOCAL_RANGE";
    private String lowNote;
    private String highNote;

    public RealmVbVocalRange() {
    }

    public RealmVbVocalRange(VbVocalRange vocalRange) {
        this.lowNote = vocalRange.getLowNote().name();
        this.highNote = vocalRange.getHighNote().name();
    }

    public String getLowNote() {
        return lowNote;
    }

    public String getHighNote() {
        return highNote;
    }

    public VbVocalRange toVocalRange() {
        return new VbVocalRange(NoteSign.valueOf(lowNote), NoteSign.valueOf(highNote));
    }
}
