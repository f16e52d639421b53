/*
 * Lets the user pick which volume control the basic notification targets and whether its icon is
 * shown. Choices are stored as strings in the "bn_settings" preferences: onCreate reads them back
 * to check the matching radio button and the icon checkbox, the shared click listener saves the
 * checked radio and rebuilds the notification through NotificationG, and notification_icon_onclick
 * saves the icon state the same way. saveBNsettings is the single write path and also sends an
 * analytics event, and onPause reports the stored mode whenever the screen is paused.
 */
package com.blogspot.lantetor.volumechopcut.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import com.blogspot.lantetor.volumechopcut.Classes.Analytics;
import com.blogspot.lantetor.volumechopcut.Classes.Help;
import com.blogspot.lantetor.volumechopcut.NotificationModules.NotificationG;
import com.blogspot.lantetor.volumechopcut.R;

public class bnSettings extends  Activity {

    /**
     * One radio per mode; the click listener reads their checked states in a fixed order.
     */
    RadioButton mediavRadio,
            ringerRadio,
            alarmRadio,
            callRadio,
            allRadio,
            allRadio_v2,
            allRadio_bt;
    CheckBox  NotificationIcon;
    /**
     * The mode values stored under BN_RADIOGROUP, the key for the icon status, and EMPTY as the
     * default returned when nothing is stored.
     */
    String    TAG = "BNSETTINGS: ",
              BN_MEDIAV_RADIO = "media",
              BN_CALL_RADIO = "BN_CALL_RADIO",
              BN_NOTIFICATION_STATUS = "Notificaiton_status_basic",
              BN_RINGER_RADIO = "ringer",
              BN_ALL = "allvol",
              BN_ALL_v2 = "allvol_v2",
              BN_ALL_BT = "allvollbt",
              EMPTY = "EMPTY";

    /**
     * Context passed to analytics by saveBNsettings.
     */
    Activity  window = this;

    /**
     * BN_SETTINGS names the preferences file and BN_RADIOGROUP the key holding the chosen mode.
     */
    String    BN_ALARM_RADIO = "alarm",
              BN_RADIOGROUP = "bn_RadioGroup",
              BN_SETTINGS = "bn_settings"; // shared preference vars


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One preferences object supplies both the radio state and the icon state restored below.
        SharedPreferences settings = getApplicationContext().getSharedPreferences(BN_SETTINGS, Activity.MODE_PRIVATE);
        setContentView(R.layout.activity_bn_settings);

        mediavRadio = (RadioButton) findViewById(R.id.mediav_bn_radio);
        ringerRadio = (RadioButton) findViewById(R.id.ringer_bn_radio);
        alarmRadio = (RadioButton) findViewById(R.id.alarm_bn_radio);
        callRadio = (RadioButton) findViewById(R.id.call_bn_radio);
        allRadio = (RadioButton) findViewById(R.id.all_bn_all);
        allRadio_v2 = (RadioButton) findViewById(R.id.all_bn_all_v2);
        allRadio_bt = (RadioButton) findViewById(R.id.all_bn_all_bt);
        NotificationIcon = (CheckBox) findViewById(R.id.notification_icon_status);


        // All seven radios share one listener, which works out the choice from their checked
        // states rather than from the clicked view.
        mediavRadio.setOnClickListener(bnSettingsOnClickListener);
        ringerRadio.setOnClickListener(bnSettingsOnClickListener);
        alarmRadio.setOnClickListener(bnSettingsOnClickListener);
        callRadio.setOnClickListener(bnSettingsOnClickListener);
        allRadio.setOnClickListener(bnSettingsOnClickListener);
        allRadio_v2.setOnClickListener(bnSettingsOnClickListener);
        allRadio_bt.setOnClickListener(bnSettingsOnClickListener);

        // The stored mode is compared against each value in turn, and at most one radio is checked
        // on a match.
        if(settings.getString(BN_RADIOGROUP, EMPTY).equals(BN_MEDIAV_RADIO)) {
            mediavRadio.setChecked(true);
            Log.d(TAG," Media Bullet Checked!");

        } else if (settings.getString(BN_RADIOGROUP,EMPTY).equals(BN_RINGER_RADIO)) {
            ringerRadio.setChecked(true);
            Log.d(TAG," Ringer Bullet Checked!");

        } else if (settings.getString(BN_RADIOGROUP,EMPTY).equals(BN_ALARM_RADIO)) {
            alarmRadio.setChecked(true);
            Log.d(TAG," Alarm Bullet Checked!");
        } else if (settings.getString(BN_RADIOGROUP,EMPTY).equals(BN_CALL_RADIO)) {
            callRadio.setChecked(true);
            Log.d(TAG," Alarm Bullet Checked!");
        }else if (settings.getString(BN_RADIOGROUP,EMPTY).equals(BN_ALL)) {
            allRadio.setChecked(true);
            Log.d(TAG," ALL Bullet Checked!");
        }else if (settings.getString(BN_RADIOGROUP,EMPTY).equals(BN_ALL_v2)) {
            allRadio_v2.setChecked(true);
            Log.d(TAG," ALL_v2 Bullet Checked!");
        }else if (settings.getString(BN_RADIOGROUP,EMPTY).equals(BN_ALL_BT)) {
            allRadio_bt.setChecked(true);
            Log.d(TAG," ALL BT Bullet Checked!");
        } else  {
            // Reached when no mode is stored or the stored value matches none of the seven; any
            // existing basic notification is removed and a help prompt anchored on the alarm radio
            // asks the user to choose.
            Log.d(TAG," Media Bullet Checked because there was no setting at the moment.");

            // destroy notification in case there is one currently in place

            NotificationG notification = new NotificationG();
            notification.NotificationDestroyer(this, "basic");
            Help help = new Help();
            help.MainHelp(this,R.id.alarm_bn_radio,"Basic Notifications: ",
                    "Nothing is currently selected, please select an option and then check your " +
                            "notifications panel."
                    );

        }

