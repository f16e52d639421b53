/*
 * Shows a draggable floating overlay window with an equalizer and a bass boost that act on the
 * global audio output, and switches them on or off from taps on its controls. onCreate inflates
 * the layout, adds it through the WindowManager at a saved position and turns either effect back
 * on when its saved flag reads ENABLE. The click handlers route through EQ, Bass, bandLevel,
 * changeBandlvl and BassBoostmod, which all share the eq and bb fields and the min_level/max_level
 * range. saveData keeps the on/off flags in the EQ_v1_SETTINGS preferences, and the touch listener
 * keeps the window position ("x", "y") in the same file.
 */
package com.blogspot.lantetor.volumechopcut.Services;

import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blogspot.lantetor.volumechopcut.R;

public class ServiceEQ_v1_M extends Service {

    private String TAG = "#ServiceEQ_V1_M: ";

    /**
     * Root view added to the window; all other views are looked up under it, so it must be
     * inflated before any handler runs.
     */
    private LinearLayout MainLayout;
    private LinearLayout EQ_Layout;
    private LinearLayout BB_Layout;

    /**
     * Six rows (bass plus five bands) that the click handler hides and shows together with the two
     * status rows.
     */
    private LinearLayout eq_bb_Layout;
    private LinearLayout eq_1st_Layout;
    private LinearLayout eq_2nd_Layout;
    private LinearLayout eq_3nd_Layout;
    private LinearLayout eq_4nd_Layout;
    private LinearLayout eq_5th_Layout;

    /**
     * Preference file name, then the keys and values stored in it; an effect counts as on only
     * when its key holds exactly ENABLE, so a missing key reads as DISABLE.
     */
    String EQ_v1_SETTINGS = "EQ_v1_SETTINGS";
    String EQ = "EQ";
    String BB = "BB";
    String ENABLE = "ENABLE";
    String DISABLE = "DISABLE";

    /**
     * Tracks whether the panel is expanded; starts false in onCreate and is flipped by every click
     * on MainLayout.
     */
    private Boolean LayoutVisible;

    /**
     * Set on ACTION_DOWN when the previous press came 300 ms or less before this one, using
     * lastPressTime as the earlier press time.
     */
    boolean mHasDoubleClicked = false;
    long lastPressTime;

    /**
     * Effect instances on audio session 0; each stays null until EQ(true) or Bass(true) builds it,
     * and the handlers below rely on the catch blocks when they are still null.
     */
    Equalizer eq = null;
    BassBoost bb = null;

    int num_bands;
    /**
     * Clamp bounds for band levels; they hold 0..100 until EQ(true) replaces them with the device
     * range from getBandLevelRange.
     */
    int min_level = 0;
    int max_level = 100;

    TextView band1;
    TextView band2;
    TextView band3;
    TextView band4;
    TextView band5;

    TextView Hz1;
    TextView Hz2;
    TextView Hz3;
    TextView Hz4;
    TextView Hz5;

    TextView HzBass;

    TextView eq_switch;
    TextView BassN;
    TextView bb_switch;

    private WindowManager windowManager;
    WindowManager.LayoutParams params;

    /**
     * Scratch values shared by bandLevel and changeBandlvl: band is set before each call and level
     * holds the clamped result.
     */
    Short level;
    Short band;

    /**
     * Used as the postDelayed delay in milliseconds, so the first layout update runs 30 ms after
     * onCreate queues it.
     */
    private static final int ANIMATION_FRAME_RATE=30;


