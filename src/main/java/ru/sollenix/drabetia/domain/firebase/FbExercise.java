package ru.sollenix.drabetia.domain.firebase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.userdata.VbExerciseUserData;
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.repository.MidiCache;
import ru.sollenix.drabetia.sound.VbMidiFile;
import ru.sollenix.drabetia.utils.FbTextMapper;
import ru.sollenix.drabetia.utils.RawResourceUtils;

/**
 * One exercise of a lesson. Its MIDI is a bundled res/raw file named by midiLocalLink, or a file
 * downloaded from midiWebUrl; exerciseType says how it is sung ("MIDI", "KAR" or "YOUTUBE") and
 * type how it is pitched (see FbExerciseType). The guid is the Realm primary key.
 */
public class FbExercise extends RealmObject implements Serializable {

    private static final String TAG = FbExercise.class.getSimpleName();

    @PrimaryKey
    private String guid;
    private Integer number;
    private String exerciseType;
    private String type;
    private String midiWebUrl;
    private String midiLocalLink;
    private RealmList<FbTextMapper> textByLang = new RealmList<>();
    private VbExerciseUserData userData;
    private VbUserExerciseStatistic statistic;
    /**
     * The MIDI as it is being sung, after transposition and volume changes; kept in memory only.
     */
    @Ignore
    private transient VbMidiFile lastChangedMidiFile;

    public FbExercise() {
    }