        // Only an explicit "DISABLE" unchecks the icon box, so a missing value shows it as
        // checked.
        if (settings.getString(BN_NOTIFICATION_STATUS, EMPTY).equals("DISABLE")){
            NotificationIcon.setChecked(false);
            Log.d(TAG," NotificationIcon Unchecked");
        } else {
            NotificationIcon.setChecked(true);
            Log.d(TAG," NotificationIcon checked");
        }
    }

    /**
     * The first checked radio in the order media, ringer, alarm, call, all, all v2, all with
     * buttons is saved; then "bN" is set to "true" in main_settings and the basic notification is
     * rebuilt, even when no radio is checked.
     */
    View.OnClickListener bnSettingsOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {

            Log.d(TAG,"Media VOlume: " + mediavRadio.isChecked() + " Ringer Volume: " + ringerRadio.isChecked() + " Alarm Volume: " + alarmRadio.isChecked());
            if (mediavRadio.isChecked()){

                saveBNsettings(BN_RADIOGROUP, BN_MEDIAV_RADIO);

            } else if (ringerRadio.isChecked()) {

                saveBNsettings(BN_RADIOGROUP, BN_RINGER_RADIO);
            } else if (alarmRadio.isChecked()) {

                saveBNsettings(BN_RADIOGROUP, BN_ALARM_RADIO);
            } else if (callRadio.isChecked()) {

                saveBNsettings(BN_RADIOGROUP, BN_CALL_RADIO);
            }  else if (allRadio.isChecked()) {

                saveBNsettings(BN_RADIOGROUP, BN_ALL);
            } else if (allRadio_v2.isChecked()) {

                saveBNsettings(BN_RADIOGROUP, BN_ALL_v2);
                Log.d(TAG,"hiso click en el BN_ALL_2.");
            } else if (allRadio_bt.isChecked()) {

                saveBNsettings(BN_RADIOGROUP, BN_ALL_BT);
                Log.d(TAG,"hiso click en el ALL with buttons.");
            }
            getSharedPreferences("main_settings", MODE_PRIVATE).edit().putString("bN", "true").commit();
            NotificationG notification = new NotificationG();
            notification.NotificationBasic(getApplication(), "basic");

        }
    };

    /**
     * Writes one string into bn_settings with commit, so the value is on disk before the caller
     * rebuilds the notification, then reports the key and value as an analytics event under
     * BN_SETTINGS.
     */
    public void saveBNsettings (String name, String value){
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(BN_SETTINGS, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(name, value);
        editor.commit();
        Analytics analytics = new Analytics();
        analytics.event(window,BN_SETTINGS,name,value,"true");
    }



    /**
     * Both branches save the icon status first and then call NotificationBasic the same way, so
     * the new status is in preferences before the notification is rebuilt; only the
     * notification_icon_status checkbox is handled.
     */
    public void notification_icon_onclick (View v){

        // is the current check button now checked?
        boolean checked = ((CheckBox) v).isChecked();
        int id = v.getId();

        if (id == R.id.notification_icon_status) {
            if (checked) {
                Log.d("Notification ICon basic: ", " Checked!");
                saveBNsettings(BN_NOTIFICATION_STATUS, "ENABLE");
                NotificationG notification = new NotificationG();
                notification.NotificationBasic(getApplication(), "basic");

            } else {
                Log.d("Notification Icon Basic:", "Unchecked!");
                saveBNsettings(BN_NOTIFICATION_STATUS, "DISABLE");
                NotificationG notification = new NotificationG();
                notification.NotificationBasic(getApplication(), "basic");


            }
            // On Android 8.0 and later a warning toast appears after the setting has already been
            // saved and the notification rebuilt.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                Toast.makeText(v.getContext(), "This Notification option is not compatible with you android version", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Each time the screen is paused, the stored mode, or EMPTY if none, is sent to analytics.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences settings = getApplicationContext().getSharedPreferences(BN_SETTINGS, Activity.MODE_PRIVATE);

        Analytics analytics = new Analytics();
        analytics.add(this, "Basic Notification Activity " + " TYPE: " + settings.getString(BN_RADIOGROUP, EMPTY),"","","");
    }


}
