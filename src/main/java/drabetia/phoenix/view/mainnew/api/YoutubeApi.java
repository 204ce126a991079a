/*
 * Retrofit declaration that requests contentDetails for the video given by id. part and key are
 * fixed in the path, and the parsed result arrives as an Observable.
 */
package drabetia.phoenix.view.mainnew.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import drabetia.phoenix.view.mainnew.models.api.YoutubeResponse;

public interface YoutubeApi {

    @GET("videos?part=contentDetails&key=YOUR_YOUTUBE_API_KEY")
    Observable<YoutubeResponse> getVideoInfo(
            @Query("id") String id
    );

}
