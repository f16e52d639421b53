/*
 * openScreen takes the tapped View, and that view's id decides which settings activity to start.
 * It is public, returns void and takes one View, the shape a layout's android:onClick attribute
 * needs. An id missing from the switch starts nothing.
 */
package com.blogspot.lantetor.volumechopcut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blogspot.lantetor.volumechopcut.settings.EqSettings;
import com.blogspot.lantetor.volumechopcut.settings.Equalizer;
import com.blogspot.lantetor.volumechopcut.settings.VoiceSettings;
import com.blogspot.lantetor.volumechopcut.settings.bnSettings;
import com.blogspot.lantetor.volumechopcut.settings.enSettings;
import com.blogspot.lantetor.volumechopcut.settings.fwSettings;

// The launcher screen: one button for each settings screen.
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Switching on R.id values needs them to be compile-time constants, which holds in an app
     * module but not in a library module.
     */
    public void openScreen(View v) {
        switch (v.getId()) {
            case R.id.main_bn_bt: startActivity(new Intent(this, bnSettings.class)); break;
            case R.id.main_en_bt: startActivity(new Intent(this, enSettings.class)); break;
            case R.id.main_fw_bt: startActivity(new Intent(this, fwSettings.class)); break;
            // main_eq_bt and main_eq_settings_bt open two different activities, Equalizer and
            // EqSettings.
            case R.id.main_eq_bt: startActivity(new Intent(this, Equalizer.class)); break;
            case R.id.main_eq_settings_bt: startActivity(new Intent(this, EqSettings.class)); break;
            case R.id.main_voice_bt: startActivity(new Intent(this, VoiceSettings.class)); break;
        }
    }
}
