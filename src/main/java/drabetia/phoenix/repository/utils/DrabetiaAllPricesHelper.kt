/*
 * Keeps the list of product ids with their purchase types in one shared instance. The first call
 * to getAllDrabetiaPrices reads a JSON array from shared preferences and caches the parsed
 * entries. setInstance only writes to preferences, so a new value is read only while the cache is
 * still empty. When the stored string is empty or cannot be parsed, entries built from the
 * C.Purchases enum are used instead.
 */
package drabetia.phoenix.repository.utils

import android.content.Context

import org.json.JSONArray

import ru.sollenix.drabetia.LibApp
import ru.sollenix.drabetia.domain.C
import ru.sollenix.drabetia.view.AnalyticEvents

class DrabetiaAllPricesHelper {
    /**
     * In-memory cache, filled once and then returned as it is. If parsing yields nothing, as with
     * a stored "[]", it stays empty and preferences are read again on every call.
     */
    private val drabetiaAllPrices: MutableList<DrabetiaPrice> = mutableListOf()

    companion object {
        private val instance = DrabetiaAllPricesHelper()

        fun getInstance() = instance
    }

    fun getAllDrabetiaPrices(): List<DrabetiaPrice> {
        if (drabetiaAllPrices.isEmpty()) {
            val localInstance = instance.getInstanceFromSharedPreferences()
            drabetiaAllPrices.addAll(getLocalAllPrices(localInstance))
        }

        return drabetiaAllPrices
    }

    private fun getLocalAllPrices(instance: String?) : List<DrabetiaPrice> {
        val localDrabetiaAllPrices = mutableListOf<DrabetiaPrice>()

        // Only a stored null or empty string reaches here, since a missing key returns the
        // built-in default array.
        if (instance == null || instance.isEmpty()) {
            localDrabetiaAllPrices.addAll(getOldPurchases())
            return localDrabetiaAllPrices
        }

        try {
            val jsonArray = JSONArray(instance)
            for(i in 0 until jsonArray.length()){
                val id = jsonArray.getJSONObject(i).getString("id")
                val typeString = jsonArray.getJSONObject(i).getString("type")
                val type = getType(typeString)

                localDrabetiaAllPrices.add(DrabetiaPrice(id, type))
            }
        } catch (ex: Exception) {
            localDrabetiaAllPrices.addAll(getOldPurchases())
            AnalyticEvents.getInstance().sendingError(ex.message)
        }

        return localDrabetiaAllPrices
    }

    /**
     * Any value other than "IN_APP", a misspelled one included, maps to SUB.
     */
    private fun getType(type: String) = if (type == "IN_APP") C.PurchasesType.IN_APP else C.PurchasesType.SUB

    private fun getOldPurchases(): List<DrabetiaPrice> {
        val oldPurchases = mutableListOf<DrabetiaPrice>()
        // Copies each enum entry's id; any type that is not SUB is recorded as IN_APP.
        for (purchase in C.Purchases.values()) {
            if (purchase.type === C.PurchasesType.SUB) {
                oldPurchases += DrabetiaPrice(purchase.id, C.PurchasesType.SUB)
            } else {
                oldPurchases += DrabetiaPrice(purchase.id, C.PurchasesType.IN_APP)
            }
        }

        return oldPurchases
    }

    fun setInstance(logicInstance: String) {
        saveInstanceToSharedPreferences(logicInstance)
    }

    /**
     * apply() writes asynchronously under the "drabetia_all_prices" key, which
     * getInstanceFromSharedPreferences reads back.
     */
    private fun saveInstanceToSharedPreferences(instance: String) {
        LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE).edit()
            .putString("drabetia_all_prices", instance).apply()
    }

    private fun getInstanceFromSharedPreferences(): String? {
        // When the key is missing, a built-in JSON array of id/type objects is returned and parsed
        // like a stored value.
        return LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE).getString("drabetia_all_prices", "[{\"id\":\"unlock_all_songs\",\"type\":\"IN_APP\"},{\"id\":\"unlock_all_pro_features_8s\",\"type\":\"IN_APP\"},{\"id\":\"unlock_all_pro_features\",\"type\":\"IN_APP\"},{\"id\":\"unlock_all_pro_features_1s\",\"type\":\"IN_APP\"},{\"id\":\"unlock_all_pro_features_4s\",\"type\":\"IN_APP\"},{\"id\":\"unlock_all_pro_features_8s\",\"type\":\"IN_APP\"},{\"id\":\"karaoke_subscription_year_3days_free_01\",\"type\":\"SUB\"},{\"id\":\"karaoke_subscription_year_3days_free_02\",\"type\":\"SUB\"},{\"id\":\"karaoke_subscription_year_3days_free_03\",\"type\":\"SUB\"},{\"id\":\"karaoke_subscription_year_3days_free_04\",\"type\":\"SUB\"},{\"id\":\"karaoke_subscription_year_3days_free_05\",\"type\":\"SUB\"},{\"id\":\"karaoke_subscription_year_3days_free_06\",\"type\":\"SUB\"},{\"id\":\"karaoke_subscription_year_3days_free_07\",\"type\":\"SUB\"},{\"id\":\"karaoke_subscription_week_01\",\"type\":\"SUB\"},{\"id\":\"karaoke_subscription_year_01\",\"type\":\"SUB\"},{\"id\":\"karaoke_subscription_year_02\",\"type\":\"SUB\"},{\"id\":\"karaoke_subscription_year_3days_free_06\",\"type\":\"SUB\"}]")
    }

    data class DrabetiaPrice(val id: String, val type: C.PurchasesType)
}
