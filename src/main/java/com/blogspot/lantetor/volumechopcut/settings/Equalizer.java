/*
 * Lets the user switch on a global bass boost and a global equalizer and nudge them in fixed steps
 * from layout buttons. Checkbox clicks go to onEnableEQ, which creates or disables the effects on
 * audio session 0; for the equalizer it also records the state in the "main_settings" preferences
 * and starts or stops ServiceEQ_v1. onClick moves bass strength by 100 within 0..1000. bandLevel
 * maps ten up and ten down buttons to band indices 0..9, calls changeBandlvl to move that band by
 * 100 within the effect's level range, and shows the new level. The effects live in the shared
 * fields eq and bb, so the checkboxes must be used before the step buttons do anything.
 */
package com.blogspot.lantetor.volumechopcut.settings;

import android.app.Activity;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.Services.ServiceEQ_v1;

public class Equalizer extends Activity {


    /**
     * Created when the EQ checkbox is checked and null until then, which makes every band change
     * fail into its catch block.
     */
    android.media.audiofx.Equalizer eq = null;
    /**
     * Non-null only after the bass checkbox has been checked once; onClick returns early while it
     * is null.
     */
    BassBoost bb = null;
    String TAG = "EQ";
    TextView BassN;
    static final int MAX_SLIDERS = 8;
    /**
     * Clamp limits for band levels; the 0..100 defaults apply only until the equalizer is enabled
     * and its own range, in millibels, replaces them.
     */
    int num_bands,
            min_level = 0,
            max_level = 100;
    /**
     * Scratch values shared by bandLevel and changeBandlvl: the band index picked by the last
     * button and the level last computed for it.
     */
    Short band,
            level;
    /**
     * Labels for bands 1 to 10, looked up again on every bandLevel call.
     */
    TextView    band1,
                band2,
                band3,
                band4,
                band5,
                band6,
                band7,
                band8,
                band9,
                band10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);

        BassN = (TextView) findViewById (R.id.bassnumber);

    }


    public void onClick(View v) {
        if (bb == null) return; // no bass boost until its checkbox is checked

        switch (v.getId()) {

            case R.id.up:
                // Each step re-enables the effect, so a disabled boost comes back on when up or
                // down is pressed.
                bb.setEnabled(true);

                // Steps by 100 on the 0..1000 strength scale; e.g. strength 950 becomes 1050 and
                // is clamped to 1000.
                Short eq_control = (short) (bb.getRoundedStrength() + 100);
                if(eq_control>1000){
                    eq_control=1000;
                }
                bb.setStrength(eq_control);
                // The label shows the strength read back from the effect, not the requested one,
                // since the effect may round it.
                BassN.setText(String.valueOf(bb.getRoundedStrength()));
                Log.d(TAG, String.valueOf(bb.getRoundedStrength()));

                break;
            case R.id.down:
                bb.setEnabled(true);

                // Example: strength 50 becomes -50 and is clamped to 0.
                Short eq_control1 = (short) (bb.getRoundedStrength() - 100);
                if(eq_control1<0){
                    eq_control1=0;
                }
                bb.setStrength(eq_control1);
                BassN.setText(String.valueOf(bb.getRoundedStrength()));
                Log.d(TAG, String.valueOf(bb.getRoundedStrength()));

                break;
            default:
                break;

        }
    }

    /**
     * Handles both effect checkboxes by view id; the checkbox's own checked state decides whether
     * its effect is turned on or off.
     */
    public void onEnableEQ (View v) {
        CheckBox EQ_enabled;
        switch (v.getId()) {
            case R.id.BB_enabled:
                CheckBox Bass_enabled = (CheckBox) findViewById(R.id.BB_enabled);

                if (Bass_enabled.isChecked()) {
                    // An earlier bass boost is released before a new one is made, so rechecking
                    // the box does not leave the old effect attached to the output.
                    if (bb != null) bb.release();
                    // Priority 0 on session 0 attaches the boost to the global output mix rather
                    // than to one player.
                    bb = new BassBoost(0, 0);
                    if (bb != null){
                        Log.d(TAG, "Bass not null");

                        bb.setEnabled(true);
                        Log.d(TAG, "StrengthSuppported: " + String.valueOf(bb.getStrengthSupported()));
                        Log.d(TAG, "Properties: " + bb.getProperties());
                        Log.d(TAG, "RoundedStrength: " + String.valueOf(bb.getRoundedStrength()));
                        Log.d(TAG, "Descriptor: " + bb.getDescriptor());
                        Log.d(TAG, "is Enable? " + String.valueOf(bb.getEnabled()));
                    }
                }else{

                    // Unchecking only disables the boost and keeps the object, so bb stays
                    // non-null and the step buttons can turn it on again.
                    bb.setEnabled(false);
                    Log.d(TAG, "BB Disable");
                    Bass_enabled.setChecked(false);
                }


            break;

            case R.id.EQ_enabled:
                 EQ_enabled = (CheckBox) findViewById(R.id.EQ_enabled);

                if (EQ_enabled.isChecked()) {
                    Log.d(TAG, "EQ enable");
                    Toast.makeText(this, "If EQ not working, leave enable and reboot the system", Toast.LENGTH_LONG).show();
                    // Like the bass boost, this uses session 0 so it applies to the global output
                    // mix.
                    eq = new android.media.audiofx.Equalizer(0, 0);
                    eq.setEnabled(true);
                    // The effect's band level range replaces the default clamp limits used by
                    // changeBandlvl.
                    min_level = eq.getBandLevelRange()[0];
                    max_level = eq.getBandLevelRange()[1];
                    // The state is kept as the string "true" or "false" under "eq" in
                    // main_settings; commit writes it before the service is started.
                    getSharedPreferences("main_settings", MODE_PRIVATE).edit().putString("eq", "true").commit();

                    startService(new Intent(getApplicationContext(),ServiceEQ_v1.class));
                } else {
                        // Disabling releases the effect, stops the service and then stores
                        // "false".
                        if (eq != null) eq.release();
                        stopService(new Intent(getApplicationContext(),ServiceEQ_v1.class));
                        getSharedPreferences("main_settings", MODE_PRIVATE).edit().putString("eq", "false").commit();

                        Log.d(TAG, "EQ Disable");
                }

            break;

            default:
            break;

        }
    }



    /**
     * The button id picks both the band and the label: upN and downN address band N-1, since
     * effect bands count from 0.
     */
    public void bandLevel (View v){

        band1 = (TextView) findViewById(R.id.band1);
        band2 = (TextView) findViewById(R.id.band2);
        band3 = (TextView) findViewById(R.id.band3);
        band4 = (TextView) findViewById(R.id.band4);
        band5 = (TextView) findViewById(R.id.band5);
        band6 = (TextView) findViewById(R.id.band6);
        band7 = (TextView) findViewById(R.id.band7);
        band8 = (TextView) findViewById(R.id.band8);
        band9 = (TextView) findViewById(R.id.band9);
        band10 = (TextView) findViewById(R.id.band10);

        switch (v.getId()) {

            case R.id.up1:

                band = 0;
                changeBandlvl(band, "UP");
                try {
                    // If eq is null or the device has fewer bands than this index, the call
                    // throws, the error is printed and the label keeps its old text.
                    band1.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.up2:
                band = 1;
                changeBandlvl(band, "UP");
                try {
                    band2.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.up3:
                band = 2;
                changeBandlvl(band, "UP");
                try {
                    band3.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.up4:
                band = 3;
                changeBandlvl(band, "UP");
                try {
                    band4.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.up5:
                band = 4;
                changeBandlvl(band, "UP");
                try {
                    band5.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.up6:
                band = 5;
                changeBandlvl(band, "UP");
                try {
                    band6.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.up7:
                band = 6;
                changeBandlvl(band, "UP");
                try {
                    band7.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.up8:
                band = 7;
                changeBandlvl(band, "UP");
                try {
                    band8.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.up9:
                band = 8;
                changeBandlvl(band, "UP");
                try {
                    band9.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.up10:
                band = 9;
                changeBandlvl(band, "UP");
                try {
                    band10.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            // The down buttons mirror the up buttons with the same band-to-label mapping.
            case R.id.down1:
                band = 0;
                changeBandlvl(band, "DOWN");
                try {
                    band1.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.down2:
                band = 1;
                changeBandlvl(band, "DOWN");
                try {
                    band2.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.down3:
                band = 2;
                changeBandlvl(band, "DOWN");
                try {
                    band3.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.down4:
                band = 3;
                changeBandlvl(band, "DOWN");
                try {
                    band4.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.down5:
                band = 4;
                changeBandlvl(band, "DOWN");
                try {
                    band5.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.down6:
                band = 5;
                changeBandlvl(band, "DOWN");
                try {
                    band6.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.down7:
                band = 6;
                changeBandlvl(band, "DOWN");
                try {
                    band7.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.down8:
                band = 7;
                changeBandlvl(band, "DOWN");
                try {
                    band8.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.down9:
                band = 8;
                changeBandlvl(band, "DOWN");
                try {
                    band9.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.down10:
                band = 9;
                changeBandlvl(band, "DOWN");
                try {
                    band10.setText(String.valueOf(eq.getBandLevel(band)));
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;

            default:
                break;


        }

    }

    /**
     * Moves one band by 100 millibels (1 dB), clamped to min_level..max_level; a mode other than
     * "UP" or "DOWN" changes nothing.
     */
    public void changeBandlvl (Short band, String mode){
        try{

            if (mode.equals("UP")) {

                // Example with a range of -1500..1500: a band at 1450 becomes 1550 and is clamped
                // to 1500.
                level = (short) (eq.getBandLevel(band) + 100);
                if (level > max_level) {
                    level = (short) max_level;
                }

                eq.setBandLevel(band, level);
            } else if (mode.equals("DOWN")) {

                // Example with the same range: a band at -1450 becomes -1550 and is clamped to
                // -1500.
                level = (short) (eq.getBandLevel(band) - 100);
                if (level < min_level) {
                    level = (short) min_level;
                }

                eq.setBandLevel(band, level);
            }
        } catch (Exception e) {
            // Failures, such as eq still being null, are printed and leave the band unchanged.
            e.printStackTrace();
        }

    }
}
