/*
 * Builds the Retrofit services for the two Google APIs from shared parts, each provided once per
 * component through @Singleton. Gson feeds the converter factory; the call adapter factory, the
 * converter factory and the OkHttpClient then go to createRetrofit, and the two services differ
 * only in base URL. The Sheets base URL is read from the system property when SheetsApi is first
 * provided, so setting the property after that has no effect on the built service.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import drabetia.phoenix.view.mainnew.api.SheetsApi;
import drabetia.phoenix.view.mainnew.api.YoutubeApi;

/**
 * Retrofit services for the Google Sheets and YouTube Data APIs. Both share one OkHttpClient, one
 * Gson converter and the RxJava2 call adapter (YoutubeApi returns an Observable).
 */
@dagger.Module
public class ApiModule {

    private static final String SHEETS_BASE_URL = "https://sheets.googleapis.com/v4/spreadsheets/";
    private static final String YOUTUBE_BASE_URL = "https://www.googleapis.com/youtube/v3/";

    /**
     * The Sheets API base every sheet request starts with. The system property
     * "drabetia.sheets.base_url" points it elsewhere, e.g. at a local stand-in server in runs and tests.
     */
    public static String sheetsBaseUrl() {
        // Returns the constant when the property is unset. Retrofit rejects a base URL whose path
        // doesn't end in a slash, so any value set here must keep one.
        return System.getProperty("drabetia.sheets.base_url", SHEETS_BASE_URL);
    }

    @Provides
    @Singleton
    CallAdapter.Factory providesCallAdapterFactory() {
        // Made with create(), so calls run synchronously on whatever thread subscribes, and
        // callers choose the thread with subscribeOn.
        return RxJava2CallAdapterFactory.create();
    }

    @Provides
    @Singleton
    Gson providesGson() {
        // Default settings: JSON names come from @SerializedName, or else from the Java field
        // names.
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    Converter.Factory providesConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // Default OkHttp settings, including its 10-second connect, read and write timeouts.
        return new OkHttpClient.Builder().build();
    }

    @Provides
    @Singleton
    SheetsApi provideSheetsApi(CallAdapter.Factory callAdapterFactory,
                               Converter.Factory converterFactory,
                               OkHttpClient okHttpClient) {
        return createRetrofit(sheetsBaseUrl(), callAdapterFactory, converterFactory, okHttpClient)
                .create(SheetsApi.class);
    }

    @Provides
    @Singleton
    YoutubeApi provideYoutubeApi(CallAdapter.Factory callAdapterFactory,
                                 Converter.Factory converterFactory,
                                 OkHttpClient okHttpClient) {
        return createRetrofit(YOUTUBE_BASE_URL, callAdapterFactory, converterFactory, okHttpClient)
                .create(YoutubeApi.class);
    }

    private Retrofit createRetrofit(String baseUrl,
                                    CallAdapter.Factory callAdapterFactory,
                                    Converter.Factory converterFactory,
                                    OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .build();
    }
}