    /**
     * Builds the overlay in a fixed order: look up views, compute window params, restore the saved
     * position, add the view, then attach listeners and restore the saved effect states last,
     * since EQ and Bass write into views that must already exist.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, " Creating the Service floating v4..");

        // Needed for addView, updateViewLayout and removeView throughout the service.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        //Find the shared config value
        SharedPreferences shared = getApplicationContext().getSharedPreferences(EQ_v1_SETTINGS,MODE_PRIVATE);

        //Custom Layout
        MainLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.eq_v1_layout_m, null);
        MainLayout.setVisibility(View.VISIBLE);

        EQ_Layout = (LinearLayout) MainLayout.findViewById(R.id.eq_status_layout);
        BB_Layout = (LinearLayout) MainLayout.findViewById(R.id.bb_status_layout);

        eq_bb_Layout = (LinearLayout) MainLayout.findViewById(R.id.eq_v1_bb_layout);
        eq_1st_Layout = (LinearLayout) MainLayout.findViewById(R.id.eq_v1_first_layout);
        eq_2nd_Layout = (LinearLayout) MainLayout.findViewById(R.id.eq_v1_second_layout);
        eq_3nd_Layout = (LinearLayout) MainLayout.findViewById(R.id.eq_v1_third_layout);
        eq_4nd_Layout = (LinearLayout) MainLayout.findViewById(R.id.eq_v1_fourth_layout);
        eq_5th_Layout = (LinearLayout) MainLayout.findViewById(R.id.eq_v1_fifth_layout);

        band1 = (TextView) eq_1st_Layout.findViewById(R.id.eq_band1_text);
        band2 = (TextView) eq_2nd_Layout.findViewById(R.id.eq_band2_text);
        band3 = (TextView) eq_3nd_Layout.findViewById(R.id.eq_band3_text);
        band4 = (TextView) eq_4nd_Layout.findViewById(R.id.eq_band4_text);
        band5 = (TextView) eq_5th_Layout.findViewById(R.id.eq_band5_text);

        HzBass = (TextView) eq_bb_Layout.findViewById(R.id.eq_bass_hz);

        Hz1 = (TextView) eq_1st_Layout.findViewById(R.id.eq_band1_hz);
        Hz2 = (TextView) eq_2nd_Layout.findViewById(R.id.eq_band2_hz);
        Hz3 = (TextView) eq_3nd_Layout.findViewById(R.id.eq_band3_hz);
        Hz4 = (TextView) eq_4nd_Layout.findViewById(R.id.eq_band4_hz);
        Hz5 = (TextView) eq_5th_Layout.findViewById(R.id.eq_band5_hz);

        // Starts collapsed so the first click expands the panel.
        LayoutVisible = false;

        Log.d(TAG,"Creating the floating EQ v1 M ONCREATE");

        //Set custom params and default position
        int LAYOUT_FLAG;
        // Android O and later refuse TYPE_PHONE for overlays, so the overlay type is picked by API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }


        // WRAP_CONTENT size, not focusable so key input keeps going to the app underneath, and
        // translucent so the layout's transparency shows through.
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // TOP|LEFT gravity makes x and y absolute offsets from the top-left corner, which the drag
        // math below assumes.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        //Prefs of position
        SharedPreferences prefs = getSharedPreferences(EQ_v1_SETTINGS, MODE_PRIVATE);
        // The saved position overrides the defaults; with nothing saved the window opens at x 0, y
        // 100.
        params.x = prefs.getInt("x", 0);
        params.y = prefs.getInt("y", 100);

        //Shows custom layout on the window
        windowManager.addView(MainLayout, params);

        //Layout originally is hided
        params.height = 100;
        // Changed after addView, so the window keeps its wrap size until the delayed runnable
        // calls updateViewLayout with this collapsed 160 by 100 size.
        params.width = 160;

        //Touch Listener: drags the floating layout around
        try {
            // Drags the window by moving params.x/y with the finger; the click listener set below
            // still fires because this returns false.
            MainLayout.setOnTouchListener(new View.OnTouchListener() {
                // Refers to the same params object, so a drag also moves the position that the
                // click handler and the delayed runnable later apply.
                private WindowManager.LayoutParams paramsF = params;
                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:

                            // Example: a press at 1000 ms after one at 800 ms gives 200 ms, which
                            // is within 300, so it counts as a double tap.
                            long pressTime = System.currentTimeMillis();
                            if (pressTime - lastPressTime <= 300)
                            {
                                Log.d(TAG, "double touch on the widget...");
                                mHasDoubleClicked = true;
                            } else
                            {
                                mHasDoubleClicked = false;
                            }

                            lastPressTime = pressTime;

                            //remember the initial position.
                            initialX = paramsF.x;
                            initialY = paramsF.y;
                            Log.d(TAG, "initial X y Y: " + initialX + " " + initialY);
                            //get the touch location
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();
                            Log.d(TAG, "initial touch X y Y: " + initialTouchX + " " + initialTouchY);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Offset is measured from the finger's start, not from the last move;
                            // e.g. window at x 50, touch starting at raw x 300 and now at 340
                            // gives x 90.
                            int Xdiff = (int) (event.getRawX() - initialTouchX);
                            int Ydiff = (int) (event.getRawY() - initialTouchY);

                            //Now Update parameter values
                            paramsF.x = initialX + Xdiff;
                            paramsF.y = initialY + Ydiff;

                            //Update the position on changes
                            windowManager.updateViewLayout(MainLayout, paramsF);

                            //Save the position on the shared preferences
                            SharedPreferences shared = getApplicationContext().getSharedPreferences(EQ_v1_SETTINGS,MODE_PRIVATE);
                            // Written with commit on every move event, so the last position
                            // reached is what onCreate restores next time.
                            SharedPreferences.Editor editor = shared.edit();
                            editor.putInt("x", paramsF.x);
                            editor.putInt("y", paramsF.y);
                            editor.commit();
                            break;
                        case MotionEvent.ACTION_UP:
                            // Gives the release event and the starting touch point to
                            // ServiceFloating.endDrag.
                            ServiceFloating.endDrag(v, event, initialTouchX, initialTouchY);
                            break;
                    }
                    // Returning false leaves the event unconsumed so the view's own handling,
                    // including the click listener, still gets it.
                    return false;
                }
            });
        }

        catch (Exception e)
        {
            Log.d(TAG,e.getMessage().toString());
        }

        // Each click toggles between expanded (all rows visible, window sized to content) and
        // collapsed (rows invisible, fixed small window).
        MainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("CLICK","se hiso click");

                if(LayoutVisible)
                {
                    LayoutVisible = false;
                    EQ_Layout.setVisibility(View.INVISIBLE);
                    BB_Layout.setVisibility(View.INVISIBLE);

                    eq_bb_Layout.setVisibility(View.INVISIBLE);
                    eq_1st_Layout.setVisibility(View.INVISIBLE);
                    eq_2nd_Layout.setVisibility(View.INVISIBLE);
                    eq_3nd_Layout.setVisibility(View.INVISIBLE);
                    eq_4nd_Layout.setVisibility(View.INVISIBLE);
                    eq_5th_Layout.setVisibility(View.INVISIBLE);

                    // Rows only become INVISIBLE and still take up room, so the window itself is
                    // shrunk to 160 by 100 pixels to collapse it.
                    params.height = 100;
                    params.width = 160;
                }

                else if(!LayoutVisible)
                {
                    LayoutVisible = true;
                    BB_Layout.setVisibility(View.VISIBLE);
                    EQ_Layout.setVisibility(View.VISIBLE);

                    eq_bb_Layout.setVisibility(View.VISIBLE);

                    eq_1st_Layout.setVisibility(View.VISIBLE);
                    eq_2nd_Layout.setVisibility(View.VISIBLE);
                    eq_3nd_Layout.setVisibility(View.VISIBLE);
                    eq_4nd_Layout.setVisibility(View.VISIBLE);
                    eq_5th_Layout.setVisibility(View.VISIBLE);

                    // Lets the window grow to fit all rows again.
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                else
                    Log.d(TAG,"Something went wrong with the visibility of the layout");

                // The size changes above only take effect once they are pushed to the
                // WindowManager here.
                windowManager.updateViewLayout(MainLayout,params);

            }
        });

        // Applies the params set after addView, including the collapsed size, once the delay has
        // passed.
        MainLayout.postDelayed(new Runnable() {
            public void run() {

                //We just show the layout here;
                windowManager.updateViewLayout(MainLayout, params);
                Log.d("POST DELAYED","Runnable object!!");
                MainLayout.setVisibility(View.VISIBLE);

            }
        }, ANIMATION_FRAME_RATE);

        // Restores each effect that was left on; each saved flag is checked on its own, so either
        // effect can come back without the other.
        if(shared.getString(EQ,DISABLE).equals(ENABLE))
        {
            EQ(true);
        }

        if(shared.getString(BB,DISABLE).equals(ENABLE))
        {
            Bass(true);
        }
    }



    /**
     * Turns the equalizer off and frees both effects, then removes the overlay so no window is
     * left behind once the service stops.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        //Disable and release the equalizer
        try {
            // Inside the try because eq is still null when the equalizer was never started; the
            // exception is only printed.
            eq.setEnabled(false);
            eq.release();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (bb != null) bb.release();

        Log.d(TAG, " Destroying the Service floating..");

        //Remove MainLayout Views
        if (MainLayout != null)
        {
            // Only the root view was added with addView, so only it needs removing.
            windowManager.removeView(MainLayout);
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * Disables and frees the equalizer before asking the system to stop this service, which then
     * runs onDestroy.
     */
    public void stopservice(View view)
    {
        Log.d(TAG, " Destroying the Service floating..");

        if (eq != null) {
            eq.setEnabled(false);
            eq.release();
        }

        stopService(new Intent(this, ServiceEQ_v1_M.class));
    }

