/*
 * Opens PopupFloatingWindow and checks, for ringer, media, alarm and call in turn, that its label
 * shows the stream's volume and that its up and down buttons move that stream by one. A click only
 * starts ChangeMyAudio; ChangeMyAudioTest.runStarted runs that request and idles the main looper
 * before the stream and label are read again.
 */
package com.blogspot.lantetor.volumechopcut.FloatingWindow;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.TextView;

import com.blogspot.lantetor.volumechopcut.Services.ChangeMyAudioTest;
import com.blogspot.lantetor.volumechopcut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.media.AudioManager.STREAM_ALARM;
import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_RING;
import static android.media.AudioManager.STREAM_VOICE_CALL;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PopupFloatingWindowTest {

    @Test
    public void eachStreamShowsItsVolumeAndItsButtonsChangeIt() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The five arrays are parallel: index i names one stream, its label id and its up and down
        // button ids.
        String[] names = { "Ringer", "Media", "Alarm", "Call" };
        int[] streams = { STREAM_RING, STREAM_MUSIC, STREAM_ALARM, STREAM_VOICE_CALL };
        int[] texts = { R.id.ff_ringer_tv, R.id.ff_music_tv, R.id.ff_alarm_tv, R.id.ff_call_tv };
        int[] ups = { R.id.ff_ringer_volup_iv, R.id.ff_music_volup_iv, R.id.ff_alarm_volup_iv, R.id.ff_call_volup_iv };
        int[] downs = { R.id.ff_ringer_voldown_iv, R.id.ff_music_voldow_iv, R.id.ff_alarm_voldow_iv, R.id.ff_call_voldow_iv };
        for (int i = 0; i < streams.length; i++) {
            // Gives the streams distinct volumes 3, 4, 5 and 6, so a label or button wired to the
            // wrong stream shows the wrong number.
            audio.setStreamVolume(streams[i], 3 + i, 0);
        }
        // as the chat head opens it (ServiceFloating, type "all")
        PopupFloatingWindow popup = Robolectric.buildActivity(PopupFloatingWindow.class,
                new Intent(app, PopupFloatingWindow.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        for (int i = 0; i < streams.length; i++) {
            assertEquals(names[i] + " Volume: " + (3 + i), ((TextView) popup.findViewById(texts[i])).getText().toString());
            popup.findViewById(ups[i]).performClick();
            ChangeMyAudioTest.runStarted(app);
            // Up on a stream at 3 + i leaves it at 4 + i, e.g. alarm goes 5 to 6; the label must
            // follow without reopening the popup.
            assertEquals(names[i], 4 + i, audio.getStreamVolume(streams[i]));
            assertEquals(names[i] + " Volume: " + (4 + i), ((TextView) popup.findViewById(texts[i])).getText().toString());
            popup.findViewById(downs[i]).performClick();
            ChangeMyAudioTest.runStarted(app);
            // Down puts the stream back to 3 + i, so the popup ends with the values set above.
            assertEquals(names[i], 3 + i, audio.getStreamVolume(streams[i]));
            assertEquals(names[i] + " Volume: " + (3 + i), ((TextView) popup.findViewById(texts[i])).getText().toString());
        }
    }
}
