/*
 * Retrofit declaration that fetches cells A2 to K1000 of the How-it-works sheet in the spreadsheet
 * named by id. It sends key as a query parameter and leaves out row 1.
 */
package drabetia.phoenix.view.mainnew.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import drabetia.phoenix.view.mainnew.models.api.SheetModel;

public interface SheetsApi {

    @GET("{id}/values/How-it-works!A2:K1000")
    Call<SheetModel> getEducationSpreadSheet(
            @Path("id") String id ,
            @Query("key") String key
    );


}
