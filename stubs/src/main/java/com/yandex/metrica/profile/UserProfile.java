// Stand-in for Yandex Metrica's UserProfile: the attribute updates to report for a user.
package com.yandex.metrica.profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserProfile {
    final List<UserProfileUpdate> updates;

    private UserProfile(List<UserProfileUpdate> updates) {
        this.updates = Collections.unmodifiableList(new ArrayList<>(updates));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final List<UserProfileUpdate> updates = new ArrayList<>();

        private Builder() {
        }

        public Builder apply(UserProfileUpdate update) {
            updates.add(update);
            return this;
        }

        public UserProfile build() {
            return new UserProfile(updates);
        }
    }
}
