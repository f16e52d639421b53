/*
 * Builds and posts the app's ongoing volume notification, and every notification posted by the
 * code here uses id 9, so each new post replaces the variant shown before it and
 * NotificationDestroyer removes it. NotificationBasic reads the bn_settings preferences and either
 * hands off to the basic_notificaiton_all or basic_notification_all_buttons helpers or builds a
 * one-stream notification whose progress bar shows the level of the stream picked by
 * ExtractBNData. NotificationExtended reads a theme name through ExtractENData from en_settings
 * and fills a matching RemoteViews layout whose buttons fire PendingIntents at the ChangeMyAudio
 * service, tagged with extras such as aTipo, audioType and audioAction. Each locally built path
 * uses the framework Notification.Builder on API 16 to 25, NotificationCompat with a channel on
 * API 26 and up, and a Toast below API 16.
 */
package com.blogspot.lantetor.volumechopcut.NotificationModules;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.Services.ChangeMyAudio;

public class NotificationG {
    private String TAG = "NOTIFICATION_G :";
    /**
     * Name of the SharedPreferences file for the basic notification. NotificationBasic opens it
     * directly and also passes it to ExtractBNData, so both read the same stored values.
     */
    String BN_SETTINGS = "bn_settings";
    /**
     * Key under BN_SETTINGS whose one string value drives two decisions: which basic layout to
     * use, and, on the single-stream path, which audio stream to show.
     */
    String BN_RADIOGROUP = "bn_RadioGroup";
    /**
     * These three values match the literals that ExtractBNData compares against when it maps the
     * BN_RADIOGROUP value to a stream: media, ringer and alarm.
     */
    String BN_MEDIAV_RADIO = "media";
    String BN_RINGER_RADIO = "ringer";
    /**
     * Value of BN_RADIOGROUP that routes to Basic_all. It is also the default in the first check
     * of NotificationBasic, so a missing key lands on this route.
     */
    String BN_ALL = "allvol";
    /**
     * The value that routes to Basic_all_v2 and the value that routes to basic_all_buttons.
     * Because the first check has already caught a missing key, these two match only when the
     * string is actually stored.
     */
    String BN_ALL_v2 = "allvol_v2";
    String BN_ALL_BT = "allvollbt";
    String BN_ALARM_RADIO = "alarm";
    /**
     * Key under BN_SETTINGS. On the API 16–25 single-stream path, a value of "ENABLE" or no value
     * gives minimum priority, and any other value gives maximum.
     */
    String BN_NOTIFICATION_STATUS = "Notificaiton_status_basic";
    /**
     * Preferences file for the extended notification. It holds both the chosen theme under
     * EN_RADIOGROUP and that path's own status flag under EN_NOTIFICATION_STATUS.
     */
    String EN_SETTINGS = "en_settings";
    /**
     * Key whose stored string names the extended theme. ExtractENData returns "" when it is
     * absent, and "" matches none of the theme values below.
     */
    String EN_RADIOGROUP = "en_radio";
    /**
     * Theme names are compared with equals, so a stored value must match one of these exactly,
     * including case, or NotificationExtended does nothing.
     */
    String EN_THEME_GREEN = "themegreen";
    String EN_THEME_SYSTEM = "themesystem";
    String EN_THEME_LOLLIPOP = "lollipop";
    String EN_THEME_XXALL = "xxall";
    String EN_THEME_XXALL_v2 = "xxall_v2";
    /**
     * The extended counterpart of BN_NOTIFICATION_STATUS, read from en_settings. It uses the same
     * rule: "ENABLE" or absent gives minimum priority, and anything else gives maximum, on API
     * 16–25.
     */
    String EN_NOTIFICATION_STATUS = "Notificaiton_status_extended";

