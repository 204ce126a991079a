/*
 * Supplies a per-event integer for congratulation events from a JSON config of four long values.
 * getInstance parses lazily the JSON stored in SharedPreferences, or a default that sets every
 * value to 1. setInstance logs the raw string, parses it, replaces the live object and stores the
 * string. getVoice then maps each event type to one of the values.
 */
package ru.sollenix.drabetia.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.utils.EventCongratulations;

public class CongratsDialogueRepository {

    /**
     * volatile lets the unlocked null check see a fully built object.
     */
    private static volatile CongratsDialogueRepository instance;

    @SerializedName("finished_lesson")
    private long finishedLesson;
    @SerializedName("define_voice_note")
    private long defineVoiceNote;
    @SerializedName("from_zero")
    private long fromZero;
    @SerializedName("how_it_works")
    private long howItWork;

    public static CongratsDialogueRepository getInstance() {
        if (instance == null) {
            synchronized (CongratsDialogueRepository.class) {
                // The recheck under the class lock makes sure only one thread parses the stored
                // JSON.
                if (instance == null) {
                    instance = new Gson()
                            .fromJson(getInstanceFromSharedPreferences(), CongratsDialogueRepository.class);
                }
            }
        }
        return instance;
    }

    public static synchronized void setInstance(String logicInstance) {
        // The full raw JSON goes to the debug log on every update.
        Log.d(CongratsDialogueRepository.class.getSimpleName(), logicInstance);
        instance = new Gson().fromJson(logicInstance, CongratsDialogueRepository.class);
        saveInstanceToSharedPreferences(logicInstance);
    }

    private static void saveInstanceToSharedPreferences(String logicInstance) {
        SharedPreferences sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("congrats_dialogue", logicInstance).apply();
    }

    private static String getInstanceFromSharedPreferences() {
        SharedPreferences sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        return sharedPreferences.getString("congrats_dialogue", "{\"finished_lesson\":1,\"define_voice_note\":1,\"from_zero\":1,\"how_it_works\":1}");
    }

    public CongratsDialogueRepository(long finishedLesson, long defineVoiceNote, long fromZero, long howItWork) {
        this.finishedLesson = finishedLesson;
        this.defineVoiceNote = defineVoiceNote;
        this.fromZero = fromZero;
        this.howItWork = howItWork;

    }

    /**
     * Each long is narrowed to int by a cast, so values beyond the int range wrap around. With the
     * default config every case returns 1. A null type throws NullPointerException at the switch.
     */
    public int getVoice(EventCongratulations type) {
        switch(type) {
            case FinishLessonEvent:
                return (int) finishedLesson;
            case FinishHowItWorkEvent:
                return (int) howItWork;
            case FinishDefineVoiceNote:
                return (int) defineVoiceNote;
            // This case returns 1 whatever the config says.
            case SuccessFinishKaraokeSong:
                return 1;
            // Every event constant not listed above, including any added later, gets the from_zero
            // value.
            default:
                return (int) fromZero;
        }

    }

}
