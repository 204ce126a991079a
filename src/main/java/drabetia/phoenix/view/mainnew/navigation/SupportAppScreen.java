package drabetia.phoenix.view.mainnew.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.Screen;

/**
 * Base class for supporting Android intents/activities and fragments in desired containers.
 */
public abstract class SupportAppScreen extends Screen {

    /**
     * Activity intent for start activity. See {@link Context#startActivity(Intent)}
     *
     * @param context context
     * @return activity intent
     */
    public Intent getActivityIntent(Context context) {
        // The default null means this screen opens no activity unless a subclass overrides this.
        return null;
    }

    /**
     * Desired fragment for add/replace operation.
     *
     * @return fragment
     */
    public Fragment getFragment() {
        // The default null means this screen supplies no fragment unless a subclass overrides
        // this.
        return null;
    }

}
