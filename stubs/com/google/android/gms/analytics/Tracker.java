// Stand-in for Google Analytics' Tracker (see GoogleAnalytics.java): keeps the hits it is
// given, with the screen name set at the time, and sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    final String propertyId;
    final Map<String, String> fields = new HashMap<>();
    final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String propertyId) {
        this.propertyId = propertyId;
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        fields.put("&aid", String.valueOf(enabled));
    }

    public void enableExceptionReporting(boolean enabled) {
        fields.put("&exc", String.valueOf(enabled));
    }

    public void enableAutoActivityTracking(boolean enabled) {
        fields.put("&auto", String.valueOf(enabled));
    }

    public void send(Map<String, String> hit) {
        Map<String, String> kept = new HashMap<>(fields);
        kept.putAll(hit);
        hits.add(kept);
    }
}
