package ru.sollenix.drabetia.api.model;

import java.util.List;

import io.reactivex.Single;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Finds a song's video through the YouTube Data API search: the first video found for a query.
 */
public class YoutubePresenter {

    private static final String BASE_URL = "https://www.googleapis.com/youtube/v3/";
    private static final String API_KEY = "YOUR_GOOGLE_API_KEY";
    private static final YoutubePresenter instance = new YoutubePresenter();

    private YoutubeApi youtubeApi;

    public static YoutubePresenter getInstance() {
        return instance;
    }

    public YoutubeApi createYoutubeApi() {
        if (youtubeApi == null) {
            youtubeApi = new Retrofit.Builder()
                    .client(new OkHttpClient.Builder().build())
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(YoutubeApi.class);
        }
        return youtubeApi;
    }

    public interface YoutubeApi {
        /** The query may join its words with "+", as in a search URL. */
        @GET("search?part=id&type=video&maxResults=1&key=" + API_KEY)
        Single<YoutubeResponse> getYoutubeResponse(@Query(value = "q", encoded = true) String query);
    }

    /** The search answer: items[].id.videoId. */
    public static class YoutubeResponse {
        private List<Item> items;

        /** The first video's id, or "" when nothing was found. */
        public String getVideoId() {
            if (items == null || items.isEmpty() || items.get(0).id == null || items.get(0).id.videoId == null) {
                return "";
            }
            return items.get(0).id.videoId;
        }
    }

    static class Item {
        private ItemId id;
    }

    static class ItemId {
        private String videoId;
    }
}
