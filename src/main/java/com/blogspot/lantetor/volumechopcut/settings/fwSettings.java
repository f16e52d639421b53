/*
 * Provides the settings screen for a floating volume widget that runs as one of several Android
 * services, keeping every choice in the private SharedPreferences file named by FW_SETTINGS. Radio
 * buttons pick the widget type, a list picks its icon, two seek bars set transparency and size,
 * and a checkbox sets notification status. Each change is committed to preferences first, and then
 * the running widget is restarted: stopServices() stops every variant, and startService() launches
 * the class that matches the stored FW_TYPE, so the service reads the new values on start. Each
 * committed value is also reported through Analytics.
 */
package com.blogspot.lantetor.volumechopcut.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blogspot.lantetor.volumechopcut.Adapters.MyAdapter;
import com.blogspot.lantetor.volumechopcut.Classes.Analytics;
import com.blogspot.lantetor.volumechopcut.Classes.ColorPickerDialog;
import com.blogspot.lantetor.volumechopcut.Classes.Help;
import com.blogspot.lantetor.volumechopcut.Classes.Item;
import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.Services.ServiceFloating;
import com.blogspot.lantetor.volumechopcut.Services.ServiceFloating_v2;
import com.blogspot.lantetor.volumechopcut.Services.ServiceFloating_v3;
import com.blogspot.lantetor.volumechopcut.Services.ServiceFloating_v4;
import com.blogspot.lantetor.volumechopcut.Services.ServiceFloating_v5;
import com.blogspot.lantetor.volumechopcut.Services.ServiceFloating_v6;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ColorPickerDialog.OnColorChangedListener so the picker held in the color field can
 * send back the chosen colour through colorChanged().
 */
public class fwSettings extends Activity implements ColorPickerDialog.OnColorChangedListener{

    // This is the variable used for the TAG (Mostly to be used when using the Log.d (String TAG))
    String TAG = "FLOATING WIDGET SETTINGS: ";

    //Global Variables for shared preferences ("For all the options on this activity")
    String FW_SETTINGS = "Float", FW_COLORFILTER = "FW_COLORFILTER", FW_FILTERTYPE = "FW_FILTERTYPE", FW_TRANSPARENCY = "ic_floatingWidget_transparency",
            FW_SIZE = "FW_SIZE", FW_RADIOGROUP = "FW_SETTINGS_RADIOG", FW_MEDIAV_RADIO = "fwmedia", FW_TYPE = "voltype", FW_ALL = "fwAll", FW_ALL_v2 = "fwAllv2", FW_ALL_v3 = "fwAllv3",
            FW_ALL_v4 = "fwAllv4", FW_ALL_v5  = "fwAllv5", FW_ALL_v6  = "fwAllv6", FW_NOTIFICATION_STATUS = "Notificaiton_status_floating", EMPTY = "EMPTY";

    // directional variable for colorpicker
    ColorPickerDialog color;

    // For the Transparency and size seekBars
    int bar, size;

    // Listview variables
    MyAdapter Adapter;
    /**
     * Receives the icon entries built by generateData(). The same list object is handed to
     * MyAdapter, and it is appended to rather than cleared, so it is filled only once, in
     * onCreate.
     */
    ArrayList<Item> items = new ArrayList<>();

    // For Transparency
    ImageView fw_activity_icon;

    // Radio buttons for the floating widget types
    RadioButton mediafwRadio, allfwRadio, allfwv2Radio, allfwv3Radio, allfwv4Radio, allfwv5Radio, allfwv6Radio;

    //Activity
    Activity window = this;

    //For the Notification icon
    CheckBox NotificationIcon;

    //For the eyes
    int[] icon_image = { R.drawable.ic_launcher_v3, R.drawable.ic_launcher, R.drawable.ic_cloudblack,
            R.drawable.ic_cloud, R.drawable.ic_cloudb, R.drawable.ic_pin, R.drawable.ic_en_speaker,
            R.drawable.ic_en_speaker_icon, R.drawable.ic_andoid_red, R.drawable.ic_heart_pink,
            R.drawable.ic_key_yellow, R.drawable.ic_arrow_blue, R.drawable.ic_coin_yellow,
            R.drawable.ic_headphone_red, R.drawable.ic_thumbup_green};

    //For the Eyes
    String[] icon_names = { "New app Icon", "App Green Icon", "Black Cloud Icon", "White Cloud Icon", "Blue Cloud Icon", "Orange pin Icon",
            "White Speaker Icon", "Black Speaker Icon", "Red Android Icon", "Pink Heart Icon", "Yellow Key Icon", "Blue Arrows Icon",
            "Yellow Coin Icon", "Red Headphone Icon", "Green ThumpUp Icon"};

