/*
 * Checks two home-screen widgets by creating each through Robolectric's AppWidgetManager shadow,
 * clicking buttons in the inflated view and then running the service the click started, via
 * ChangeMyAudioTest.runStarted. The media widget's up, down and mute buttons must move
 * STREAM_MUSIC one step or to 0. The keyguard widget's buttons must only show the volume UI for
 * their own stream, as read by ChangeMyAudioTest.flag, and leave every level at 3.
 */
package com.blogspot.lantetor.volumechopcut;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.blogspot.lantetor.volumechopcut.Services.ChangeMyAudioTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.media.AudioManager.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    Application app = RuntimeEnvironment.getApplication();
    AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    AppWidgetManager widgets = AppWidgetManager.getInstance(app);

    @Test
    public void mediaWidgetButtonsChangeMediaVolume() {
        // Trace: 3, up to 4, two downs to 2, mute to 0.
        am.setStreamVolume(STREAM_MUSIC, 3, 0);
        View widget = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(widgetclass.class, R.layout.widgetclass));
        tap(widget, R.id.w_up);
        assertEquals(4, am.getStreamVolume(STREAM_MUSIC));
        tap(widget, R.id.w_down);
        tap(widget, R.id.w_down);
        assertEquals(2, am.getStreamVolume(STREAM_MUSIC));
        tap(widget, R.id.w_mute);
        assertEquals(0, am.getStreamVolume(STREAM_MUSIC));
    }

    @Test
    public void keyguardWidgetShowsEachStreamsVolume() {
        int[] buttons = { R.id.speaker, R.id.alarm, R.id.ringer };
        int[] streams = { STREAM_MUSIC, STREAM_ALARM, STREAM_RING };
        View widget = shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(wkeyguard.class, R.layout.wkeyguard));
        for (int i = 0; i < buttons.length; i++) {
            for (int s : streams) {
                // All streams are reset to 3 before each button, so a change made by an earlier
                // tap cannot carry over.
                am.setStreamVolume(s, 3, 0);
            }
            tap(widget, buttons[i]);
            for (int j = 0; j < streams.length; j++) {
                // Only the tapped button's stream (i == j) must carry FLAG_SHOW_UI; the other two
                // expect no flag.
                assertEquals(i == j ? FLAG_SHOW_UI : 0, ChangeMyAudioTest.flag(am, streams[j]));
                assertEquals(3, am.getStreamVolume(streams[j]));
            }
        }
    }

    // Taps a widget button and runs the service its PendingIntent starts.
    void tap(View widget, int id) {
        widget.findViewById(id).performClick();
        // Must come after performClick, which only fires the PendingIntent; no volume changes
        // until the started service runs.
        ChangeMyAudioTest.runStarted(app);
    }
}
