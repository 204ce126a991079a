/*
 * Holds a map from guid to a Tonality paired with an Integer, and looks entries up by guid. The
 * map is null until it is set, and it is kept by reference without copying.
 */
package drabetia.phoenix.view.mainnew.models;

import androidx.core.util.Pair;

import java.util.HashMap;

import ru.sollenix.drabetia.domain.music.Tonality;

public class ChangedTonalityListModel {
    private HashMap<String, Pair<Tonality, Integer>> changedTonalityList;

    public ChangedTonalityListModel() {
    }

    public void setChangedTonalityList(HashMap<String, Pair<Tonality, Integer>> changedTonalityList) {
        this.changedTonalityList = changedTonalityList;
    }

    public HashMap<String, Pair<Tonality, Integer>> getChangedTonalityList() {
        return this.changedTonalityList;
    }

    /**
     * Returns null when the map is unset, empty or lacks the guid, so callers cannot tell these
     * cases apart. When the guid is present, the stored pair is returned as is.
     */
    public Pair<Tonality, Integer> getTonalityWithOffsetByGuid(String guid) {
        if (changedTonalityList != null && !changedTonalityList.isEmpty()) {
            if (changedTonalityList.containsKey(guid)) {
                return changedTonalityList.get(guid);
            }
        }
        return null;
    }
}