    /**
     * Restores every control from the FW_SETTINGS preferences and then attaches listeners. Each
     * seek bar gets setProgress before its listener is set, so loading the stored value does not
     * itself save anything or restart a service.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fw_settings);

        //Settings on SharePreferences
        final SharedPreferences settingsVT = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
        // One picker instance is reused for every colour choice. Dialogo() shows it, and its
        // result comes back through colorChanged().
        color = new ColorPickerDialog(this, this, 0);

        //Image from reference

        fw_activity_icon = (ImageView)findViewById(R.id.fw_Trans_icon);
        // FW_RADIOGROUP holds a drawable resource id rather than a list position, and it falls
        // back to ic_cloudb when nothing has been saved.
        final int iResource = settingsVT.getInt(FW_RADIOGROUP,R.drawable.ic_cloudb);
        // If the stored id cannot be loaded, the failure is only printed and the preview keeps the
        // image from the layout.
        try{
            fw_activity_icon.setImageResource(iResource);
        }catch(Exception e){
            e.printStackTrace();
        }

        //transparency
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            try{
                // setImageAlpha exists only from API 16 (JELLY_BEAN) on and takes 0 to 255, so the
                // default 255 shows the preview fully opaque.
                fw_activity_icon.setImageAlpha(settingsVT.getInt(FW_TRANSPARENCY,255));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // On older releases no alpha is applied, and this toast appears each time the screen
            // opens.
            Toast.makeText(getApplicationContext(), "Transparency is not compatible with your version of Android", Toast.LENGTH_LONG).show();
        }

        //Radio buttons
        mediafwRadio = (RadioButton)findViewById(R.id.mediav_fw_radio);
        // All seven buttons share one click listener, which works out the selection by asking each
        // button in turn whether it is checked.
        mediafwRadio.setOnClickListener(fwSettingsOnClickListener);
        allfwRadio = (RadioButton)findViewById(R.id.all_fw_all);
        allfwRadio.setOnClickListener(fwSettingsOnClickListener);
        allfwv2Radio = (RadioButton)findViewById(R.id.all_fw_allv2);
        allfwv2Radio.setOnClickListener(fwSettingsOnClickListener);
        allfwv3Radio = (RadioButton)findViewById(R.id.all_fw_allv3);
        allfwv3Radio.setOnClickListener(fwSettingsOnClickListener);
        allfwv4Radio = (RadioButton)findViewById(R.id.all_fw_allv4);
        allfwv4Radio.setOnClickListener(fwSettingsOnClickListener);
        allfwv5Radio = (RadioButton)findViewById(R.id.all_fw_allv5);
        allfwv5Radio.setOnClickListener(fwSettingsOnClickListener);
        allfwv6Radio = (RadioButton)findViewById(R.id.all_fw_allv6);
        allfwv6Radio.setOnClickListener(fwSettingsOnClickListener);

        // In the chain below, only an exact match of the stored FW_TYPE string checks a button.
        // For example, a stored "fwAllv3" checks allfwv3Radio, and an unknown or missing value
        // falls through to the final else.
        NotificationIcon = (CheckBox) findViewById(R.id.notification_icon_status_fw);

        //Media V Radio button selected
        if(settingsVT.getString(FW_TYPE,EMPTY).equals(FW_MEDIAV_RADIO)){
            mediafwRadio.setChecked(true);
            Log.d(TAG, " Media Bullet Checked!");
        }else if(settingsVT.getString(FW_TYPE,EMPTY).equals(FW_ALL)){
            allfwRadio.setChecked(true);
            Log.d(TAG, " ALL Bullet Checked!");
        }else if (settingsVT.getString(FW_TYPE,EMPTY).equals(FW_ALL_v2)){

            allfwv2Radio.setChecked(true);
            Log.d(TAG, " ALLv2 Bullet Checked!");
        }else if (settingsVT.getString(FW_TYPE,EMPTY).equals(FW_ALL_v3)){

            allfwv3Radio.setChecked(true);
            Log.d(TAG, " ALLv3 Bullet Checked!");
        }else if (settingsVT.getString(FW_TYPE,EMPTY).equals(FW_ALL_v4)){

            allfwv4Radio.setChecked(true);
            Log.d(TAG, " ALLv4 Bullet Checked!");

        }else if(settingsVT.getString(FW_TYPE,EMPTY).equals(FW_ALL_v5)){

            allfwv5Radio.setChecked(true);
            Log.d(TAG, " ALLv5 Bullet Checked!");
        }else if(settingsVT.getString(FW_TYPE,EMPTY).equals(FW_ALL_v6)){
            allfwv6Radio.setChecked(true);
            Log.d(TAG, " ALLv6 Bullet Checked!");
        }else{

            //Stop services
            stopServices();

            //Log.d
            Log.d(TAG, " Media Bullet Checked because there was no setting at the moment.");

            // Help Dialog
            Help help1 = new Help();
            // This branch is reached when no type has been saved (the "EMPTY" default) or when the
            // value matches none of the seven keys. No button is checked, the services were just
            // stopped, and the help overlay points at the preview icon.
            help1.MainHelp(this,R.id.fw_Trans_icon, "Floating Widget: ", "Nothing is currently selected, please select an option and then click on the floating widget to" +
                    " see its options, you can rellocate it at will during any activity, videos, games, etc. \n Some of them allow you to change the Transparency and the size.");

        }

        // The box is unchecked only for the exact string "DISABLE", so a status that was never
        // saved shows as checked.
        if(settingsVT.getString(FW_NOTIFICATION_STATUS, EMPTY).equals("DISABLE")){
            NotificationIcon.setChecked(false);
        }else{
            NotificationIcon.setChecked(true);
        }


        ListView listview = (ListView) findViewById(R.id.listview);
        // generateData() fills the items field, which the adapter uses as its rows, so row
        // positions line up with the indexes of icon_image.
        Adapter = new MyAdapter(this, generateData());
        listview.setAdapter(Adapter);


        // An icon click saves the chosen drawable id, updates the preview, and restarts the widget
        // for the stored type. The v4 and v5 types only get a toast, and the stored id is still
        // saved for them.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Both withEndAction and animate().alpha need API 16, so older devices skip the
                // fade and apply the choice at once.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
                    // The row fades out over 1350 ms, and all the saving and restarting happens
                    // only when the fade ends.
                    view.animate().setDuration(1350).alpha(0)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    // The row view is reused by the ListView, so its alpha is put
                                    // back to 1 before anything else, otherwise the row would stay
                                    // invisible.
                                    view.setAlpha(1);
                                    // position indexes icon_image directly, so the list rows must
                                    // be in the same order as that array.
                                    fwsaveData(FW_RADIOGROUP, icon_image[position]);
                                    ImageView imageTrans = (ImageView) findViewById(R.id.fw_Trans_icon);
                                    imageTrans.setImageResource(icon_image[position]);

                                    final SharedPreferences settings = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
                                    if(settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v3)) {
                                        // Dialogo() only shows the dialog and returns at once. The
                                        // restart below therefore runs before the user picks a
                                        // colour option, and a later choice restarts the service
                                        // again through updateColor().
                                        Dialogo();

                                        stopServices();
                                        startService(new Intent(getApplicationContext(), ServiceFloating_v3.class));
                                    }else if(settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v4)) {
                                        // The v4 widget has no icon option, so here the icon is
                                        // saved and previewed but no service is restarted.
                                        Log.d(TAG, "You have the all v4 selected, no icon option for this floating widget");
                                        Toast.makeText(getApplicationContext(),"You have the all v4 selected, no icon option for this floating widget", Toast.LENGTH_SHORT).show();

                                    }else if(settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v5)){
                                        Log.d(TAG, "You have the all v5 selected, no icon option for this floating widget");
                                        Toast.makeText(getApplicationContext(),"You have the all v5 selected, no icon option for this floating widget", Toast.LENGTH_SHORT).show();

                                    }else if (settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v6)) {
                                        Dialogo();

                                        stopServices();
                                        startService(new Intent(getApplicationContext(), ServiceFloating_v6.class));
                                    }else {
                                        Dialogo();

                                        stopServices();
                                        startService(new Intent(getApplicationContext(), ServiceFloating.class));
                                    }
                                }
                            });
                }else {
                    // On pre-JELLY_BEAN devices the same choice is saved and the same restart
                    // happens, but without the colour dialog that the animated path shows.
                    fwsaveData(FW_RADIOGROUP, icon_image[position]);
                    ImageView imageTrans = (ImageView) findViewById(R.id.fw_Trans_icon);
                    imageTrans.setImageResource(icon_image[position]);

                    final SharedPreferences settings = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
                    if (settings.getString(FW_TYPE, EMPTY).equals(FW_ALL_v3)) {
                        stopServices();
                        startService(new Intent(getApplicationContext(), ServiceFloating_v3.class));
                    } else if (settings.getString(FW_TYPE, EMPTY).equals(FW_ALL_v4)) {
                        Log.d(TAG, "You have the all v4 selected, no icon option for this floating widget");
                        Toast.makeText(getApplicationContext(),"You have the all v4 selected, no icon option for this floating widget", Toast.LENGTH_SHORT).show();

                    } else if (settings.getString(FW_TYPE, EMPTY).equals(FW_ALL_v5)) {
                        Log.d(TAG, "You have the all v5 selected, no icon option for this floating widget");
                        Toast.makeText(getApplicationContext(),"You have the all v5 selected, no icon option for this floating widget", Toast.LENGTH_SHORT).show();

                    } else if (settings.getString(FW_TYPE, EMPTY).equals(FW_ALL_v6)) {
                        stopServices();
                        startService(new Intent(getApplicationContext(), ServiceFloating_v6.class));
                    } else {
                        stopServices();
                        startService(new Intent(getApplicationContext(), ServiceFloating.class));
                    }
                }
            }
        });

        //Seek bar of transparency
        SeekBar seekBar = (SeekBar) findViewById(R.id.seekBar);
        // The transparency bar is used as an alpha value, so its range is meant to line up with
        // the 0 to 255 that setImageAlpha accepts. 255 is the default when nothing is stored.
        seekBar.setProgress(settingsVT.getInt(FW_TRANSPARENCY,255));
        // While the thumb moves, each step updates the label and the preview and commits the
        // value. The widget is restarted only once, when the touch ends.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TextView transp = (TextView) findViewById(R.id.transparency);
                transp.setText("Transparency: " + progress);

                // The last progress is kept in bar so that onStopTrackingTouch can warn when it is
                // below 20.
                bar = progress;
                ImageView fwico = (ImageView)findViewById(R.id.fw_Trans_icon);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    fwico.setImageAlpha(progress);
                }else{
                    Toast.makeText(getApplicationContext(), "Transparency is not compatible with your version of Android", Toast.LENGTH_LONG).show();
                }
                // This commits and sends an analytics event on every progress step, so one drag
                // produces many writes.
                fwsaveData(FW_TRANSPARENCY, progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // When the drag ends, the type matching the checked radio button is saved again and
            // the matching service is restarted, so it picks up the new transparency.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stop service when user leave the slider
                ServiceFloating fw = new ServiceFloating();
                fw.onDestroy();

                final SharedPreferences settingsy = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
                Log.d(TAG+" SEEKSTOP: ", String.valueOf(settingsy.getString("fw","true").equals("true")));

                // The branches mirror fwSettingsOnClickListener: media, all and v2 all run
                // ServiceFloating, and v3 to v6 run their own classes. If no button is checked,
                // nothing is restarted.
                if(mediafwRadio.isChecked()){
                    saveFWsettings(FW_TYPE, FW_MEDIAV_RADIO) ;
                    Log.d(TAG+" Radio buttons", "Media Volume");

                    stopServices();
                    startService(new Intent(getApplicationContext(), ServiceFloating.class));
                }else if (allfwRadio.isChecked()){
                    saveFWsettings(FW_TYPE, FW_ALL) ;

                    Log.d(TAG+" Radio buttons", "Allv1 Volume");
                    stopServices();
                    startService(new Intent(getApplicationContext(), ServiceFloating.class));
                }else if (allfwv2Radio.isChecked()){

                    saveFWsettings(FW_TYPE, FW_ALL_v2) ;

                    Log.d(TAG+" Radio buttons", "Allv2 Volume");
                    stopServices();
                    startService(new Intent(getApplicationContext(), ServiceFloating.class));
                }else if (allfwv3Radio.isChecked()){

                    saveFWsettings(FW_TYPE, FW_ALL_v3) ;
                    Log.d(TAG+" Radio buttons", "Allv3 Volume");

                    stopServices();
                    startService(new Intent(getApplicationContext(), ServiceFloating_v3.class));

                }
                else if (allfwv4Radio.isChecked()){
                    saveFWsettings(FW_TYPE, FW_ALL_v4) ;
                    Log.d(TAG+" Radio buttons", "Allv4 Volume");

                    stopServices();
                    startService(new Intent(getApplicationContext(), ServiceFloating_v4.class));
                }else if(allfwv5Radio.isChecked()){
                    saveFWsettings(FW_TYPE, FW_ALL_v5) ;
                    Log.d(TAG+" Radio buttons", "Allv5 Volume");

                    stopServices();
                    startService(new Intent(getApplicationContext(), ServiceFloating_v5.class));
                }else if (allfwv6Radio.isChecked()){
                    saveFWsettings(FW_TYPE, FW_ALL_v6) ;
                    Log.d(TAG+" Radio buttons", "Allv5 Volume");

                    stopServices();
                    startService(new Intent(getApplicationContext(), ServiceFloating_v6.class));
                }

                // The check uses the last value from onProgressChanged. For example, releasing at
                // 15 shows the warning at the top of the screen, and releasing at 20 does not.
                if (bar < 20){
                    Toast toast = Toast.makeText(getApplicationContext(), "The Transparency is too low you might not be able to see the Floating Widget, Try increasing it!", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0,0);
                    toast.show();
                }

            }
        });

        //Seek bar of Size
        SeekBar seekBar_Size = (SeekBar) findViewById(R.id.seekSize);
        // Size defaults to 10 when nothing is stored. Each step is saved as it changes, just as
        // transparency is.
        seekBar_Size.setProgress(settingsVT.getInt(FW_SIZE,10));
        seekBar_Size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TextView transp = (TextView) findViewById(R.id.widget_size);
                transp.setText("Size: " + progress);

                size = progress;
                // The size is only stored here, so it takes effect when the widget is next
                // restarted, for example by onStopTrackingTouch below.
                fwsaveData(FW_SIZE, progress);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // When the drag ends, only the media, all, v2 and v6 types are saved again and
            // restarted. With v3, v4 or v5 checked, the new size waits for the next restart from
            // some other control.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);


                if(mediafwRadio.isChecked()){
                    saveFWsettings(FW_TYPE, FW_MEDIAV_RADIO) ;
                    Log.d(TAG+" Radio buttons", "Media Volume");

                    stopServices();
                    startService(new Intent(getApplicationContext(), ServiceFloating.class));
                }else if (allfwRadio.isChecked()){

                    saveFWsettings(FW_TYPE, FW_ALL) ;
                    Log.d(TAG+" Radio buttons", "Allv1 Volume");

                    stopServices();
                    startService(new Intent(getApplicationContext(), ServiceFloating.class));
                }else if (allfwv2Radio.isChecked()){

                    saveFWsettings(FW_TYPE, FW_ALL_v2) ;
                    Log.d(TAG+" Radio buttons", "Allv2 Volume");

                    stopServices();
                    startService(new Intent(getApplicationContext(), ServiceFloating.class));
                }else if (allfwv6Radio.isChecked()){

                    saveFWsettings(FW_TYPE, FW_ALL_v6) ;
                    Log.d(TAG+" Radio buttons", "Allv6 Volume");

                    stopServices();
                    startService(new Intent(getApplicationContext(), ServiceFloating_v6.class));
                }
            }
        });
    }

    //Radio buttons onClick
    View.OnClickListener fwSettingsOnClickListener = new View.OnClickListener() {
        // This is shared by all seven type buttons. It works out the choice from the isChecked
        // states, saves the type key, and restarts the matching service.
        @Override
        public void onClick(View v) {
            // Writes "fw" = "true" to a separate "main_settings" file, not to FW_SETTINGS, and
            // commits it synchronously before any restart.
            getSharedPreferences("main_settings", MODE_PRIVATE).edit().putString("fw", "true").commit();

            // Only one branch runs, in the order listed, so if several buttons were ever checked
            // at once the earliest in this chain would win.
            if(mediafwRadio.isChecked()) {

                saveFWsettings(FW_TYPE, FW_MEDIAV_RADIO) ;
                Log.d(TAG+" Radio buttons", "Media Volume");

                stopServices();
                startService(new Intent(getApplicationContext(), ServiceFloating.class));

            }else if (allfwRadio.isChecked()){

                saveFWsettings(FW_TYPE, FW_ALL) ;
                Log.d(TAG+" Radio buttons", "Allv1 Volume");

                stopServices();
                startService(new Intent(getApplicationContext(), ServiceFloating.class));

            }else if (allfwv2Radio.isChecked()){

                saveFWsettings(FW_TYPE, FW_ALL_v2) ;
                Log.d(TAG+" Radio buttons", "Allv2 Volume");

                stopServices();
                startService(new Intent(getApplicationContext(), ServiceFloating.class));

            }else if (allfwv3Radio.isChecked()){

                saveFWsettings(FW_TYPE, FW_ALL_v3) ;
                Log.d(TAG+" Radio buttons", "Allv3 Volume");

                stopServices();
                startService(new Intent(getApplicationContext(), ServiceFloating_v3.class));

            }else if (allfwv4Radio.isChecked()){

                saveFWsettings(FW_TYPE, FW_ALL_v4) ;

                Log.d(TAG+" Radio buttons", "Allv4 Volume");

                stopServices();

                startService(new Intent(getApplicationContext(), ServiceFloating_v4.class));

            }else if (allfwv5Radio.isChecked()){

                saveFWsettings(FW_TYPE, FW_ALL_v5) ;

                Log.d(TAG+" Radio buttons", "Allv5 Volume");

                stopServices();

                startService(new Intent(getApplicationContext(), ServiceFloating_v5.class));

            }else if (allfwv6Radio.isChecked()){

                saveFWsettings(FW_TYPE, FW_ALL_v6) ;
                Log.d(TAG+" Radio buttons", "Allv6 Volume");

                stopServices();
                startService(new Intent(getApplicationContext(), ServiceFloating_v6.class));

            }
        }
    };

    /**
     * Called by ColorPickerDialog with the chosen colour as an int. That colour is saved under
     * FW_COLORFILTER, and the widget is then restarted so it can apply it.
     */
    @Override
    public void colorChanged(int color) {
        Log.d(TAG, " Color: "+String.valueOf(color));
        fwsaveData(FW_COLORFILTER, color);
        updateColor();
    }

