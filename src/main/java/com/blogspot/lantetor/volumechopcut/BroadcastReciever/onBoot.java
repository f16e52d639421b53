/*
 * Restores the app's enabled features whenever a broadcast arrives, by reading flags saved as the
 * string "true" in the main_settings preferences. The four flags are checked one after another and
 * independently, so one pass can post the two notifications, start one floating service chosen
 * from the Float preferences, and start the EQ service. Any exception during this work is logged
 * and shown as a long toast instead of escaping onReceive.
 */
package com.blogspot.lantetor.volumechopcut.BroadcastReciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.blogspot.lantetor.volumechopcut.NotificationModules.NotificationG;
import com.blogspot.lantetor.volumechopcut.Services.ServiceEQ_v1;
import com.blogspot.lantetor.volumechopcut.Services.ServiceEQ_v1_M;
import com.blogspot.lantetor.volumechopcut.Services.ServiceFloating;
import com.blogspot.lantetor.volumechopcut.Services.ServiceFloating_v3;
import com.blogspot.lantetor.volumechopcut.Services.ServiceFloating_v4;
import com.blogspot.lantetor.volumechopcut.Services.ServiceFloating_v5;
import com.blogspot.lantetor.volumechopcut.Services.ServiceFloating_v6;

public class onBoot extends BroadcastReceiver {

    /**
     * These are preference file names, keys and expected stored values. FW_ALL*, FW_MEDIAV_RADIO
     * and FW_EQ are values compared against whatever is stored under the FW_TYPE key; they are not
     * keys themselves.
     */
    String MAIN_SETTINGS = "main_settings";
    String FW_SETTINGS = "Float";
    String FW_TYPE = "voltype";
    String FW_MEDIAV_RADIO = "fwmedia";
    String FW_ALL = "fwAll";
    String FW_ALL_v2 = "fwAllv2";
    String FW_ALL_v3 = "fwAllv3";
    String FW_ALL_v4 = "fwAllv4";
    String FW_ALL_v5 = "fwAllv5";
    String FW_ALL_v6 = "fwAllv6";
    String FW_EQ = "FW_EQ";
    /**
     * EMPTY is the default returned for a missing key. It never equals "true" or any FW_* value,
     * so an unset preference starts nothing.
     */
    String EMPTY = "EMPTY";
    String TAG = "ONBOOT: broadcast reciever:";



    @Override
    public void onReceive(Context context, Intent intent) {

        try{

            //open settings values
            SharedPreferences settings = context.getSharedPreferences(MAIN_SETTINGS, Context.MODE_PRIVATE);


            // Flags are stored as text, so the check compares with the string "true". A missing bN
            // key yields EMPTY and skips the basic notification.
            if(settings.getString("bN", EMPTY).equals("true")){
                NotificationG NB = new NotificationG();
                NB.NotificationBasic(context, "basic");
                Log.d(TAG, "basic is true and current value is: "+ settings.getString("bN", EMPTY).equals("true"));
            }

            if(settings.getString("cN", EMPTY).equals("true")){
                NotificationG NC = new NotificationG();
                NC.NotificationExtended(context, "custom");
                Log.d(TAG, "custom is true and current value: "+ settings.getString("cN", EMPTY).equals("true"));
            }

            // The floating-window type lives in a separate preference file, which is only opened
            // when the fw flag is set.
            if(settings.getString("fw", EMPTY).equals("true")){


                SharedPreferences FLOAT_SETTINGS = context.getSharedPreferences(FW_SETTINGS, Context.MODE_PRIVATE);

                // The else-if chain starts at most one floating service: the first FW_TYPE value
                // that matches wins, and an unknown or missing value starts none. The values
                // fwAllv2, fwAll and fwmedia all lead to the same ServiceFloating class.
                if(FLOAT_SETTINGS.getString(FW_TYPE, EMPTY).equals(FW_ALL_v3)){
                    context.startService(new Intent(context, ServiceFloating_v3.class));
                    Log.d("On Create", "Allv3 Should start");
                }else if(FLOAT_SETTINGS.getString(FW_TYPE, EMPTY).equals(FW_ALL_v2)){
                    context.startService(new Intent(context, ServiceFloating.class));
                    Log.d("On Create", "Allv2 Should start");
                }else if(FLOAT_SETTINGS.getString(FW_TYPE, EMPTY).equals(FW_ALL)){
                    context.startService(new Intent(context, ServiceFloating.class));
                    Log.d("On Create", "Allv1 Should start");
                }else if(FLOAT_SETTINGS.getString(FW_TYPE, EMPTY).equals(FW_ALL_v4)){

                    context.startService(new Intent(context, ServiceFloating_v4.class));
                    Log.d("On Create", "Allv4 Should start");
                }else if(FLOAT_SETTINGS.getString(FW_TYPE, EMPTY).equals(FW_ALL_v5)){

                    context.startService(new Intent(context, ServiceFloating_v5.class));
                    Log.d("On Create", "Allv5 Should start");
                }else if(FLOAT_SETTINGS.getString(FW_TYPE, EMPTY).equals(FW_ALL_v6)){

                    context.startService(new Intent(context, ServiceFloating_v6.class));
                    Log.d("On Create", "Allv6 Should start");
                }else if(FLOAT_SETTINGS.getString(FW_TYPE, EMPTY).equals(FW_MEDIAV_RADIO)){
                    context.startService(new Intent(context, ServiceFloating.class));
                    Log.d("On Create", "Media Should start");
                }else if(FLOAT_SETTINGS.getString(FW_TYPE, EMPTY).equals(FW_EQ)){
                    // Only API 23 (M) exactly gets ServiceEQ_v1_M; every other version, lower or
                    // higher, uses ServiceEQ_v1.
                    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M){
                        context.startService(new Intent(context, ServiceEQ_v1_M.class));
                    }else{

                        context.startService(new Intent(context, ServiceEQ_v1.class));
                    }
                    Log.d("On Create", "Media Should start");
                }

                Log.d(TAG, "Fw is true and current value is: "+ settings.getString("fw", "true").equals("true"));
            }

            // This is checked apart from fw. If fw is set to FW_EQ and eq is also "true",
            // startService is called twice for ServiceEQ_v1 (except on M); a running service
            // simply receives another start command.
            if(settings.getString("eq", EMPTY).equals("true")){
                context.startService(new Intent(context, ServiceEQ_v1.class));

                Log.d(TAG, "EQ is true and current value is: "+ settings.getString("eq", "true").equals("true"));

            }
        }catch (Exception e) {
            // Errors go to the user as a toast as well as to the log, so a failed start does not
            // crash the receiver.
            Log.d(TAG, e.getMessage());
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
