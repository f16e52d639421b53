/*
 * Runs the ChangeMyAudio IntentService directly with hand-built intents and checks the stream
 * volumes it leaves. Its static helpers serve other tests too: runStarted takes the service start
 * that a clicked notification, popup or widget queued and runs it the same way, and flag reads
 * back the flags of a stream's last setStreamVolume from Robolectric's AudioManager shadow.
 */
package com.blogspot.lantetor.volumechopcut.Services;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static android.media.AudioManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChangeMyAudioTest {
    Application app = RuntimeEnvironment.getApplication();
    AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    /**
     * Index order matches the audioType names used below: MEDIA, RINGER, ALARM, CALL.
     */
    int[] streams = { STREAM_MUSIC, STREAM_RING, STREAM_ALARM, STREAM_VOICE_CALL };

    @Test
    public void eachActionMovesOnlyItsStream() {
        app.getSharedPreferences("en_settings", 0).edit().putString("en_radio", "xxall_v2").commit();
        String[] types = { "MEDIA", "RINGER", "ALARM", "CALL" };
        String[] actions = { "UP", "DOWN", "MUTE" };
        // From 3, UP gives 4, DOWN gives 2 and MUTE gives 0.
        int[] expected = { 4, 2, 0 };
        for (String aTipo : new String[] { "xxall", "xxallv2", "fwall" }) {
            for (int t = 0; t < types.length; t++) {
                for (int a = 0; a < actions.length; a++) {
                    // Resets before every request, so each result depends on that request alone.
                    setAll(3);
                    run(new Intent(app, ChangeMyAudio.class).putExtra("aTipo", aTipo)
                            .putExtra("audioType", types[t]).putExtra("audioAction", actions[a]));
                    for (int s = 0; s < streams.length; s++) {
                        // Only stream t may change; e.g. "xxall" RINGER DOWN must leave ring at 2
                        // and the others at 3.
                        assertEquals(aTipo + " " + types[t] + " " + actions[a] + " stream " + streams[s],
                                s == t ? expected[a] : 3, am.getStreamVolume(streams[s]));
                    }
                }
            }
        }
    }

    @Test
    public void intentWithoutTypeDoesNothing() {
        setAll(3);
        run(new Intent(app, ChangeMyAudio.class));
        for (int s : streams) {
            assertEquals(3, am.getStreamVolume(s));
        }
        // With no extras the service must also post no notification.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    void setAll(int v) {
        for (int s : streams) {
            am.setStreamVolume(s, v, 0);
        }
    }

    public static void run(Intent intent) {
        // create() sets the service up, then onHandleIntent runs on the test thread, so its
        // effects are done when run returns.
        Robolectric.buildIntentService(ChangeMyAudio.class, intent).create().get().onHandleIntent(intent);
    }

    // Runs the ChangeMyAudio request the app just started, as the system would, and delivers what it hands back.
    public static void runStarted(Application app) {
        // Pops the oldest queued service start, so each call consumes exactly one.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(ChangeMyAudio.class.getName(), intent.getComponent().getClassName());
        run(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The flags of the stream's last setStreamVolume: FLAG_SHOW_UI means the system volume UI showed.
    public static int flag(AudioManager am, int stream) {
        // Reads Robolectric's private streamStatus map by name and calls getFlag on the stream's
        // entry, both through reflection.
        Object status = ((java.util.Map<?, ?>) ReflectionHelpers.getField(shadowOf(am), "streamStatus")).get(stream);
        return (Integer) ReflectionHelpers.callInstanceMethod(status, "getFlag");
    }
}
