/*
 * Floating variant of the volume panel that keeps the same labels and buttons but changes how the
 * window looks and what happens when it stops. setUpWindow is called by the base onCreate after
 * super.onCreate and before the layout is inflated. It makes the window 80 percent opaque, sets
 * the dim-behind flag with a dim amount of zero, and sizes the window to full width and content
 * height. The eight button-wiring methods are overridden with bodies that match the base ones, so
 * the base onCreate dispatches to these copies. When the activity stops, it starts
 * ServiceFloating.
 */
package com.blogspot.lantetor.volumechopcut.FloatingWindow;

import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.Services.ChangeMyAudio;
import com.blogspot.lantetor.volumechopcut.Services.ServiceFloating;

/**
 * Overrides every button-wiring method, so edits to the wiring in FloatingWindow do not reach this
 * panel unless they are repeated here.
 */
public class PopupFloatingWindow extends FloatingWindow {

    @Override
    public void setUpWindow(){
        // The dim-behind flag is set here, but dimAmount below is 0.0, so the area behind the
        // window is not darkened.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 0.80 is the opacity of the whole window, text and icons included.
        params.alpha = 0.80f;
        params.dimAmount = 0.0f;
        // The attributes are fetched, changed and written back. This call is what applies the
        // alpha and dim values.
        getWindow().setAttributes(params);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Width matches the parent and height wraps the content, so the panel spans the screen
        // horizontally and is only as tall as its rows.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Same as the base ringer increase: the request goes to ChangeMyAudio with audioType RINGER
     * and audioAction UP, and then the label is re-read from STREAM_RING.
     */
    @Override
    public void Ringer_VolUp_Button() {
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        final TextView ringer_textv = (TextView) findViewById(R.id.ff_ringer_tv);
        final Intent R_VOL_UP = new Intent(this, ChangeMyAudio.class);
        R_VOL_UP.putExtra("aTipo", "fwall");
        R_VOL_UP.putExtra("audioType", "RINGER");
        R_VOL_UP.putExtra("audioAction", "UP");
        R_VOL_UP.addCategory("rUP");
        // The shown extra is computed from the ringer label at wiring time and is not updated by
        // later clicks.
        R_VOL_UP.putExtra("shown", ChangeMyAudio.shows(ringer_textv, "Ringer Volume: "));
        ImageView r_volup_iv = (ImageView) findViewById(R.id.ff_ringer_volup_iv);
        r_volup_iv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startService(R_VOL_UP);

                        // For example, a ringer index of 6 after the click shows as Ringer Volume:
                        // 6.
                        ringer_textv.setText("Ringer Volume: " + audioManager.getStreamVolume(AudioManager.STREAM_RING));
                    }
                }
        );
    }

    /**
     * Ringer decrease, identical to the base version. It sends audioAction DOWN and refreshes the
     * label from STREAM_RING.
     */
    @Override
    public void Ringer_VolDown_Button() {
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        final TextView ringer_textv = (TextView) findViewById(R.id.ff_ringer_tv);
        final Intent R_VOL_DOWN = new Intent(this, ChangeMyAudio.class);
        R_VOL_DOWN.putExtra("aTipo", "fwall");
        R_VOL_DOWN.putExtra("audioType", "RINGER");
        R_VOL_DOWN.putExtra("audioAction", "DOWN");
        R_VOL_DOWN.addCategory("rDOWN");
        R_VOL_DOWN.putExtra("shown", ChangeMyAudio.shows(ringer_textv, "Ringer Volume: "));

        ImageView r_voldown_iv = (ImageView) findViewById(R.id.ff_ringer_voldown_iv);
        r_voldown_iv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startService(R_VOL_DOWN);

                        ringer_textv.setText("Ringer Volume: " + audioManager.getStreamVolume(AudioManager.STREAM_RING));
                    }
                }
        );
    }

    /**
     * Media increase, identical to the base version. It builds the Intent from the context field
     * that the base onCreate assigned before calling this method.
     */
    @Override
    public void Media_VolUp_Button() {
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        final TextView media_textv = (TextView) findViewById(R.id.ff_music_tv);
        final Intent M_VOL_UP = new Intent(context, ChangeMyAudio.class);
        M_VOL_UP.putExtra("aTipo", "fwall");
        M_VOL_UP.putExtra("audioType", "MEDIA");
        M_VOL_UP.putExtra("audioAction", "UP");
        M_VOL_UP.addCategory("rUP");
        M_VOL_UP.putExtra("shown", ChangeMyAudio.shows(media_textv, "Media Volume: "));
        ImageView m_volup_iv = (ImageView) findViewById(R.id.ff_music_volup_iv);
        m_volup_iv.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        startService(M_VOL_UP);

                        media_textv.setText("Media Volume: "+ audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) );
                    }
                }
        );
    }

    /**
     * Media decrease: audioType MEDIA with audioAction DOWN, bound to ff_music_voldow_iv.
     */
    @Override
    public void Media_VolDown_Button() {
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        final TextView media_textv = (TextView) findViewById(R.id.ff_music_tv);
        final Intent M_VOL_DOWN = new Intent(context, ChangeMyAudio.class);
        M_VOL_DOWN.putExtra("aTipo", "fwall");
        M_VOL_DOWN.putExtra("audioType", "MEDIA");
        M_VOL_DOWN.putExtra("audioAction", "DOWN");
        M_VOL_DOWN.addCategory("mDOWN");
        M_VOL_DOWN.putExtra("shown", ChangeMyAudio.shows(media_textv, "Media Volume: "));
        ImageView m_voldow_iv = (ImageView) findViewById(R.id.ff_music_voldow_iv);
        m_voldow_iv.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // The one Intent built above is reused on every click. Only the label text
                        // is recomputed, from STREAM_MUSIC.
                        startService(M_VOL_DOWN);

                        media_textv.setText("Media Volume: "+ audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) );

                    }
                }
        );
    }

    /**
     * Alarm increase: audioType ALARM with audioAction UP, with the label refreshed from
     * STREAM_ALARM.
     */
    @Override
    public void Alarm_VolUp_Button() {
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        final TextView alarm_textv = (TextView) findViewById(R.id.ff_alarm_tv);
        final Intent A_VOL_UP = new Intent(context, ChangeMyAudio.class);
        A_VOL_UP.putExtra("aTipo", "fwall");
        A_VOL_UP.putExtra("audioType", "ALARM");
        A_VOL_UP.putExtra("audioAction", "UP");
        A_VOL_UP.addCategory("aUP");
        A_VOL_UP.putExtra("shown", ChangeMyAudio.shows(alarm_textv, "Alarm Volume: "));
        ImageView a_volup_iv = (ImageView) findViewById(R.id.ff_alarm_volup_iv);
        a_volup_iv.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        startService(A_VOL_UP);

                        alarm_textv.setText("Alarm Volume: "+ audioManager.getStreamVolume(AudioManager.STREAM_ALARM) );
                    }
                }
        );
    }

    /**
     * Alarm decrease, identical to the base version apart from being the copy that runs for this
     * panel.
     */
    @Override
    public void Alarm_VolDown_Button() {
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        final TextView alarm_textv = (TextView) findViewById(R.id.ff_alarm_tv);
        final Intent A_VOL_DOWN = new Intent(context, ChangeMyAudio.class);
        A_VOL_DOWN.putExtra("aTipo", "fwall");
        A_VOL_DOWN.putExtra("audioType", "ALARM");
        A_VOL_DOWN.putExtra("audioAction", "DOWN");
        A_VOL_DOWN.addCategory("aDOWN");
        A_VOL_DOWN.putExtra("shown", ChangeMyAudio.shows(alarm_textv, "Alarm Volume: "));
        ImageView a_voldown_iv = (ImageView) findViewById(R.id.ff_alarm_voldow_iv);
        a_voldown_iv.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        startService(A_VOL_DOWN);

                        alarm_textv.setText("Alarm Volume: " + audioManager.getStreamVolume(AudioManager.STREAM_ALARM) );
                    }
                }
        );
    }

    /**
     * Call increase: audioType CALL with audioAction UP, with the label refreshed from
     * STREAM_VOICE_CALL.
     */
    @Override
    public void Call_VolUp_Button() {
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        final TextView call_textv = (TextView) findViewById(R.id.ff_call_tv);
        final Intent C_VOL_UP = new Intent(context, ChangeMyAudio.class);
        C_VOL_UP.putExtra("aTipo", "fwall");
        C_VOL_UP.putExtra("audioType", "CALL");
        C_VOL_UP.putExtra("audioAction", "UP");
        C_VOL_UP.addCategory("cUP");
        C_VOL_UP.putExtra("shown", ChangeMyAudio.shows(call_textv, "Call Volume: "));
        ImageView c_volup_iv = (ImageView) findViewById(R.id.ff_call_volup_iv);
        c_volup_iv.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        startService(C_VOL_UP);

                        call_textv.setText("Call Volume: " + audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL ));
                    }
                }
        );
    }

    /**
     * Call decrease: audioType CALL with audioAction DOWN, bound to ff_call_voldow_iv.
     */
    @Override
    public void Call_VolDown_Button() {
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        final TextView call_textv = (TextView) findViewById(R.id.ff_call_tv);
        final Intent C_VOL_DOWN = new Intent(context, ChangeMyAudio.class);
        C_VOL_DOWN.putExtra("aTipo", "fwall");
        C_VOL_DOWN.putExtra("audioType", "CALL");
        C_VOL_DOWN.putExtra("audioAction", "DOWN");
        C_VOL_DOWN.addCategory("cDOWN");
        C_VOL_DOWN.putExtra("shown", ChangeMyAudio.shows(call_textv, "Call Volume: "));
        ImageView c_voldow_iv = (ImageView) findViewById(R.id.ff_call_voldow_iv);
        c_voldow_iv.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        startService(C_VOL_DOWN);

                        call_textv.setText("Call Volume: "
                                + audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL ));

                    }
                }
        );
    }

    /**
     * Runs each time the panel leaves the foreground, including when it finishes. The service is
     * started after super.onStop, using the application context rather than the stopping activity
     * to build the Intent.
     */
    @Override
    public void onStop(){
        super.onStop();
        startService(new Intent(getApplicationContext(), ServiceFloating.class));
    }
}
