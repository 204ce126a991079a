/*
 * Navigation screen whose intent comes entirely from ThanksToAdActivity.intent, so that activity
 * decides the extras.
 */
package drabetia.phoenix.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import drabetia.phoenix.view.game.ThanksToAdActivity;
import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen;

public final class ThanksToAdScreen extends SupportAppScreen {

    @Override
    public Intent getActivityIntent(Context context) {
        return ThanksToAdActivity.intent(context);
    }
}
