/*
 * Posts one ongoing notification whose custom layout holds tappable icons, each starting the
 * ChangeMyAudio service with a "basic" type tag and an AudioManager stream constant as extras.
 * Basic_all builds three buttons for the ring, music and alarm streams, and Basic_all_v2 adds a
 * fourth for the voice-call stream with its own layout. Both pick a posting path by API level: 16
 * to 25 put the RemoteViews straight on a Notification with a priority read from shared
 * preferences, 26 and up go through a notification channel, and anything older only shows a toast.
 * Both post under id 9, so each call replaces whatever notification the other left.
 */
package com.blogspot.lantetor.volumechopcut.NotificationModules;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.Services.ChangeMyAudio;

public class basic_notificaiton_all {
    private String TAG = "NOTI_ALL :";
    /**
     * The preference file and key are read fresh on each call; only the pre-26 path looks at them.
     */
    String BN_NOTIFICATION_STATUS = "Notificaiton_status_basic";
    String BN_SETTINGS= "bn_settings";

    /**
     * Builds and posts the three-button notification; the context supplies the intents, the
     * layout's package name, the preferences and the notification service, so a null context fails
     * at the first use.
     */
    public void Basic_all(Context lancontext)
    {
        Log.d(TAG," Basic with all");

        Intent bNrIntent = new Intent(lancontext,ChangeMyAudio.class);
        bNrIntent.setAction(Intent.ACTION_MAIN);
        bNrIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The extra category is what keeps the three PendingIntents apart: all share request code
        // 0 and the same action, and extras are ignored when intents are matched, so without
        // distinct categories the three getService calls would yield one PendingIntent and
        // FLAG_UPDATE_CURRENT would leave every button carrying the alarm stream set last.
        bNrIntent.addCategory("RINGER");
        bNrIntent.putExtra("aTipo", "basic");
        // Apart from the category, the three intents differ only in this int stream constant;
        // "aTipo" is the same for all of them.
        bNrIntent.putExtra("VolType",AudioManager.STREAM_RING);
        PendingIntent DFServiceIntent = PendingIntent.getService(lancontext, 0, bNrIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent bNmIntent = new Intent(lancontext,ChangeMyAudio.class);
        bNmIntent.setAction(Intent.ACTION_MAIN);
        bNmIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        bNmIntent.putExtra("aTipo", "basic");
        bNmIntent.addCategory("MUSIC");
        bNmIntent.putExtra("VolType",AudioManager.STREAM_MUSIC);
        PendingIntent DFService1Intent = PendingIntent.getService(lancontext, 0, bNmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent bNaIntent = new Intent(lancontext,ChangeMyAudio.class);
        bNaIntent.setAction(Intent.ACTION_MAIN);
        bNaIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        bNaIntent.addCategory("ALARM");
        bNaIntent.putExtra("aTipo", "basic");
        bNaIntent.putExtra("VolType",AudioManager.STREAM_ALARM);
        PendingIntent DFService2Intent = PendingIntent.getService(lancontext, 0, bNaIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews remoteViews;
        // The layout must define the bn_all_ringer, bn_all_headphone and bn_all_alarm views; the
        // headphone view is the one wired to the music stream.
        remoteViews = new RemoteViews(lancontext.getPackageName(), R.layout.basic_notification_all);
        remoteViews.setImageViewResource(R.id.bn_all_ringer, R.drawable.ic_auricular_blue);
        remoteViews.setImageViewResource(R.id.bn_all_headphone, R.drawable.ic_headphone_red);
        remoteViews.setImageViewResource(R.id.bn_all_alarm, R.drawable.ic_alarm_green);
        remoteViews.setOnClickPendingIntent(R.id.bn_all_ringer, DFServiceIntent);
        remoteViews.setOnClickPendingIntent(R.id.bn_all_headphone, DFService1Intent);
        remoteViews.setOnClickPendingIntent(R.id.bn_all_alarm, DFService2Intent);

        // The range is API 16 to 25 and the next branch starts at 26, so the final else is reached
        // only below 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {

            final Notification.Builder builder = new Notification.Builder(lancontext);
            builder.setAutoCancel(false);

            builder.setSmallIcon(R.drawable.ic_en_speaker_icon);

            builder.setOngoing(true);
            NotificationManager notificationmanager = (NotificationManager) lancontext.getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                Notification notification = builder.build();
                SharedPreferences NOTI_preferrence = lancontext.getApplicationContext().getSharedPreferences(BN_SETTINGS, Context.MODE_PRIVATE);
                // A missing key defaults to "ENABLE" and gives PRIORITY_MIN; any other stored
                // string gives PRIORITY_MAX. Priority is set on the built Notification, not on the
                // builder.
                if (NOTI_preferrence.getString(BN_NOTIFICATION_STATUS,"ENABLE").equals("ENABLE")) notification.priority = Notification.PRIORITY_MIN;
                else notification.priority = Notification.PRIORITY_MAX;
                // Assigning contentView after build replaces the standard layout with the button
                // row; the builder sets no title or text, so the custom view is all that shows.
                notification.contentView = remoteViews;
                // Id 9 is also used by Basic_all_v2 and the all-buttons notification, so posting
                // here updates that one notification in place. An exception anywhere in the try is
                // only printed, and nothing is posted.
                notificationmanager.notify(9, notification);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG,"SDK 26");
            NotificationCompat.Builder mBuilder;
            // The builder's channel id must match the channel created below, since on API 26 and
            // up a notification is tied to an existing channel.
            mBuilder = new NotificationCompat.Builder(lancontext,"CHANNEL_ID");
            mBuilder.setSmallIcon(R.drawable.ic_en_speaker_icon); // notification icon
            mBuilder.setContentTitle("Volume ChopCUT");
            mBuilder.setContentText("Click Me to Adjust Volume.");
            mBuilder.setAutoCancel(false);
            mBuilder.setOngoing(true);
            // Using the same RemoteViews for the collapsed and expanded views keeps the button row
            // identical in both states.
            mBuilder.setCustomContentView(remoteViews);
            mBuilder.setCustomBigContentView(remoteViews);
            NotificationManager notificationmanager = (NotificationManager) lancontext.getSystemService(Context.NOTIFICATION_SERVICE);

            // Creating the channel on every call does not make a second one when "CHANNEL_ID"
            // already exists; on this path the channel's high importance applies and the stored
            // preference is not read.
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", "Hello", NotificationManager.IMPORTANCE_HIGH);
            notificationmanager.createNotificationChannel(notificationChannel);
            notificationmanager.notify(9,mBuilder.build());
        }

        else {
            // Reached only on API levels below 16; nothing is posted and the user sees only the
            // toast.
            Toast.makeText(lancontext,"This Notification option is not compatible with you android version",Toast.LENGTH_LONG).show();
        }
    }







    /**
     * Same flow as Basic_all with a fourth button for the voice-call stream, so its layout must
     * also define bn_all_incall.
     */
    public void Basic_all_v2(Context lancontext)
    {
        Log.d(TAG," Basic with all_v2");

        Intent bNrIntent = new Intent(lancontext,ChangeMyAudio.class);
        bNrIntent.setAction(Intent.ACTION_MAIN);
        bNrIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        bNrIntent.addCategory("RINGER");
        bNrIntent.putExtra("aTipo", "basic");
        bNrIntent.putExtra("VolType",AudioManager.STREAM_RING);
        PendingIntent DFServiceIntent = PendingIntent.getService(lancontext, 0, bNrIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent bNmIntent = new Intent(lancontext,ChangeMyAudio.class);
        bNmIntent.setAction(Intent.ACTION_MAIN);
        bNmIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        bNmIntent.putExtra("aTipo", "basic");
        bNmIntent.addCategory("MUSIC");
        bNmIntent.putExtra("VolType",AudioManager.STREAM_MUSIC);
        PendingIntent DFService1Intent = PendingIntent.getService(lancontext, 0, bNmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent bNaIntent = new Intent(lancontext,ChangeMyAudio.class);
        bNaIntent.setAction(Intent.ACTION_MAIN);
        bNaIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        bNaIntent.addCategory("ALARM");
        bNaIntent.putExtra("aTipo", "basic");
        bNaIntent.putExtra("VolType",AudioManager.STREAM_ALARM);
        PendingIntent DFService2Intent = PendingIntent.getService(lancontext, 0, bNaIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Intent bNcI = new Intent(lancontext,ChangeMyAudio.class);
        bNcI.setAction(Intent.ACTION_MAIN);
        bNcI.addCategory(Intent.CATEGORY_LAUNCHER);
        // Like the other three, this intent is told apart from its siblings only by its
        // categories, since request code 0 and the action are shared and extras do not count in
        // the match.
        bNcI.addCategory("CALL");
        bNcI.putExtra("aTipo", "basic");
        bNcI.putExtra("VolType",AudioManager.STREAM_VOICE_CALL);
        PendingIntent DFService3Intent = PendingIntent.getService(lancontext, 0, bNcI, PendingIntent.FLAG_UPDATE_CURRENT);




        RemoteViews remoteViews;
        // The v2 layout holds four image views; the call icon comes from mipmap while the other
        // three come from drawable.
        remoteViews = new RemoteViews(lancontext.getPackageName(), R.layout.basic_notification_all_v2);
        remoteViews.setImageViewResource(R.id.bn_all_ringer, R.drawable.ic_auricular_blue);
        remoteViews.setImageViewResource(R.id.bn_all_headphone, R.drawable.ic_headphone_red);
        remoteViews.setImageViewResource(R.id.bn_all_alarm, R.drawable.ic_alarm_green);
        remoteViews.setImageViewResource(R.id.bn_all_incall, R.mipmap.ic_incall);
        remoteViews.setOnClickPendingIntent(R.id.bn_all_ringer, DFServiceIntent);
        remoteViews.setOnClickPendingIntent(R.id.bn_all_headphone, DFService1Intent);
        remoteViews.setOnClickPendingIntent(R.id.bn_all_alarm, DFService2Intent);
        remoteViews.setOnClickPendingIntent(R.id.bn_all_incall, DFService3Intent);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {

            final Notification.Builder builder = new Notification.Builder(lancontext);
            builder.setAutoCancel(false);

            builder.setSmallIcon(R.drawable.ic_en_speaker_icon);

            builder.setOngoing(true);
            NotificationManager notificationmanager = (NotificationManager) lancontext.getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                Notification notification = builder.build();
                SharedPreferences NOTI_preferrence = lancontext.getApplicationContext().getSharedPreferences(BN_SETTINGS, Context.MODE_PRIVATE);
                // Same rule as in Basic_all: a missing key or "ENABLE" gives minimum priority, any
                // other value gives maximum.
                if (NOTI_preferrence.getString(BN_NOTIFICATION_STATUS,"ENABLE").equals("ENABLE")) notification.priority = Notification.PRIORITY_MIN;
                else notification.priority = Notification.PRIORITY_MAX;
                notification.contentView = remoteViews;
                // Replaces the notification under id 9, whichever method posted it last.
                notificationmanager.notify(9, notification);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG,"SDK 26");
            NotificationCompat.Builder mBuilder;
            mBuilder = new NotificationCompat.Builder(lancontext,"CHANNEL_ID");
            mBuilder.setSmallIcon(R.drawable.ic_en_speaker_icon); // notification icon
            mBuilder.setContentTitle("Volume ChopCUT");
            mBuilder.setContentText("Click Me to Adjust Volume.");
            mBuilder.setAutoCancel(false);
            mBuilder.setOngoing(true);
            mBuilder.setCustomContentView(remoteViews);
            mBuilder.setCustomBigContentView(remoteViews);
            NotificationManager notificationmanager = (NotificationManager) lancontext.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", "Hello", NotificationManager.IMPORTANCE_HIGH);
            notificationmanager.createNotificationChannel(notificationChannel);
            notificationmanager.notify(9,mBuilder.build());
        }

        else {
            Toast.makeText(lancontext,"This Notification option is not compatible with you android version",Toast.LENGTH_LONG).show();
        }
    }



}
