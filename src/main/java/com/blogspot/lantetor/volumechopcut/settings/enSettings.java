/*
 * An Android settings screen for the extended notification. It loads the saved theme choice and
 * icon status from the "en_settings" preferences into five radio buttons and a checkbox, and it
 * writes each new choice back. onCreate checks the button that matches the stored theme string, or
 * shows a help tip when none matches. One click listener, shared by all five buttons, maps the
 * checked button to a theme string, saves it through saveENsettings, sets a flag in
 * "main_settings" and asks NotificationG to build the notification. The checkbox handler saves
 * ENABLE or DISABLE and then destroys and recreates the notification, and onPause reports the
 * current theme to Analytics.
 */
package com.blogspot.lantetor.volumechopcut.settings;

import android.app.Activity;
import android.content.Context;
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

public class enSettings extends Activity {

    /**
     * The theme constants below are the literal values stored under EN_RADIOGROUP, so changing one
     * leaves earlier saved choices matching no button.
     */
    String EN_SETTINGS = "en_settings";
    String EN_RADIOGROUP = "en_radio";
    String EN_THEME_GREEN="themegreen";
    String EN_THEME_SYSTEM="themesystem";
    String EN_THEME_LOLLIPOP="lollipop";
    String MAIN_SETTINGS = "main_settings";
    String EN_THEME_XXALL="xxall";
    String EN_THEME_XXALL_v2="xxall_v2";
    String EN_NOTIFICATION_STATUS="Notificaiton_status_extended";
    String TAG="ENSETTINGS: ";
    /**
     * Default returned for a missing key; it equals no theme value, so onCreate falls through to
     * the help branch.
     */
    String EMPTY="EMPTY";
    /**
     * Passed as the Activity argument to Analytics.event in saveENsettings.
     */
    Activity window =this;

    /*  Set radioButton Theme */
    RadioButton tGreen;
    RadioButton tkitkat;
    RadioButton lollipop;
    RadioButton xxextra;
    RadioButton xxextrav2;
    CheckBox NotificationIcon_en;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(EN_SETTINGS, Context.MODE_PRIVATE);
               /*
            Initialization
        */

        setContentView(R.layout.activity_en_settings);
        // Views exist only after setContentView, so these lookups must follow it.
        tGreen = findViewById(R.id.tGreen);
        tkitkat = findViewById(R.id.tkitkat);
        lollipop = findViewById(R.id.tlollipop);
        xxextra=findViewById(R.id.txxextra);
        xxextrav2 = findViewById(R.id.txxextra_v2);
        NotificationIcon_en=  findViewById(R.id.notification_icon_status_en);

        /*
            Set listener
        */
        tGreen.setOnClickListener(rb_en_OnClickListener);
        // The shared listener ignores which view was clicked and reads every button's checked
        // state instead.
        tkitkat.setOnClickListener(rb_en_OnClickListener);
        lollipop.setOnClickListener(rb_en_OnClickListener);
        xxextra.setOnClickListener(rb_en_OnClickListener);
        xxextrav2.setOnClickListener(rb_en_OnClickListener);