    public FbExercise(String guid, FbTextMapper text, String midiWebUrl, String type, String exerciseType) {
        this.guid = guid;
        this.midiWebUrl = midiWebUrl;
        this.type = type;
        this.exerciseType = exerciseType;
        if (text != null) {
            textByLang.add(text);
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMidiWebUrl() {
        return midiWebUrl;
    }

    public void setMidiWebUrl(String midiWebUrl) {
        this.midiWebUrl = midiWebUrl;
    }

    public String getMidiLocalLink() {
        return midiLocalLink;
    }

    public void setMidiLocalLink(String midiLocalLink) {
        this.midiLocalLink = midiLocalLink;
    }

    public RealmList<FbTextMapper> getTextByLang() {
        return textByLang;
    }

    public void setTextByLang(RealmList<FbTextMapper> textByLang) {
        this.textByLang = textByLang;
    }

    /**
     * Replaces all texts with this one.
     */
    public void initTextByLng(FbTextMapper text) {
        textByLang = new RealmList<>(text);
    }

    /**
     * Texts by language code; if two share a code, the later one wins.
     */
    public Map<String, FbText> textByLang() {
        Map<String, FbText> map = new HashMap<>();
        for (FbTextMapper mapper : textByLang) {
            map.put(mapper.getKey(), mapper.getValue());
        }
        return map;
    }

    /**
     * The text in this language, else the English one; null when there is neither.
     */
    public FbText getTextByLangCode(String lang) {
        FbText english = null;
        for (FbTextMapper mapper : textByLang) {
            if (mapper.getKey() == null) {
                continue;
            }
            if (mapper.getKey().equalsIgnoreCase(lang)) {
                return mapper.getValue();
            }
            if (english == null && mapper.getKey().equalsIgnoreCase("en")) {
                english = mapper.getValue();
            }
        }
        return english;
    }

    public void setUserData(VbExerciseUserData userData) {
        this.userData = userData;
    }

    public VbUserExerciseStatistic getStatistic() {
        return statistic;
    }

    public void setStatistic(VbUserExerciseStatistic statistic) {
        this.statistic = statistic;
    }

    public FbExerciseType type() {
        if ("EXAM".equalsIgnoreCase(type)) {
            return FbExerciseType.EXAM;
        } else if ("SONG_TONALITY".equalsIgnoreCase(type)) {
            return FbExerciseType.SONG_TONALITY;
        }
        return FbExerciseType.EXERCISE;
    }

    /**
     * Sung at least once with a result above zero.
     */
    public boolean hasAttempt() {
        return statistic != null && statistic.getAveragePercent() > 0;
    }

    /**
     * The length of the exercise in milliseconds without downloading anything: a video's stored
     * duration, or the length of a bundled or already cached MIDI file; 0 when unknown.
     */
    public long fastDurationMs() {
        if ("YOUTUBE".equals(exerciseType)) {
            for (FbTextMapper mapper : textByLang) {
                if (mapper.getValue() != null && mapper.getValue().getYoutubeVideoDuration() != null) {
                    return mapper.getValue().getYoutubeVideoDuration();
                }
            }
            return 0;
        }
        return midiDurationMs(midiLocalLink, midiWebUrl);
    }

    public VbMidiFile getLastChangedMidiFile() {
        return lastChangedMidiFile;
    }

    public void setLastChangedMidiFile(VbMidiFile lastChangedMidiFile) {
        this.lastChangedMidiFile = lastChangedMidiFile;
    }

    /**
     * The MIDI being sung: the last changed one, or else the original, which is loaded here and
     * kept as the last changed one. Null when it cannot be loaded.
     */
    public VbMidiFile midiFile() {
        if (lastChangedMidiFile == null) {
            lastChangedMidiFile = loadMidi(midiLocalLink, midiWebUrl);
        }
        return lastChangedMidiFile;
    }

    /**
     * Loads the original MIDI and hands it to the fetcher: at once for a bundled file, on the main
     * thread after the download for a web file.
     */
    public void midiFile(MidiFileFetcher midiFileFetcher) {
        fetchMidi(midiLocalLink, midiWebUrl, midiFileFetcher);
    }

    /**
     * Pitches the MIDI being sung for the user: an exam or a song is moved examDiff semitones from
     * its original tonality, any other exercise is fitted to the vocal range.
     */
    public void generateMidiByType(VbVocalRange vocalRange, int examDiff) {
        VbMidiFile midiFile = midiFile();
        if (midiFile == null) {
            return;
        }
        if (type() == FbExerciseType.EXERCISE) {
            midiFile.resetIfToneDiffNotNull().fitToVocalRangeExceptInstruments(vocalRange);
        } else {
            midiFile.reset().transponateLeaveInstrumentsInTheirOctaveIgnoreDrums(examDiff);
        }
    }

    static boolean isBundled(String midiLocalLink) {
        return RawResourceUtils.getResIdByResourceName(midiLocalLink, LibApp.context()) != 0;
    }

    /**
     * Reads a bundled MIDI by its res/raw name, else the file at the web address, which is
     * downloaded once into the MIDI cache. Null, with the error logged, when neither can be read.
     */
    static VbMidiFile loadMidi(String midiLocalLink, String midiWebUrl) {
        try (InputStream inputStream = openMidi(midiLocalLink, midiWebUrl, true)) {
            return inputStream != null ? new VbMidiFile(inputStream) : null;
        } catch (Exception e) {
            Log.e(TAG, "Cannot load MIDI " + midiLocalLink + " / " + midiWebUrl, e);
            return null;
        }
    }

    /**
     * A bundled file is handed over at once; a web file is loaded off the main thread and handed
     * over on it.
     */
    static void fetchMidi(String midiLocalLink, String midiWebUrl, MidiFileFetcher midiFileFetcher) {
        if (isBundled(midiLocalLink)) {
            midiFileFetcher.fetched(loadMidi(midiLocalLink, midiWebUrl));
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            VbMidiFile midiFile = loadMidi(midiLocalLink, midiWebUrl);
            mainHandler.post(() -> midiFileFetcher.fetched(midiFile));
        }).start();
    }

    /**
     * The length of a bundled or already cached MIDI; 0 for any other.
     */
    static long midiDurationMs(String midiLocalLink, String midiWebUrl) {
        try (InputStream inputStream = openMidi(midiLocalLink, midiWebUrl, false)) {
            if (inputStream == null) {
                return 0;
            }
            Long durationMs = new VbMidiFile(inputStream).durationMs();
            return durationMs != null ? durationMs : 0;
        } catch (Exception e) {
            Log.e(TAG, "Cannot read MIDI length " + midiLocalLink + " / " + midiWebUrl, e);
            return 0;
        }
    }

    private static InputStream openMidi(String midiLocalLink, String midiWebUrl, boolean download) throws Exception {
        Context context = LibApp.context();
        int resId = RawResourceUtils.getResIdByResourceName(midiLocalLink, context);
        if (resId != 0) {
            return context.getResources().openRawResource(resId);
        }
        if (midiWebUrl == null || midiWebUrl.isEmpty()) {
            return null;
        }
        MidiCache cache = MidiCache.getInstance();
        if (!cache.containsMidiWebUrlKey(midiWebUrl)) {
            if (!download) {
                return null;
            }
            try (InputStream webStream = new URL(midiWebUrl).openStream()) {
                cache.putInputStreamWithMidiWebUrlKey(midiWebUrl, webStream);
            }
        }
        return cache.getInputStream(midiWebUrl);
    }
}
