package drabetia.phoenix.view.main.utils

import android.app.Activity

/**
 *  @param context - окно
 *  @param onStateUpdateChange - состояние обновления
 */
class InAppUpdateUtils(private val context: Activity, private val onStateUpdateChange: Int) {
}