        /*
            Check the radio button matching the saved theme
         */
        if(sharedPref.getString(EN_RADIOGROUP,EMPTY).equals(EN_THEME_GREEN) ){
            // The stored value is tested against each theme string in turn, and the values differ,
            // so at most one button is checked; a stored "lollipop" fails the first four tests and
            // checks the lollipop button.
            tGreen.setChecked(true);
            Log.d(TAG, " Theme Green Bullet Checked!");
        }else if (sharedPref.getString(EN_RADIOGROUP,EMPTY).equals(EN_THEME_XXALL)){
            xxextra.setChecked(true);
            Log.d(TAG, " xxextra Bullet Checked!");
        }else if (sharedPref.getString(EN_RADIOGROUP,EMPTY).equals(EN_THEME_XXALL_v2)){
            xxextrav2.setChecked(true);
            Log.d(TAG, " xxextra_v2 Bullet Checked!");
        } else if (sharedPref.getString(EN_RADIOGROUP,EMPTY).equals(EN_THEME_SYSTEM)){
            tkitkat.setChecked(true);
            Log.d(TAG, " SystemTHeme Bullet Checked!");
        } else if (sharedPref.getString(EN_RADIOGROUP,EMPTY).equals(EN_THEME_LOLLIPOP)){
            lollipop.setChecked(true);
            Log.d(TAG, " Lollipop Theme!");
        } else {
            /*
                Call the Tutorial
                Nothing has been saved yet, so no bullet is checked and the help is shown.
             */

            Log.d(TAG, " Green Bullet Checked because there was no setting at the moment.");
            // Reached for a missing key or an unknown value; no button is checked here, and the
            // help tip is anchored to the lollipop button.
            new Help().MainHelp(this, R.id.tlollipop, "Extended Notifications: ", "Nothing is currently selected, please select an option and then check your notifications panel.");

        }
        // Only the exact string "DISABLE" unchecks the box, so a missing key ("EMPTY") or "ENABLE"
        // both leave it checked.
        if(sharedPref.getString(EN_NOTIFICATION_STATUS,EMPTY).equals("DISABLE")){
            NotificationIcon_en.setChecked(false);
            Log.d(TAG, " notiication icon disable.");
        }else {
            NotificationIcon_en.setChecked(true);
            Log.d(TAG, " notiication icon Enable.");
        }

    }

    /**
     * Stores one string in "en_settings" and then records the key and value as an Analytics event;
     * the radio listener and the checkbox handler both save through it.
     */
    public void saveENsettings(String key, String value){
        Log.d(TAG, " saveENsettings value" +key +" "+value);
        SharedPreferences sharedPref = getApplicationContext()
                .getSharedPreferences(EN_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored before this method returns and the
        // caller goes on to build the notification.
        editor.commit();
        new Analytics().event(window, EN_SETTINGS, key,value, "true");


    }


    /*
        Extended Notification onClick
        Begin
     */
    View.OnClickListener rb_en_OnClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
           Log.d(TAG, "Click on the extended radio bullet");
            // This is "main_settings", a different file from the one saveENsettings writes to.
            SharedPreferences sharedPref = getApplicationContext()
                    .getSharedPreferences(MAIN_SETTINGS, Context.MODE_PRIVATE);
            // The first checked button in this order wins; if none is checked, nothing is saved,
            // but the flag and the notification below still run.
            if(tGreen.isChecked()){
                saveENsettings(EN_RADIOGROUP, EN_THEME_GREEN);
            } else if (tkitkat.isChecked()){
                saveENsettings(EN_RADIOGROUP, EN_THEME_SYSTEM);
            } else  if (lollipop.isChecked()){
                saveENsettings(EN_RADIOGROUP, EN_THEME_LOLLIPOP);
            }else  if (xxextra.isChecked()){
                saveENsettings(EN_RADIOGROUP, EN_THEME_XXALL);
            }else  if (xxextrav2.isChecked()){
                saveENsettings(EN_RADIOGROUP, EN_THEME_XXALL_v2);
            }
            // Set to "true" on every click, whatever theme was picked.
            sharedPref.edit().putString("cN", "true").commit();

            /*
                Create Notification using the NotificationG class
                after the option has been saved to the pref..
             */
            NotificationG notificationG = new NotificationG();
            notificationG.NotificationExtended  (getApplicationContext(), "custom");


        }
    };
/*
    Extended Notification onClick
    End
 */

public void notification_icon_onclick_en(View view)  {

    // Is the button now checked?

    boolean checked = ((CheckBox) view).isChecked();

    // Check which checkbox was clicked
    switch(view.getId()) {
        case R.id.notification_icon_status_en:
            if (checked) {
                Log.d("Notification Icon extended: ", " Checked!");
                // Both branches differ only in the saved value; each removes the "custom"
                // notification before recreating it, so the new setting takes effect.
                saveENsettings(EN_NOTIFICATION_STATUS, "ENABLE");
                NotificationG notificationG = new NotificationG();
                notificationG.NotificationDestroyer(this, "custom");
                notificationG.NotificationExtended  (getApplication(),"custom");

            } else {
                Log.d("Notification Icon extended:", "Unchecked!");
                saveENsettings(EN_NOTIFICATION_STATUS, "DISABLE");
                NotificationG notificationG = new NotificationG();
                notificationG.NotificationDestroyer(this, "custom");
                notificationG.NotificationExtended  (getApplication(),"custom");
            }
            // On API 26 and above the toast only warns, because the setting has already been saved
            // and the notification rebuilt.
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Toast.makeText(view.getContext(), "This Notification option is not compatible with you android version", Toast.LENGTH_SHORT).show();
            }
            break;
    }
}
    @Override
    protected void onPause(){

        /*
        * Record the selected extended notification type when the activity is paused
        * */
        super.onPause();
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(EN_SETTINGS, Context.MODE_PRIVATE);
        // Runs on every pause, not only after a change, and sends the literal "EMPTY" when no
        // theme has been saved.
        new Analytics().add(this,"Extended Notification Activity TYPE: "+sharedPref.getString(EN_RADIOGROUP,"EMPTY"), "","","");

    }

}
