// Stand-in for Yandex Metrica's StringAttribute: a custom string attribute of a user profile.
package com.yandex.metrica.profile;

public class StringAttribute {
    private final String key;

    StringAttribute(String key) {
        this.key = key;
    }

    public UserProfileUpdate withValue(String value) {
        return new UserProfileUpdate(key, value);
    }
}
