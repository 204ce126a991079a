// Stand-in for Amplitude's Identify: user properties to set.
package com.amplitude.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class Identify {
    final Map<String, Object> properties = new LinkedHashMap<>();

    public Identify set(String property, String value) {
        // A second set of the same property overwrites it here; Amplitude's Identify ignores the
        // repeated operation.
        properties.put(property, value);
        return this;
    }

    public Identify set(String property, boolean value) {
        properties.put(property, value);
        return this;
    }

    public Identify set(String property, Map<String, Object> value) {
        properties.put(property, new LinkedHashMap<>(value));
        return this;
    }
}