    //For the eyes listview
    private ArrayList<Item> generateData(){
        // Each icon_image entry is paired with the icon_names entry at the same index, so
        // icon_names must be at least as long as icon_image. Both have fifteen entries now.
        for (int x = 0; x< icon_image.length; x++){
            items.add(new Item(icon_names[x], icon_image[x]));
        }
        return items;
    }

    //Save data
    public void fwsaveData(String valor, int bar){
        // Writes the int into the FW_SETTINGS file under the key valor. Every slider step, icon
        // choice and colour choice goes through this method.
        Log.d("FLOATING WIDGET SAVE DATA: ", " values: "+valor+" "+bar);
        SharedPreferences settingsGuardar = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
        SharedPreferences.Editor editado = settingsGuardar.edit();
        editado.putInt(valor, bar);
        // commit() writes synchronously, so a service started right after this call reads the new
        // value.
        editado.commit();
        // Each save is also reported as an analytics event carrying the file name, key and value.
        new Analytics().event(window,FW_SETTINGS, valor, String.valueOf(bar), "true");
    }

    //Save settings
    public void saveFWsettings(String valor, String bar){
        // This is the String counterpart of fwsaveData. It stores the widget type, the filter type
        // and the notification status, using the same synchronous commit and analytics event.
        SharedPreferences settingsGuardar = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
        SharedPreferences.Editor editado = settingsGuardar.edit();
        editado.putString(valor, bar);
        editado.commit();
        new Analytics().event(window,FW_SETTINGS, valor, bar, "true");
    }

