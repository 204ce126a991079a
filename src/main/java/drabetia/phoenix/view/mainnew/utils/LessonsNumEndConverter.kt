/*
 * Returns the lessons plural string for a count, using the plural rules of the current resources.
 * getCount returns an empty string when the lookup throws. isLocaleEquals is true only for the
 * exact code "ru".
 */
package drabetia.phoenix.view.mainnew.utils

import ru.sollenix.drabetia.phoenix.R
import drabetia.phoenix.App

fun choosePluralMerge(number: Int): String {
    return getCount(number)
}

/**
 * Extension form of choosePluralMerge(number), for Kotlin callers.
 */
@JvmName("choosePluralMergeOf")
fun Int.choosePluralMerge(): String = choosePluralMerge(this)

fun getCount(number: Int): String {
    return try {
        // number serves both as the plural quantity and as the format argument inserted into the
        // string.
        App.getInstance().resources.getQuantityString(R.plurals.plurals_lessons, number, number)
    } catch (ex: Exception) {
        ""
    }
}

fun isLocaleEquals(locale: String): Boolean {
    return locale == "ru"
}
