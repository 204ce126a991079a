// Stand-in for Yandex Metrica (AppMetrica): records in memory what it is given and sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import com.yandex.metrica.profile.UserProfile;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YandexMetrica {
    static YandexMetricaConfig config;
    static boolean activityAutoTracking;
    static String userProfileID;
    static final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();
    static final List<UserProfile> userProfiles = new ArrayList<>();
    static final Map<String, Reporter> reporters = new HashMap<>();

    private YandexMetrica() {
    }

    /**
     * The context is ignored and nothing starts, unlike AppMetrica, whose activate starts the SDK
     * with the API key of the config.
     */
    public static synchronized void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
    }

    /**
     * Only a flag is set and the application is ignored, while the library registers activity
     * lifecycle callbacks to track sessions.
     */
    public static synchronized void enableActivityAutoTracking(Application application) {
        activityAutoTracking = true;
    }

    public static synchronized void reportEvent(String eventName, Map<String, Object> attributes) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(eventName,
                attributes == null ? null : new HashMap<>(attributes)));
    }

    public static synchronized void setUserProfileID(String userProfileID) {
        YandexMetrica.userProfileID = userProfileID;
    }

    public static synchronized void reportUserProfile(UserProfile profile) {
        userProfiles.add(profile);
    }

    /** One reporter per API key, kept for the life of the process. */
    public static synchronized IReporter getReporter(Context context, String apiKey) {
        Reporter reporter = reporters.get(apiKey);
        if (reporter == null) {
            reporter = new Reporter();
            reporters.put(apiKey, reporter);
        }
        return reporter;
    }

    static final class Reporter implements IReporter {
        final List<Revenue> revenues = new ArrayList<>();

        @Override
        public synchronized void reportRevenue(Revenue revenue) {
            revenues.add(revenue);
        }
    }
}
