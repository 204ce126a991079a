/*
 * Serializable holder for a user's measured vocal range that also exposes the range's low note.
 */
package ru.sollenix.drabetia.domain.userdata;

import java.io.Serializable;

import ru.sollenix.drabetia.domain.music.NoteSign;

public class VbUserData implements Serializable {

    private VbVocalRange vocalRange;

    public VbUserData(VbVocalRange vocalRange) {
        this.vocalRange = vocalRange;
    }

    /**
     * Leaves vocalRange null, so getLowestUserNote returns null until setVocalRange is called.
     */
    public VbUserData() {
    }

    public VbVocalRange getVocalRange() {
        return vocalRange;
    }

    public void setVocalRange(VbVocalRange vocalRange) {
        this.vocalRange = vocalRange;
    }

    public NoteSign getLowestUserNote() {
        if (vocalRange == null) {
            return null;
        }

        return vocalRange.getLowNote();
    }
}
