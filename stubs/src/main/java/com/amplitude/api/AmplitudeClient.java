// Stand-in for Amplitude's AmplitudeClient: records in memory what it is given and sends nothing.
package com.amplitude.api;

import android.content.Context;

import org.json.JSONObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AmplitudeClient {
    String apiKey;
    final List<Map.Entry<String, JSONObject>> events = new ArrayList<>();
    /** The user properties set so far, the latest value under each name. */
    final Map<String, Object> userProperties = new LinkedHashMap<>();

    AmplitudeClient() {
    }

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public synchronized void logEvent(String eventType, JSONObject eventProperties) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(eventType, eventProperties));
    }

    public synchronized void identify(Identify identify) {
        userProperties.putAll(identify.properties);
    }
}
