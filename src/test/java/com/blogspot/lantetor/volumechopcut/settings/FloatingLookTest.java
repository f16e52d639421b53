/*
 * Walks the floating-widget look screen end to end: with "voltype" preset to "fwAll" in the
 * "Float" preferences, it picks the third icon in the list, chooses "Apply Color" in the options
 * dialog and taps the sixth colour swatch. It then starts ServiceFloating with the restart intent
 * that pick produced. The newest window overlay must be an ImageView drawn from ic_cloudblack with
 * a blue SRC_ATOP colour filter. Idling the main looper between steps lets posted and delayed
 * work, such as the row fade, run before the next dialog is read.
 */
package com.blogspot.lantetor.volumechopcut.settings;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.blogspot.lantetor.volumechopcut.R;
import com.blogspot.lantetor.volumechopcut.Services.ServiceFloating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatingLookTest {

    @Test
    public void iconAndColourPickedOnTheScreenReachTheRestartedWidget() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the value is stored before setupActivity creates the
        // screen.
        app.getSharedPreferences("Float", 0).edit().putString("voltype", "fwAll").commit();
        fwSettings screen = Robolectric.setupActivity(fwSettings.class);

        ListView icons = screen.findViewById(R.id.listview);
        // Position 2 is the third row.
        icons.performItemClick(icons.getChildAt(2), 2, 2); // "Black Cloud Icon"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the row fades out first

        // The options dialog's view is a RadioGroup; its third child is the colour option.
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioGroup) shadowOf(options).getView()).getChildAt(2).performClick(); // "Apply Color"
        options.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's content view holds one ViewGroup of swatches; child 5 is expected to be
        // blue.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(app).clearStartedServices(); // picking the icon already restarted it once
        swatches.getChildAt(5).performClick(); // blue
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(ServiceFloating.class.getName(), restart.getComponent().getClassName());
        // startCommand(0, 1) runs onStartCommand with the restart intent, so the service adds its
        // overlay.
        Robolectric.buildService(ServiceFloating.class, restart).create().startCommand(0, 1);
        List<View> overlays = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The widget's head is taken to be the view added last.
        ImageView head = (ImageView) overlays.get(overlays.size() - 1);
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_ATOP), head.getColorFilter());
        assertEquals(R.drawable.ic_cloudblack, shadowOf(head.getDrawable()).getCreatedFromResId());
    }
}
