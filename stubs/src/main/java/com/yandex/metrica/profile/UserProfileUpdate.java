// Stand-in for Yandex Metrica's UserProfileUpdate: one attribute set to one value.
package com.yandex.metrica.profile;

public class UserProfileUpdate {
    final String key;
    final String value;

    UserProfileUpdate(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