    //Notificacion icon
    public void notification_icon_onclick_fw(View v) {
        // Is the view now checked?
        boolean checked = ((CheckBox) v).isChecked();


        // Check which checkbox was clicked
        switch(v.getId()) {
            // The switch checks the id, so this handler acts only for the notification checkbox.
            case R.id.notification_icon_status_fw:
                // Both branches save the status, stop all services, and start the one matching the
                // stored type, so the service reads the new status when it starts. They differ
                // only in the value saved.
                if (checked){

                    // Put the value
                    Log.d("Persistent Floating: ", " Checked!");
                    // The stored "ENABLE" and "DISABLE" strings are the values onCreate reads
                    // back, and only "DISABLE" leaves the box unchecked.
                    saveFWsettings (FW_NOTIFICATION_STATUS, "ENABLE");

                    //Stop Services
                    stopServices();
                    // Restart Service
                    final SharedPreferences settings = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
                    // The mapping matches the radio listener: v2, all and media start
                    // ServiceFloating, and v3 to v6 start their own classes. With no saved type,
                    // nothing starts and a toast reports it.
                    if (settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v3)){
                        startService(new Intent(this, ServiceFloating_v3.class));
                        Log.d("On Create", "Allv3 Should start");

                    }else if (settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v2)){
                        startService(new Intent(this, ServiceFloating.class));
                        Log.d("On Create", "Allv2 Should start");

                    }else if (settings.getString(FW_TYPE,EMPTY).equals(FW_ALL)){
                        startService(new Intent(this, ServiceFloating.class));
                        Log.d("On Create", "Allv1 Should start");

                    }else if (settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v4)){
                        startService(new Intent(this, ServiceFloating_v4.class));
                        Log.d("On Create", "Allv4 Should start");

                    }else if (settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v5)){
                        startService(new Intent(this, ServiceFloating_v5.class));
                        Log.d("On Create", "Allv5 Should start");
                    }else if (settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v6)){
                        startService(new Intent(this, ServiceFloating_v6.class));
                        Log.d("On Create", "Allv5 Should start");
                    }else if (settings.getString(FW_TYPE,EMPTY).equals(FW_MEDIAV_RADIO)){
                        startService(new Intent(this, ServiceFloating.class));
                        Log.d("On Create", "Media Should start");
                    }else{
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.TOP, 0,0);
                        Toast.makeText(getApplicationContext(), "Nothing Save so no pop up", Toast.LENGTH_LONG).show();
                    }
                }else if (!checked){

                    // Put the value
                    Log.d("Persistent Floating:", "Unchecked!");
                    // Unchecking stores "DISABLE", which makes onCreate show the box unchecked
                    // from then on.
                    saveFWsettings (FW_NOTIFICATION_STATUS, "DISABLE");

                    //Stop Services
                    stopServices();
                    // Restart Service
                    final SharedPreferences settings = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
                    if (settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v3)){
                        startService(new Intent (getApplicationContext(), ServiceFloating_v3.class));
                        Log.d("On Create", "Allv3 Should start");

                    }else if (settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v2)){
                        startService(new Intent(getApplicationContext(), ServiceFloating.class));
                        Log.d("On Create", "Allv2 Should start");

                    }else if (settings.getString(FW_TYPE,EMPTY).equals(FW_ALL)){
                        startService(new Intent(getApplicationContext(), ServiceFloating.class));
                        Log.d("On Create", "Allv1 Should start");

                    }else if (settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v4)){
                        startService(new Intent(getApplicationContext(), ServiceFloating_v4.class));
                        Log.d("On Create", "Allv4 Should start");

                    }else  if (settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v5)){
                        startService(new Intent(this, ServiceFloating_v5.class));
                        Log.d("On Create", "Allv5 Should start");
                    }else if (settings.getString(FW_TYPE,EMPTY).equals(FW_ALL_v6)){
                        startService(new Intent(this, ServiceFloating_v6.class));
                        Log.d("On Create", "Allv5 Should start");
                    }else if(settings.getString(FW_TYPE,EMPTY).equals(FW_MEDIAV_RADIO)){
                        startService(new Intent(this, ServiceFloating.class));
                        Log.d("On Create", "Media Should start");
                    }else{
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.TOP, 0,0);
                        Toast.makeText(getApplicationContext(), "Nothing Save so no pop up", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Each time the screen is paused, the currently stored widget type is logged to analytics, or
     * "EMPTY" if no type has been saved.
     */
    @Override
    protected void onPause() {
        super.onPause();
        final SharedPreferences ip = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);


        Analytics a =  new Analytics();
        a.add(this, "Floating Widget Settings Activity, TYPE: "+ip.getString(FW_TYPE,"EMPTY"), "","","");
    }

    /**
     * Stops all six service classes, so whichever variant is running is stopped before the caller
     * starts one. Stopping a service that is not running has no effect, which lets callers use
     * this without knowing which variant is active.
     */
    public void stopServices(){
        //Stop Services
        stopService(new Intent(getApplicationContext(), ServiceFloating.class));
        // ServiceFloating_v2 is stopped here even though every restart path on this screen starts
        // ServiceFloating for the v2 type.
        stopService(new Intent(getApplicationContext(), ServiceFloating_v2.class));
        stopService(new Intent(getApplicationContext(), ServiceFloating_v3.class));
        stopService(new Intent(getApplicationContext(), ServiceFloating_v4.class));
        stopService(new Intent(getApplicationContext(), ServiceFloating_v5.class));
        stopService(new Intent(getApplicationContext(), ServiceFloating_v6.class));
    }

    /**
     * Builds a three-choice dialog for the icon colour filter. The result is handled only in the
     * button callbacks, after this method has already returned.
     */
    public void Dialogo() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Volume ChopCUT!");
        alert.setMessage("Pick an option: ");
        // The buttons are kept in an array so the OK callback can test them by index: 0 means no
        // change, 1 means tint, and 2 means colour.
        final RadioButton[] rb = new RadioButton[3];
        final RadioGroup rg = new RadioGroup(this); //create the RadioGroup
        rg.setOrientation(RadioGroup.VERTICAL);


        rb[0]  = new RadioButton(this);
        rb[1]  = new RadioButton(this);
        rb[2]  = new RadioButton(this);
        rb[0].setText("No Change");
        rb[1].setText("Apply tint color on top");
        rb[2].setText("Apply Color");

        rg.addView(rb[0]);
        rg.addView(rb[1]);
        rg.addView(rb[2]);

        alert.setView(rg);


        // OK saves FW_FILTERTYPE. For tint or colour, the picker then opens and colorChanged()
        // saves the colour and restarts. For no change, the colour filter is reset to 0 and the
        // widget restarts at once. If nothing is selected, OK does nothing.
        alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // The id is generated for the dynamically created button, so it is only logged,
                // and the choice is taken from the isChecked states instead.
                int selectedId = rg.getCheckedRadioButtonId();
                Log.d(TAG, String.valueOf(selectedId));
                if(rb[0].isChecked()){
                    Toast.makeText(getApplicationContext(), "No Change", Toast.LENGTH_LONG).show();
                    fwsaveData(FW_COLORFILTER, 0);
                    saveFWsettings(FW_FILTERTYPE, "NOCHANGE");
                    updateColor();
                }else if(rb[1].isChecked()){
                    Toast.makeText(getApplicationContext(), "Tint", Toast.LENGTH_LONG).show();
                    saveFWsettings(FW_FILTERTYPE, "TINT");
                    // Opens the shared picker. Its result arrives later through colorChanged().
                    color.show();
                }else if (rb[2].isChecked()){
                    Toast.makeText(getApplicationContext(), "Color", Toast.LENGTH_LONG).show();
                    saveFWsettings(FW_FILTERTYPE, "COLOR");
                    color.show();
                }
            }
        });

        // Cancel resets the colour filter to 0 and the filter type to NOCHANGE but does not
        // restart the service, so the reset shows up on the next restart.
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                Toast.makeText(getApplicationContext(), "No Change", Toast.LENGTH_LONG).show();
                fwsaveData(FW_COLORFILTER, 0);
                saveFWsettings(FW_FILTERTYPE, "NOCHANGE");
            }
        });
        alert.show();
    }

    /**
     * Restarts the widget so it picks up the saved colour settings. For v4 and v5, no service is
     * restarted and a toast is shown instead.
     */
    public void updateColor(){

                    final SharedPreferences settingsx = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
                    // The Intent is built before the services are stopped. The order makes no
                    // difference because stopServices() uses its own intents.
                    if (settingsx.getString(FW_TYPE, EMPTY).equals(FW_ALL_v3)){
                        Intent in = new Intent (getApplicationContext(), ServiceFloating_v3.class);
                        stopServices();
                        startService(in);
                    }else if (settingsx.getString(FW_TYPE, EMPTY).equals(FW_ALL_v4)){
                        Toast.makeText(getApplicationContext(),"You have the all v4 selected, No Color option at this point", Toast.LENGTH_SHORT).show();
                    }else if(settingsx.getString(FW_TYPE, EMPTY).equals(FW_ALL_v5)){
                        Log.d(TAG,"You have the all v5 selected, No Color option at this point");
                        Toast.makeText(getApplicationContext(),"You have the all v5 selected, No Color option at this point", Toast.LENGTH_SHORT).show();

                    }else if (settingsx.getString(FW_TYPE, EMPTY).equals(FW_ALL_v6)){
                        Intent in = new Intent (getApplicationContext(), ServiceFloating_v6.class);
                        stopServices();
                        startService(in);
                    }else{
                        stopServices();
                        startService(new Intent( getApplicationContext(), ServiceFloating.class));

                    }
    }

    /**
     * An ArrayAdapter of strings that reports each row's id as the index its string had in the
     * constructor's list, and declares those ids stable.
     */
    private class StableArrayAdapter extends ArrayAdapter<String> {
        HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

        public StableArrayAdapter(Context context, int textViewResourceId,
                                  List<String> objects) {
            super(context, textViewResourceId, objects);
            for (int i = 0; i < objects.size(); ++i) {
                // If the same string appears twice, the later index replaces the earlier one, so
                // both rows report the later id.
                mIdMap.put(objects.get(i), i);
            }
        }

        @Override
        public long getItemId(int position) {
            String item = getItem(position);
            // The lookup is unboxed to long, so a string that was not in the constructor's list
            // would give a null here and throw.
            return mIdMap.get(item);
        }

        @Override
        public boolean hasStableIds() {
            // Stable ids are declared because each id depends only on the row's string, not on
            // where the row sits in the list.
            return true;
        }

    }
}
