/*
 * Turns dp into whole pixels with the display metrics of the Resources given at construction.
 */
package drabetia.phoenix.view.mainnew.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dp to pixels for the current display.
 */
public class DensityUtils {

    private final Resources resources;

    public DensityUtils(Resources resources) {
        this.resources = resources;
    }

    public int dpToPx(float dp) {
        // At density 1.5, 16 dp gives 24 px and 1 dp rounds 1.5 up to 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
