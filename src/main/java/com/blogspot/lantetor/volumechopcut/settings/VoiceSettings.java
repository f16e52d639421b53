/*
 * Shows the voice settings screen, whose AccessSettings handler opens the system Accessibility
 * settings screen.
 */
package com.blogspot.lantetor.volumechopcut.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.blogspot.lantetor.volumechopcut.R;

public class VoiceSettings extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_settings);
    }

    /**
     * The view parameter only fits the layout click-handler signature and is not used.
     */
    public void AccessSettings (View view) {
        startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

}
