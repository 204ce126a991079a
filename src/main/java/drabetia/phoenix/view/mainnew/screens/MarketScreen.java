package drabetia.phoenix.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen;

/**
 * Opens this app's store page: in the market app when one is installed, otherwise on the web.
 */
public class MarketScreen extends SupportAppScreen {

    @Override
    public Intent getActivityIntent(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        return intent;
    }
}
