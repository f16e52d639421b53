/*
 * Sends Google Analytics hits for a named screen: add records an app view carrying three custom
 * dimension values, and event records a category/action/label event. Both methods create a fresh
 * Tracker for the same property from the application context on every call, so no tracker state is
 * shared between calls.
 */
package com.blogspot.lantetor.volumechopcut.Classes;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {

    String PROPERTY_ID = "UA-XXXXXXXX-X";

    public void add(Activity ACTIVITY, String tracker_add, String Custom_Dimension_add, String Custom_Dimension2_add, String Custom_Dimension3_add){

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(ACTIVITY.getApplicationContext());
        analytics.getLogger().setLogLevel(0);

        // Hits are queued locally and dispatched in batches every 20 seconds instead of being sent
        // at once.
        analytics.setLocalDispatchPeriod(20);
        Tracker tracker = analytics.newTracker(PROPERTY_ID);
        tracker.setScreenName(tracker_add);
        // Indices 1 to 3 must match custom dimension slots defined on the property; the three
        // values are sent as given.
        tracker.send(new HitBuilders.AppViewBuilder()
                .setCustomDimension(1, Custom_Dimension_add)
                .setCustomDimension(2, Custom_Dimension2_add)
                .setCustomDimension(3, Custom_Dimension3_add).build());
    }

    public void event(Activity activity, String tracker_add, String category_add, String action_add, String label_add){
        Tracker tracker = GoogleAnalytics.getInstance(activity.getApplicationContext()).newTracker(PROPERTY_ID);
        // These options apply only to this newly created tracker instance.
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableExceptionReporting(true);
        tracker.enableAutoActivityTracking(true);
        tracker.setScreenName(tracker_add);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category_add)
                .setAction(action_add)
                .setLabel(label_add)
                .build());
    }

}
