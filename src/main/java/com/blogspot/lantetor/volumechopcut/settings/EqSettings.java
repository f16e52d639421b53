/*
 * Shows the equalizer settings layout with an up arrow in the action bar and the title "Equalizer
 * Settings".
 */
package com.blogspot.lantetor.volumechopcut.settings;

import android.app.Activity;
import android.os.Bundle;

import com.blogspot.lantetor.volumechopcut.R;

public class EqSettings extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eq_settings);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle("Equalizer Settings");
    }

}
