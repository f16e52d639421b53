/*
 * Runs one volume action per request on the IntentService worker thread, chosen by the string
 * extra "aTipo". onHandleIntent stores that extra in the aTipo field and then tests it against
 * each action name in turn. Most actions get an AudioManager, read a stream's current level and
 * write it back: raised, lowered, zeroed, or unchanged with FLAG_SHOW_UI so the system volume
 * panel appears. Several actions then refresh a notification through NotificationG. The static
 * shows factory builds a ResultReceiver that an "fwall" request can carry to get the stream's new
 * level back on the main thread.
 */
package com.blogspot.lantetor.volumechopcut.Services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.blogspot.lantetor.volumechopcut.NotificationModules.NotificationG;
import com.blogspot.lantetor.volumechopcut.R;

public class ChangeMyAudio extends IntentService {
    String TAG = "Change My Audio CLASS: ";
    /**
     * Step size for every up and down action: each request moves a stream by exactly this many
     * levels.
     */
    int VolInt = 1;
    /**
     * Holds the action name for the request being handled; it is a field, so it is shared across
     * requests rather than local to one.
     */
    public String aTipo = "empty";

    //Broadcast Notification
    String BN_SETTINGS = "bn_settings";
        String BN_MEDIAV_RADIO = "media";
        String BN_RINGER_RADIO = "ringer";
        String BN_CALL_RADIO = "BN_CALL_RADIO";
        String BN_ALL = "allvol";
        String BN_ALL_v2 = "allvol_v2";
        String BN_ALARM_RADIO = "alarm";
    String BN_RADIOGROUP = "bn_RadioGroup";


