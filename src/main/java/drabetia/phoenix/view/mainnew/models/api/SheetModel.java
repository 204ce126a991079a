package drabetia.phoenix.view.mainnew.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Google Sheets values response: the rows of the requested range, each a list of cells. The API
 * leaves out trailing empty cells, so rows differ in length.
 */
public class SheetModel {

    @SerializedName("values")
    private List<List<String>> values;

    public List<List<String>> getValues() {
        return values;
    }
}
