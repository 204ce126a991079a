/*
 * Keeps the purchase options shown to the user and the lines describing paid features, each parsed
 * from JSON with built-in defaults. initListFbListPurchases saves a new price JSON string to
 * SHARED_SETTINGS and rebuilds the option list from whatever is stored. getListFbPurchases fills
 * the list with the built-in set on first use, while it is still empty. The description lines
 * follow the same pattern in memory only: getListPricesDesc falls back to four built-in lines, and
 * setListPricesDesc replaces them. Both getters return the held lists themselves.
 */
package drabetia.phoenix.repository;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.solovyev.android.checkout.Purchase;

import ru.sollenix.drabetia.LibApp;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.models.FbPurchaseInfo;

public class PurchaseInformationRepository {

    /**
     * Rebuilt in place by initListFbListPurchases; callers receive this same list object.
     */
    private List<FbPurchaseInfo> listFbPurchases = new ArrayList<>();
    /**
     * Filled by copying, so a caller's list can change later without affecting it.
     */
    private List<String> listPricesDesc = new ArrayList<>();

    /**
     * Replaces the stored lines; null is ignored.
     */
    public void setListPricesDesc(List<String> listPricesDesc) {
        if (listPricesDesc != null) {
            // Clearing and refilling keeps the same list object, so references already returned by
            // getListPricesDesc see the new lines.
            this.listPricesDesc.clear();
            this.listPricesDesc.addAll(listPricesDesc);
        }
    }

