/*
 * Checks that a boot-completed broadcast restores what the settings screens saved: the
 * notification posted under id 9 and the floating-widget service matching the saved "voltype".
 * Each test saves a choice through a settings screen, clears what that click produced, then calls
 * boot(), which sends the broadcast and idles the main looper so the receiver has run before the
 * assertions.
 */
package com.blogspot.lantetor.volumechopcut.BroadcastReciever;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.Services.*;
import com.blogspot.lantetor.volumechopcut.settings.bnSettings;
import com.blogspot.lantetor.volumechopcut.settings.enSettings;
import com.blogspot.lantetor.volumechopcut.settings.fwSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BootTest {
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void bootBringsBackTheChosenNotifications() {
        // Ring volume 5 is what the restored notification's progress must report once the ringer
        // choice is saved.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        Robolectric.setupActivity(bnSettings.class).findViewById(R.id.ringer_bn_radio).performClick();
        // Clears what the click itself posted, so only boot() can supply the notification read
        // below.
        nm.cancelAll();
        boot();
        assertEquals(5, shadowOf(nm).getNotification(9).extras.getInt(Notification.EXTRA_PROGRESS));
        Robolectric.setupActivity(enSettings.class).findViewById(R.id.tlollipop).performClick();
        nm.cancelAll();
        boot();
        assertEquals(R.layout.notificationlollipop, shadowOf(nm).getNotification(9).contentView.getLayoutId());
    }

    @Test
    public void bootStartsTheSavedFloatingWidget() {
        Robolectric.setupActivity(fwSettings.class).findViewById(R.id.all_fw_allv4).performClick();
        // Drains the service start the settings click queued, so each loop pass sees only the
        // boot's starts.
        while (shadowOf(app).getNextStartedService() != null) { } // the screen's own start
        // Parallel arrays: each saved type and the service class boot must start for it; several
        // types share ServiceFloating.
        String[] types = { "fwmedia", "fwAll", "fwAllv2", "fwAllv3", "fwAllv4", "fwAllv5", "fwAllv6", "FW_EQ" };
        Class<?>[] services = { ServiceFloating.class, ServiceFloating.class, ServiceFloating.class, ServiceFloating_v3.class,
                ServiceFloating_v4.class, ServiceFloating_v5.class, ServiceFloating_v6.class, ServiceEQ_v1.class };
        for (int i = 0; i < types.length; i++) {
            app.getSharedPreferences("Float", 0).edit().putString("voltype", types[i]).commit();
            boot();
            assertEquals(types[i], services[i].getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            // Exactly one service start per boot.
            assertNull(shadowOf(app).getNextStartedService());
        }
    }

    void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast reaches its receiver only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
