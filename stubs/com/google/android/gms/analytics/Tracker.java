// Stand-in for Google Analytics' Tracker (see GoogleAnalytics.java): hands each hit it is
// given, with the fields set at the time, to GoogleAnalytics, which keeps it; nothing is sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    final GoogleAnalytics analytics;
    final Map<String, String> fields = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String propertyId) {
        this.analytics = analytics;
        fields.put("&tid", propertyId);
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
        analytics.hits.add(kept);
    }
}
