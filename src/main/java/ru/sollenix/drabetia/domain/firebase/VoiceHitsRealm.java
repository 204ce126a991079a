/*
 * Realm-persisted, name-keyed collection of VoiceHitsModel entries, with a helper that finds one
 * entry by guid and forwards the MIDI file it generates to a GenerateListener.
 */
package ru.sollenix.drabetia.domain.firebase;

import com.annimon.stream.Stream;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class VoiceHitsRealm extends RealmObject implements Serializable {
    @PrimaryKey
    private String voiceHitsName;
    private RealmList<VoiceHitsModel> voicesShow;

    public VoiceHitsRealm() {
    }

    @JsonIgnore
    public VoiceHitsRealm(RealmList<VoiceHitsModel> voicesShow) {
        this.voicesShow = voicesShow;
    }

    public String getVoiceHitsName() {
        return voiceHitsName;
    }

    public void setVoiceHitsName(String courseName) {
        this.voiceHitsName = courseName;
    }

    public RealmList<VoiceHitsModel> getVoicesShow() {
        return voicesShow;
    }

    public void setVoicesShow(RealmList<VoiceHitsModel> voicesShow) {
        this.voicesShow = voicesShow;
    }

    public void midiFile(GenerateListener generateListener, String guid) {
        // A missing or empty list returns silently and the listener is never called.
        if (getVoicesShow() == null || getVoicesShow().isEmpty()) {
            return;
        }
        // The MIDI file is passed through resetIfToneDiffNotNull before it reaches the listener.
        voice(guid).getMidi(midiFile -> {
            midiFile.resetIfToneDiffNotNull();
            generateListener.generated(midiFile);
        });
    }

    public VoiceHitsModel voice(String guid) {
        // Takes the first entry whose guid equals the argument; get() throws
        // NoSuchElementException when none matches, so midiFile needs a guid present in the list.
        return Stream.ofNullable(getVoicesShow())
                .filter(voicesShow -> voicesShow.getGuId().equals(guid))
                .findFirst()
                .get();
    }
}
