/*
 * Holds one lazily created AndroidHitNoteDifficulty, filled from JSON stored through
 * SharedPreferenceManager. getLocalAndroidHitNoteDifficulty builds it on the first call, starting
 * from the defaults 250, 0.35, 0.65, 0.5 and 100. saveAndroidHitNoteDifficulty persists the JSON
 * and then overwrites the cached fields in place, so holders of the returned object see the
 * change.
 */
package ru.sollenix.drabetia.utils

import android.util.Log

import org.json.JSONObject

object AndroidHitNoteDifficultyManager {
    private var androidHitNoteDifficulty: AndroidHitNoteDifficulty? = null

    fun getLocalAndroidHitNoteDifficulty(): AndroidHitNoteDifficulty {
        if (androidHitNoteDifficulty == null) androidHitNoteDifficulty = getAndroidHitNoteDifficulty()
        return androidHitNoteDifficulty!!
    }

    fun saveAndroidHitNoteDifficulty(json: String) {
        SharedPreferenceManager.getInstance().setAndroidHitNoteDifficultyLocal(json)
        updateAndroidNoteDifficulty(json)
    }

    private fun updateAndroidNoteDifficulty(jsonString: String) {
        try {
            Log.e(AndroidHitNoteDifficulty::class.simpleName, "updateAndroidNoteDifficulty")
            val jsonObject = JSONObject(jsonString)
            // If nothing has been read yet, the cache is null and this does nothing; the next read
            // parses the saved JSON instead.
            androidHitNoteDifficulty?.apply {
                startMs = jsonObject.getInt("start_ms")
                durationPercent = jsonObject.getDouble("duration_percent")
                freqPercent = jsonObject.getDouble("freq_percent")
                hitPercent = jsonObject.getDouble("hit_percent")
                shortNotesMs = jsonObject.getInt("short_notes_ms")
            }
        } catch (e: Exception) {
            Log.e(AndroidHitNoteDifficultyManager::class.simpleName, e.message ?: "")
        }
    }


    private fun getAndroidHitNoteDifficultyFromSharedPreference(): String {
        return SharedPreferenceManager.getInstance().androidHitNoteDifficultyLocal
    }

    private fun getAndroidHitNoteDifficulty(): AndroidHitNoteDifficulty {
        val androidHitNoteDifficulty = AndroidHitNoteDifficulty(250, 0.35, 0.65, 0.5, 100)
        val jsonString = getAndroidHitNoteDifficultyFromSharedPreference()
        try {
            val jsonObject = JSONObject(jsonString)
            // Fields are set in order, so a failure midway keeps the values parsed before it. With
            // "hit_percent" missing, the first three come from JSON while hitPercent and
            // shortNotesMs stay 0.5 and 100.
            androidHitNoteDifficulty.apply {
                startMs = jsonObject.getInt("start_ms")
                durationPercent = jsonObject.getDouble("duration_percent")
                freqPercent = jsonObject.getDouble("freq_percent")
                hitPercent = jsonObject.getDouble("hit_percent")
                shortNotesMs = jsonObject.getInt("short_notes_ms")
            }

            return androidHitNoteDifficulty
        } catch (e: Exception) {
            Log.e(AndroidHitNoteDifficultyManager::class.simpleName, e.message ?: "")
        }

        return androidHitNoteDifficulty
    }
}