    /**
     * Spins the given view once around its vertical axis, passing 0, 90, 180, 270 and 360 degrees
     * at a steady speed over 3 seconds.
     */
    public void rotator(View view)
    {
        //Rotate on the Y axis Example
        Log.d("rotate:::","deberia de rotar");

        ObjectAnimator animation = ObjectAnimator.ofFloat(view, "rotationY", 0.0f, 90f,
                180f, 270f, 360f);
        animation.setDuration(3000);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
    }

    /**
     * Background countdown: waits 1.1 s per step and publishes the step index; its UI hooks do
     * nothing.
     */
    class AnimationExit extends AsyncTask<Integer, Integer, Void> {
        @Override
        protected Void doInBackground(Integer... integers) {

            int counter = integers[0];
            // Runs counter + 1 times, so an argument of 2 publishes 0, 1 and 2 over about 3.3
            // seconds.
            for (int i = 0; i <= counter; i++) {
                try {
                    Thread.sleep(1100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                publishProgress(i);
            }

            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Integer... i) {
        }
    }

    //OnClick Listeners+++++++++++++++++++++++++++++++++++++
    public void onEnableEQ(View view) {

        // Tells the two status buttons apart by id and flips the matching effect according to the
        // label it currently shows.
        switch (view.getId()) {

            case R.id.bb_status_text_bt:
                TextView bt_eq_text = (TextView) view.findViewById(R.id.bb_status_text_bt);
                // Only the exact text "OFF" switches the effect on; any other label, including the
                // "ON" set by EQ and Bass, switches it off.
                if (bt_eq_text.getText().equals("OFF")) {
                    Bass(true);
                } else {
                    Bass(false);
                }
                break;

            case R.id.eq_status_text_bt:
                TextView eq_text = (TextView) view.findViewById(R.id.eq_status_text_bt);
                if (eq_text.getText().equals("OFF")) {
                    EQ(true);
                } else {
                    EQ(false);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Steps the bass boost strength by 100 within the 0..1000 range BassBoost accepts, then shows
     * the strength the effect reports back.
     */
    public void BassBoostmod(View view)
    {

        BassN = (TextView) eq_bb_Layout.findViewById(R.id.eq_bass_text);
        switch (view.getId()) {

            case R.id.eq_bass_down:

                try {
                    bb.setEnabled(true);
                    // Clamps at the bottom: a strength of 50 gives -50, which becomes 0.
                    Short adj = (short) (bb.getRoundedStrength() - 100);
                    if(adj<0) adj = 0;
                    bb.setStrength(adj);
                    BassN.setText(String.valueOf(bb.getRoundedStrength()));
                    Log.d(TAG,String.valueOf(bb.getRoundedStrength()));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            case R.id.eq_bass_up:

                try {
                    bb.setEnabled(true);
                    Short adj = (short) (bb.getRoundedStrength() + 100);
                    // Clamps at the top: 950 + 100 gives 1050, which becomes 1000. Both buttons
                    // enable the effect first, so a press also switches it on while its label may
                    // still read OFF.
                    if(adj>1000) adj = 1000;
                    bb.setStrength(adj);
                    BassN.setText(String.valueOf(bb.getRoundedStrength()));
                    Log.d(TAG,String.valueOf(bb.getRoundedStrength()));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }


                break;

            default:
                break;
        }
    }

    /**
     * Maps each up/down button id to a band index 0 to 4 and a direction, lets changeBandlvl
     * change the level, then shows the level the equalizer now reports on that band's label.
     */
    public void bandLevel(View view)
    {
        switch (view.getId())
        {

            case R.id.eq_band1_up:

                // Stored in the shared band field, which changeBandlvl gets as its argument.
                band = 0;
                changeBandlvl(band,"UP");

                //lets make readable
                try {
                    band1.setText(String.valueOf(eq.getBandLevel(band)));
                    // getCenterFreq returns milliHertz, so dividing by 1000 logs Hz.
                    Log.d(TAG, (eq.getCenterFreq(band)) / 1000 + " Hz");
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            case R.id.eq_band1_down:

                band = 0;
                changeBandlvl(band,"DOWN");

                //lets make readable
                try {
                    band1.setText(String.valueOf(eq.getBandLevel(band)));
                    Log.d(TAG, (eq.getCenterFreq(band)) / 1000 + " Hz");
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            case R.id.eq_band2_up:

                band = 1;
                changeBandlvl(band,"UP");

                //lets make readable
                try {
                    band2.setText(String.valueOf(eq.getBandLevel(band)));
                    Log.d(TAG, (eq.getCenterFreq(band)) / 1000 + " Hz");

                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            case R.id.eq_band2_down:

                band = 1;
                changeBandlvl(band,"DOWN");

                //lets make readable
                try {
                    band2.setText(String.valueOf(eq.getBandLevel(band)));
                    Log.d(TAG, (eq.getCenterFreq(band)) / 1000 + " Hz");
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            case R.id.eq_band3_up:

                band = 2;
                changeBandlvl(band,"UP");

                //lets make readable
                try {
                    band3.setText(String.valueOf(eq.getBandLevel(band)));
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            case R.id.eq_band3_down:

                band = 2;
                changeBandlvl(band,"DOWN");

                //lets make readable
                try {
                    band3.setText(String.valueOf(eq.getBandLevel(band)));
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            case R.id.eq_band4_up:

                band = 3;
                changeBandlvl(band,"UP");

                //lets make readable
                try {
                    band4.setText(String.valueOf(eq.getBandLevel(band)));
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            case R.id.eq_band4_down:

                band = 3;
                changeBandlvl(band,"DOWN");

                //lets make readable
                try {
                    band4.setText(String.valueOf(eq.getBandLevel(band)));
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            case R.id.eq_band5_up:

                band = 4;
                changeBandlvl(band,"UP");

                //lets make readable
                try {
                    band5.setText(String.valueOf(eq.getBandLevel(band)));
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            case R.id.eq_band5_down:

                band = 4;
                changeBandlvl(band,"DOWN");

                //lets make readable
                try {
                    band5.setText(String.valueOf(eq.getBandLevel(band)));
                }

                catch (Exception e)
                {
                    e.printStackTrace();
                }

                break;

            default:

                break;
        }
    }

    /**
     * Moves band b up or down by 100 millibels and clamps it to min_level..max_level; any
     * direction other than "UP" or "DOWN" changes nothing.
     */
    public void changeBandlvl(Short b, String dir)
    {

        try {

            if(dir.equals("UP")) {
                // Example with a range of -1500..1500: a level of 1450 goes to 1550 and is clamped
                // to 1500.
                level = (short) (eq.getBandLevel(b) + 100);
                if (level > max_level) level = (short) max_level;
                eq.setBandLevel(b, level);
            }

            else if(dir.equals("DOWN")) {
                level = (short) (eq.getBandLevel(b) - 100);
                if (level < min_level) level = (short) min_level;
                eq.setBandLevel(b, level);
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * On true, builds a new equalizer, records its level range, fills the five level and frequency
     * labels and saves ENABLE; on false, disables it and saves DISABLE. The catch at the end means
     * a failure partway leaves the later label and preference updates undone.
     */
    public void EQ(boolean value)
    {
        eq_switch = (TextView) EQ_Layout.findViewById(R.id.eq_status_text_bt);

        try {

            if(value)
            {
                // Frees any earlier instance so that turning the effect on again does not leave a
                // second equalizer attached.
                if (eq != null) eq.release();
                // Session 0 with priority 0 attaches the equalizer to the global output mix rather
                // than to one player.
                eq = new Equalizer(0,0);
                if(eq!=null)
                {
                    eq.setEnabled(true);

                    // Index 0 is the lowest and index 1 the highest band level the device allows,
                    // in millibels; changeBandlvl clamps against them.
                    short[] bandLvl = eq.getBandLevelRange();

                    short lower = bandLvl[0];
                    short heighst = bandLvl[1];

                    num_bands = eq.getNumberOfBands();
                    min_level = lower;
                    max_level = heighst;

                    Log.d(TAG, "Band Lvls: " + String.valueOf(lower) + " and max " + String.valueOf(heighst));
                    Log.d(TAG, "Number of Bands: " + String.valueOf(eq.getNumberOfBands()));
                    Log.d(TAG, "Band Lvl Range: " + eq.getBandLevelRange());
                    Log.d(TAG, "Available Presents: " + String.valueOf(eq.getNumberOfPresets()));
                    Log.d(TAG, "It is Enable? " + String.valueOf(eq.getEnabled()));
                    for(int i=0;i<eq.getNumberOfBands();i++) {
                        Log.d(TAG, "Present: " + eq.getPresetName((short)i));
                    }

                    // Reads bands 0 to 4 in turn; if the device has fewer bands, the first failing
                    // read stops the rest of this block and is logged.
                    try {
                        band1.setText(String.valueOf(eq.getBandLevel((short) 0)));
                        band2.setText(String.valueOf(eq.getBandLevel((short) 1)));
                        band3.setText(String.valueOf(eq.getBandLevel((short) 2)));
                        band4.setText(String.valueOf(eq.getBandLevel((short) 3)));
                        band5.setText(String.valueOf(eq.getBandLevel((short) 4)));


                    } catch (Exception e) {
                        Log.d("Band fail", e.getMessage());
                    }

                    try {
                        // Center frequencies come in milliHertz, so dividing by 1000 shows Hz.
                        Hz1.setText(eq.getCenterFreq((short)0)/1000 + " Hz");
                        Hz2.setText((eq.getCenterFreq((short)1))/1000 + " Hz");
                        Hz3.setText((eq.getCenterFreq((short)2))/1000 + " Hz");
                        Hz4.setText((eq.getCenterFreq((short)3))/1000 + " Hz");
                        Hz5.setText((eq.getCenterFreq((short)4))/1000 + " Hz");


                    } catch (Exception e) {
                        Log.d("Hz fail", e.getMessage());
                    }

                    // hasControl is false when another app owns this effect, so the toast tells
                    // the user whether these settings will actually apply.
                    if(eq.hasControl()) Toast.makeText(this, "EQ started!!", Toast.LENGTH_SHORT).show();
                    else Toast.makeText(this, "EQ Failed!!!!", Toast.LENGTH_SHORT).show();

                    saveData(EQ,ENABLE);
                    eq_switch.setText("ON");
                }
            }

            else
            {
                // Reuses the current instance; if none was built yet this throws, and the catch
                // below skips the label and preference update.
                eq.setEnabled(false);
                eq_switch.setText("OFF");
                Log.d(TAG,"EQ Disable");
                saveData(EQ,DISABLE);
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as EQ for the bass boost: on true, rebuilds it on session 0, shows its strength
     * and saves ENABLE; on false, disables it and saves DISABLE.
     */
    public void Bass(boolean value)
    {
        bb_switch = (TextView) BB_Layout.findViewById(R.id.bb_status_text_bt);
        BassN = (TextView) eq_bb_Layout.findViewById(R.id.eq_bass_text);
        try {

            if(value)
            {
                if (bb != null) bb.release();
                // Releasing the previous instance first keeps only one bass boost attached to
                // session 0.
                bb = new BassBoost(0,0);
                if(bb!=null)
                {
                    Log.d(TAG,"Bass not null");

                    bb.setEnabled(true);
                    Log.d(TAG,"StrengthSuppported: " + String.valueOf(bb.getStrengthSupported()));
                    Log.d(TAG,"Properties: " + String.valueOf(bb.getProperties()));
                    Log.d(TAG,"RoundedStrength: " + String.valueOf(bb.getRoundedStrength()));
                    Log.d(TAG,"Descriptor: " + String.valueOf(bb.getDescriptor()));
                    Log.d(TAG,"is Enable? " + String.valueOf(bb.getEnabled()));

                    //lets make readable
                    BassN.setText(String.valueOf(bb.getRoundedStrength()));

                    // Reports whether this service holds control of the effect, since without
                    // control changes to the strength do not apply.
                    if(bb.hasControl()) Toast.makeText(this, "Bass started!!", Toast.LENGTH_SHORT).show();
                    else Toast.makeText(this, "Bass Failed!!!!", Toast.LENGTH_SHORT).show();

                    saveData(BB,ENABLE);
                    bb_switch.setText("ON");
                }
            }

            else
            {
                // Throws while bb is still null, so an early off request leaves the label and the
                // saved flag as they were.
                bb.setEnabled(false);
                Log.d(TAG,"BB Disable");
                saveData(BB,DISABLE);
                bb_switch.setText("OFF");
            }
        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stores one key/value pair in the EQ_v1_SETTINGS file, which onCreate reads to decide which
     * effects to restore.
     */
    public void saveData(String what, String where)
    {
        Log.d(EQ_v1_SETTINGS," values: " + what + " " + where);
        //Find the shared config value
        SharedPreferences shared = getApplicationContext().getSharedPreferences(EQ_v1_SETTINGS,MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(what,where);
        // commit writes synchronously, so the flag is on disk before the handler returns.
        editor.commit();
    }
}
