/*
 * Stores one reminder's settings as a Realm record keyed by id: message text, mode, day selection,
 * repeat count, time of day, clock format and last-visit timestamp. Fields are private and reached
 * only through explicit getters and setters. setTimeNotification writes hour, minute and clock
 * format together, and getUserNotificationTime turns those three fields back into display text.
 * Both time methods carry @JsonIgnore, so Jackson mapping skips them.
 */
package drabetia.phoenix.view.mainnew.models

import com.fasterxml.jackson.annotation.JsonIgnore

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open so Realm can subclass it, and every constructor argument has a default, which
 * gives the no-argument constructor Realm needs. lastVisitedTime defaults to the clock reading
 * taken when the object is built.
 */
open class UserNotification(
	@PrimaryKey
	private var id: Int = 0,
	private var textNotification: String? = "",
	private var mode: Int = 0,
	private var daysOfWeek: String? = "",
	private var countDays: Int = 1,
	private var isDefault: Boolean = true,
	private var hour: Int = 0,
	private var minute: Int = 0,
	private var is24HoursFormat: Boolean = false,
	private var lastVisitedTime: Long = System.currentTimeMillis()
) : RealmObject() {
	fun getId() = id

	fun getTextNotification() = textNotification

	fun setId(id: Int) {
		this.id = id
	}

	fun setTextNotification(textNotification: String?) {
		this.textNotification = textNotification
	}

	fun getDaysOfWeek() = daysOfWeek

	fun getMode() = mode

	fun setDaysOfWeek(daysOfWeek: String?) {
		this.daysOfWeek = daysOfWeek
	}

	fun setMode(mode: Int) {
		this.mode = mode
	}

	fun getCountDays() = countDays

	fun isDefault() = isDefault

	fun setCountDays(countDays: Int) {
		this.countDays = countDays
	}

	fun setDefault(aDefault: Boolean) {
		isDefault = aDefault
	}

	fun getHour() = hour

	fun getMinute() = minute

	fun setHour(hour: Int) {
		this.hour = hour
	}

	fun setMinute(minute: Int) {
		this.minute = minute
	}

	fun is24HoursFormat() = is24HoursFormat

	fun set24HoursFormat(is24HoursFormat: Boolean) {
		this.is24HoursFormat = is24HoursFormat
	}

	fun getLastVisitedTime() = lastVisitedTime

	fun setLastVisitedTime(lastVisitedTime: Long) {
		this.lastVisitedTime = lastVisitedTime
	}

	/**
	 * Derived from hour and minute, and kept out of Jackson output. With 12-hour format, 13:05
	 * gives "1:05 PM", 12:00 gives "12:00 PM" and 0:30 gives "12:30 AM". In 24-hour format hour 0
	 * is padded to "00"; hours 1 to 9 are not padded.
	 */
	@JsonIgnore
	fun getUserNotificationTime(): String {
		var hour = hour
		val minute = minute
		var timeSetFormat = ""
		if (!is24HoursFormat) {
			timeSetFormat = if (hour >= 12) {
				" PM"
			} else {
				" AM"
			}
			// Hours 1 to 12 are left unchanged, 13 to 23 are shifted down by 12, and only 0
			// becomes 12.
			if (hour > 12) {
				hour -= 12
			} else if (hour == 0) {
				hour = 12
			}
		}
		val hourString: String = if (hour == 0) {
			"0$hour"
		} else {
			"" + hour
		}
		val minuteString: String = if (minute < 10) {
			"0$minute"
		} else {
			"" + minute
		}
		return "$hourString:$minuteString$timeSetFormat"
	}

	/**
	 * No range check is made, so values are stored as given and read back unchanged by
	 * getUserNotificationTime.
	 */
	@JsonIgnore
	fun setTimeNotification(hour: Int, minute: Int, is24HourFormat: Boolean) {
		this.hour = hour
		this.minute = minute
		is24HoursFormat = is24HourFormat
	}
}
