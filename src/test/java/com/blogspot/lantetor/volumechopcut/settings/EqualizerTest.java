/*
 * Tests the Equalizer settings screen and EqSettings under Robolectric, with the two shadows in
 * @Config replacing Robolectric's Equalizer and BassBoost shadows, so that parameters never set
 * read as device-like defaults. The tests click the screen's checkboxes and up/down buttons, then
 * read back the labels, the screen's eq field, the "eq" string in the "main_settings" preferences
 * and the ServiceEQ_v1 service started or stopped. One press moves a band or the bass strength by
 * 100.
 */
package com.blogspot.lantetor.volumechopcut.settings;

import android.app.ActionBar;
import android.content.Context;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.widget.TextView;

import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.Services.ServiceEQ_v1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.util.Optional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EqualizerTest.DeviceEq.class, EqualizerTest.DeviceBass.class})
public class EqualizerTest {

    // Robolectric's effects only answer what was set before; a device's effect also reports its
    // untouched band levels (0), its band level range (here -1500..1500) and its bass strength (0).
    @Implements(android.media.audiofx.Equalizer.class)
    public static class DeviceEq extends ShadowEqualizer {
        /**
         * Called for a parameter that was never set; the request buffer starts with the parameter
         * id.
         */
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            // byteArrayToInt reads only the leading id; a band-level request also carries a band
            // index, which is ignored here, so every band reads 0.
            int name = AudioEffect.byteArrayToInt(param.array());
            if (name == android.media.audiofx.Equalizer.PARAM_BAND_LEVEL) {
                return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 0)));
            }
            if (name == android.media.audiofx.Equalizer.PARAM_LEVEL_RANGE) {
                // The range is two shorts, lower then upper, so band levels are bounded at
                // -1500..1500.
                return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(
                        AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500))));
            }
            // Any other parameter gets Robolectric's default answer.
            return super.getDefaultParameter(param);
        }
    }

    @Implements(BassBoost.class)
    public static class DeviceBass extends ShadowAudioEffect {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            // Strength-supported is answered with int 1 (supported); every other parameter,
            // strength included, gets short 0.
            return Optional.of(ByteBuffer.wrap(AudioEffect.byteArrayToInt(param.array()) == BassBoost.PARAM_STRENGTH_SUPPORTED
                    ? AudioEffect.intToByteArray(1) : AudioEffect.shortToByteArray((short) 0)));
        }
    }

    static String text(Equalizer screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eqCheckboxStartsFloatingEqAndPressesChangeBandAndBass() {
        Equalizer screen = Robolectric.setupActivity(Equalizer.class);
        // The first click checks EQ: ServiceEQ_v1 must start and "eq" must be stored as the string
        // "true".
        screen.findViewById(R.id.EQ_enabled).performClick();
        assertEquals(ServiceEQ_v1.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        assertEquals("true", screen.getSharedPreferences("main_settings", Context.MODE_PRIVATE).getString("eq", null));

        // up1 is row 1, which is band index 0: one press raises 0 to 100 in both the effect and
        // the label.
        screen.findViewById(R.id.up1).performClick();
        assertEquals(100, screen.eq.getBandLevel((short) 0));
        assertEquals("100", text(screen, R.id.band1));

        // Bass buttons only respond once BB_enabled is checked, as the third test shows.
        screen.findViewById(R.id.BB_enabled).performClick();
        screen.findViewById(R.id.up).performClick();
        assertEquals("100", text(screen, R.id.bassnumber));

        // The second click unchecks EQ: the service must be stopped and "eq" set to "false".
        screen.findViewById(R.id.EQ_enabled).performClick();
        assertEquals(ServiceEQ_v1.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertEquals("false", screen.getSharedPreferences("main_settings", Context.MODE_PRIVATE).getString("eq", null));
    }

    // BassBoost strength runs 0..1000: up stops at 1000, down at 0.
    @Test
    public void bassStaysWithinStrengthRange() {
        Equalizer screen = Robolectric.setupActivity(Equalizer.class);
        screen.findViewById(R.id.BB_enabled).performClick();
        // Twelve presses of 100 would reach 1200 without a cap; the label must stop at 1000, and
        // twelve downs must stop at 0, not -200.
        for (int i = 0; i < 12; i++) {
            screen.findViewById(R.id.up).performClick();
        }
        assertEquals("1000", text(screen, R.id.bassnumber));
        for (int i = 0; i < 12; i++) {
            screen.findViewById(R.id.down).performClick();
        }
        assertEquals("0", text(screen, R.id.bassnumber));
    }

    // Bass up waits for its checkbox; bands go as low as the device's range (-1500 here), row 10 is
    // band 9, and unchecking the EQ releases the screen's equalizer.
    @Test
    public void bassWaitsForItsCheckboxBandsUseDeviceRangeAndUncheckReleasesEq() {
        Equalizer screen = Robolectric.setupActivity(Equalizer.class);
        // BB_enabled is still unchecked, so up leaves the strength at 0.
        screen.findViewById(R.id.up).performClick();
        assertEquals("0", text(screen, R.id.bassnumber));
        screen.findViewById(R.id.EQ_enabled).performClick();
        // down10 is row 10, band 9: 0 drops to -100, well inside DeviceEq's -1500 lower bound.
        screen.findViewById(R.id.down10).performClick();
        assertEquals("-100", text(screen, R.id.band10));
        assertEquals(-100, screen.eq.getBandLevel((short) 9));
        // The reference is kept before unchecking; afterwards Robolectric's list of live effects
        // must no longer hold it.
        android.media.audiofx.Equalizer eq = screen.eq;
        screen.findViewById(R.id.EQ_enabled).performClick();
        assertFalse(ShadowAudioEffect.getAudioEffects().contains(eq));
    }

    @Test
    public void eqSettingsShowsItsTitleWithUpInTheActionBar() {
        ActionBar bar = Robolectric.setupActivity(EqSettings.class).getActionBar();
        assertEquals("Equalizer Settings", bar.getTitle());
        // Display options are bit flags, so home-as-up is tested with a mask.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }
}