    //Initiation of Notification basic //Default Notification
    public void NotificationBasic(final Context context, String vID) {
        // The AudioManager is needed only on the single-stream path, where it supplies the maximum
        // and current levels for the progress bar. The helper branches never use it.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(BN_SETTINGS, Context.MODE_PRIVATE);

        // Each test passes its own value as the default, so only this first test can match a
        // missing key. For example, a stored "allvollbt" returns "allvollbt" in all three calls
        // and fails the first two equals checks before matching the third.
        if (sharedPreferences.getString(BN_RADIOGROUP, BN_ALL).equals(BN_ALL)) {
            Log.d(TAG, "BASIC ALL");

            // The whole notification is left to the helper. None of the version handling or
            // posting code further down runs on this branch.
            basic_notificaiton_all basic_notificaiton_all = new basic_notificaiton_all();
            basic_notificaiton_all.Basic_all(context);
        } else

            if (sharedPreferences.getString(BN_RADIOGROUP, BN_ALL_v2).equals(BN_ALL_v2)) {
                Log.d(TAG, "BASIC ALL_v2");
                basic_notificaiton_all basic_notificaiton_all = new basic_notificaiton_all();
                basic_notificaiton_all.Basic_all_v2(context);
            } else
                if (sharedPreferences.getString(BN_RADIOGROUP, BN_ALL_BT).equals(BN_ALL_BT)) {
                    Log.d(TAG, "BASIC ALL BUTTONS");
                    basic_notification_all_buttons basic_notification_all_buttons = new basic_notification_all_buttons();
                    basic_notification_all_buttons.basic_all_buttons(context);
                }
                else {
                //Single stream notification with a progress bar
                Intent intentPlusBN = new Intent(context, ChangeMyAudio.class);
                // ACTION_MAIN and CATEGORY_LAUNCHER make this Intent differ from the
                // extended-theme Intents, which set no action and use other categories. It
                // therefore gets its own PendingIntent even though every request code in this
                // class is 0.
                intentPlusBN.setAction(Intent.ACTION_MAIN);
                intentPlusBN.addCategory(Intent.CATEGORY_LAUNCHER);
                // aTipo passes the caller's vID to ChangeMyAudio. With FLAG_UPDATE_CURRENT on the
                // next line, a later call with a different vID rewrites this extra on the existing
                // PendingIntent instead of creating a second one.
                intentPlusBN.putExtra("aTipo", vID);
                // getService means a tap starts or delivers to the ChangeMyAudio service rather
                // than opening an activity.
                PendingIntent pendingIntentPlusBN = PendingIntent.getService(context, 0, intentPlusBN, PendingIntent.FLAG_UPDATE_CURRENT);


                // This block covers API 16 to 25, the O block below covers 26 and up, and its else
                // covers anything below 16. Exactly one of the three runs on any device.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Log.d(TAG, "SDK 16-25");

                    Notification.Builder builder = new Notification.Builder(context);
                    // Auto-cancel is off and ongoing is on, so tapping the notification does not
                    // dismiss it and the user cannot swipe it away.
                    builder.setAutoCancel(false);
                    //Parameters of the Progressbar and Volume texts.
                    builder.setContentTitle("Volume ChopCUT");
                    builder.setContentText("Click Me to Adjust Volume.");
                    builder.setSmallIcon(R.drawable.ic_en_speaker_icon);
                    builder.setOngoing(true);
                    // setProgress takes the maximum first and the current value second.
                    // ExtractBNData is called twice with the same key, so both numbers come from
                    // one stream. For example, a stored "media" on a music stream with maximum 15
                    // and level 6 shows a bar six-fifteenths full.
                    builder.setProgress(am.getStreamMaxVolume(ExtractBNData(context, BN_SETTINGS, BN_RADIOGROUP)), am.getStreamVolume(ExtractBNData(context, BN_SETTINGS, BN_RADIOGROUP)), false);
                    // The tap target is the single service PendingIntent built above, which
                    // carries vID as aTipo.
                    builder.setContentIntent(pendingIntentPlusBN);

                    Log.d(TAG, " Basic notificaiton");
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    // build() comes first because the priority and flags below are written
                    // straight into fields of the resulting Notification object rather than set
                    // through the builder.
                    Notification notification = builder.build();
                    // Example: with no stored status, getString returns "ENABLE", which matches,
                    // so the priority is PRIORITY_MIN. A stored "DISABLE", or any other string,
                    // gives PRIORITY_MAX.
                    if(sharedPreferences.getString(BN_NOTIFICATION_STATUS, "ENABLE").equals("ENABLE"))
                    {
                        notification.priority = Notification.PRIORITY_MIN;
                    }
                    else
                    {
                        notification.priority = Notification.PRIORITY_MAX;
                    }


                    // OR-ing keeps the flags that build() already set from setOngoing and adds
                    // FLAG_NO_CLEAR, so a clear-all action leaves this notification in place.
                    notification.flags |= Notification.FLAG_NO_CLEAR;
                    // Id 9 is shared by every notify call in this class, so this replaces any
                    // extended or earlier basic notification and is what NotificationDestroyer
                    // cancels.
                    notificationManager.notify(9, notification);

                }


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Log.d(TAG, "SDK 26");
                    // The channel id passed here must match the one created at the
                    // createNotificationChannel call below. On API 26 and up, a notification is
                    // not shown unless its channel exists when notify runs.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "CHANNEL_ID");

                    builder.setSmallIcon(R.drawable.ic_en_speaker_icon);
                    builder.setContentTitle("Volume ChopCUT");
                    builder.setContentText("Click Me to Adjust Volume.");
                    builder.setAutoCancel(false);
                    builder.setOngoing(true);
                    // Same two ExtractBNData lookups as the older path, so both Android version
                    // paths show the same stream's maximum and current level.
                    builder.setProgress(am.getStreamMaxVolume(ExtractBNData(context, BN_SETTINGS, BN_RADIOGROUP)), am.getStreamVolume(ExtractBNData(context, BN_SETTINGS, BN_RADIOGROUP)), false);
                    builder.setContentIntent(pendingIntentPlusBN);


                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Creating a channel whose id already exists keeps the importance it was first
                    // given, so repeat calls do not reset it. BN_NOTIFICATION_STATUS is not read
                    // on this path; the channel's importance governs how prominent the
                    // notification is.
                    notificationManager.createNotificationChannel(new NotificationChannel("CHANNEL_ID", "Hello", NotificationManager.IMPORTANCE_HIGH));
                    notificationManager.notify(9, builder.build());


                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    // Below API 16 nothing is posted; the user only sees this short Toast.
                    Toast.makeText(context, "This Notification option is not compatible with you android version, Please contact the Developer", Toast.LENGTH_SHORT).show();
                }

            }

    }


