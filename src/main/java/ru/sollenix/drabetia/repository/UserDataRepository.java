/*
 * Stores per-exercise and per-course user data as objects in SnappyDB. Every method opens its own
 * database handle, does one operation, and closes the handle in finally. Database errors from the
 * operation are rethrown as RuntimeException, while errors on close are only logged. Exercise
 * entries use the key prefix "exercise:" followed by the id, and course data lives under a single
 * fixed key.
 */
package ru.sollenix.drabetia.repository;

import android.content.Context;
import android.util.Log;

import com.snappydb.DB;
import com.snappydb.SnappyDB;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.VbExerciseUserData;
import ru.sollenix.drabetia.domain.userdata.VbUserData;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;

public class UserDataRepository {

    public final Context context;

    public UserDataRepository(Context context) {
        this.context = context;
    }

    /**
     * Builds a new handle on each call; callers must close it, which every method here does in
     * finally.
     */
    private DB db(Context context) {
        try {
            return new SnappyDB.Builder(context).build();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void putExerciseUserData(String exerciseId, VbExerciseUserData vbExerciseUserData) {
        DB db = db(context);
        try {
            // Overwrites any existing entry for the same exercise id.
            db.put("exercise:" + exerciseId, vbExerciseUserData);
        } catch (SnappydbException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                db.close();
            } catch (SnappydbException e) {
                Log.e("DB", e.getMessage(), e);
            }
        }
    }

    public VbExerciseUserData fetchOrCreateExercise(String exerciseId) {
        DB db = db(context);
        try {
            // If the key is missing, a fresh record is stored and returned, so later calls read
            // the same object back.
            if (!db.exists("exercise:" + exerciseId)) {
                VbExerciseUserData exerciseUserData = new VbExerciseUserData(exerciseId);
                db.put("exercise:" + exerciseId, exerciseUserData);
                return exerciseUserData;
            }
            return db.getObject("exercise:" + exerciseId, VbExerciseUserData.class);
        } catch (SnappydbException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                db.close();
            } catch (SnappydbException e) {
                Log.e("DB", e.getMessage(), e);
            }
        }
    }

    public void putCourseUserData(VbUserData courseUserData) {
        DB db = db(context);
        try {
            // The course data has one fixed key, so each put replaces the previous value.
            db.put("getUserData", courseUserData);
        } catch (SnappydbException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                db.close();
            } catch (SnappydbException e) {
                Log.e("DB", e.getMessage(), e);
            }
        }
    }

    public VbUserData fetchOrCreateCourseUserData() {
        DB db = db(context);
        try {
            // countKeys matches by key prefix, so zero means no course entry exists yet.
            if (db.countKeys("getUserData") == 0) {
                // The default vocal range runs from C3 to C4.
                VbUserData vbUserData = new VbUserData(new VbVocalRange(NoteSign.C_3, NoteSign.C_4));
                db.put("getUserData", vbUserData);
                return vbUserData;
            }
            return db.getObject("getUserData", VbUserData.class);
        } catch (SnappydbException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                db.close();
            } catch (SnappydbException e) {
                Log.e("DB", e.getMessage(), e);
            }
        }
    }

    public List<VbExerciseUserData> getAllExerciseUserData(){
        DB db = db(context);
        try {
          // findKeys matches by prefix, so "exercise" returns every "exercise:" key; an empty
          // store gives an empty list.
          String[] ids = db.findKeys("exercise");
          List<VbExerciseUserData> dataList = new ArrayList<>();

            for (String id : ids) {
                dataList.add(db.getObject(id, VbExerciseUserData.class));
            }

          return dataList;
        } catch (SnappydbException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                db.close();
            } catch (SnappydbException e) {
                Log.e("DB", e.getMessage(), e);
            }
        }
    }
}
