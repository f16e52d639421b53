/*
 * Checks the hits the app records through the analytics stubs, read from the GoogleAnalytics
 * singleton's hits list, whose package-private field is reachable because the test shares its
 * package. Clicking the ringer radio button must record one event, and pausing the screen one
 * screenview whose screen name ends with the chosen type.
 */
package com.google.android.gms.analytics;

import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.settings.bnSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

// Classes/Analytics as the app uses it; read from the stand-in's kept hits.
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void pickingATypeAndLeavingTheScreenRecordTheirHits() {
        List<Map<String, String>> hits = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).hits;
        ActivityController<bnSettings> screen = Robolectric.buildActivity(bnSettings.class).setup();
        // Setup may already record hits; clearing afterwards counts only the click and the pause.
        hits.clear();
        screen.get().findViewById(R.id.ringer_bn_radio).performClick();
        screen.pause();

        // Exactly two hits, in order: the event, then the screenview.
        assertEquals(2, hits.size());
        Map<String, String> picked = hits.get(0), left = hits.get(1);
        assertEquals("event", picked.get("&t"));
        // The tracker merges its current screen name in as "&cd", so the event carries the name
        // set earlier and the screenview the one set on leaving.
        assertEquals("bn_settings", picked.get("&cd"));
        assertEquals("bn_RadioGroup", picked.get("&ec"));
        assertEquals("ringer", picked.get("&ea"));
        assertEquals("screenview", left.get("&t"));
        // The expected name has two spaces before "TYPE".
        assertEquals("Basic Notification Activity  TYPE: ringer", left.get("&cd"));
    }
}