//Expanded aka. Custom View Notification // Extended Notification
    public void NotificationExtended( final Context context, final String vID) {

        Log.d(TAG, " custom notificaiton");
        // ExtractENData returns "" when no theme was saved. Since "" equals none of the five theme
        // names, the if-else chain falls through and the method posts, cancels and shows nothing
        // in that case.
        String en = ExtractENData(context, EN_SETTINGS, EN_RADIOGROUP);
        Log.d(TAG, "The Expanded Notification Radio Option Selected: " + en);



        //GREEN THEME
        if(en.equals(EN_THEME_GREEN))
        {
        // Each theme branch creates its own AudioManager and en_settings handle. Because the
        // branches are mutually exclusive, only one set is created per call.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // These preferences are read only for EN_NOTIFICATION_STATUS, and only on the API 16–25
        // path further down.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(EN_SETTINGS, Context.MODE_PRIVATE);
        // Distinct categories keep the PendingIntents from replacing each other
        Intent XintentPush_MUTE = new Intent(context, ChangeMyAudio.class);
        XintentPush_MUTE.putExtra("aTipo", "mute"); //REMAP USER'S AUDIO TYPE CHOICE
        XintentPush_MUTE.addCategory("mute");
        // PendingIntents are matched with Intent.filterEquals, which compares action, data, type,
        // component and categories but ignores extras. Without a per-button category, all four
        // would resolve to one PendingIntent, and FLAG_UPDATE_CURRENT would leave the last aTipo
        // on every button.
        PendingIntent XpendingIntentPush_MUTE = PendingIntent.getService(context, 0, XintentPush_MUTE, PendingIntent.FLAG_UPDATE_CURRENT);


        Intent ICONintented = new Intent(context, ChangeMyAudio.class);
        ICONintented.putExtra("aTipo", "enICON"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented.addCategory("enICON");
        // The KitKat and Lollipop branches reuse these same categories with identical extras, so
        // whichever of the three themes ran last, they resolve to the same four PendingIntents.
        PendingIntent ICONpending = PendingIntent.getService(context, 0, ICONintented, PendingIntent.FLAG_UPDATE_CURRENT);


        Intent XintentPush_UP = new Intent(context, ChangeMyAudio.class);
        XintentPush_UP.putExtra("aTipo", "VolUP"); //REMAP USER'S AUDIO TYPE CHOICE
        XintentPush_UP.addCategory("up");
        // The "up" category with aTipo "VolUP" is the only PendingIntent here that asks
        // ChangeMyAudio to raise the volume, and it is wired to R.id.vol_up below.
        PendingIntent XpendingIntentPush_UP = PendingIntent.getService(context, 0, XintentPush_UP, PendingIntent.FLAG_UPDATE_CURRENT);


        Intent XintentPush_DOWN = new Intent(context, ChangeMyAudio.class);
        XintentPush_DOWN.putExtra("aTipo", "VolDOWN"); //REMAP USER'S AUDIO TYPE CHOICE
        XintentPush_DOWN.addCategory("down");
        // The "down" category with aTipo "VolDOWN" is wired to R.id.vol_down below.
        PendingIntent XpendingIntentPush_DOWN = PendingIntent.getService(context, 0, XintentPush_DOWN, PendingIntent.FLAG_UPDATE_CURRENT);

        // This builder is used only on the API 16–25 path. Its title, text and progress go into
        // the built Notification, and the collapsed and expanded views are then swapped for
        // mRemoteViews.
        Notification.Builder builder = new Notification.Builder(context);
        builder.setAutoCancel(false);
        builder.setContentTitle("Volume ChopCUT");
        builder.setContentText("Expand Me to customize Media Volume.");
        builder.setSmallIcon(R.drawable.ic_en_speaker_icon);
        builder.setOngoing(true);
        // The progress bar always uses STREAM_MUSIC here, unlike NotificationBasic, which uses
        // whatever stream ExtractBNData maps from the basic settings.
        builder.setProgress(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC), false);

        // One RemoteViews object serves as both the collapsed and the expanded view further down.
        // Every id set on it must exist in R.layout.notification.
        final RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);

        // The app icon in imageView is the tap target that fires ICONpending, which carries aTipo
        // "enICON".
        mRemoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_launcher_v4);



        //CUSTOM ICONS SELECTION
        mRemoteViews.setImageViewResource(R.id.vol_up, R.mipmap.ic_blue_up);
           // The green theme uses the blue mipmap icons for its buttons, whereas the KitKat and
           // Lollipop branches use drawables.
           mRemoteViews.setImageViewResource(R.id.vol_down, R.mipmap.ic_blue_down);
           mRemoteViews.setImageViewResource(R.id.vol_mute, R.mipmap.ic_blue_mute);


        // Black text suits this layout; the KitKat branch sets white for its layout.
        mRemoteViews.setTextColor(R.id.tvNotification, Color.BLACK);
        // The number is a snapshot taken when this method runs. The label changes only when
        // NotificationExtended runs again and re-posts id 9.
        mRemoteViews.setTextViewText(R.id.tvNotification, "Current Volume: " + am.getStreamVolume(AudioManager.STREAM_MUSIC));


        // Four clickable views are wired, each to its own PendingIntent. Because their categories
        // differ, a tap on any one delivers that button's own aTipo value.
        mRemoteViews.setOnClickPendingIntent(R.id.imageView, ICONpending);
        mRemoteViews.setOnClickPendingIntent(R.id.vol_mute, XpendingIntentPush_MUTE);
        mRemoteViews.setOnClickPendingIntent(R.id.vol_up, XpendingIntentPush_UP);
        mRemoteViews.setOnClickPendingIntent(R.id.vol_down, XpendingIntentPush_DOWN);

        // N_MR1 is API 25, so this range is the same as the API 16–25 range used in
        // NotificationBasic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The Notification is built before its fields are edited. The priority and view fields
            // set below overwrite what the builder produced.
            Notification notification = builder.build();
            // Same rule as the basic path, but it reads en_settings, so the two notification
            // styles keep separate status flags.
            if(sharedPreferences.getString(EN_NOTIFICATION_STATUS, "ENABLE").equals("ENABLE"))
            {
                notification.priority = Notification.PRIORITY_MIN;
            }
            else
            {
                notification.priority = Notification.PRIORITY_MAX;
            }
            // Assigning the same RemoteViews to both contentView and bigContentView makes the
            // collapsed and expanded forms show the identical themed layout.
            notification.contentView = mRemoteViews;
            notification.bigContentView = mRemoteViews;

            // Posting under id 9 replaces any basic or other-themed notification that is currently
            // showing.
            notificationManager.notify(9, notification);
        }


        // On API 26 and up a fresh NotificationCompat builder is used. The builder above is never
        // built on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "SDK 26");
            // Channel id "CHANNEL_ID" matches the channel created just before notify, which is the
            // same channel NotificationBasic uses.
            NotificationCompat.Builder builder2 = new NotificationCompat.Builder(context, "CHANNEL_ID");

            builder2.setSmallIcon(R.drawable.ic_en_speaker_icon);
            builder2.setContentTitle("Volume ChopCUT");
            builder2.setContentText("Click Me to Adjust Volume.");
            builder2.setAutoCancel(false);
            builder2.setOngoing(true);
            // This progress bar again tracks STREAM_MUSIC, the stream whose current level the text
            // view already reports.
            builder2.setProgress(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC), false);

            // setCustomContentView and setCustomBigContentView are the compat equivalents of the
            // two field assignments on the older path.
            builder2.setCustomContentView(mRemoteViews);
            builder2.setCustomBigContentView(mRemoteViews);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel is created before notify so that the post is accepted on a fresh
            // install, where no channel exists yet.
            notificationManager.createNotificationChannel(new NotificationChannel("CHANNEL_ID", "Hello", NotificationManager.IMPORTANCE_HIGH));
            notificationManager.notify(9, builder2.build());


        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Below API 16 only this Toast appears, and no notification is posted.
            Toast.makeText(context, "This Notification option is not compatible with your Android version", Toast.LENGTH_LONG).show();
        }

        }


    //ANDROID KITKAT
        else if(en.equals(EN_THEME_SYSTEM))
        {
            // This branch follows the same structure as the green branch. Only the layout, the
            // icon drawables and the white text colour differ.
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(EN_SETTINGS, Context.MODE_PRIVATE);
            Intent XintentPush_MUTE = new Intent(context, ChangeMyAudio.class);
            XintentPush_MUTE.putExtra("aTipo", "mute"); //REMAP USER'S AUDIO TYPE CHOICE
            XintentPush_MUTE.addCategory("mute");
            // The "mute" category is the same as in the green branch, so this resolves to the same
            // PendingIntent. FLAG_UPDATE_CURRENT rewrites its extras with identical values.
            PendingIntent XpendingIntentPush_MUTE = PendingIntent.getService(context, 0, XintentPush_MUTE, PendingIntent.FLAG_UPDATE_CURRENT);


            Intent ICONintented = new Intent(context, ChangeMyAudio.class);
            ICONintented.putExtra("aTipo", "enICON"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented.addCategory("enICON");
            PendingIntent ICONpending = PendingIntent.getService(context, 0, ICONintented, PendingIntent.FLAG_UPDATE_CURRENT);


            Intent XintentPush_UP = new Intent(context, ChangeMyAudio.class);
            XintentPush_UP.putExtra("aTipo", "VolUP"); //REMAP USER'S AUDIO TYPE CHOICE
            XintentPush_UP.addCategory("up");
            PendingIntent XpendingIntentPush_UP = PendingIntent.getService(context, 0, XintentPush_UP, PendingIntent.FLAG_UPDATE_CURRENT);


            Intent XintentPush_DOWN = new Intent(context, ChangeMyAudio.class);
            XintentPush_DOWN.putExtra("aTipo", "VolDOWN"); //REMAP USER'S AUDIO TYPE CHOICE
            XintentPush_DOWN.addCategory("down");
            PendingIntent XpendingIntentPush_DOWN = PendingIntent.getService(context, 0, XintentPush_DOWN, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = new Notification.Builder(context);
            builder.setAutoCancel(false);
            builder.setContentTitle("Volume ChopCUT");
            builder.setContentText("Expand Me to customize Media Volume.");
            builder.setSmallIcon(R.drawable.ic_en_speaker_icon);
            builder.setOngoing(true);
            builder.setProgress(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC), false);

            // The calls below address imageView, vol_up, vol_down, vol_mute and tvNotification
            // inside R.layout.notificationkitkat.
            final RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notificationkitkat);

            mRemoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_launcher_v4);



            //CUSTOM ICONS SELECTION
            mRemoteViews.setImageViewResource(R.id.vol_up, R.drawable.system_theme_volup);
            mRemoteViews.setImageViewResource(R.id.vol_down, R.drawable.system_theme_voldown);
            mRemoteViews.setImageViewResource(R.id.vol_mute, R.drawable.system_theme_mute);


            // White text is set here, where the green and Lollipop branches use black.
            mRemoteViews.setTextColor(R.id.tvNotification, Color.WHITE);
            mRemoteViews.setTextViewText(R.id.tvNotification, "Current Volume: " + am.getStreamVolume(AudioManager.STREAM_MUSIC));


            mRemoteViews.setOnClickPendingIntent(R.id.imageView, ICONpending);
            mRemoteViews.setOnClickPendingIntent(R.id.vol_mute, XpendingIntentPush_MUTE);
            mRemoteViews.setOnClickPendingIntent(R.id.vol_up, XpendingIntentPush_UP);
            mRemoteViews.setOnClickPendingIntent(R.id.vol_down, XpendingIntentPush_DOWN);

            // The API 16–25 path is identical to the green branch, except that the layout attached
            // is the KitKat one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = builder.build();
                if(sharedPreferences.getString(EN_NOTIFICATION_STATUS, "ENABLE").equals("ENABLE"))
                {
                    notification.priority = Notification.PRIORITY_MIN;
                }
                else
                {
                    notification.priority = Notification.PRIORITY_MAX;
                }
                // Both the collapsed and the expanded views show the KitKat layout.
                notification.contentView = mRemoteViews;
                notification.bigContentView = mRemoteViews;

                notificationManager.notify(9, notification);
            }


            // The API 26+ path reuses the same channel and id 9 as every other branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d(TAG, "SDK 26");
                NotificationCompat.Builder builder2 = new NotificationCompat.Builder(context, "CHANNEL_ID");

                builder2.setSmallIcon(R.drawable.ic_en_speaker_icon);
                builder2.setContentTitle("Volume ChopCUT");
                builder2.setContentText("Click Me to Adjust Volume.");
                builder2.setAutoCancel(false);
                builder2.setOngoing(true);
                builder2.setProgress(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC), false);

                builder2.setCustomContentView(mRemoteViews);
                builder2.setCustomBigContentView(mRemoteViews);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.createNotificationChannel(new NotificationChannel("CHANNEL_ID", "Hello", NotificationManager.IMPORTANCE_HIGH));
                notificationManager.notify(9, builder2.build());


            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // Below API 16 only a Toast appears.
                Toast.makeText(context, "This Notification option is not compatible with your Android version", Toast.LENGTH_LONG).show();
            }

        }

        //LOLLIPOP

        else if(en.equals(EN_THEME_LOLLIPOP))
        {
            // This branch has the same structure again, with the Lollipop layout, the Lollipop
            // drawables and black text.
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(EN_SETTINGS, Context.MODE_PRIVATE);
            Intent XintentPush_MUTE = new Intent(context, ChangeMyAudio.class);
            XintentPush_MUTE.putExtra("aTipo", "mute"); //REMAP USER'S AUDIO TYPE CHOICE
            XintentPush_MUTE.addCategory("mute");
            // Categories and extras here equal those of the green and KitKat branches, so all
            // three themes share these four PendingIntents.
            PendingIntent XpendingIntentPush_MUTE = PendingIntent.getService(context, 0, XintentPush_MUTE, PendingIntent.FLAG_UPDATE_CURRENT);


            Intent ICONintented = new Intent(context, ChangeMyAudio.class);
            ICONintented.putExtra("aTipo", "enICON"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented.addCategory("enICON");
            PendingIntent ICONpending = PendingIntent.getService(context, 0, ICONintented, PendingIntent.FLAG_UPDATE_CURRENT);


            Intent XintentPush_UP = new Intent(context, ChangeMyAudio.class);
            XintentPush_UP.putExtra("aTipo", "VolUP"); //REMAP USER'S AUDIO TYPE CHOICE
            XintentPush_UP.addCategory("up");
            PendingIntent XpendingIntentPush_UP = PendingIntent.getService(context, 0, XintentPush_UP, PendingIntent.FLAG_UPDATE_CURRENT);


            Intent XintentPush_DOWN = new Intent(context, ChangeMyAudio.class);
            XintentPush_DOWN.putExtra("aTipo", "VolDOWN"); //REMAP USER'S AUDIO TYPE CHOICE
            XintentPush_DOWN.addCategory("down");
            PendingIntent XpendingIntentPush_DOWN = PendingIntent.getService(context, 0, XintentPush_DOWN, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder builder = new Notification.Builder(context);
            builder.setAutoCancel(false);
            builder.setContentTitle("Volume ChopCUT");
            builder.setContentText("Expand Me to customize Media Volume.");
            builder.setSmallIcon(R.drawable.ic_en_speaker_icon);
            builder.setOngoing(true);
            builder.setProgress(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC), false);

            // The Lollipop layout must provide the same five ids that the green and KitKat layouts
            // do, since the same setters and click wiring follow.
            final RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notificationlollipop);

            mRemoteViews.setImageViewResource(R.id.imageView, R.drawable.ic_launcher_v4);



            //CUSTOM ICONS SELECTION
            mRemoteViews.setImageViewResource(R.id.vol_up, R.drawable.ic_volup_lollipop);
            mRemoteViews.setImageViewResource(R.id.vol_down, R.drawable.ic_voldown_lollipop);
            mRemoteViews.setImageViewResource(R.id.vol_mute, R.drawable.ic_mute_lollipop);


            mRemoteViews.setTextColor(R.id.tvNotification, Color.BLACK);
            mRemoteViews.setTextViewText(R.id.tvNotification, "Current Volume: " + am.getStreamVolume(AudioManager.STREAM_MUSIC));


            mRemoteViews.setOnClickPendingIntent(R.id.imageView, ICONpending);
            mRemoteViews.setOnClickPendingIntent(R.id.vol_mute, XpendingIntentPush_MUTE);
            mRemoteViews.setOnClickPendingIntent(R.id.vol_up, XpendingIntentPush_UP);
            mRemoteViews.setOnClickPendingIntent(R.id.vol_down, XpendingIntentPush_DOWN);

            // Priority comes from EN_NOTIFICATION_STATUS exactly as in the other theme branches:
            // "ENABLE" or absent gives minimum, anything else gives maximum.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                Notification notification = builder.build();
                if(sharedPreferences.getString(EN_NOTIFICATION_STATUS, "ENABLE").equals("ENABLE"))
                {
                    notification.priority = Notification.PRIORITY_MIN;
                }
                else
                {
                    notification.priority = Notification.PRIORITY_MAX;
                }
                notification.contentView = mRemoteViews;
                notification.bigContentView = mRemoteViews;

                notificationManager.notify(9, notification);
            }


            // On API 26 and up, the collapsed and expanded views again both get this layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d(TAG, "SDK 26");
                NotificationCompat.Builder builder2 = new NotificationCompat.Builder(context, "CHANNEL_ID");

                builder2.setSmallIcon(R.drawable.ic_en_speaker_icon);
                builder2.setContentTitle("Volume ChopCUT");
                builder2.setContentText("Click Me to Adjust Volume.");
                builder2.setAutoCancel(false);
                builder2.setOngoing(true);
                builder2.setProgress(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC), false);

                builder2.setCustomContentView(mRemoteViews);
                builder2.setCustomBigContentView(mRemoteViews);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.createNotificationChannel(new NotificationChannel("CHANNEL_ID", "Hello", NotificationManager.IMPORTANCE_HIGH));
                notificationManager.notify(9, builder2.build());


            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                Toast.makeText(context, "This Notification option is not compatible with your Android version", Toast.LENGTH_LONG).show();
            }

        }


        //X X  A L L
        else if(en.equals(EN_THEME_XXALL))
        {
        // This branch shows several streams at once. Each button's PendingIntent carries three
        // extras: aTipo "xxall", audioType naming the stream, and audioAction naming the step.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(EN_SETTINGS, Context.MODE_PRIVATE);


        //MEDIA
        Intent ICONintented_MEDIA_UP = new Intent(context, ChangeMyAudio.class);
        ICONintented_MEDIA_UP.putExtra("aTipo", "xxall"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_MEDIA_UP.putExtra("audioType", "MEDIA"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_MEDIA_UP.putExtra("audioAction", "UP"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_MEDIA_UP.addCategory("mUP");
        // The categories mUP, mDOWN and so on are shared with the xxall_v2 branch, which stores
        // aTipo "xxallv2". With FLAG_UPDATE_CURRENT, whichever branch ran last sets aTipo on these
        // shared PendingIntents.
        PendingIntent ICONpending_MEDIA_UP = PendingIntent.getService(context, 0, ICONintented_MEDIA_UP, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent ICONintented_MEDIA_DOWN = new Intent(context, ChangeMyAudio.class);
        ICONintented_MEDIA_DOWN.putExtra("aTipo", "xxall"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_MEDIA_DOWN.putExtra("audioType", "MEDIA"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_MEDIA_DOWN.putExtra("audioAction", "DOWN"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_MEDIA_DOWN.addCategory("mDOWN");
        PendingIntent ICONpending_MEDIA_DOWN = PendingIntent.getService(context, 0, ICONintented_MEDIA_DOWN, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent ICONintented_MEDIA_MUTE = new Intent(context, ChangeMyAudio.class);
        ICONintented_MEDIA_MUTE.putExtra("aTipo", "xxall"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_MEDIA_MUTE.putExtra("audioType", "MEDIA"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_MEDIA_MUTE.putExtra("audioAction", "MUTE"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_MEDIA_MUTE.addCategory("mMUTE");
        PendingIntent ICONpending_MEDIA_MUTE = PendingIntent.getService(context, 0, ICONintented_MEDIA_MUTE, PendingIntent.FLAG_UPDATE_CURRENT);

        //RINGER
        Intent ICONintented_RINGER_UP = new Intent(context, ChangeMyAudio.class);
        ICONintented_RINGER_UP.putExtra("aTipo", "xxall"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_RINGER_UP.putExtra("audioType", "RINGER"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_RINGER_UP.putExtra("audioAction", "UP"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_RINGER_UP.addCategory("rUP");
        // The ringer button Intents differ from the media ones only in audioType and in the
        // r-prefixed category, which keeps each a separate PendingIntent.
        PendingIntent ICONpending_RINGER_UP = PendingIntent.getService(context, 0, ICONintented_RINGER_UP, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent ICONintented_RINGER_DOWN = new Intent(context, ChangeMyAudio.class);
        ICONintented_RINGER_DOWN.putExtra("aTipo", "xxall"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_RINGER_DOWN.putExtra("audioType", "RINGER"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_RINGER_DOWN.putExtra("audioAction", "DOWN"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_RINGER_DOWN.addCategory("rDOWN");
        PendingIntent ICONpending_RINGER_DOWN = PendingIntent.getService(context, 0, ICONintented_RINGER_DOWN, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent ICONintented_RINGER_MUTE = new Intent(context, ChangeMyAudio.class);
        ICONintented_RINGER_MUTE.putExtra("aTipo", "xxall"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_RINGER_MUTE.putExtra("audioType", "RINGER"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_RINGER_MUTE.putExtra("audioAction", "MUTE"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_RINGER_MUTE.addCategory("rMUTE");
        PendingIntent ICONpending_RINGER_MUTE = PendingIntent.getService(context, 0, ICONintented_RINGER_MUTE, PendingIntent.FLAG_UPDATE_CURRENT);


        //ALARM
        Intent ICONintented_ALARM_UP = new Intent(context, ChangeMyAudio.class);
        ICONintented_ALARM_UP.putExtra("aTipo", "xxall"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_ALARM_UP.putExtra("audioType", "ALARM"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_ALARM_UP.putExtra("audioAction", "UP"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_ALARM_UP.addCategory("aUP");
        // The alarm button Intents follow the same pattern with the a-prefixed categories.
        PendingIntent ICONpending_ALARM_UP = PendingIntent.getService(context, 0, ICONintented_ALARM_UP, PendingIntent.FLAG_UPDATE_CURRENT);


        Intent ICONintented_ALARM_DOWN = new Intent(context, ChangeMyAudio.class);
        ICONintented_ALARM_DOWN.putExtra("aTipo", "xxall"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_ALARM_DOWN.putExtra("audioType", "ALARM"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_ALARM_DOWN.putExtra("audioAction", "DOWN"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_ALARM_DOWN.addCategory("aDOWN");
        PendingIntent ICONpending_ALARM_DOWN = PendingIntent.getService(context, 0, ICONintented_ALARM_DOWN, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent ICONintented_ALARM_MUTE = new Intent(context, ChangeMyAudio.class);
        ICONintented_ALARM_MUTE.putExtra("aTipo", "xxall"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_ALARM_MUTE.putExtra("audioType", "ALARM"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_ALARM_MUTE.putExtra("audioAction", "MUTE"); //REMAP USER'S AUDIO TYPE CHOICE
        ICONintented_ALARM_MUTE.addCategory("aMUTE");
        PendingIntent ICONpending_ALARM_MUTE = PendingIntent.getService(context, 0, ICONintented_ALARM_MUTE, PendingIntent.FLAG_UPDATE_CURRENT);


        // No content text or progress is set on this builder, so on API 16–25 the collapsed view
        // shows only the title and icon. The stream controls appear only when the notification is
        // expanded.
        Notification.Builder builder = new Notification.Builder(context);
        builder.setAutoCancel(false);
        builder.setContentTitle("Volume ChopCUT");
        builder.setSmallIcon(R.drawable.ic_en_speaker_icon);
        builder.setOngoing(true);


        //IF XXALL SELECTED


        Log.d(TAG, "xxALL selected");

        // R.layout.xxnotification must hold a text view and up/down image views for the ringer,
        // music and alarm streams.
        final RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.xxnotification);


        //Volume texts and up/down buttons for each stream
        mRemoteViews.setTextViewText(R.id.xx_ringer_tv, "Current Volume: " + am.getStreamVolume(AudioManager.STREAM_RING));
        // Ringer up and down each get a PendingIntent; the label next to them reports STREAM_RING
        // as it was when this method ran.
        mRemoteViews.setOnClickPendingIntent(R.id.xx_ringer_volup_iv, ICONpending_RINGER_UP);
        mRemoteViews.setOnClickPendingIntent(R.id.xx_ringer_voldown_iv, ICONpending_RINGER_DOWN);

        // The music row follows the same pattern, and its up and down buttons map to the media
        // PendingIntents.
        mRemoteViews.setTextViewText(R.id.xx_music_tv, "Current Volume: " + am.getStreamVolume(AudioManager.STREAM_MUSIC));
        mRemoteViews.setOnClickPendingIntent(R.id.xx_music_volup_iv, ICONpending_MEDIA_UP);
        mRemoteViews.setOnClickPendingIntent(R.id.xx_music_voldow_iv, ICONpending_MEDIA_DOWN);


        // The alarm row reports STREAM_ALARM and wires the alarm up and down PendingIntents.
        mRemoteViews.setTextViewText(R.id.xx_alarm_tv, "Current Volume: " + am.getStreamVolume(AudioManager.STREAM_ALARM));
        mRemoteViews.setOnClickPendingIntent(R.id.xx_alarm_volup_iv, ICONpending_ALARM_UP);
        mRemoteViews.setOnClickPendingIntent(R.id.xx_alarm_voldow_iv, ICONpending_ALARM_DOWN);



        // On API 16–25 only the expanded view is replaced, unlike the single-stream themes, which
        // replace both views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification notification = builder.build();
            if(sharedPreferences.getString(EN_NOTIFICATION_STATUS, "ENABLE").equals("ENABLE"))
            {
                notification.priority = Notification.PRIORITY_MIN;
            }
            else
            {
                notification.priority = Notification.PRIORITY_MAX;
            }

            // contentView is left as the builder made it, so the collapsed notification keeps the
            // standard title-only look.
            notification.bigContentView = mRemoteViews;


            notificationManager.notify(9, notification);
        }


        // On API 26 and up both views are custom, so here the collapsed notification also shows
        // the three-stream layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "SDK 26");
            NotificationCompat.Builder builder2 = new NotificationCompat.Builder(context, "CHANNEL_ID");

            builder2.setSmallIcon(R.drawable.ic_en_speaker_icon);
            builder2.setContentTitle("Volume ChopCUT");
            builder2.setContentText("Click Me to Adjust Volume.");
            builder2.setAutoCancel(false);
            builder2.setOngoing(true);
            // This builder adds a music progress bar, which the API 16–25 builder for this theme
            // does not set.
            builder2.setProgress(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC), false);

            builder2.setCustomContentView(mRemoteViews);
            builder2.setCustomBigContentView(mRemoteViews);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(new NotificationChannel("CHANNEL_ID", "Hello", NotificationManager.IMPORTANCE_HIGH));
            // Id 9 again, so this replaces whatever notification was showing.
            notificationManager.notify(9, builder2.build());


        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // Below API 16 only this Toast appears.
            Toast.makeText(context, "This Notification option is not compatible with your Android version", Toast.LENGTH_LONG).show();
        }

    }
        //X X ALL v2 option
        else if(en.equals(EN_THEME_XXALL_v2))
        {
            // This branch extends the xxall branch with a fourth stream, voice call, and sends
            // aTipo "xxallv2" so that ChangeMyAudio receives a different value from the xxall
            // branch.
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(EN_SETTINGS, Context.MODE_PRIVATE);


            //MEDIA
            Intent ICONintented_MEDIA_UP = new Intent(context, ChangeMyAudio.class);
            // Because the category mUP is shared with the xxall branch, building this Intent with
            // FLAG_UPDATE_CURRENT changes aTipo on that same PendingIntent to "xxallv2".
            ICONintented_MEDIA_UP.putExtra("aTipo", "xxallv2"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_MEDIA_UP.putExtra("audioType", "MEDIA"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_MEDIA_UP.putExtra("audioAction", "UP"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_MEDIA_UP.addCategory("mUP");
            PendingIntent ICONpending_MEDIA_UP = PendingIntent.getService(context, 0, ICONintented_MEDIA_UP, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent ICONintented_MEDIA_DOWN = new Intent(context, ChangeMyAudio.class);
            ICONintented_MEDIA_DOWN.putExtra("aTipo", "xxallv2"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_MEDIA_DOWN.putExtra("audioType", "MEDIA"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_MEDIA_DOWN.putExtra("audioAction", "DOWN"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_MEDIA_DOWN.addCategory("mDOWN");
            PendingIntent ICONpending_MEDIA_DOWN = PendingIntent.getService(context, 0, ICONintented_MEDIA_DOWN, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent ICONintented_MEDIA_MUTE = new Intent(context, ChangeMyAudio.class);
            ICONintented_MEDIA_MUTE.putExtra("aTipo", "xxallv2"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_MEDIA_MUTE.putExtra("audioType", "MEDIA"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_MEDIA_MUTE.putExtra("audioAction", "MUTE"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_MEDIA_MUTE.addCategory("mMUTE");
            PendingIntent ICONpending_MEDIA_MUTE = PendingIntent.getService(context, 0, ICONintented_MEDIA_MUTE, PendingIntent.FLAG_UPDATE_CURRENT);

            //RINGER
            Intent ICONintented_RINGER_UP = new Intent(context, ChangeMyAudio.class);
            ICONintented_RINGER_UP.putExtra("aTipo", "xxallv2"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_RINGER_UP.putExtra("audioType", "RINGER"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_RINGER_UP.putExtra("audioAction", "UP"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_RINGER_UP.addCategory("rUP");
            PendingIntent ICONpending_RINGER_UP = PendingIntent.getService(context, 0, ICONintented_RINGER_UP, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent ICONintented_RINGER_DOWN = new Intent(context, ChangeMyAudio.class);
            ICONintented_RINGER_DOWN.putExtra("aTipo", "xxallv2"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_RINGER_DOWN.putExtra("audioType", "RINGER"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_RINGER_DOWN.putExtra("audioAction", "DOWN"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_RINGER_DOWN.addCategory("rDOWN");
            PendingIntent ICONpending_RINGER_DOWN = PendingIntent.getService(context, 0, ICONintented_RINGER_DOWN, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent ICONintented_RINGER_MUTE = new Intent(context, ChangeMyAudio.class);
            ICONintented_RINGER_MUTE.putExtra("aTipo", "xxallv2"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_RINGER_MUTE.putExtra("audioType", "RINGER"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_RINGER_MUTE.putExtra("audioAction", "MUTE"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_RINGER_MUTE.addCategory("rMUTE");
            PendingIntent ICONpending_RINGER_MUTE = PendingIntent.getService(context, 0, ICONintented_RINGER_MUTE, PendingIntent.FLAG_UPDATE_CURRENT);


            //ALARM
            Intent ICONintented_ALARM_UP = new Intent(context, ChangeMyAudio.class);
            ICONintented_ALARM_UP.putExtra("aTipo", "xxallv2"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_ALARM_UP.putExtra("audioType", "ALARM"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_ALARM_UP.putExtra("audioAction", "UP"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_ALARM_UP.addCategory("aUP");
            PendingIntent ICONpending_ALARM_UP = PendingIntent.getService(context, 0, ICONintented_ALARM_UP, PendingIntent.FLAG_UPDATE_CURRENT);


            Intent ICONintented_ALARM_DOWN = new Intent(context, ChangeMyAudio.class);
            ICONintented_ALARM_DOWN.putExtra("aTipo", "xxallv2"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_ALARM_DOWN.putExtra("audioType", "ALARM"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_ALARM_DOWN.putExtra("audioAction", "DOWN"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_ALARM_DOWN.addCategory("aDOWN");
            PendingIntent ICONpending_ALARM_DOWN = PendingIntent.getService(context, 0, ICONintented_ALARM_DOWN, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent ICONintented_ALARM_MUTE = new Intent(context, ChangeMyAudio.class);
            ICONintented_ALARM_MUTE.putExtra("aTipo", "xxallv2"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_ALARM_MUTE.putExtra("audioType", "ALARM"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_ALARM_MUTE.putExtra("audioAction", "MUTE"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_ALARM_MUTE.addCategory("aMUTE");
            PendingIntent ICONpending_ALARM_MUTE = PendingIntent.getService(context, 0, ICONintented_ALARM_MUTE, PendingIntent.FLAG_UPDATE_CURRENT);

            //CALL
            Intent ICONintented_CALL_UP = new Intent(context, ChangeMyAudio.class);
            ICONintented_CALL_UP.putExtra("aTipo", "xxallv2"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_CALL_UP.putExtra("audioType", "CALL"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_CALL_UP.putExtra("audioAction", "UP"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_CALL_UP.addCategory("cUP");
            // The c-prefixed categories are used only by this branch, so the call PendingIntents
            // never collide with the other streams' PendingIntents.
            PendingIntent ICONpending_CALL_UP = PendingIntent.getService(context, 0, ICONintented_CALL_UP, PendingIntent.FLAG_UPDATE_CURRENT);


            Intent ICONintented_CALL_DOWN = new Intent(context, ChangeMyAudio.class);
            ICONintented_CALL_DOWN.putExtra("aTipo", "xxallv2"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_CALL_DOWN.putExtra("audioType", "CALL"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_CALL_DOWN.putExtra("audioAction", "DOWN"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_CALL_DOWN.addCategory("cDOWN");
            PendingIntent ICONpending_CALL_DOWN = PendingIntent.getService(context, 0, ICONintented_CALL_DOWN, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent ICONintented_CALL_MUTE = new Intent(context, ChangeMyAudio.class);
            ICONintented_CALL_MUTE.putExtra("aTipo", "xxallv2"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_CALL_MUTE.putExtra("audioType", "CALL"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_CALL_MUTE.putExtra("audioAction", "MUTE"); //REMAP USER'S AUDIO TYPE CHOICE
            ICONintented_CALL_MUTE.addCategory("cMUTE");
            PendingIntent ICONpending_CALL_MUTE = PendingIntent.getService(context, 0, ICONintented_CALL_MUTE, PendingIntent.FLAG_UPDATE_CURRENT);

            // As in the xxall branch, this builder has no content text or progress, so on API
            // 16–25 the collapsed view shows only the title.
            Notification.Builder builder = new Notification.Builder(context);
            builder.setAutoCancel(false);
            builder.setContentTitle("Volume ChopCUT");
            builder.setSmallIcon(R.drawable.ic_en_speaker_icon);
            builder.setOngoing(true);


            //IF XXALL v2 SELECTED


            Log.d(TAG, "xxALLv2 selected");

            // R.layout.xxnotification_v2 must contain the ringer, music and alarm ids of the xxall
            // layout plus the xx_call_* ids.
            final RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.xxnotification_v2);


            //Volume texts and up/down buttons for each stream
            mRemoteViews.setTextViewText(R.id.xx_ringer_tv, "Ringer Volume: " + am.getStreamVolume(AudioManager.STREAM_RING));
            // The labels here name each stream, for example "Ringer Volume", where the xxall
            // branch prints "Current Volume" on every row.
            mRemoteViews.setOnClickPendingIntent(R.id.xx_ringer_volup_iv, ICONpending_RINGER_UP);
            mRemoteViews.setOnClickPendingIntent(R.id.xx_ringer_voldown_iv, ICONpending_RINGER_DOWN);

            mRemoteViews.setTextViewText(R.id.xx_music_tv, "Media Volume: " + am.getStreamVolume(AudioManager.STREAM_MUSIC));
            mRemoteViews.setOnClickPendingIntent(R.id.xx_music_volup_iv, ICONpending_MEDIA_UP);
            mRemoteViews.setOnClickPendingIntent(R.id.xx_music_voldow_iv, ICONpending_MEDIA_DOWN);


            mRemoteViews.setTextViewText(R.id.xx_alarm_tv, "Alarm Volume: " + am.getStreamVolume(AudioManager.STREAM_ALARM));
            mRemoteViews.setOnClickPendingIntent(R.id.xx_alarm_volup_iv, ICONpending_ALARM_UP);
            mRemoteViews.setOnClickPendingIntent(R.id.xx_alarm_voldow_iv, ICONpending_ALARM_DOWN);


            // The call row reads STREAM_VOICE_CALL, and its buttons carry audioType "CALL".
            mRemoteViews.setTextViewText(R.id.xx_call_tv, "Call Volume: " + am.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
            mRemoteViews.setOnClickPendingIntent(R.id.xx_call_volup_iv, ICONpending_CALL_UP);
            mRemoteViews.setOnClickPendingIntent(R.id.xx_call_voldow_iv, ICONpending_CALL_DOWN);


            // On API 16–25 only bigContentView is set, as in the xxall branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                Notification notification = builder.build();
                if(sharedPreferences.getString(EN_NOTIFICATION_STATUS, "ENABLE").equals("ENABLE"))
                {
                    notification.priority = Notification.PRIORITY_MIN;
                }
                else
                {
                    notification.priority = Notification.PRIORITY_MAX;
                }

                // The collapsed view stays the builder's default, and the four-stream layout
                // appears only when the notification is expanded.
                notification.bigContentView = mRemoteViews;


                notificationManager.notify(9, notification);
            }


            // On API 26 and up both the collapsed and expanded views use the four-stream layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d(TAG, "SDK 26");
                NotificationCompat.Builder builder2 = new NotificationCompat.Builder(context, "CHANNEL_ID");

                builder2.setSmallIcon(R.drawable.ic_en_speaker_icon);
                builder2.setContentTitle("Volume ChopCUT");
                builder2.setContentText("Click Me to Adjust Volume.");
                builder2.setAutoCancel(false);
                builder2.setOngoing(true);
                builder2.setProgress(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), am.getStreamVolume(AudioManager.STREAM_MUSIC), false);

                builder2.setCustomContentView(mRemoteViews);
                builder2.setCustomBigContentView(mRemoteViews);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                notificationManager.createNotificationChannel(new NotificationChannel("CHANNEL_ID", "Hello", NotificationManager.IMPORTANCE_HIGH));
                // The channel and id are the same as every other path, so this notification
                // replaces any earlier one.
                notificationManager.notify(9, builder2.build());


            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // Below API 16 only this Toast appears.
                Toast.makeText(context, "This Notification option is not compatible with your Android version", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Cancels id 9, which is the id every notify call in this class uses, so one call removes
     * whichever variant is showing. Cancelling when nothing is posted does nothing.
     */
    public void NotificationDestroyer(Context context, String vID) {

        NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(9);

        Log.d(TAG,"NOTIFICATION DESTROYED!!!");

    }


    // Maps the saved radio choice to an AudioManager stream type
    public int ExtractBNData(Context context, String SharedPrefsName, String ID) {
        // STREAM_RING is the fallback when the stored value matches none of the three names. For
        // example, a stored "allvol" fails all three tests and returns STREAM_RING.
        int realAudioType = AudioManager.STREAM_RING;
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SharedPrefsName, Context.MODE_PRIVATE);
        // The default "media" means a missing key returns STREAM_MUSIC. When called from
        // NotificationBasic, a missing key never gets here, because that method's first check
        // sends it to Basic_all.
        if (sharedPreferences.getString(ID, "media").equals("media")) {
            realAudioType = AudioManager.STREAM_MUSIC;
            Log.d(TAG, " Stream music type");
        } else if (sharedPreferences.getString(ID, "ringer").equals("ringer")) {
            realAudioType = AudioManager.STREAM_RING;
            Log.d(TAG, " Ringer Type");
        } else if (sharedPreferences.getString(ID, "alarm").equals("alarm")) {
            realAudioType = AudioManager.STREAM_ALARM;
            Log.d(TAG, " Alarm type");
        }
        return realAudioType;
    }

    /**
     * Returns the raw string stored under ID, or "" if there is none. No check is made against the
     * theme names, so NotificationExtended's equals chain is what decides what a value means.
     */
    public String ExtractENData(Context context, String SharedPrefsName, String ID) {

        String realExpandedType = "";
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(SharedPrefsName, Context.MODE_PRIVATE);
        // The empty default makes a missing key fall through every theme test in
        // NotificationExtended.
        realExpandedType = sharedPreferences.getString(ID, "");

        return realExpandedType;
    }

}
