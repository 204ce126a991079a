/*
 * Keeps two display density values in a single shared instance that is created when the class
 * loads. scaledDensity starts from the application's display metrics, so App.getInstance() must be
 * usable at that point. density stays 0 until setDensity is called.
 */
package drabetia.phoenix.view.main.helpers;

import drabetia.phoenix.App;

public class MetricsHelper {
    private float density;
    private float scaledDensity = App.getInstance().getResources().getDisplayMetrics().scaledDensity;

    private final static MetricsHelper instance = new MetricsHelper();

    public static MetricsHelper getInstance() {
        return instance;
    }

    public float getDensity() {
        return density;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public float getScaledDensity() {
        return scaledDensity;
    }

    public void setScaledDensity(float scaledDensity) {
        this.scaledDensity = scaledDensity;
    }
}
