// Stand-in for Google Analytics (com.google.android.gms:play-services-analytics), which no
// registry here serves: only the members Classes/Analytics calls. It keeps the hits its
// trackers are given and sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;
    private final Logger logger = new Logger();
    int dispatchPeriod;
    // Every hit any tracker was given, in order.
    final List<Map<String, String>> hits = new ArrayList<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    public void setLocalDispatchPeriod(int seconds) {
        dispatchPeriod = seconds;
    }

    public Tracker newTracker(String propertyId) {
        return new Tracker(this, propertyId);
    }

    public static class Logger {
        int logLevel;

        public void setLogLevel(int level) {
            logLevel = level;
        }
    }
}
