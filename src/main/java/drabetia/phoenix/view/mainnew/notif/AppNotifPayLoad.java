/*
 * Turns the extras of a notification's launch Intent into an action id plus a value, then performs
 * that action for an Activity. createPayload reads the "action_id" extra and uses its text as the
 * name of a second extra holding the value; action switches on the id to start an in-app purchase,
 * open a store page or open a web link. An unknown or missing id does nothing.
 */
package drabetia.phoenix.view.mainnew.notif;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.modules.Billing;

public class AppNotifPayLoad {

    private final String actionId;
    private final String value;

    public AppNotifPayLoad(String actionId, String value) {
        this.actionId = actionId;
        this.value = value;
    }

    public String getActionId() {
        return actionId;
    }

    public String getValue() {
        return value;
    }

    /**
     * With action_id set to "open_market", the value is read from the extra named "open_market";
     * without action_id both fields are null and action later returns at once.
     */
    public static AppNotifPayLoad createPayload(Intent intent) {
        AppNotifPayLoad payload;

        String actionId = intent.getStringExtra("action_id");

        if (actionId != null) {
            Log.d("FB_NOTIFICATION", actionId);
            String value = intent.getStringExtra(actionId);
            payload = new AppNotifPayLoad(actionId, value);
        } else {
            payload = new AppNotifPayLoad(null, null);
        }

        return payload;
    }

    public void action(Activity activity, Billing billing) {
        if (actionId == null) {
            return;
        }
        switch (actionId) {
            case "in_app_purchase": {
                Log.d("FB_NOTIFICATION", actionId + " " +value );
                // The purchase starts only once the sku details arrive through the subscription;
                // errors are logged and sent to crash reporting instead of propagating, and the
                // returned subscription is not kept.
                billing.querySingleSkuDetails(value)
                        .subscribe(
                                skuDetails -> billing.startPurchase(activity, skuDetails),
                                throwable -> {
                                    Log.e("VB_ERROR", throwable.getMessage(), throwable);
                                    FirebaseCrash.report(throwable);
                                }
                        );
                break;
            }
            case "open_market": {
                // value is the app package id appended to the store link; the store's own scheme
                // is used when the store app is installed, otherwise the store's web page.
                if (isMarketInstalled()) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + value)));
                } else {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + value)));
                }
                break;
            }
            case "web_link": {
                // value is parsed as the full URI to open.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
                break;
            }

        }
    }

    /**
     * Detects the store app by asking the PackageManager for its package info; a
     * NameNotFoundException means it is absent.
     */
    private boolean isMarketInstalled() {
        PackageManager pm = LibApp.context().getPackageManager();
        try {
            pm.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }
}
