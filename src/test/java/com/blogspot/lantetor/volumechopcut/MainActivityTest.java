/*
 * Clicks each of MainActivity's buttons, checks which screen the started intent names, then builds
 * that screen from the intent and checks whether its first-visit help shows. showsHelp walks the
 * screen's view tree looking for a visible ShowcaseView.
 */
package com.blogspot.lantetor.volumechopcut;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.github.amlcurran.showcaseview.ShowcaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        // buttons and screens are parallel: button i must open the screen named at index i.
        int[] buttons = { R.id.main_bn_bt, R.id.main_en_bt, R.id.main_fw_bt, R.id.main_eq_bt,
                R.id.main_eq_settings_bt, R.id.main_voice_bt };
        String[] screens = { "bnSettings", "enSettings", "fwSettings", "Equalizer", "EqSettings", "VoiceSettings" };
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            // Strips everything up to the last dot, so ".settings.bnSettings" compares as
            // "bnSettings".
            assertEquals(screens[i], opened.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            Activity screen = Robolectric.buildActivity(
                    Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
            // Only the first three screens, bnSettings, enSettings and fwSettings, show help on
            // this first visit.
            assertEquals(screens[i], i < 3, showsHelp(screen.getWindow().getDecorView()));
        }
    }

    // The first-visit help (Classes/Help) is a ShowcaseView laid over the screen.
    static boolean showsHelp(View view) {
        if (view instanceof ShowcaseView) {
            return view.getVisibility() == View.VISIBLE;
        }
        // Depth-first over children; the first visible ShowcaseView found returns true, and a
        // hidden one does not stop the search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsHelp(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
