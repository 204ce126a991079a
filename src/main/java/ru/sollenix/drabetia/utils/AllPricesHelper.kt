/*
 * Supplies the purchasable product ids with their types, read once from a JSON array in shared
 * preferences and then cached. getAllPrices fills the cache on first need from the
 * "cs_android_all_prices" entry, which falls back to a built-in three-item array when the entry is
 * absent. Unreadable JSON, or a null or empty string, yields the ids from C.Purchases instead.
 * setInstance only writes new JSON to preferences, so a list already cached is kept for later
 * calls.
 */
package ru.sollenix.drabetia.utils

import android.content.Context

import org.json.JSONArray

import ru.sollenix.drabetia.LibApp
import ru.sollenix.drabetia.domain.C
import ru.sollenix.drabetia.view.AnalyticEvents

class AllPricesHelper {
    data class AllPrice(
        val id: String,
        val type: C.PurchasesType
    )

    companion object {
        private val instance = AllPricesHelper()

        fun getInstance(): AllPricesHelper = instance
    }

    /**
     * Filled lazily. An empty parse result such as "[]" leaves it empty, so every getAllPrices
     * call reads and parses preferences again.
     */
    private var allPrices: MutableList<AllPrice> = mutableListOf()

    fun getAllPrices(): List<AllPrice> {
        if (allPrices.isEmpty()) {
            val jsonString = instance.getInstanceFromSharedPreferences()
            allPrices.addAll(getLocalAllPrices(jsonString))
        }

        return allPrices
    }

    private fun getLocalAllPrices(jsonString: String?): List<AllPrice> {
        val list = mutableListOf<AllPrice>()

        // Null or empty text, possible if "" was saved, falls back to the enum-based list.
        if (jsonString == null || jsonString.isEmpty())
            list.addAll(getOldPurchases())
        else {
            try {
                val jsonParser = JSONArray(jsonString)
                for (i in 0 until jsonParser.length()) {
                    val priceId = jsonParser.getJSONObject(i).getString("id")
                    val priceTypeString = jsonParser.getJSONObject(i).getString("type")

                    val priceTypePair = getType(priceTypeString)
                    list.add(
                        AllPrice(priceId, priceTypePair)
                    )
                }
            } catch (e: Exception) {
                // Entries parsed before the failure stay in list. If the second object has no
                // "type", the result is the first entry followed by every C.Purchases id.
                list.addAll(getOldPurchases())
                AnalyticEvents.getInstance().sendingError(e.message)
            }
        }

        return list
    }

    /**
     * Only the exact text "IN_APP" maps to IN_APP; "SUB", "in_app" or any other value becomes SUB.
     */
    private fun getType(type: String): C.PurchasesType = if (type == "IN_APP") {
        C.PurchasesType.IN_APP
    } else {
        C.PurchasesType.SUB
    }

    /**
     * Copies each C.Purchases id, keeping SUB as SUB and treating every other type as IN_APP.
     */
    private fun getOldPurchases(): List<AllPrice> {
        val list = mutableListOf<AllPrice>()
        C.Purchases.values().forEach {
            if (it.type == C.PurchasesType.SUB)
                list.add(
                    AllPrice(
                        id = it.id,
                        type = C.PurchasesType.SUB
                    )
                )
            else
                list.add(
                    AllPrice(
                        id = it.id,
                        type = C.PurchasesType.IN_APP
                    )
                )

        }

        return list
    }

    fun setInstance(logicInstance: String) {
        saveInstanceToSharedPreferences(logicInstance)
    }

    private fun saveInstanceToSharedPreferences(instance: String) {
        val sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
        sharedPreferences.edit().putString("cs_android_all_prices", instance).apply()
    }

    private fun getInstanceFromSharedPreferences(): String? {
        val sharedPreferences = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
        return sharedPreferences.getString(
            "cs_android_all_prices",
            "[\n" +
                "  {\n" +
                "    \"id\": \"cs_lifetime_2990\",\n" +
                "    \"type\": \"IN_APP\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": \" cs_month_subscription_199\",\n" +
                "    \"type\": \"SUB\"\n" +
                "  },\n" +
                "  {\n" +
                "    \"id\": \"cs_year_subscription_1599\",\n" +
                "    \"type\": \"SUB\"\n" +
                "  }\n" +
                "]"
        )
    }
}
