/*
 * Thin wrapper that reads strings, string arrays, colors and dimensions from the Resources
 * instance passed in at construction.
 */
package drabetia.phoenix.view.mainnew.utils;

import android.content.res.Resources;

import java.util.Arrays;
import java.util.List;

public class ResourcesUtils {

    private Resources resources;

    public ResourcesUtils(Resources resources) {
        this.resources = resources;
    }

    public List<String> getStringArray(int id) {
        // Arrays.asList gives a fixed-size list backed by the array, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(resources.getStringArray(id));
    }

    public int getColor(int colorRes) {
        return resources.getColor(colorRes);
    }

    public String getString(int id){
        return resources.getString(id);
    }

    public Float getDimension(int idDimen) {
        return resources.getDimension(idDimen);
    }
}
