// Stand-in for Google Analytics v4's tracker (com.google.android.gms:play-services-analytics, not served here): send() drops the hit.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
    }
}
