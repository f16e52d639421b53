/*
 * Starts the floating equalizer services, takes the overlay view each adds to the WindowManager,
 * and clicks its buttons as a user would. The EQ and bass switches save ENABLE or DISABLE under
 * "EQ" and "BB" in EQ_v1_SETTINGS, and a newly created service reads them back, so state carries
 * from one service to the next within a test. ServiceInflater has to be installed, or the
 * overlays' onClick handlers would not reach the service.
 */
package com.blogspot.lantetor.volumechopcut.Services;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.settings.EqualizerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * DeviceEq and DeviceBass come from EqualizerTest, and ServiceInflater is the shadow defined just
 * below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EqualizerTest.DeviceEq.class, EqualizerTest.DeviceBass.class, FloatingEqTest.ServiceInflater.class})
public class FloatingEqTest {

    // On a device a Service's own context answers LayoutInflater.from(service) with an inflater
    // bound to the Service, so android:onClick in its overlay calls the Service's methods.
    // Robolectric gives services the application's context: bind the inflater to the caller.
    @Implements(LayoutInflater.class)
    public static class ServiceInflater {
        @Implementation
        protected static LayoutInflater from(Context context) {
            // Takes the context's inflater and clones it into that context, so every view it
            // inflates carries that context.
            return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).cloneInContext(context);
        }
    }

    // The floating EQ as the WindowManager holds it.
    static View overlay(Service service) {
        ShadowWindowManagerImpl wm = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = wm.getViews();
        // Exactly one overlay: a destroyed service must have removed its view before the next one
        // is created.
        assertEquals(1, views.size());
        return views.get(0);
    }

    static String text(View overlay, int id) {
        return ((TextView) overlay.findViewById(id)).getText().toString();
    }

    static void press(View overlay, int id, int times) {
        for (int i = 0; i < times; i++) {
            overlay.findViewById(id).performClick();
        }
    }

    static SharedPreferences saved(Context context) {
        return context.getSharedPreferences("EQ_v1_SETTINGS", Context.MODE_PRIVATE);
    }

    @Test
    public void switchesTurnEqAndBassOnAndPressesShowLevels() {
        View eq = overlay(Robolectric.setupService(ServiceEQ_v1.class));
        press(eq, R.id.eq_status_text_bt, 1);
        assertEquals("ON", text(eq, R.id.eq_status_text_bt));
        press(eq, R.id.eq_band1_up, 1);
        // A band starts at 0 and one press moves it 100.
        assertEquals("100", text(eq, R.id.eq_band1_text));

        press(eq, R.id.bb_status_text_bt, 1);
        assertEquals("ON", text(eq, R.id.bb_status_text_bt));
        press(eq, R.id.eq_bass_up, 1);
        assertEquals("100", text(eq, R.id.eq_bass_text));
        assertEquals("ENABLE", saved(eq.getContext()).getString("EQ", null));
        assertEquals("ENABLE", saved(eq.getContext()).getString("BB", null));
    }

    // What the switches save is what the next floating EQ comes back with.
    @Test
    public void switchesSaveTheirStateAndOnCreateRestoresIt() {
        ServiceController<ServiceEQ_v1> first = Robolectric.buildService(ServiceEQ_v1.class).create();
        View eq = overlay(first.get());
        // Two presses turn EQ on and off again, saving DISABLE; the single bass press leaves bass
        // on.
        press(eq, R.id.eq_status_text_bt, 2);
        press(eq, R.id.bb_status_text_bt, 1);
        assertEquals("OFF", text(eq, R.id.eq_status_text_bt));
        assertEquals("DISABLE", saved(eq.getContext()).getString("EQ", null));
        first.destroy();

        ServiceController<ServiceEQ_v1> second = Robolectric.buildService(ServiceEQ_v1.class).create();
        eq = overlay(second.get());
        // The second service restores EQ off and bass on from what the first saved.
        assertEquals("OFF", text(eq, R.id.eq_status_text_bt));
        assertEquals("ON", text(eq, R.id.bb_status_text_bt));
        press(eq, R.id.eq_status_text_bt, 1);
        press(eq, R.id.bb_status_text_bt, 1);
        assertEquals("OFF", text(eq, R.id.bb_status_text_bt));
        assertEquals("DISABLE", saved(eq.getContext()).getString("BB", null));
        second.destroy();

        // After the second service's toggles the third comes up with EQ on and bass off.
        eq = overlay(Robolectric.setupService(ServiceEQ_v1.class));
        assertEquals("ON", text(eq, R.id.eq_status_text_bt));
        assertEquals("OFF", text(eq, R.id.bb_status_text_bt));
    }

    // Row N moves band N-1, whose level and Hz EQ() shows in row N; Close works before the EQ was on.
    @Test
    public void lastRowMovesLastBandAndCloseWorksBeforeEqIsOn() {
        ServiceController<ServiceEQ_v1> ten = Robolectric.buildService(ServiceEQ_v1.class).create();
        View eq = overlay(ten.get());
        // Close is pressed while the EQ is still off; the stop request must be recorded all the
        // same.
        press(eq, R.id.eq_v1_close_tv, 1);
        assertEquals(ServiceEQ_v1.class.getName(), shadowOf(ten.get().getApplication()).getNextStoppedService().getComponent().getClassName());
        press(eq, R.id.eq_status_text_bt, 1);
        press(eq, R.id.eq_band10_up, 1);
        assertEquals("100", text(eq, R.id.eq_band10_text));
        // Band index 9 moved to 100 while band 0 kept 0, so row 10 reaches the last band and no
        // other.
        assertEquals(100, ten.get().eq.getBandLevel((short) 9));
        assertEquals(0, ten.get().eq.getBandLevel((short) 0));
        ten.destroy();
        // Clears the saved switches so the next service restores nothing and its single status
        // press turns the EQ on.
        saved(ten.get()).edit().clear().commit();

        ServiceController<ServiceEQ_v1_M> five = Robolectric.buildService(ServiceEQ_v1_M.class).create();
        eq = overlay(five.get());
        press(eq, R.id.eq_v1_m_close_tv, 1);
        assertEquals(ServiceEQ_v1_M.class.getName(), shadowOf(five.get().getApplication()).getNextStoppedService().getComponent().getClassName());
        press(eq, R.id.eq_status_text_bt, 1);
        press(eq, R.id.eq_band5_up, 1);
        assertEquals("100", text(eq, R.id.eq_band5_text));
        // Its fifth row moves band 4.
        assertEquals(100, five.get().eq.getBandLevel((short) 4));
    }

    // Band levels stay inside the range the device's equalizer reports (-1500..1500 here).
    @Test
    public void bandPressesStopAtTheEqualizersRange() {
        View eq = overlay(Robolectric.setupService(ServiceEQ_v1.class));
        press(eq, R.id.eq_status_text_bt, 1);
        // 16 presses from 0 would reach 1600; the level stops at 1500.
        press(eq, R.id.eq_band2_up, 16);
        assertEquals("1500", text(eq, R.id.eq_band2_text));
        // 31 presses down from 1500 would reach -1600; the level stops at -1500.
        press(eq, R.id.eq_band2_down, 31);
        assertEquals("-1500", text(eq, R.id.eq_band2_text));
    }
}
