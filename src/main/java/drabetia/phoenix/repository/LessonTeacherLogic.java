/*
 * Holds the offer for a lesson with a teacher: old and new price, lesson length in minutes and
 * description lines. The data is read as JSON from the SHARED_SETTINGS preferences under
 * lesson_with_teacher. getInstance loads it once, with a built-in JSON default, and setInstance
 * replaces both the in-memory instance and the stored string. The SerializedName annotations map
 * fields to JSON keys, so renaming a field does not change the stored format.
 */
package drabetia.phoenix.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.sollenix.drabetia.LibApp;

public class LessonTeacherLogic {

    private static volatile LessonTeacherLogic instance;

    /**
     * Gson fills these fields from old_price, new_price, lesson_duration_min and desc; a key
     * absent from the JSON leaves 0 or null.
     */
    @SerializedName("old_price")
    private long oldPrice;
    @SerializedName("new_price")
    private long newPrice;
    @SerializedName("lesson_duration_min")
    private long lessonDurationMin;
    @SerializedName("desc")
    private List<String> desc;

    public LessonTeacherLogic(long oldPrice, long newPrice, long lessonDurationMin, List<String> desc) {
        this.oldPrice = oldPrice;
        this.newPrice = newPrice;
        this.lessonDurationMin = lessonDurationMin;
        this.desc = desc;
    }

    /**
     * Double-checked lazy load. volatile on instance makes the first unlocked read see a complete
     * object, and the class lock is shared with setInstance.
     */
    public static LessonTeacherLogic getInstance() {
        LessonTeacherLogic localInstance = instance;
        if (localInstance == null) {
            synchronized (LessonTeacherLogic.class) {
                localInstance = instance;
                if (localInstance == null) {
                    Gson gson = new Gson();
                    instance = localInstance = gson.fromJson(getInstanceFromSharedPreferences(), LessonTeacherLogic.class);
                }
            }
        }
        return localInstance;
    }

    /**
     * Parses before assigning or saving, so invalid JSON throws and leaves both the stored value
     * and the current instance unchanged.
     */
    public synchronized static void setInstance(String lessonWithTeacherInstance) {
        Gson gson = new Gson();
        instance = gson.fromJson(lessonWithTeacherInstance, LessonTeacherLogic.class);
        saveInstanceToSharedPreferences(lessonWithTeacherInstance);
    }

    private static void saveInstanceToSharedPreferences(String instance) {
        LibApp.context()
                .getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE).edit()
                .putString("lesson_with_teacher", instance).apply();
    }

    /**
     * Returns the stored JSON, or the built-in default with three description lines when the key
     * is absent.
     */
    private static String getInstanceFromSharedPreferences() {
        return LibApp.context()
                .getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
                .getString("lesson_with_teacher", "{\"old_price\":899,\"new_price\":499,\"lesson_duration_min\":45,\"desc\":[\"Познакомимся\",\"Оценим ваш уровень\",\"Составим программу\"]}");
    }

    public long getOldPrice() {
        return oldPrice;
    }

    public long getNewPrice() {
        return newPrice;
    }

    public long getLessonDurationMin() {
        return lessonDurationMin;
    }

    public List<String> getDesc() {
        return desc;
    }
}
