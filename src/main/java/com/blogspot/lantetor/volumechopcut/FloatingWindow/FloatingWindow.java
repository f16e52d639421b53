/*
 * Shows the current ringer, media, alarm and call volumes in four labels, and wires eight image
 * buttons that each send a fixed volume-change request to the ChangeMyAudio service. onCreate
 * assigns the shared context field, lets a subclass adjust the window through setUpWindow,
 * inflates the layout, fills the labels from AudioManager, and then calls each wiring method.
 * Every wiring method builds one explicit Intent up front and reuses it for all clicks. After
 * starting the service, each click handler re-reads the stream volume and rewrites the matching
 * label.
 */
package com.blogspot.lantetor.volumechopcut.FloatingWindow;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.Services.ChangeMyAudio;

/**
 * Activity that a subclass can restyle through setUpWindow and can rewire by overriding the button
 * methods, all of which onCreate calls in a fixed order.
 */
public class FloatingWindow extends Activity {
    /**
     * Set to this activity at the start of onCreate. The media, alarm and call wiring methods pass
     * it to their Intent constructors, so it must be assigned before those methods run.
     */
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActionBar actionBar = getActionBar();
        actionBar.hide();

        this.context = this;

        super.onCreate(savedInstanceState);
        // The hook runs after super.onCreate and before setContentView, so a subclass gets the
        // window before any content view is attached to it.
        setUpWindow();
        // Each wiring method below looks up its views with findViewById, so it must be called
        // after this layout is inflated.
        setContentView(R.layout.activity_floating_window);
        AudioManager a_m = (AudioManager) getSystemService(AUDIO_SERVICE);

        TextView ringer_textv = (TextView) findViewById(R.id.ff_ringer_tv);
        TextView media_textv = (TextView) findViewById(R.id.ff_music_tv);
        TextView alarm_textv = (TextView) findViewById(R.id.ff_alarm_tv);
        TextView call_textv = (TextView) findViewById(R.id.ff_call_tv);
        // Fills the labels with each stream's current index, for example a ringer index of 5 shows
        // as Ringer Volume: 5. An exception is printed and stops the labels that come after it
        // from being filled, but the button wiring below still runs.
        try {
            ringer_textv.setText("Ringer Volume: " + a_m.getStreamVolume(AudioManager.STREAM_RING));
            media_textv.setText("Media Volume: " + a_m.getStreamVolume(AudioManager.STREAM_MUSIC));
            alarm_textv.setText("Alarm Volume: " + a_m.getStreamVolume(AudioManager.STREAM_ALARM));
            call_textv.setText("Call Volume: " + a_m.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each wiring method looks up its own views and builds its own Intent, sharing only the
        // context field, so the order of these calls does not change the result.
        Ringer_VolDown_Button();
        Ringer_VolUp_Button();

        Media_VolUp_Button();
        Media_VolDown_Button();

        Alarm_VolUp_Button();
        Alarm_VolDown_Button();

        Call_VolUp_Button();
        Call_VolDown_Button();

    }

    // Subclasses configure the window here, before the content view is set.
    public void setUpWindow() {

    }

    /**
     * Wires the ringer decrease button. The Intent carries the request as string extras (aTipo
     * fwall, audioType RINGER, audioAction DOWN) plus a shown extra. The shown extra is computed
     * from the label once, at wiring time, not on each click.
     */
    public void Ringer_VolDown_Button() {
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        final TextView ringer_textv = (TextView) findViewById(R.id.ff_ringer_tv);
        // Built once and captured by the listener, so every click sends the same extras.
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
                        // startService only delivers the request to ChangeMyAudio. The label that
                        // follows is read straight from AudioManager, not from any result of the
                        // service.
                        startService(R_VOL_DOWN);

                        // The label is the fixed prefix plus the raw stream index, for example
                        // index 3 gives Ringer Volume: 3.
                        ringer_textv.setText("Ringer Volume: " + audioManager.getStreamVolume(AudioManager.STREAM_RING));
                    }
                }
        );
    }

    /**
     * Same pattern as the decrease button but with audioAction UP. After each click the label is
     * refreshed from STREAM_RING.
     */
    public void Ringer_VolUp_Button() {
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        final TextView ringer_textv = (TextView) findViewById(R.id.ff_ringer_tv);
        final Intent R_VOL_UP = new Intent(this, ChangeMyAudio.class);
        R_VOL_UP.putExtra("aTipo", "fwall");
        R_VOL_UP.putExtra("audioType", "RINGER");
        R_VOL_UP.putExtra("audioAction", "UP");
        R_VOL_UP.addCategory("rUP");
        R_VOL_UP.putExtra("shown", ChangeMyAudio.shows(ringer_textv, "Ringer Volume: "));
        ImageView r_volup_iv = (ImageView) findViewById(R.id.ff_ringer_volup_iv);
        r_volup_iv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startService(R_VOL_UP);

                        ringer_textv.setText("Ringer Volume: " + audioManager.getStreamVolume(AudioManager.STREAM_RING));
                    }
                }
        );
    }

    /**
     * Media buttons send audioType MEDIA and refresh their label from STREAM_MUSIC. The Intent is
     * built with the context field, which holds this same activity.
     */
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
     * Mirror of Media_VolUp_Button with audioAction DOWN. It binds to the ff_music_voldow_iv
     * button and the ff_music_tv label.
     */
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
                        // The Intent's extras were fixed when this listener was set up. Only the
                        // label text is recomputed per click.
                        startService(M_VOL_DOWN);

                        media_textv.setText("Media Volume: "+ audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) );
                    }
                }
        );
    }

    /**
     * Alarm pair: the request carries audioType ALARM, and the label is refreshed from
     * STREAM_ALARM.
     */
    public void Alarm_VolUp_Button() {
        final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        final TextView alarm_textv = (TextView) findViewById(R.id.ff_alarm_tv);
        final Intent A_VOL_UP = new Intent(context, ChangeMyAudio .class);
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
     * Alarm decrease. It differs from the increase method only in audioAction DOWN, its category
     * and the ff_alarm_voldow_iv button it binds to.
     */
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
     * Call pair: the request carries audioType CALL, and the label is refreshed from
     * STREAM_VOICE_CALL.
     */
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
     * Call decrease, the mirror of Call_VolUp_Button with audioAction DOWN. The shown extra is
     * taken from the call label once, when this method runs.
     */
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

                        // Same prefix-plus-index format as the initial label set in onCreate, so
                        // the text stays consistent after a click.
                        call_textv.setText("Call Volume: "
                                + audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL ));

                    }
                }
        );
    }
}
