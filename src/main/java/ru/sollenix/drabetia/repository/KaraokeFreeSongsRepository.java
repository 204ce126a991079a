/*
 * Keeps the list of free karaoke songs from a JSON array in SharedPreferences and answers whether
 * a song id is free. The singleton is created eagerly, and setInstance only stores the string. The
 * in-memory lists are filled lazily by initKaraokeFreeSong, which parses the stored array or a
 * built-in default and appends each entry to both lists. Lists already filled in this process keep
 * their contents after setInstance, because the stored string is read again only while a list is
 * empty.
 */
package ru.sollenix.drabetia.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.view.AnalyticEvents;

public class KaraokeFreeSongsRepository {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static volatile KaraokeFreeSongsRepository instance = new KaraokeFreeSongsRepository();
    /**
     * Both lists are filled together in the same order, so entry i of one matches entry i of the
     * other.
     */
    List<KaraokeFreeSong> karaokeFreeSongs = new ArrayList<>();
    List<String> freeSongIds = new ArrayList<>();

    public static KaraokeFreeSongsRepository getInstance() {
        return instance;
    }

    /**
     * Only persists the string. Nothing is parsed here and the in-memory lists are left as they
     * are.
     */
    public static synchronized void setInstance(String logicInstance) {
        saveInstanceToSharedPreferences(logicInstance);
    }

    public List<KaraokeFreeSong> getKaraokeFreeSongs() {
        // If the stored array is "[]", or parsing fails before the first entry, the list stays
        // empty and every call reads and parses the preferences again.
        if(karaokeFreeSongs.isEmpty()){
            initKaraokeFreeSong();
        }
        return karaokeFreeSongs;
    }

    public List<String> getFreeSongIds() {
        if(freeSongIds.isEmpty()){
            initKaraokeFreeSong();
        }
        return freeSongIds;
    }

    private void initKaraokeFreeSong() {
        String jsonArrayString = getInstanceFromSharedPreferences();
        // A null or empty string skips parsing and leaves both lists empty.
        if(jsonArrayString !=null && !jsonArrayString.isEmpty()) {
            try {
                JSONArray jsonarray = new JSONArray(jsonArrayString);
                for (int i = 0; i < jsonarray.length(); i++) {
                    // getString turns a number into text, so the default's numeric songId 13158
                    // becomes "13158". A missing key throws, which the catch below handles.
                    String songId = jsonarray.getJSONObject(i).getString("songId");
                    String desc = jsonarray.getJSONObject(i).getString("desc");
                    String lang = jsonarray.getJSONObject(i).getString("lang");

                    karaokeFreeSongs.add(new KaraokeFreeSong(songId, desc, lang));
                    freeSongIds.add(songId);
                }
            } catch (Exception e) {
                // Entries parsed before the failing element stay in both lists; only the rest are
                // dropped.
                AnalyticEvents.getInstance().sendingError(e.getMessage());
            }
        }

    }

    /**
     * Matching uses String equality on the stored text form. For example, "538" matches a default
     * entry but "0538" does not.
     */
    public boolean isFreeSong(String songId) {
        if(freeSongIds.isEmpty()) {
            initKaraokeFreeSong();
        }
        return freeSongIds.contains(songId);
    }

    private static void saveInstanceToSharedPreferences(String logicInstance) {
        SharedPreferences sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("karaoke_free_song", logicInstance).apply();
    }

    private static String getInstanceFromSharedPreferences() {
        SharedPreferences sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // Returned only when no value is stored under this key.
        return sharedPreferences.getString("karaoke_free_song", "[\n" +
                "  {\n" +
                "    \"songId\": 13158,\n" +
                "    \"desc\": \"Выхода нет- ТОП\",\n" +
                "    \"lang\": \"ru\"" +
                "\n" +
                "  },\n" +
                "  {\n" +
                "    \"songId\": 9773,\n" +
                "    \"desc\": \"Крылья- У костра\",\n" +
                "    \"lang\": \"ru\"" +
                "\n" +
                "  },\n" +
                "  {\n" +
                "    \"songId\": 538,\n" +
                "    \"desc\": \"Yesterday - Топ\",\n" +
                "    \"lang\": \"en\"" +
                "\n" +
                "  },\n" +
                "  {\n" +
                "    \"songId\": 3144,\n" +
                "    \"desc\": \"Wind Of Change - Очень легкие\",\n" +
                "    \"lang\": \"en\"" +
                "\n" +
                "  },\n" +
                "  {\n" +
                "    \"songId\": 12206,\n" +
                "    \"desc\": \"Катюша- Патриотические\",\n" +
                "    \"lang\": \"ru\"" +
                "\n" +
                "  },\n" +
                "  {\n" +
                "    \"songId\": 14442,\n" +
                "    \"desc\": \"sweet dreams - Поп\",\n" +
                "    \"lang\": \"en\"" +
                "\n" +
                "  },\n" +
                "  {\n" +
                "    \"songId\": 114,\n" +
                "    \"desc\": \"Take On Me - Поп\",\n" +
                "    \"lang\": \"en\"" +
                "\n" +
                "  },\n" +
                "  {\n" +
                "    \"songId\": 14424,\n" +
                "    \"desc\": \"Halleluyah - Религиозные\",\n" +
                "    \"lang\": \"en\"" +
                "\n" +
                "  },\n" +
                "  {\n" +
                "    \"songId\": 14429,\n" +
                "    \"desc\": \"Despacito - ПОП\",\n" +
                "    \"lang\": \"es\"" +
                "\n" +
                "  },\n" +
                "  {\n" +
                "    \"songId\": 14433,\n" +
                "    \"desc\": \"Radioactive - Альтернатива\",\n" +
                "    \"lang\": \"en\"" +
                "\n" +
                "  },\n" +
                "  {\n" +
                "    \"songId\": 2562,\n" +
                "    \"desc\": \"Rape Me - У костра\",\n" +
                "    \"lang\": \"en\"" +
                "\n" +
                "  }\n" +
                "]");
    }

    /**
     * A non-static inner class: each instance keeps a reference to the repository, so creating one
     * requires an outer instance.
     */
    public class KaraokeFreeSong{
        @SerializedName("songId")
        private String songId;
        @SerializedName("desc")
        private String desc;
        @SerializedName("lang")
        private String lang;

        public KaraokeFreeSong(String songId, String desc, String lang) {
            this.songId = songId;
            this.desc = desc;
            this.lang = lang;
        }

        public String getSongId() {
            return songId;
        }

        public String getLang() {
            return lang;
        }

        public String getDesc() {
            return desc;
        }
    }

}