    /**
     * Null or empty input leaves the stored value as it was.
     */
    private void saveDrabetiaPrices(String drabetiaPricesV3) {
        if (drabetiaPricesV3 != null && !drabetiaPricesV3.isEmpty()) {
            LibApp.context()
                    .getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE).edit()
                    .putString("drabetia_prices_v3", drabetiaPricesV3).apply();
        }
    }

    /**
     * Returns the stored JSON, or a built-in array of four options when the key is missing; this
     * default matches the string in getListFbPurchases.
     */
    private static String getDrabetiaPrices() {
        return LibApp.context()
                .getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE)
                .getString("drabetia_prices_v3", "[\n" +
                        "  {\n" +
                        "    \"inapp_id\": \"drabetia_year_subscription_08\",\n" +
                        "    \"card_color\": \"5E5E5E\",\n" +
                        "    \"promo_locked\": true,\n" +
                        "    \"corner_image\": \"MESSAGE\",\n" +
                        "    \"type\": \"YEAR\",\n" +
                        "    \"votes\": 20,\n" +
                        "    \"free_period\": \"NONE\"\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"inapp_id\": \"drabetia_month_subscription_03\",\n" +
                        "    \"card_color\": \"FF7BBA\",\n" +
                        "    \"promo_locked\": false,\n" +
                        "    \"corner_image\": \"CLOUD\",\n" +
                        "    \"type\": \"MONTH\",\n" +
                        "    \"votes\": 5,\n" +
                        "    \"free_period\": \"NONE\"\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"inapp_id\": \"drabetia_year_subscription_04\",\n" +
                        "    \"card_color\": \"FF7BBA\",\n" +
                        "    \"promo_locked\": false,\n" +
                        "    \"corner_image\": \"ROCKET\",\n" +
                        "    \"type\": \"YEAR\",\n" +
                        "    \"votes\": 20,\n" +
                        "    \"free_period\": \"NONE\"\n" +
                        "  },\n" +
                        "  {\n" +
                        "    \"inapp_id\": \"drabetia_lifetime_pro_features_5\",\n" +
                        "    \"card_color\": \"A158D2\",\n" +
                        "    \"promo_locked\": false,\n" +
                        "    \"corner_image\": \"CROWN\",\n" +
                        "    \"type\": \"LIFETIME\",\n" +
                        "    \"votes\": 100,\n" +
                        "    \"free_period\": \"NONE\"\n" +
                        "  }\n" +
                        "]");
    }

    /**
     * The list is built from the stored value, not from the argument, so after a null or empty
     * argument it reflects the last saved string or the default. apply updates the in-memory
     * preferences at once, so the read that follows sees the value just saved.
     */
    public void initListFbListPurchases(String drabetiaPricesV3) {
        JSONArray jsonarray;
        try {
            saveDrabetiaPrices(drabetiaPricesV3);
            String drabetiaPrices = getDrabetiaPrices();
            jsonarray = new JSONArray(drabetiaPrices);
            // Cleared only after the JSON array parses, so a malformed string leaves the previous
            // list intact.
            listFbPurchases.clear();
            // Every key is required. A missing key or wrong type throws JSONException, which stops
            // the loop and keeps the entries added so far; if the third object lacks votes, the
            // list holds two options.
            for (int i = 0; i < jsonarray.length(); i++) {
                FbPurchaseInfo info = new FbPurchaseInfo();
                info.setInAppId(jsonarray.getJSONObject(i).getString("inapp_id"));
                info.setCardColor(jsonarray.getJSONObject(i).getString("card_color"));
                info.setPromoLocked(jsonarray.getJSONObject(i).getBoolean("promo_locked"));
                info.setCornerImage(jsonarray.getJSONObject(i).getString("corner_image"));
                info.setType(jsonarray.getJSONObject(i).getString("type"));
                info.setFreePeriod(jsonarray.getJSONObject(i).getString("free_period"));
                info.setVotes(jsonarray.getJSONObject(i).getInt("votes"));
                listFbPurchases.add(info);
            }
        } catch (final JSONException e) {
            // Errors are only logged, and callers see the list as it stands.
            Log.e(Purchase.class.getSimpleName(), e.getMessage());
        }
    }


    /**
     * The default four lines are used only while the list is empty; a later setListPricesDesc
     * replaces them.
     */
    public List<String> getListPricesDesc() {
        // Checked on each call, so an empty list passed to setListPricesDesc later brings the
        // default back.
        if (listPricesDesc == null || listPricesDesc.isEmpty()) {
            final String drabetiaPricesDesc = "[\"Уроки вокала без рекламы\",\"Все песни без ограничений\",\"Предлагай свои варианты песен в голосование\",\"Слушать свое пение и совершенствовать его\"]";
            List<String> list = getListPurchaseDes(drabetiaPricesDesc);
            setListPricesDesc(list);
        }
        return listPricesDesc;
    }

    /**
     * Parses a JSON array of strings in order. On a JSON error the lines read before it are
     * returned, so a malformed string gives an empty or partial list.
     */
    public List<String> getListPurchaseDes(String drabetiaPricesDesc) {
        List<String> list = new ArrayList<>();
        JSONArray jsonarray;
        try {
            jsonarray = new JSONArray(drabetiaPricesDesc);

            for (int i = 0; i < jsonarray.length(); i++) {
                String information = jsonarray.getString(i);
                list.add(information);
            }

        } catch (final JSONException e) {
            Log.e(App.class.getSimpleName(), e.getMessage());
        }
        return list;
    }

    public List<FbPurchaseInfo> getListFbPurchases() {
        // Runs only while no options are held, so before any initListFbListPurchases call has
        // added entries. Passing this non-empty string also saves it, replacing any price JSON
        // stored earlier.
        if (listFbPurchases == null || listFbPurchases.isEmpty()) {
            final String drabetiaPricesV3 = "[\n" +
                    "  {\n" +
                    "    \"inapp_id\": \"drabetia_year_subscription_08\",\n" +
                    "    \"card_color\": \"5E5E5E\",\n" +
                    "    \"promo_locked\": true,\n" +
                    "    \"corner_image\": \"MESSAGE\",\n" +
                    "    \"type\": \"YEAR\",\n" +
                    "    \"votes\": 20,\n" +
                    "    \"free_period\": \"NONE\"\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"inapp_id\": \"drabetia_month_subscription_03\",\n" +
                    "    \"card_color\": \"FF7BBA\",\n" +
                    "    \"promo_locked\": false,\n" +
                    "    \"corner_image\": \"CLOUD\",\n" +
                    "    \"type\": \"MONTH\",\n" +
                    "    \"votes\": 5,\n" +
                    "    \"free_period\": \"NONE\"\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"inapp_id\": \"drabetia_year_subscription_04\",\n" +
                    "    \"card_color\": \"FF7BBA\",\n" +
                    "    \"promo_locked\": false,\n" +
                    "    \"corner_image\": \"ROCKET\",\n" +
                    "    \"type\": \"YEAR\",\n" +
                    "    \"votes\": 20,\n" +
                    "    \"free_period\": \"NONE\"\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"inapp_id\": \"drabetia_lifetime_pro_features_5\",\n" +
                    "    \"card_color\": \"A158D2\",\n" +
                    "    \"promo_locked\": false,\n" +
                    "    \"corner_image\": \"CROWN\",\n" +
                    "    \"type\": \"LIFETIME\",\n" +
                    "    \"votes\": 100,\n" +
                    "    \"free_period\": \"NONE\"\n" +
                    "  }\n" +
                    "]";

            // After this call the list holds the four built-in options, read back from the value
            // just saved.
            initListFbListPurchases(drabetiaPricesV3);
        }
        return listFbPurchases;
    }
}
