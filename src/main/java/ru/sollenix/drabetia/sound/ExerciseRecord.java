/*
 * Carries the paths of an exercise's MIDI file and voice recording between Android components.
 * Parcelable is used, and only the two path strings are parceled. writeToParcel and the Parcel
 * constructor must keep the same order, MIDI path first and voice path second.
 */
package ru.sollenix.drabetia.sound;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;

import ru.sollenix.drabetia.view.AnalyticEvents;

public class ExerciseRecord implements Parcelable {
    /**
     * These File fields are filled only by getFiles and are not parceled.
     */
    private File midiRecordFile;
    private File voiceRecordFile;
    private String pathToMidiFile;
    private String pathToVoiceRecord;

    public ExerciseRecord(String midiFilePath, String voiceFilePath) {
        this.pathToMidiFile = midiFilePath;
        this.pathToVoiceRecord = voiceFilePath;
    }

    private ExerciseRecord(Parcel in) {
        // Read order must match writeToParcel, or the two paths arrive swapped.
        pathToMidiFile = in.readString();
        pathToVoiceRecord = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pathToMidiFile);
        parcel.writeString(pathToVoiceRecord);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public static final Creator<ExerciseRecord> CREATOR = new Creator<ExerciseRecord>() {
        @Override
        public ExerciseRecord createFromParcel(Parcel in) {
            return new ExerciseRecord(in);
        }

        @Override
        public ExerciseRecord[] newArray(int size) {
            return new ExerciseRecord[size];
        }
    };

    /**
     * Builds File objects from the stored paths; a failure, such as a null path, is logged and
     * reported to analytics.
     */
    private void getFiles() {
        try {
            midiRecordFile = new File(pathToMidiFile);
            voiceRecordFile = new File(pathToVoiceRecord);
        } catch (Exception e) {
            Log.e("DRABETIA", e.getMessage(), e);
            AnalyticEvents.getInstance().exception(new Exception("Cannot get files that contains midi and voice record", e));
        }
    }

    public String getPathToVoiceRecord() {
        return pathToVoiceRecord;
    }

    public String getPathToMidiFile() {
        return pathToMidiFile;
    }
}
