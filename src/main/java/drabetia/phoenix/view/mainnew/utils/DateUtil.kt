/*
 * Builds display strings for a singing duration, the day gap since a lesson and an exercise count,
 * with unit words taken from resources. formatTime chooses among one, few and many word forms from
 * the last digits of the count. The init block injects sharedPrefs from the lessons component
 * before the instance is used.
 */
package drabetia.phoenix.view.mainnew.utils

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.annotation.StringRes
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import ru.sollenix.drabetia.phoenix.R
import drabetia.phoenix.App

class DateUtil(val context: Context) {

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    init {
        App.getInjectionManager()
                .lessonsComponent
                .inject(this)
    }

    /**
     * No locale is given, so the pattern is applied with the device default locale.
     */
    private var formatter: SimpleDateFormat = SimpleDateFormat(DATE_PATTERN)

    val currentDate: Long
        get() = System.currentTimeMillis()

    /**
     * The input is in seconds. For example, 3720 gives 62 minutes and 1 hour, so m is 2 and the
     * result is "1 <hour> 2 <min>". 3600 gives "1 <hour>", and 59 gives "0 <min>".
     */
    fun getSingDuration(singDuration: Int): String {
        val minutes = singDuration / 60
        val hours = singDuration / 3600
        return if (hours > 0) {
            val m = minutes - 60 * hours
            if (m > 0) {
                String.format(Locale.ENGLISH, "%d %s %d %s",
                        hours, context.resources.getString(R.string.hour_short), m, context.resources.getString(R.string.min))
            } else {
                String.format(Locale.ENGLISH, "%d %s", hours, context.resources.getString(R.string.hour_short))
            }
        } else {
            String.format(Locale.ENGLISH, "%d %s", minutes, context.resources.getString(R.string.min))
        }
    }

    fun getSinceLastLesson(oldDate: Long, currentDate: Long): String {
        // Formatting and then parsing again with a second-precision pattern drops the milliseconds
        // from both times.
        val old = formatter.format(oldDate)
        val current = formatter.format(currentDate)

        var d1: Date? = null
        var d2: Date? = null
        try {
            d1 = formatter.parse(old)
            d2 = formatter.parse(current)
        } catch (e: ParseException) {
            // If parsing fails, d1 and d2 stay null and the non-null assertions below throw.
            Log.e("VB_ERROR", e.message, e)
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above the days run from old to current and are truncated. This
                // result is negative when oldDate is later, unlike the absolute value taken in the
                // other branch.
                formatTime(Duration.between(d1!!.toInstant(), d2!!.toInstant()).toDays().toInt(),
                        R.string.day_first, R.string.day_second, R.string.day_third)
            } else {
                val diff = d1!!.time - d2!!.time
                formatTime(abs(TimeUnit.MILLISECONDS.toDays(diff)).toInt(),
                        R.string.day_first, R.string.day_second, R.string.day_third)
            }
    }

    fun getExerciseCount(count: Int): String {
        return formatTime(count, R.string.exercise_first, R.string.exercise_second, R.string.exercise_third)
    }

    private fun formatTime(count: Int, @StringRes oneFormRes: Int,
                           @StringRes fewFormRes: Int, @StringRes manyFormRes: Int): String {
        var timeNumEnd = 0
        // Counts ending in 10 to 20 take the many form. For example, 12 and 112 give many, while
        // 21 ends in 1 and gives one, and 23 gives few.
        if (count % 100 in 10..20) {
            timeNumEnd = manyFormRes
        } else {
            when (count % 10) {
                1 -> {
                    timeNumEnd = oneFormRes
                }
                2, 3, 4 -> timeNumEnd = fewFormRes
                0, 5, 6, 7, 8, 9 -> timeNumEnd = manyFormRes
            }
        }
        // Both branches produce the same "count word" text.
        return if (count < 10) {
            String.format(count.toString() + " %s", context.resources.getString(timeNumEnd))
        } else {
            String.format("%s %s", count, context.resources.getString(timeNumEnd))
        }
    }

    companion object {
        private const val DATE_PATTERN = "yyyy/MM/dd HH:mm:ss"
    }
}
