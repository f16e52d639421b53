/*
 * Posts an ongoing notification with volume up and down buttons for media, ringer and alarm, each
 * button starting ChangeMyAudio with string extras naming the stream and the direction plus an
 * "fwall" type tag. The layout is picked by exact API level, the six click targets are wired into
 * it, and the notification is then posted either directly on API 16 to 25 with a priority read
 * from shared preferences, or through a notification channel on 26 and up; older versions get a
 * toast. It uses id 9, the same id as the basic notifications, so showing it replaces them.
 */
package com.blogspot.lantetor.volumechopcut.NotificationModules;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.Services.ChangeMyAudio;

public class basic_notification_all_buttons {
    /**
     * Same preference file and key strings as the basic notifications, so one stored setting
     * drives the priority of all of them.
     */
    String BN_NOTIFICATION_STATUS = "Notificaiton_status_basic";
    private String TAG = "NOTI_ALL_BUTTINS :";
    String BN_SETTINGS = "bn_settings";

    public void basic_all_buttons(Context lContext){
        Log.d(TAG,"Antes que todo de la basica todos con botones.");
        RemoteViews remoteViews;
        Intent intent;
        // Preferences are read once up front, but the value is consulted only on the API 16 to 25
        // path.
        SharedPreferences NOTI_preferrence = lContext.getApplicationContext().getSharedPreferences(BN_SETTINGS, Context.MODE_PRIVATE);

        intent =  new Intent(lContext,ChangeMyAudio.class);
        intent.putExtra("aTipo", "fwall");
        intent.putExtra("audioType", "MEDIA");
        intent.putExtra("audioAction", "UP");
        // All six intents share request code 0 and set no action, so these distinct categories are
        // the only thing keeping their PendingIntents separate; if two categories matched, the two
        // buttons would share one PendingIntent and FLAG_UPDATE_CURRENT would give both the extras
        // set later.
        intent.addCategory("mUP");
        PendingIntent bn_media_UP = PendingIntent.getService(lContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        intent =  new Intent(lContext,ChangeMyAudio.class);
        intent.putExtra("aTipo", "fwall");
        intent.putExtra("audioType","MEDIA");
        intent.putExtra("audioAction","DOWN");
        intent.addCategory("mDOWN");
        PendingIntent bn_media_DOWN = PendingIntent.getService(lContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        intent =  new Intent(lContext,ChangeMyAudio.class);
        intent.putExtra("aTipo", "fwall");
        intent.putExtra("audioType","RINGER");
        intent.putExtra("audioAction","UP");
        intent.addCategory("rUP");
        PendingIntent bn_ringer_UP = PendingIntent.getService(lContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        intent =  new Intent(lContext,ChangeMyAudio.class);
        intent.putExtra("aTipo", "fwall");
        intent.putExtra("audioType","RINGER");
        intent.putExtra("audioAction","DOWN");
        intent.addCategory("rDOWN");
        PendingIntent bn_ringer_DOWN = PendingIntent.getService(lContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        intent =  new Intent(lContext,ChangeMyAudio.class);
        intent.putExtra("aTipo", "fwall");
        intent.putExtra("audioType","ALARM");
        intent.putExtra("audioAction","UP");
        intent.addCategory("aUP");
        PendingIntent bn_alarm_UP = PendingIntent.getService(lContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        intent =  new Intent(lContext,ChangeMyAudio.class);
        intent.putExtra("aTipo", "fwall");
        intent.putExtra("audioType","ALARM");
        intent.putExtra("audioAction","DOWN");
        intent.addCategory("aDOWN");
        PendingIntent bn_alarm_DOWN = PendingIntent.getService(lContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        //Notificacio_builder para la notificacion siempre
        final Notification.Builder builder = new Notification.Builder(lContext);
        // This builder is used only in the API 16 to 25 branch, where the custom contentView
        // replaces the standard view that would show the title.
        builder.setAutoCancel(false);
        builder.setContentTitle("Volume ChopCUT");
        builder.setSmallIcon(R.drawable.ic_en_speaker_icon); // notification icon
        builder.setOngoing(true);

        //Seleccionar el layout dependiendo de la version de android del usuario
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and 22 use the all-buttons layout, while 23 and later and everything below 21
            // use the other layout, so both layouts must declare all six button ids wired below.
            remoteViews = new RemoteViews(lContext.getPackageName(), R.layout.basic_notification_all_buttons);
            Log.d(TAG,"LOLLIPOP");
        }else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1){
            remoteViews = new RemoteViews(lContext.getPackageName(), R.layout.basic_notification_all_buttons);
            Log.d(TAG,"LOLLIPOP");
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            remoteViews = new RemoteViews(lContext.getPackageName(), R.layout.xxnotification_bn_kitkat);
            Log.d(TAG,"Marshmellow");
        }
        else {
            remoteViews = new RemoteViews(lContext.getPackageName(), R.layout.xxnotification_bn_kitkat);
            Log.d(TAG,"KITKAT");
        }

        //Set el onclickpendingintent
        remoteViews.setOnClickPendingIntent(R.id.bn_ringer_volup_iv, bn_ringer_UP);
        remoteViews.setOnClickPendingIntent(R.id.bn_ringer_voldown_iv, bn_ringer_DOWN);
        remoteViews.setOnClickPendingIntent(R.id.bn_media_volup_iv, bn_media_UP);
        remoteViews.setOnClickPendingIntent(R.id.bn_media_voldown_iv, bn_media_DOWN);
        remoteViews.setOnClickPendingIntent(R.id.bn_alarm_volup_iv, bn_alarm_UP);
        remoteViews.setOnClickPendingIntent(R.id.bn_alarm_voldown_iv, bn_alarm_DOWN);

        // There is no try/catch here, unlike in the basic notifications, so a failure while
        // building or posting propagates to the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            NotificationManager notificationmanager = (NotificationManager) lContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = builder.build();
            // A missing key counts as "ENABLE" and gives PRIORITY_MIN; any other value gives
            // PRIORITY_MAX.
            if (NOTI_preferrence.getString(BN_NOTIFICATION_STATUS,"ENABLE").equals("ENABLE")) notification.priority = Notification.PRIORITY_MIN;
            else notification.priority = Notification.PRIORITY_MAX;
            notification.contentView = remoteViews;
            // Setting bigContentView as well keeps the buttons visible when the notification is
            // expanded.
            notification.bigContentView = remoteViews;
            // Id 9 is shared with the basic notifications, so this replaces one of them rather
            // than adding a second.
            notificationmanager.notify(9, notification);
        }

        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG,"SDK 26");
            NotificationCompat.Builder mBuilder;
            mBuilder = new NotificationCompat.Builder(lContext,"CHANNEL_ID");
            mBuilder.setSmallIcon(R.drawable.ic_en_speaker_icon); // notification icon
            mBuilder.setContentTitle("Volume ChopCUT");
            mBuilder.setContentText("Click Me to Adjust Volume.");
            mBuilder.setAutoCancel(false);
            mBuilder.setOngoing(true);
            mBuilder.setCustomContentView(remoteViews);
            mBuilder.setCustomBigContentView(remoteViews);
            NotificationManager notificationmanager = (NotificationManager) lContext.getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel id matches the builder above; on this path the channel's high importance
            // applies and the stored preference is not used.
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", "Hello", NotificationManager.IMPORTANCE_HIGH);
            notificationmanager.createNotificationChannel(notificationChannel);
            notificationmanager.notify(9,mBuilder.build());
        }

        else {
            // Reached only below API 16, since the two branches above cover 16 through 25 and 26
            // onward.
            Toast.makeText(lContext,"This Notification option is not compatible with your Android version",Toast.LENGTH_LONG).show();
        }
    }
}
