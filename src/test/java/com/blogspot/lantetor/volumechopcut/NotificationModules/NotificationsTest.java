/*
 * Drives the app's notifications through the settings screens and NotificationG, then inspects the
 * notification posted under id 9: its layout, progress extras and the texts of its inflated
 * RemoteViews. tap() clicks a button of the inflated view and runs the ChangeMyAudio request the
 * click started, so the checks that follow read the notification as reposted after the volume
 * change. Every reading goes through posted(), so a repost under id 9 replaces what earlier checks
 * saw.
 */
package com.blogspot.lantetor.volumechopcut.NotificationModules;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.widget.TextView;

import com.blogspot.lantetor.volumechopcut.Services.ChangeMyAudioTest;
import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.settings.bnSettings;
import com.blogspot.lantetor.volumechopcut.settings.enSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static android.media.AudioManager.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    Application app = RuntimeEnvironment.getApplication();
    AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    @Test
    public void basicScreenPostsNotificationWhoseButtonsReachTheirStream() throws Exception {
        // Call, ring, music and alarm all start at 3, so each single step below has a known
        // result.
        volumes(3);
        bnSettings screen = Robolectric.setupActivity(bnSettings.class);
        screen.findViewById(R.id.all_bn_all).performClick();
        tap(R.id.bn_all_alarm); // "basic": shows the alarm volume
        // The alarm tap must set the alarm volume with FLAG_SHOW_UI, which flag() reads back.
        assertEquals(FLAG_SHOW_UI, ChangeMyAudioTest.flag(am, STREAM_ALARM));
        assertEquals(R.layout.basic_notification_all, posted().contentView.getLayoutId());
        screen.findViewById(R.id.all_bn_all_bt).performClick();
        tap(R.id.bn_ringer_volup_iv); // "fwall"
        assertEquals(4, am.getStreamVolume(STREAM_RING));
        // The status icon switch changes both the saved basic status and the layout posted next.
        screen.findViewById(R.id.notification_icon_status).performClick();
        assertEquals("DISABLE", app.getSharedPreferences("bn_settings", 0).getString("Notificaiton_status_basic", ""));
        assertEquals(R.layout.xxnotification_bn_kitkat, posted().contentView.getLayoutId());
    }

    @Test
    public void extendedScreenButtonsChangeVolumeAndRepostIt() throws Exception {
        volumes(3);
        enSettings screen = Robolectric.setupActivity(enSettings.class);
        screen.findViewById(R.id.tGreen).performClick();
        // The green theme reports the music volume, 3 here.
        assertEquals("Current Volume: 3", text(R.id.tvNotification));
        tap(R.id.vol_up);
        assertEquals("Current Volume: 4", text(R.id.tvNotification));
        tap(R.id.vol_down);
        // Two down steps from 4 leave 2.
        tap(R.id.vol_down);
        assertEquals("Current Volume: 2", text(R.id.tvNotification));
        tap(R.id.vol_mute);
        assertEquals("Current Volume: 0", text(R.id.tvNotification));
        // Sets music to 5 without the notification; only the icon tap below makes the reposted
        // text read 5.
        am.setStreamVolume(STREAM_MUSIC, 5, 0);
        tap(R.id.imageView); // "enICON" refreshes
        assertEquals("Current Volume: 5", text(R.id.tvNotification));
        screen.findViewById(R.id.txxextra).performClick();
        tap(R.id.xx_alarm_voldow_iv);
        // The alarm row's down takes alarm from 3 to 2, since earlier taps moved only music.
        assertEquals("Current Volume: 2", text(R.id.xx_alarm_tv));
        screen.findViewById(R.id.txxextra_v2).performClick();
        tap(R.id.xx_call_volup_iv);
        // Call goes 3 to 4 on the v2 layout's call row.
        assertEquals("Call Volume: 4", text(R.id.xx_call_tv));
    }

    @Test
    public void layoutAndStreamFollowTheSavedChoice() {
        int[] streams = { STREAM_MUSIC, STREAM_RING, STREAM_ALARM };
        for (int i = 0; i < 3; i++) {
            // Music 1, ring 2, alarm 3: distinct values tell which stream a notification reports.
            am.setStreamVolume(streams[i], i + 1, 0);
        }
        String[] bn = { "media", "ringer", "alarm", "allvol", "allvol_v2", "allvollbt" };
        int[] layouts = { R.layout.basic_notification_all, R.layout.basic_notification_all_v2, R.layout.xxnotification_bn_kitkat };
        for (int i = 0; i < bn.length; i++) {
            app.getSharedPreferences("bn_settings", 0).edit().putString("bn_RadioGroup", bn[i]).commit();
            new NotificationG().NotificationBasic(app, "basic");
            // The first three choices follow the streams array: "ringer" at i = 1 must show
            // progress 2 out of the ring stream's maximum.
            if (i < 3) {
                assertEquals(bn[i], i + 1, posted().extras.getInt(Notification.EXTRA_PROGRESS));
                assertEquals(bn[i], am.getStreamMaxVolume(streams[i]), posted().extras.getInt(Notification.EXTRA_PROGRESS_MAX));
            } else {
                // The three all-streams choices are checked by layout: allvol, allvol_v2 and
                // allvollbt map in order onto layouts.
                assertEquals(bn[i], layouts[i - 3], posted().contentView.getLayoutId());
            }
        }
        String[] en = { "themegreen", "themesystem", "lollipop", "xxall", "xxall_v2" };
        int[] enLayouts = { R.layout.notification, R.layout.notificationkitkat, R.layout.notificationlollipop,
                R.layout.xxnotification, R.layout.xxnotification_v2 };
        // Each extended choice saved under en_radio must pick the layout at the same index.
        for (int i = 0; i < en.length; i++) {
            app.getSharedPreferences("en_settings", 0).edit().putString("en_radio", en[i]).commit();
            new NotificationG().NotificationExtended(app, "custom");
            assertEquals(en[i], enLayouts[i], posted().contentView.getLayoutId());
        }
    }

    // Android 7.1 posts the "all" notifications the pre-8.0 way, with no "not compatible" toast.
    @Test
    public void allNotificationsBefore8PostWithoutIncompatibleToast() {
        // Fakes the platform level the code reads; the finally block puts 35 back even if an
        // assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            new basic_notificaiton_all().Basic_all(app);
            assertEquals(R.layout.basic_notification_all, posted().contentView.getLayoutId());
            new basic_notificaiton_all().Basic_all_v2(app);
            assertEquals(R.layout.basic_notification_all_v2, posted().contentView.getLayoutId());
            new basic_notification_all_buttons().basic_all_buttons(app);
            assertEquals(R.layout.xxnotification_bn_kitkat, posted().contentView.getLayoutId());
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    void volumes(int v) {
        for (int s : new int[] { STREAM_VOICE_CALL, STREAM_RING, STREAM_MUSIC, STREAM_ALARM }) {
            am.setStreamVolume(s, v, 0);
        }
    }

    Notification posted() {
        // Reads notification id 9 from the shadow NotificationManager, which holds the latest post
        // under that id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(9);
    }

    String text(int id) {
        // Inflates the posted RemoteViews anew with no parent, so each call sees the current
        // notification rather than an earlier view.
        return ((TextView) posted().contentView.apply(app, null).findViewById(id)).getText().toString();
    }

    // Taps a button of the posted notification and runs the service its PendingIntent starts.
    void tap(int id) {
        // The click fires the button's PendingIntent, which only queues a ChangeMyAudio start;
        // runStarted then runs it.
        posted().contentView.apply(app, null).findViewById(id).performClick();
        ChangeMyAudioTest.runStarted(app);
    }
}
