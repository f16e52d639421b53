/*
 * Drives the floating widget services: the settings screen starts one, the test creates and starts
 * it, takes the newest view the WindowManager holds and taps, drags or clicks its buttons. Volume
 * buttons only queue a ChangeMyAudio start, so each is followed by ChangeMyAudioTest.runStarted
 * before streams and labels are read. The chat head's behaviour depends on the "voltype" string in
 * the "Float" preferences, which a test writes before creating the service.
 */
package com.blogspot.lantetor.volumechopcut.Services;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blogspot.lantetor.volumechopcut.FloatingWindow.PopupFloatingWindow;
import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.settings.fwSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;

import static android.media.AudioManager.STREAM_ALARM;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_RING;
import static android.media.AudioManager.STREAM_VOICE_CALL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FloatingEqTest.ServiceInflater.class)
public class FloatingWidgetTest {
    Application app = RuntimeEnvironment.getApplication();
    AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    SharedPreferences floatPrefs = app.getSharedPreferences("Float", 0);

    @Test
    public void pickingATypeStartsItsOverlayWhoseButtonsChangeTheVolume() {
        fwSettings screen = Robolectric.setupActivity(fwSettings.class);
        screen.findViewById(R.id.all_fw_allv4).performClick();
        // The type click queues the start of ServiceFloating_v4 rather than running it; the test
        // runs it with that same intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ServiceFloating_v4.class.getName(), started.getComponent().getClassName());
        // create, then onStartCommand with startId 1, as the system would deliver the queued
        // start.
        Robolectric.buildService(ServiceFloating_v4.class, started).create().startCommand(0, 1).get();
        View overlay = lastOverlay();
        overlay.performClick();
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.fw_v4_second_layout).getVisibility());
        // The music volume is read, not set, so the check holds for whatever it starts at.
        int before = audio.getStreamVolume(STREAM_MUSIC);
        overlay.findViewById(R.id.fw_v4_music_volup_tv).performClick();
        ChangeMyAudioTest.runStarted(app);
        assertEquals(before + 1, audio.getStreamVolume(STREAM_MUSIC));
        // The widget's number label must follow the change without reopening.
        assertEquals(String.valueOf(before + 1), ((TextView) overlay.findViewById(R.id.volint)).getText().toString());
    }

    // v3: the left title cycles MEDIA -> RINGER -> ALARM -> CALL -> MEDIA; +/- act on the shown type.
    @Test
    public void v3SwitchesVolumeTypeInTurnAndItsButtonsChangeThatStream() {
        // Starting from MEDIA, the first tap on the title moves to RINGER, matching index 0 of the
        // arrays below.
        app.getSharedPreferences("Float_v3", 0).edit().putString("FW_v3_switchvoltype", "MEDIA").commit();
        String[] types = { "RINGER", "ALARM", "CALL", "MEDIA" };
        int[] streams = { STREAM_RING, STREAM_ALARM, STREAM_VOICE_CALL, STREAM_MUSIC };
        for (int i = 0; i < streams.length; i++) {
            // Ring 3, alarm 4, call 5, music 6: distinct values show which stream the number label
            // reports.
            audio.setStreamVolume(streams[i], 3 + i, 0);
        }
        Robolectric.buildService(ServiceFloating_v3.class).create().startCommand(0, 1).get();
        View overlay = lastOverlay();
        TextView type = overlay.findViewById(R.id.fw_v3_left_vol_tv);
        TextView number = overlay.findViewById(R.id.fw_v3_botton_vol_tv);
        for (int i = 0; i < types.length; i++) {
            type.performClick();
            // Read fresh each pass; each earlier pass moved its own stream up and back down.
            int volume = audio.getStreamVolume(streams[i]);
            assertEquals(types[i], type.getText().toString());
            assertEquals(String.valueOf(volume), number.getText().toString());
            overlay.findViewById(R.id.fw_v3_volup_tv).performClick();
            ChangeMyAudioTest.runStarted(app);
            assertEquals(types[i], volume + 1, audio.getStreamVolume(streams[i]));
            assertEquals(types[i], String.valueOf(volume + 1), number.getText().toString());
            overlay.findViewById(R.id.fw_v3_voldown_tv).performClick();
            ChangeMyAudioTest.runStarted(app);
            assertEquals(types[i], volume, audio.getStreamVolume(streams[i]));
        }
    }

    // The chat head's tap: media -> the system volume UI, all -> the popup window, all v2 -> the v2 panel.
    @Test
    public void chatHeadTapOpensWhatTheSavedTypeAsksFor() {
        // Each tapChatHead creates a new ServiceFloating, so the newest overlay is the one just
        // tapped.
        tapChatHead("fwmedia");
        Intent audioIntent = shadowOf(app).getNextStartedService();
        assertEquals(ChangeMyAudio.class.getName(), audioIntent.getComponent().getClassName());
        assertEquals("fwidget", audioIntent.getStringExtra("aTipo"));

        tapChatHead("fwAll");
        assertEquals(PopupFloatingWindow.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Opening the popup also stops the chat head's service.
        assertEquals(ServiceFloating.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        tapChatHead("fwAllv2");
        assertEquals(ServiceFloating_v2.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void draggingTheChatHeadSavesWhereTheNextOneAppears() {
        Robolectric.buildService(ServiceFloating.class).create();
        View head = lastOverlay();
        // The finger moves 50 right and 80 down from its press point.
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 90, 0));
        // A fresh chat head, created with no touch of its own, must come up where the first was
        // dragged.
        Robolectric.buildService(ServiceFloating.class).create();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) lastOverlay().getLayoutParams();
        assertEquals(50, params.x);
        assertEquals(180, params.y);
    }

    // A drag ends with the finger on the widget, yet it is no tap: the chat head opens nothing, v6 stays closed.
    @Test
    public void draggingAWidgetIsNoTap() {
        // With "fwmedia" a tap would start ChangeMyAudio, so no started service shows the drag was
        // not taken as a tap.
        floatPrefs.edit().putString("voltype", "fwmedia").commit();
        Robolectric.buildService(ServiceFloating.class).create();
        drag(lastOverlay());
        assertNull(shadowOf(app).getNextStartedService());
        Robolectric.buildService(ServiceFloating_v6.class).create();
        drag(lastOverlay());
        // v6's third layout stays INVISIBLE after the drag.
        assertEquals(View.INVISIBLE, lastOverlay().findViewById(R.id.fw_v6_third_layout).getVisibility());
    }

    // With the status-bar icon on, each widget runs in the foreground on the app's channel (Android 8+
    // refuses one without), and tapping that notification stops the widget.
    @Test
    public void foregroundNotificationHasAChannelAndItsTapStopsTheWidget() {
        floatPrefs.edit().putString("Notificaiton_status_floating", "DISABLE").commit();
        for (Class<? extends Service> type : Arrays.asList(ServiceFloating.class, ServiceFloating_v3.class,
                ServiceFloating_v4.class, ServiceFloating_v5.class, ServiceFloating_v6.class)) {
            // Each widget is created and started with startId 1, after which it has a foreground
            // notification.
            Service widget = Robolectric.buildService(type).create().startCommand(0, 1).get();
            Notification shown = shadowOf(widget).getLastForegroundNotification();
            assertEquals(type.getSimpleName(), "CHANNEL_ID", shown.getChannelId());
            // Delivers the notification's own saved intent back to onStartCommand with startId 2,
            // as its tap would.
            widget.onStartCommand(shadowOf(shown.contentIntent).getSavedIntent(), 0, 2);
            // That intent must make the widget call stopSelf.
            assertTrue(type.getSimpleName(), shadowOf(widget).isStoppedBySelf());
        }
    }

    // The finger moves by 100,200 and the widget with it, so the touch stays on the same spot of the widget.
    static void drag(View widget) {
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (int action : new int[] { MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, 101, 201, 0);
            // offsetLocation shifts only the view-relative position: getX and getY read 1,1 again
            // while the raw position stays 101,201.
            event.offsetLocation(-100, -200);
            widget.dispatchTouchEvent(event);
        }
        // Runs any click the UP posted to the main looper, so the assertions after a drag would
        // catch it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tapChatHead(String type) {
        floatPrefs.edit().putString("voltype", type).commit();
        // Only created, not started: the chat head's view is already in the WindowManager after
        // create alone.
        Robolectric.buildService(ServiceFloating.class).create();
        lastOverlay().performClick();
    }

    View lastOverlay() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The newest added view is last; earlier services' views may still be listed.
        return views.get(views.size() - 1);
    }
}
