/*
 * Keeps the promo code list, parsed from a JSON array of objects with name, from, to and in_app
 * keys. initListFbListPurchases first stores non-empty incoming JSON in SHARED_SETTINGS, then
 * always parses whatever is stored there. An empty string therefore re-parses the previously
 * stored list, or a built-in default when nothing has been stored yet. Parse errors are logged
 * rather than thrown.
 */
package ru.sollenix.drabetia.repository

import android.content.Context
import android.util.Log
import com.android.billingclient.api.Purchase
import org.json.JSONArray
import org.json.JSONException
import ru.sollenix.drabetia.LibApp

class PromoRepository {

    /**
     * listPromoItem returns this same list as a read-only view, so callers see later reloads.
     */
    private val _listPromoItems = mutableListOf<PromoItem>()
    val listPromoItem: List<PromoItem>
        get() = _listPromoItems

    fun initListFbListPurchases(json: String) {
        try {
            saveAndroidPromocodes(json)
            val json2 = androidPromocodes
            val jsonArray = JSONArray(json2)
            // Clearing happens only after the array itself parses, so malformed JSON keeps the
            // previous list; a missing key mid-loop keeps the items added before it.
            _listPromoItems.clear()
            val size = jsonArray.length()
            for (i in 0 until size) {
                // Every object needs all four string keys, and "in_app" maps to inApp.
                val name = jsonArray.getJSONObject(i).getString("name")
                val from= jsonArray.getJSONObject(i).getString("from")
                val to= jsonArray.getJSONObject(i).getString("to")
                val inApp = jsonArray.getJSONObject(i).getString("in_app")
                _listPromoItems.add(
                    PromoItem(
                        name,
                        from,
                        to,
                        inApp
                    )
                )
            }
        } catch (e: JSONException) {
            Log.e(Purchase::class.java.simpleName, e.message!!)
        }
    }

    private fun saveAndroidPromocodes(instance: String?) {
        // Null or empty input is not saved, so the earlier stored value stays in effect.
        if (instance != null && instance.isNotEmpty()) {
            LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
                .edit()
                .putString("android_drabetia_promocodes", instance)
                .apply()
        }
    }

    private val androidPromocodes: String
        /**
         * Returns the stored JSON, or a built-in two-entry array when the key has never been
         * written.
         */
        private get() {
            val instance = LibApp.context()
            (instance as LibApp).isKaraoke()
            val instance2 = LibApp.context()

            return instance2.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
                .getString("android_drabetia_promocodes", "[\n" +
                        "  {\n" +
                        "    \"name\": \"BIRD\",\n" +
                        "    \"from\": \"03.09.2021\",\n" +
                        "    \"to\": \"31.12.2021\",\n" +
                        "    \"in_app\": \"drabetia_free_month_year_subscription_08\"\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"name\": \"GO15\",\n" +
                        "    \"from\": \"03.09.2021\",\n" +
                        "    \"to\": \"31.12.2021\",\n" +
                        "    \"in_app\": \"drabetia_free_month_year_subscription_08\"\n" +
                        "  }\n" +
                        "]")!!
        }


}