    public ChangeMyAudio()  {
        // The name given to the superclass labels the worker thread that IntentService creates.
        super("ChangeMyAudio");
        Log.d(TAG, " Super Background!");

    }

    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time, but the processing happens on a
     * worker thread that runs independently from other application logic.
     * So, if this code takes a long time, it will hold up other requests to
     * the same IntentService, but it will not hold up anything else.
     * When all requests have been handled, the IntentService stops itself,
     * so you should not call {@link #stopSelf}.
     *
     * @param intent The value passed to {@link
     *               Context#startService(Intent)}.
     */
    @Override
    protected void onHandleIntent( Intent intent) {


        try {
            // If the intent has no extras bundle, the call throws, the exception is logged, and
            // aTipo keeps the value it already held.
            aTipo = intent.getExtras().getString("aTipo"); //selects which action below is run
        } catch (Exception e){
            Log.d(TAG, " no type specified, so nothing will happen :)");
        }

        Log.d(TAG, " on HandleIntent Background! " + aTipo);

        // The stream comes from the stored radio choice, and the level it already has is written
        // back. Nothing changes except that the system volume panel is shown for that stream.
        if (aTipo.equals("basic")) {
            Log.d(TAG, " on basic System Background!");

            SharedPreferences bnSettings = getApplicationContext().getSharedPreferences(BN_SETTINGS, MODE_PRIVATE);

            int typeMusic = AudioManager.STREAM_MUSIC;

            AudioManager audManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

            // Each test reads the key with its own default, so a missing key matches this first
            // test and picks STREAM_MUSIC. A stored "ringer" fails here and matches the next test,
            // giving STREAM_RING. A value matching none of the tests leaves STREAM_MUSIC.
            if (bnSettings.getString(BN_RADIOGROUP, BN_MEDIAV_RADIO ).equals(BN_MEDIAV_RADIO )){
                Log.d(TAG, " Stream music type");
                typeMusic = AudioManager.STREAM_MUSIC;
            } else if (bnSettings.getString(BN_RADIOGROUP, BN_RINGER_RADIO ).equals(BN_RINGER_RADIO )){
                Log.d(TAG, " Ringer Type");
                typeMusic = AudioManager.STREAM_RING;
            } else if (bnSettings.getString(BN_RADIOGROUP, BN_ALARM_RADIO ).equals(BN_ALARM_RADIO )){
                Log.d(TAG, " Alarm type");
                typeMusic = AudioManager.STREAM_ALARM;
            } else if (bnSettings.getString(BN_RADIOGROUP, BN_CALL_RADIO ).equals(BN_CALL_RADIO )){
                Log.d(TAG, " Call type");
                typeMusic = AudioManager.STREAM_VOICE_CALL;
            }
            else if (bnSettings.getString(BN_RADIOGROUP, BN_ALL ).equals(BN_ALL )){
                // For the two "all" choices, the caller supplies the stream number as the int
                // extra "VolType"; Bundle.getInt yields 0 when it is absent.
                typeMusic = intent.getExtras().getInt("VolType");
                Log.d(TAG, " type: " + typeMusic);
            }else if (bnSettings.getString(BN_RADIOGROUP, BN_ALL_v2 ).equals(BN_ALL_v2 )){
                typeMusic = intent.getExtras().getInt("VolType");
                Log.d(TAG, " type: " + typeMusic);
            }


            int LastVol = audManager.getStreamVolume(typeMusic);
            audManager.setStreamVolume(typeMusic, LastVol, AudioManager.FLAG_SHOW_UI);

            try {
                // Blocks the worker thread for three seconds before the notification is rebuilt,
                // so any queued request waits behind it.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            new NotificationG().NotificationBasic(this, "basic");
        }

        if (aTipo.equals("mute")) {
            Log.d(TAG, " on mute Background!");
            AudioManager audManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            // Flag 0 zeroes the media stream without showing the volume panel; the notification is
            // then redrawn to reflect the change.
            audManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
            remoteViews.setTextViewText(R.id.tvNotification, "Current Volume: " + "MUTE");

            new NotificationG().NotificationExtended(this, "custom");

        }
        if (aTipo.equals("VolDOWN")) {
            Log.d(TAG, " on VolDOWN Background!");
            AudioManager audManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            // Reads the media level and writes it back one step lower, for example 5 becomes 4;
            // the extended notification is then rebuilt.
            audManager.setStreamVolume(AudioManager.STREAM_MUSIC, audManager.getStreamVolume(AudioManager.STREAM_MUSIC) - VolInt, 0);

            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
            remoteViews.setTextViewText(R.id.tvNotification, "Current Volume: " + audManager.getStreamVolume(AudioManager.STREAM_MUSIC));

            new NotificationG().NotificationExtended(this, "custom");
        }
        if (aTipo.equals("VolUP")) {
            Log.d(TAG, " on VolUP Background!");
            AudioManager audManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            // Same as VolDOWN but one step higher, for example 5 becomes 6.
            audManager.setStreamVolume(AudioManager.STREAM_MUSIC, audManager.getStreamVolume(AudioManager.STREAM_MUSIC) + VolInt, 0);

            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification);
            remoteViews.setTextViewText(R.id.tvNotification, "Current Volume: " + audManager.getStreamVolume(AudioManager.STREAM_MUSIC));

            new NotificationG().NotificationExtended(this, "custom");
        }
        //enable icon, the notification does all the work
        if (aTipo.equals("enICON")) {
            Log.d(TAG, " on enICON Background!");
            new NotificationG().NotificationExtended(this, "custom");
        }
        // The "w" actions repeat VolUP, VolDOWN and mute on the media stream but never touch the
        // notification.
        if (aTipo.equals("wUP")) {
            Log.d(TAG, " on VolUP Background!");
            AudioManager audManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            audManager.setStreamVolume(AudioManager.STREAM_MUSIC, audManager.getStreamVolume(AudioManager.STREAM_MUSIC) + VolInt, 0);
        }
        if (aTipo.equals("wDOWN")) {
            Log.d(TAG, " on VolDOWN Background!");
            AudioManager audManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            audManager.setStreamVolume(AudioManager.STREAM_MUSIC, audManager.getStreamVolume(AudioManager.STREAM_MUSIC) - VolInt, 0);
        }
        if (aTipo.equals("wmute")) {
            Log.d(TAG, " on mute Background!");
            AudioManager audManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            audManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
        // floating widget
        if (aTipo.equals("fwidget")) {
            Log.d(TAG, " on floating Widget System Background!");
            AudioManager audManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            int LastVol = audManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audManager.setStreamVolume(AudioManager.STREAM_MUSIC, LastVol, AudioManager.FLAG_SHOW_UI);
        }
        if (aTipo.equals("alarm")) {
            Log.d(TAG, " alarm volume");
            AudioManager audManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            int LastVol = audManager.getStreamVolume(AudioManager.STREAM_ALARM);
            audManager.setStreamVolume(AudioManager.STREAM_ALARM, LastVol, AudioManager.FLAG_SHOW_UI);
        }

        if (aTipo.equals("Ringer")) {
            Log.d(TAG, " Ringer volume");
            AudioManager audManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            int LastVol = audManager.getStreamVolume(AudioManager.STREAM_RING);
            audManager.setStreamVolume(AudioManager.STREAM_RING, LastVol, AudioManager.FLAG_SHOW_UI);
        }

        if (aTipo.equals("speaker")) {
            Log.d(TAG, " on basic System Background!");
            AudioManager audManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            int LastVol = audManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            audManager.setStreamVolume(AudioManager.STREAM_MUSIC, LastVol, AudioManager.FLAG_SHOW_UI);
        }
        if (aTipo.equals("xxall")) {
            AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            // Both "audioType" and "audioAction" must be present, because equals is called on them
            // directly.
            String typeToRegulate = intent.getExtras().getString("audioType");
            String actionToTake = intent.getExtras().getString("audioAction");

            Log.d(TAG, "this is what was genereted for the click: " + typeToRegulate + " " + actionToTake);
            int typeMusic;

            // "MEDIA", "RINGER" and "ALARM" map to their streams, and any other text falls through
            // to STREAM_VOICE_CALL.
            if (typeToRegulate.equals("MEDIA"))
            {Log.d(TAG, " Stream music type");
                typeMusic = AudioManager.STREAM_MUSIC;
            }
            else if (typeToRegulate.equals("RINGER"))
            { Log.d(TAG, " Ringer Type");
                typeMusic = AudioManager.STREAM_RING;}
            else if (typeToRegulate.equals("ALARM"))
            { Log.d(TAG, " Alarm type");
                typeMusic = AudioManager.STREAM_ALARM;}
            else typeMusic = AudioManager.STREAM_VOICE_CALL;
            //any other type regulates the call volume

            int newVolume = 1;
            // newVolume starts at 1, so an action other than "UP", "DOWN" or "MUTE" sets the
            // stream to level 1. With a level of 3, "UP" requests 4 and "DOWN" requests 2.
            if (actionToTake.equals("UP"))
            { newVolume = audioManager.getStreamVolume(typeMusic) + VolInt; }
            if (actionToTake.equals("DOWN"))
            { newVolume = audioManager.getStreamVolume(typeMusic) - VolInt; }
            if (actionToTake.equals("MUTE"))
            { newVolume = 0; }

            audioManager.setStreamVolume(typeMusic, newVolume, 0);



           new NotificationG().NotificationExtended(this, "custom");

        }
        //the v2 also logs the call type
        if (aTipo.equals("xxallv2")) {
            AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            String typeToRegulate = intent.getExtras().getString("audioType");
            String actionToTake = intent.getExtras().getString("audioAction");

            Log.d(TAG, "this is what was genereted for the click: " + typeToRegulate + " " + actionToTake);

            int typeMusic = AudioManager.STREAM_MUSIC;

            if (typeToRegulate.equals("MEDIA"))
            {Log.d(TAG, " Stream music type");
                typeMusic = AudioManager.STREAM_MUSIC;
            }
            else if (typeToRegulate.equals("RINGER"))
            { Log.d(TAG, " Ringer Type");
                typeMusic = AudioManager.STREAM_RING;}
            else if (typeToRegulate.equals("ALARM"))
            { Log.d(TAG, " Alarm type");
                typeMusic = AudioManager.STREAM_ALARM;}
            else
            { if (typeToRegulate.equals("CALL"))
                { Log.d(TAG, " CALL type"); }
                typeMusic = AudioManager.STREAM_VOICE_CALL;}


            int newVolume = 1;
            if (actionToTake.equals("UP"))
            { newVolume = audioManager.getStreamVolume(typeMusic) + VolInt; }
            if (actionToTake.equals("DOWN"))
            { newVolume = audioManager.getStreamVolume(typeMusic) - VolInt; }
            if (actionToTake.equals("MUTE"))
            { newVolume = 0; }

            audioManager.setStreamVolume(typeMusic, newVolume, 0);



            new NotificationG().NotificationExtended(this, "custom");

        }


        // Handles floating widget buttons without touching any notification and can report the
        // result to the caller.
        if (aTipo.equals("fwall")) {
            AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            String typeToRegulate = intent.getExtras().getString("audioType");
            String actionToTake = intent.getExtras().getString("audioAction");

            Log.d(TAG, "this is what was genereted for the click: " + typeToRegulate + " " + actionToTake);

            // Starts as STREAM_ALARM because the "ALARM" branch below only logs and relies on this
            // initial value; unknown types still end on STREAM_VOICE_CALL.
            int typeMusic = AudioManager.STREAM_ALARM;

            if (typeToRegulate.equals("MEDIA"))
            {Log.d(TAG, " Stream music type");
                typeMusic = AudioManager.STREAM_MUSIC;
            }
            else if (typeToRegulate.equals("RINGER"))
            { Log.d(TAG, " Ringer Type");
                typeMusic = AudioManager.STREAM_RING;}
            else if (typeToRegulate.equals("ALARM"))
            { Log.d(TAG, " Alarm type");}
            else
            { if (typeToRegulate.equals("CALL"))
                { Log.d(TAG, " Call type"); }
                typeMusic = AudioManager.STREAM_VOICE_CALL;}


            int newVolume = 1;
            if (actionToTake.equals("UP"))
            { newVolume = VolInt + audioManager.getStreamVolume(typeMusic); }
            if (actionToTake.equals("DOWN"))
            { newVolume = audioManager.getStreamVolume(typeMusic) - VolInt; }
            if (actionToTake.equals("MUTE"))
            { newVolume = 0; }

            audioManager.setStreamVolume(typeMusic, newVolume, 0);
            // The level is read again after setting, so the receiver gets what the stream actually
            // holds. The level travels as the result code and the Bundle is null. A request
            // without "shown" simply reports nothing.
            ResultReceiver shown = intent.getParcelableExtra("shown");
            if (shown != null) shown.send(audioManager.getStreamVolume(typeMusic), null);
        }
    }

    // For a floating widget's volume text: an "fwall" request carrying it hands the stream's new level back.
    public static ResultReceiver shows(final TextView label, final String prefix) {
        // The Handler is bound to the main looper, so onReceiveResult runs on the UI thread even
        // though send is called from the service's worker thread. That is required for touching
        // the TextView.
        return new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int volume, Bundle data) {
                // The label shows the prefix followed by the level, so a prefix of "Vol: " and a
                // result of 8 display "Vol: 8"; the Bundle argument is ignored.
                label.setText(prefix + volume);
            }
        };
    }
}
