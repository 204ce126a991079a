/*
 * Holds one day's title, its on/off choice and its number.
 */
package drabetia.phoenix.view.mainnew.models

class DaysNotification(
    val title: String,
    var isChoose: Boolean,
    val numberDay: Int
)
