// Stand-in for the Urban Airship SDK's push manager: push registers nothing, so there is no channel id;
// the tags set are only kept.
package com.urbanairship.push;

import java.util.HashSet;
import java.util.Set;

public class PushManager {

    private Set<String> tags = new HashSet<>();

    public void setUserNotificationsEnabled(boolean enabled) {
    }

    public String getChannelId() {
        return null;
    }

    public void setTags(Set<String> tags) {
        this.tags = new HashSet<>(tags);
    }

    public Set<String> getTags() {
        return tags;
    }
}
