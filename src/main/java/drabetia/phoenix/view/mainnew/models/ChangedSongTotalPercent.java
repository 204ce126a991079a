/*
 * Wraps a single string-to-string HashMap. The map is null until setHashMap is called, and it is
 * stored and returned by reference.
 */
package drabetia.phoenix.view.mainnew.models;

import java.util.HashMap;

public class ChangedSongTotalPercent {
    private HashMap<String, String> songTonalityPercent;

    public HashMap<String, String> getHashMap() {
        return songTonalityPercent;
    }

    public void setHashMap(HashMap<String, String> songTonalityPercent){
        this.songTonalityPercent = songTonalityPercent;
    }
}
