/*
 * Turns spoken volume commands into stream volume changes. onServiceConnected limits the service
 * to text-selection-changed events, onAccessibilityEvent keeps only events from the
 * com.google.android.googlequicksearchbox package and looks for a media, ringer or alarm phrase in
 * their text, and UpdateVolume reads the digits in that text as a percentage and sets the matching
 * stream to that share of its maximum.
 */
package com.blogspot.lantetor.volumechopcut.Services;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.media.AudioManager;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

public class VoiceAccessibilityService extends AccessibilityService {
    String TAG = "Voice Inputs: ";
    String MEDIA = "set media volume";
    String RINGER = "set ringer volume";
    String ALARM = "set alarm volume";


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.d("ACCESS","onAcess " + event.getText());

        if (event.getPackageName().equals("com.google.android.googlequicksearchbox")) {

            Log.d("CMD:  ", " New event" + event.toString());


            // getText() is a list, and an empty list prints as "[]", so events with no text are
            // logged and skipped.
            if(String.valueOf(event.getText()).equals("[]")){
                Log.d(TAG,"EMPTY");

            } else {
                String message = event.getText().toString();

                // The phrases are lowercase to match the lowercased text; they are tried in the
                // order media, ringer, alarm, and only the first match changes a volume.
                if (message.toLowerCase().contains(MEDIA)) {
                    UpdateVolume(AudioManager.STREAM_MUSIC, message);

                } else if (message.toLowerCase().contains(RINGER)) {
                    UpdateVolume(AudioManager.STREAM_RING, message);

                } else if (message.toLowerCase().contains(ALARM)) {
                    UpdateVolume(AudioManager.STREAM_ALARM, message);
                }

            }
        }
    }

    @Override
    public void onInterrupt() {
        Log.d("ACCESS: "," onInterrupt");
    }

    @Override
    public void onServiceConnected() {
        Log.d("ACCESS: "," OnServiceConnected!");


        AccessibilityServiceInfo config = new AccessibilityServiceInfo();
        config.eventTypes = AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED;
        config.notificationTimeout = 100;
        config.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        this.setServiceInfo(config);

    }

    public void UpdateVolume(Integer type, String message){
        String volume_p = "";
        // Every digit in the message is concatenated, so "set media volume to 40" gives "40",
        // while two numbers merge, e.g. "5 and 40" gives "540".
        for (int i=0; i < message.length(); i ++){
            Character character = message.charAt(i);
            if (Character.isDigit(character)){

                volume_p = volume_p + character;
            }
        }
        Log.d(TAG, "Set Media Volume CMD command to " + volume_p );
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxCurrentVolume = audioManager.getStreamMaxVolume(type);

        try{
            // Calculate the gain of the command: volume_P command / 100
            double pre_volumen = Integer.valueOf(volume_p) / 100.0;
            // Example: "50" on a stream whose maximum is 15 gives 0.5 * 15 = 7.5, which the int
            // cast truncates to 7. With no digits, Integer.valueOf("") throws, the catch prints it
            // and the volume stays as it was.
            double volumen = maxCurrentVolume * pre_volumen;
            // Flags 0 changes the volume without showing the system volume panel.
            audioManager.setStreamVolume(type, (int) volumen, 0 );

            Log.d(TAG,"VolumeP" + Integer.valueOf(volume_p) + " MaxVol " + maxCurrentVolume + " Volume: " + volumen + " I:" + pre_volumen);
        } catch (Exception e){
        e.printStackTrace();
    }

    }
}
