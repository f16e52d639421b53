/*
 * Drives the voice feature under Robolectric: one test clicks the voice settings screen's button
 * and expects the accessibility settings intent, then both tests feed spoken text to
 * VoiceAccessibilityService and read back stream volumes. The say helper builds a
 * TYPE_VIEW_TEXT_SELECTION_CHANGED event with a package name and one text entry and passes it
 * straight to onAccessibilityEvent. Expected levels are a percentage of each stream's maximum,
 * truncated to int by the cast.
 */
package com.blogspot.lantetor.volumechopcut.Services;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.settings.VoiceSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    /**
     * Commands are sent as if from this package; the second test sends one from another package,
     * which must change nothing.
     */
    static final String GOOGLE = "com.google.android.googlequicksearchbox";

    static void say(VoiceAccessibilityService voice, String fromPackage, String words) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED);
        event.setPackageName(fromPackage);
        event.getText().add(words);
        voice.onAccessibilityEvent(event);
    }

    @Test
    public void voiceScreenOpensAccessibilitySettingsAndCommandSetsMediaPercent() {
        VoiceSettings screen = Robolectric.setupActivity(VoiceSettings.class);
        screen.findViewById(R.id.voice_access_settings_bt).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        VoiceAccessibilityService voice = Robolectric.setupService(VoiceAccessibilityService.class);
        AudioManager audio = (AudioManager) voice.getSystemService(Context.AUDIO_SERVICE);
        // Starting media at 0 shows that the later level comes from the command.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        say(voice, GOOGLE, "Set media volume 60");
        // With a maximum of 15, for example, 15 * 0.6 = 9.0 gives 9; a maximum of 7 gives 4.2,
        // which the cast truncates to 4.
        assertEquals((int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.6), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    // Ringer and alarm commands reach their own stream; no number, or another app, changes nothing.
    @Test
    public void commandsReachOnlyTheirStreamAndNeedANumberFromGoogle() {
        VoiceAccessibilityService voice = Robolectric.setupService(VoiceAccessibilityService.class);
        AudioManager audio = (AudioManager) voice.getSystemService(Context.AUDIO_SERVICE);
        // All three streams start at 1, so a stream left alone can be told apart from one set to 0
        // or to its maximum.
        int[] streams = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_RING, AudioManager.STREAM_ALARM};
        for (int stream : streams) {
            audio.setStreamVolume(stream, 1, 0);
        }
        say(voice, GOOGLE, "set ringer volume 100");
        say(voice, GOOGLE, "Set alarm volume 50");
        // This command has no number and must be ignored.
        say(voice, GOOGLE, "set media volume");
        say(voice, "com.example.other", "set media volume 100");
        // Music must still be 1 because both media commands are rejected; ringer at 100 % is its
        // maximum; alarm at 50 % is truncated, so a maximum of 7 expects 3.
        int[] expected = {1, audio.getStreamMaxVolume(AudioManager.STREAM_RING),
                (int) (audio.getStreamMaxVolume(AudioManager.STREAM_ALARM) * 0.5)};
        for (int i = 0; i < streams.length; i++) {
            assertEquals("stream " + streams[i], expected[i], audio.getStreamVolume(streams[i]));
        }
    }
}
