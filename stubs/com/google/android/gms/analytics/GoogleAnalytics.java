// Stand-in for Google Analytics (com.google.android.gms:play-services-analytics), which no
// registry here serves: only the members Classes/Analytics calls. It sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;
    private final Logger logger = new Logger();
    int dispatchPeriod;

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
        return new Tracker(propertyId);
    }

    public static class Logger {
        int logLevel;

        public void setLogLevel(int level) {
            logLevel = level;
        }
    }
}
