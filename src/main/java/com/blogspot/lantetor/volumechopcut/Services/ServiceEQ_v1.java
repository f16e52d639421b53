/*
 * Runs a floating overlay window that controls an Equalizer and a BassBoost attached to the global
 * output mix, audio session 0. onCreate inflates the panel, looks up its band and frequency
 * labels, and adds it at the position saved in SharedPreferences. It then installs a drag handler
 * that stores the new position on every move, and a click handler that collapses or expands the
 * panel. Last, it turns back on any effect whose saved state is ENABLE. The public View methods
 * each read the pressed view's id and act on the shared eq and bb fields. EQ(true) has to run
 * before band changes can work, because it creates eq and sets min_level and max_level.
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

public class ServiceEQ_v1 extends Service {

    private WindowManager windowManager;
    private LinearLayout MainLayout, EQ_Layout, BB_Layout;
    private LinearLayout eq_bb_Layout, eq_1st_Layout, eq_2nd_Layout,eq_3nd_Layout, eq_4nd_Layout, eq_5th_Layout;
    private LinearLayout eq_6th_Layout, eq_7th_Layout, eq_8th_Layout, eq_9th_Layout, eq_10th_Layout;
    TextView bb_switch, eq_switch;
    TextView BassN;
    TextView band1,band2,band3,band4,band5,band6,band7,band8,band9, band10;
    TextView Hz1,Hz2,Hz3,Hz4,Hz5,Hz6,Hz7,Hz8,Hz9,Hz10,HzBass;
    /**
     * Whether the band panels are shown (expanded) or hidden (collapsed). onCreate sets it to
     * false, and the click listener flips it.
     */
    private Boolean LayoutVisible;
    /**
     * Used only as the delay in milliseconds before the first deferred layout update, not as a
     * frame rate.
     */
    private static final int ANIMATION_FRAME_RATE = 30;
    private String TAG = "#ServiceEQ_V1: ";
    /**
     * Name of the preferences file. It holds the window position under "x" and "y" and the effect
     * states under the EQ and BB keys, stored as the ENABLE or DISABLE strings.
     */
    String EQ_v1_SETTINGS = "EQ_v1_SETTINGS";
    String EQ = "EQ";
    String BB = "BB";
    String ENABLE = "ENABLE";
    String DISABLE = "DISABLE";
    /**
     * One LayoutParams object shared by the drag listener (through its alias paramsF), the click
     * toggle and the delayed runnable, so position and size changes from any of them carry over.
     */
    WindowManager.LayoutParams params;
    /**
     * Time of the previous ACTION_DOWN, compared against the next press to detect a double touch
     * within 300 ms.
     */
    long lastPressTime;
    boolean mHasDoubleClicked = false;

    /**
     * Both effects stay null until EQ(true) or Bass(true) creates them. Handlers that use them
     * catch the resulting exceptions instead of null-checking.
     */
    Equalizer eq = null;
    BassBoost bb = null;
    /**
     * Defaults used only until EQ(true) replaces them with the device's band level range in
     * millibels. changeBandlvl clamps to these bounds.
     */
    int min_level = 0;
    int max_level = 100;
    int num_bands;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, " Creating the Service floating v4..");
        // The WindowManager is what adds, moves, resizes and finally removes the overlay view.
        windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);


        SharedPreferences pref;

        pref = this.getApplicationContext().getSharedPreferences(EQ_v1_SETTINGS, MODE_PRIVATE);


        // Inflated with a null parent because the view becomes the root of its own overlay window,
        // not part of an activity layout.
        MainLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.eq_v1_layout, null);
        MainLayout.setVisibility(View.VISIBLE);
        EQ_Layout = MainLayout.findViewById(R.id.eq_status_layout);
        BB_Layout = MainLayout.findViewById(R.id.bb_status_layout);

        eq_bb_Layout = MainLayout.findViewById(R.id.eq_v1_bb_layout);
        eq_1st_Layout = MainLayout.findViewById(R.id.eq_v1_first_layout);
        eq_2nd_Layout = MainLayout.findViewById(R.id.eq_v1_second_layout);
        eq_3nd_Layout = MainLayout.findViewById(R.id.eq_v1_third_layout);
        eq_4nd_Layout = MainLayout.findViewById(R.id.eq_v1_fourth_layout);
        eq_5th_Layout = MainLayout.findViewById(R.id.eq_v1_fifth_layout);
        eq_6th_Layout = MainLayout.findViewById(R.id.eq_v1_sixth_layout);
        eq_7th_Layout = MainLayout.findViewById(R.id.eq_v1_seventh_layout);
        eq_8th_Layout = MainLayout.findViewById(R.id.eq_v1_eight_layout);
        eq_9th_Layout = MainLayout.findViewById(R.id.eq_v1_nineth_layout);
        eq_10th_Layout = MainLayout.findViewById(R.id.eq_v1_ten_layout);

        band1 = eq_1st_Layout.findViewById(R.id.eq_band1_text);
        band2 = eq_2nd_Layout.findViewById(R.id.eq_band2_text);
        band3 = eq_3nd_Layout.findViewById(R.id.eq_band3_text);
        band4 = eq_4nd_Layout.findViewById(R.id.eq_band4_text);
        band5 = eq_5th_Layout.findViewById(R.id.eq_band5_text);
        band6 = eq_6th_Layout.findViewById(R.id.eq_band6_text);
        band7 = eq_7th_Layout.findViewById(R.id.eq_band7_text);
        band8 = eq_8th_Layout.findViewById(R.id.eq_band8_text);
        band9 = eq_9th_Layout.findViewById(R.id.eq_band9_text);
        band10 = eq_10th_Layout.findViewById(R.id.eq_band10_text);

        HzBass = eq_bb_Layout.findViewById(R.id.eq_bass_hz);
        Hz1 = eq_1st_Layout.findViewById(R.id.eq_band1_hz);
        Hz2 = eq_2nd_Layout.findViewById(R.id.eq_band2_hz);
        Hz3 = eq_3nd_Layout.findViewById(R.id.eq_band3_hz);
        Hz4 = eq_4nd_Layout.findViewById(R.id.eq_band4_hz);
        Hz5 = eq_5th_Layout.findViewById(R.id.eq_band5_hz);
        Hz6 = eq_6th_Layout.findViewById(R.id.eq_band6_hz);
        Hz7 = eq_7th_Layout.findViewById(R.id.eq_band7_hz);
        Hz8 = eq_8th_Layout.findViewById(R.id.eq_band8_hz);
        Hz9 = eq_9th_Layout.findViewById(R.id.eq_band9_hz);
        Hz10= eq_10th_Layout.findViewById(R.id.eq_band10_hz);



        LayoutVisible = false;
        Log.d(TAG, "Creating the floating EQ v1 ONCREATE");
        int LAYOUT_FLAG;
        // From Android O onward, overlays must use TYPE_APPLICATION_OVERLAY, and TYPE_PHONE is no
        // longer allowed there. Older releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }


        // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath. TRANSLUCENT lets the
        // panel's transparent parts show what is behind.
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // Anchor the view at the top left corner
        params.gravity = Gravity.TOP | Gravity.LEFT;
        // Initially view will be added to top-left corner
        params.x = 0;
        params.y = 100;

        // Reads the same preferences file as pref, so a position saved by an earlier drag
        // overrides the 0,100 defaults set just above.
        SharedPreferences sp = getSharedPreferences(EQ_v1_SETTINGS, MODE_PRIVATE);
        params.x = sp.getInt("x", 0);
        params.y = sp.getInt("y", 100);
        // The window is added at WRAP_CONTENT size. The 160x100 collapsed size set next only takes
        // effect at the next updateViewLayout, which the delayed runnable below performs.
        windowManager.addView(MainLayout, params);
        params.height = 100;
        params.width = 160;


        try {
            MainLayout.setOnTouchListener(new View.OnTouchListener() {
                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;
                // An alias to the same object as params, not a copy, so the click toggle's updates
                // use the dragged position.
                private WindowManager.LayoutParams paramsF = params;

                @Override
                public boolean onTouch(final View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:


                            // Double-touch check: presses at 1000 ms and 1250 ms differ by 250,
                            // which is at most 300, so mHasDoubleClicked becomes true. A gap of
                            // 400 sets it back to false.
                            long pressTime = System.currentTimeMillis();
                            //checando el doble touch....
                            if( pressTime - lastPressTime <= 300 ){
                                Log.d(TAG,"double touch on the widget...");
                                mHasDoubleClicked = true;
                            }
                            else {     // If the gap was bigger than 300 millis
                                mHasDoubleClicked = false;

                            }
                            lastPressTime = pressTime;

                            // Records the window origin and the raw screen touch point. Moves are
                            // computed as offsets from these, so the panel keeps its place
                            // relative to the finger.
                            initialX = paramsF.x;
                            initialY = paramsF.y;
                            Log.d(TAG, "initial X y Y: " + initialX + " " + initialY);
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();
                            Log.d(TAG, "initial touch X y Y: " + initialTouchX + " " + initialTouchY);
                            break;
                        case MotionEvent.ACTION_MOVE:

                            // Example: window at 200,300, touch down at 500,600, finger now at
                            // 540,580. The new position is 240,280.
                            paramsF.x = initialX + (int) (event.getRawX() - initialTouchX);
                            paramsF.y = initialY + (int) (event.getRawY() - initialTouchY);

                            windowManager.updateViewLayout(MainLayout, paramsF);

                            /*
                             * Save the new position so the window opens again at the same place.
                             */

                            SharedPreferences.Editor editor_pos;
                            SharedPreferences posi;
                            // Writes the position on every move event, so the last dragged spot is
                            // restored by onCreate even if the service stops mid-drag. commit
                            // writes synchronously.
                            posi = getApplicationContext().getSharedPreferences(EQ_v1_SETTINGS, MODE_PRIVATE);
                            editor_pos = posi.edit();
                            editor_pos.putInt("x", paramsF.x);
                            editor_pos.putInt("y", paramsF.y);
                            editor_pos.commit();


                            break;
                        case MotionEvent.ACTION_UP:
                            // Passes the lifted view, the event and the starting touch point to
                            // ServiceFloating.endDrag.
                            ServiceFloating.endDrag(view, event, initialTouchX, initialTouchY);
                            break;
                    }
                    // Returning false lets the view's own touch handling continue, which is what
                    // still delivers taps to the OnClickListener below.
                    return false;
                }
            });
        }
        catch (Exception ex){
            Log.d(TAG, ex.getMessage().toString());
        }


        MainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("CLICK", "se hiso click");
                // Collapse. INVISIBLE still keeps the hidden views' space in the layout, so the
                // window is also forced back to 160x100 to shrink it.
                if(LayoutVisible){
                    LayoutVisible= false;
                    EQ_Layout.setVisibility(View.INVISIBLE);
                    BB_Layout.setVisibility(View.INVISIBLE);
                    eq_bb_Layout.setVisibility(View.INVISIBLE);
                    eq_1st_Layout.setVisibility(View.INVISIBLE);
                    eq_2nd_Layout.setVisibility(View.INVISIBLE);
                    eq_3nd_Layout.setVisibility(View.INVISIBLE);
                    eq_4nd_Layout.setVisibility(View.INVISIBLE);
                    eq_5th_Layout.setVisibility(View.INVISIBLE);
                    eq_6th_Layout.setVisibility(View.INVISIBLE);
                    eq_7th_Layout.setVisibility(View.INVISIBLE);
                    eq_8th_Layout.setVisibility(View.INVISIBLE);
                    eq_9th_Layout.setVisibility(View.INVISIBLE);
                    eq_10th_Layout.setVisibility(View.INVISIBLE);
                    params.height = 100;
                    params.width=160;
                }

                else if(!LayoutVisible){
                    LayoutVisible= true;
                    BB_Layout.setVisibility(View.VISIBLE);
                    EQ_Layout.setVisibility(View.VISIBLE);
                    eq_bb_Layout.setVisibility(View.VISIBLE);
                    eq_1st_Layout.setVisibility(View.VISIBLE);
                    eq_2nd_Layout.setVisibility(View.VISIBLE);
                    eq_3nd_Layout.setVisibility(View.VISIBLE);
                    eq_4nd_Layout.setVisibility(View.VISIBLE);
                    eq_5th_Layout.setVisibility(View.VISIBLE);
                    eq_6th_Layout.setVisibility(View.VISIBLE);
                    eq_7th_Layout.setVisibility(View.VISIBLE);
                    eq_8th_Layout.setVisibility(View.VISIBLE);
                    eq_9th_Layout.setVisibility(View.VISIBLE);
                    eq_10th_Layout.setVisibility(View.VISIBLE);
                    // Expand. WRAP_CONTENT lets the window grow to fit all the band panels now
                    // shown.
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width=WindowManager.LayoutParams.WRAP_CONTENT;
                }
                else {
                    Log.d(TAG, "Something went wrong with the visibility of the layout");
                }
                // The params changes above have no effect on screen until they are passed to the
                // WindowManager here.
                windowManager.updateViewLayout(MainLayout, params);
            }
        });




        /*
         * Apply the layout and show the view shortly after it was added
         */
        MainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 30 ms after the view was added. This is where the collapsed 160x100 size
                // set after addView is first applied to the window.
                windowManager.updateViewLayout(MainLayout, params);
                Log.d("POST DELAYED", "Runnable object!!");
                MainLayout.setVisibility(View.VISIBLE);
            }
        }, ANIMATION_FRAME_RATE);


        // Both states default to DISABLE, so on a first run neither effect is created until the
        // user turns it on.
        String eqRet = pref.getString(EQ, DISABLE);
        if(eqRet.equals(ENABLE)){
            EQ(true);
        }


        String bbRet = pref.getString(BB, DISABLE);
        if(bbRet.equals(ENABLE)){
            Bass(true);
        }

    }

    @Override
    public void onDestroy() {
        // eq is not null-checked here. If it was never created, the exception is caught and
        // teardown goes on to release bb and remove the overlay.
        super.onDestroy();
        try {
            eq.setEnabled(false);
            eq.release();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (bb != null) bb.release();
        Log.d(TAG," Destroying the Service floating..");
        if (MainLayout != null) {
            // The overlay must be removed explicitly. It belongs to the WindowManager, not to an
            // activity that would take it down.
            windowManager.removeView(MainLayout);
        }
    }

    /**
     * Disables and releases the equalizer, then stops this service, which leads to onDestroy
     * releasing bb and removing the window.
     */
    public void stopservice(View v){
        Log.d(TAG, " Destroying the Service floating..");
        if (eq != null) {
            eq.setEnabled(false);
            eq.release();
        }
        stopService(new Intent(ServiceEQ_v1.this, ServiceEQ_v1.class));
    }

    public void rotator(View v){
        Log.d("rotate:::", "deberia de rotar");
        // Keyframes 0 to 360 spin the view one full turn around its vertical axis over 3 seconds.
        // The linear interpolator keeps the speed constant.
        ObjectAnimator rotator = ObjectAnimator.ofFloat(v, "rotationY", 0,90,180,270,360);
        rotator.setDuration(3000);
        rotator.setInterpolator(new LinearInterpolator());
        rotator.start();
    }


    /**
     * Turns the equalizer or the bass boost on or off, depending on the pressed switch
     * @param v This will be the TextView
     */
    public void onEnableEQ(View v){
        // The label text acts as the state record: "OFF" turns the effect on, and any other text
        // turns it off. EQ and Bass set the text to "ON" or "OFF" after they succeed.
        switch (v.getId()){
            case R.id.eq_status_text_bt:
                // findViewById on the view itself returns that view when the id matches, so this
                // is the pressed label.
                TextView eq_switch  = v.findViewById(R.id.eq_status_text_bt);
                if(eq_switch.getText().equals("OFF")){
                   //enable the equalizer
                    EQ(true);

                }
                else{
                    EQ(false);
                    //disable the equalizer
                }

                break;
            case R.id.bb_status_text_bt:
                TextView bb_switch  = v.findViewById(R.id.bb_status_text_bt);
                if(bb_switch.getText().equals("OFF")){
                    Bass(true);
                    //enable the Bass

                }
                else{
                    Bass(false);
                    //disable the Bass
                }
                break;
        }

    }

    public void BassBoostmod(View v){
        // Looks up the strength label again on each press, because nothing earlier may have set
        // BassN.
        BassN = eq_bb_Layout.findViewById(R.id.eq_bass_text);
        switch (v.getId()){


            case R.id.eq_bass_down:
                try {
                    // Enables bb on every press. If Bass(true) never ran, bb is null and the catch
                    // leaves strength and label unchanged.
                    bb.setEnabled(true);
                    // descreceando
                    Short state = (short)(bb.getRoundedStrength()-100);
                    if(state < 0)
                        state = 0;

                    bb.setStrength(state);

                    // Shows the value read back from the effect, which may be rounded, rather than
                    // the value that was requested.
                    BassN.setText(String.valueOf(bb.getRoundedStrength()));
                    Log.d(TAG,String.valueOf(bb.getRoundedStrength()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_bass_up:
                try {
                    bb.setEnabled(true);
                    // Steps up by 100 with a ceiling of 1000. For example, 950 + 100 = 1050 is
                    // clamped to 1000.
                    Short state = (short)(bb.getRoundedStrength() +100);
                    if(state > 1000)
                        state = 1000;
                    bb.setStrength(state);
                    BassN.setText(String.valueOf(bb.getRoundedStrength()));
                    Log.d(TAG,String.valueOf(bb.getRoundedStrength()));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;


        }
    }

    /**
     *
     * Takes the index of the band belonging to the pressed button and increases or decreases
     * its level, depending if the user pressed up or down in the application.
     *
     * @param v the pressed up or down button
     */

    Short band,level;
    /**
     * Maps each up or down button to a zero-based band index (band1 is 0, band10 is 9) and stores
     * it in the shared field band. It then calls changeBandlvl and shows the level read back, in
     * millibels, on that band's label. If the device has fewer bands or eq is null, the read
     * throws, the catch swallows it and the label keeps its old text.
     */
    public void bandLevel(View v){

        switch (v.getId()){

            case R.id.eq_band10_up:

                band = 9;
                changeBandlvl(band, "UP");

                try {
                    band10.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band9_up:

                band = 8;
                changeBandlvl(band, "UP");

                try {
                    band9.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band8_up:

                band = 7;
                changeBandlvl(band, "UP");

                try {
                    band8.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band7_up:

                band = 6;
                changeBandlvl(band, "UP");

                try {
                    band7.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band6_up:

                band = 5;
                changeBandlvl(band, "UP");

                try {
                    band6.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band5_up:

                band = 4;
                changeBandlvl(band, "UP");

                try {
                    band5.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band4_up:

                band = 3;
                changeBandlvl(band, "UP");

                try {
                    band4.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band3_up:

                band = 2;
                changeBandlvl(band, "UP");

                try {
                    band3.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band2_up:

                band = 1;
                changeBandlvl(band, "UP");

                try {
                    band2.setText(String.valueOf(eq.getBandLevel(band)));
                    // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz. For example,
                    // 60000 becomes 60.
                    Log.d(TAG,String.valueOf(eq.getCenterFreq(band)/1000) +" Hz");

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band1_up:
                band = 0;
                changeBandlvl(band, "UP");

                try {
                    band1.setText(String.valueOf(eq.getBandLevel(band)));

                    Log.d(TAG,String.valueOf(eq.getCenterFreq(band)/1000) +" Hz");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;


            case R.id.eq_band10_down:
                band = 9;
                changeBandlvl(band, "DOWN");

                try {
                    band10.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band9_down:
                band = 8;
                changeBandlvl(band, "DOWN");

                try {
                    band9.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band8_down:
                band = 7;
                changeBandlvl(band, "DOWN");

                try {
                    band8.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band7_down:
                band = 6;
                changeBandlvl(band, "DOWN");

                try {
                    band7.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band6_down:
                band = 5;
                changeBandlvl(band, "DOWN");

                try {
                    band6.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band5_down:
                band = 4;
                changeBandlvl(band, "DOWN");

                try {
                    band5.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band4_down:
                band = 3;
                changeBandlvl(band, "DOWN");

                try {
                    band4.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band3_down:
                band = 2;
                changeBandlvl(band, "DOWN");

                try {
                    band3.setText(String.valueOf(eq.getBandLevel(band)));

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band2_down:
                band = 1;
                changeBandlvl(band, "DOWN");

                try {
                    band2.setText(String.valueOf(eq.getBandLevel(band)));
                    Log.d(TAG,String.valueOf(eq.getCenterFreq(band)/1000) +" Hz");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case R.id.eq_band1_down:
                band = 0;
                changeBandlvl(band, "DOWN");

                try {
                    band1.setText(String.valueOf(eq.getBandLevel(band)));
                    Log.d(TAG,String.valueOf(eq.getCenterFreq(band)/1000) +" Hz");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Moves one band by 100 millibels in the direction given by weather, clamped to min_level and
     * max_level. Any other weather string does nothing. Example with a range of -1500 to 1500:
     * 1450 + 100 = 1550 is clamped to 1500, and -1450 - 100 = -1550 is clamped to -1500. The
     * result goes in the shared field level.
     */
    public void changeBandlvl(Short band, String weather){
        try{
            if(weather.equals("UP")) {
                level = (short)(eq.getBandLevel(band)+100);
                if (level>max_level)
                    level = (short)max_level;
                eq.setBandLevel(band, level);


            }else if(weather.equals("DOWN")){
                level = (short)(eq.getBandLevel(band)-100);
                if (level<min_level)
                    level = (short)min_level;

                eq.setBandLevel(band, level);

            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Enables or disables the Equalizer on the global output mix (session 0).
     */
    public void EQ(boolean enable){
        // Fetches the on/off label each call, since onCreate does not assign eq_switch.
        eq_switch = EQ_Layout.findViewById(R.id.eq_status_text_bt);
        try {
            if (enable) {

                // Releases any earlier instance before making a new one, so repeated enables do
                // not leave several equalizers attached to the output mix.
                if (eq != null) eq.release();
                // Priority 0 on session 0. A client with higher priority on the same session can
                // hold control, which hasControl reports below.
                eq = new Equalizer(0, 0); // Session 0 is the global output mix


                if (eq != null) {
                    eq.setEnabled(true);
                    // The band level range is returned as a pair, index 0 the minimum and index 1
                    // the maximum, in millibels. These become the clamp bounds used by
                    // changeBandlvl.
                    short bands[] =eq.getBandLevelRange();
                    num_bands =eq.getNumberOfBands();
                    min_level=bands[0];
                    max_level=bands[1];


                    Log.d(TAG,"Band Lvls: "+String.valueOf(bands[0])+ " and max " + String.valueOf(bands[1]));

                    short c =eq.getNumberOfBands();
                    Log.d(TAG, "Number of Bands: " + String.valueOf(c));
                    Log.d(TAG,"Band Lvl Range: " + eq.getBandLevelRange() );
                    short v = eq.getNumberOfPresets();
                    Log.d(TAG,"Available Presents: " + String.valueOf(v));

                    boolean h = eq.getEnabled();
                    Log.d(TAG,"It is Enable? " + String.valueOf(h));

                    //get presets name
                    String presetName;
                    // Iterates from 0 to the band count minus 1, passing each index to
                    // getPresetName and logging the result.
                    for(int i=0;i< eq.getNumberOfBands();i++){
                        presetName=eq.getPresetName((short) i);
                        Log.d(TAG,"Present: " + presetName);
                    }

                    // Band levels and center frequencies are each in their own try block, so a
                    // failure in one block still lets the other run. Inside a block, the first
                    // failing index stops the rest of the labels.
                    try {
                        band1.setText(String.valueOf(eq.getBandLevel((short)0)));
                        band2.setText(String.valueOf(eq.getBandLevel((short)1)));
                        band3.setText(String.valueOf(eq.getBandLevel((short)2)));
                        band4.setText(String.valueOf(eq.getBandLevel((short)3)));
                        band5.setText(String.valueOf(eq.getBandLevel((short)4)));
                        band6.setText(String.valueOf(eq.getBandLevel((short)5)));
                        band7.setText(String.valueOf(eq.getBandLevel((short)6)));
                        band8.setText(String.valueOf(eq.getBandLevel((short)7)));
                        band9.setText(String.valueOf(eq.getBandLevel((short)8)));
                        band10.setText(String.valueOf(eq.getBandLevel((short)9)));
                    }catch (Exception e){
                        Log.d("Band fail", e.getMessage());
                    }

                    try{
                        // Center frequencies are in milliHertz, so 1000 is divided out to show
                        // whole Hz. Integer division drops any fraction.
                        Hz1.setText(String.valueOf(eq.getCenterFreq((short)0)/1000) +" Hz");
                        Hz2.setText(String.valueOf(eq.getCenterFreq((short)1)/1000) +" Hz");
                        Hz3.setText(String.valueOf(eq.getCenterFreq((short)2)/1000) +" Hz");
                        Hz4.setText(String.valueOf(eq.getCenterFreq((short)3)/1000) +" Hz");
                        Hz5.setText(String.valueOf(eq.getCenterFreq((short)4)/1000) +" Hz");
                        Hz6.setText(String.valueOf(eq.getCenterFreq((short)5)/1000) +" Hz");
                        Hz7.setText(String.valueOf(eq.getCenterFreq((short)6)/1000) +" Hz");
                        Hz8.setText(String.valueOf(eq.getCenterFreq((short)7)/1000) +" Hz");
                        Hz9.setText(String.valueOf(eq.getCenterFreq((short)8)/1000) +" Hz");
                        Hz10.setText(String.valueOf(eq.getCenterFreq((short)9)/1000) +" Hz");
                    }catch (Exception e){
                        Log.d("Hz fail", e.getMessage());
                    }


                    // The effect stays enabled either way. The toast only reports whether this
                    // client has control of it.
                    if (eq.hasControl()){
                        Toast.makeText(this, "EQ started!!", Toast.LENGTH_SHORT).show();

                    }
                    else{
                        Toast.makeText(this, "EQ Failed!!!!", Toast.LENGTH_SHORT).show();

                    }

                    // Saves the state before updating the label, and only after creation and setup
                    // finished without an exception. onCreate reads the saved state back on the
                    // next start.
                    saveData(EQ,ENABLE);
                    eq_switch.setText("ON");


                }
            }else{

                // If eq is null, this throws before saveData and the label change, so the saved
                // state and the "ON" text stay as they were.
                eq.setEnabled(false);
                eq_switch.setText("OFF");
                Log.d(TAG, "EQ Disable");
                saveData(EQ, DISABLE);

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public void Bass(boolean enable){
        // Both labels are fetched on each call because onCreate does not assign them.
        bb_switch = BB_Layout.findViewById(R.id.bb_status_text_bt);
        BassN = eq_bb_Layout.findViewById(R.id.eq_bass_text);
        try{
            if(enable){

                // Releases any earlier BassBoost first, so toggling on again does not stack
                // instances on session 0.
                if (bb != null) bb.release();
                // Priority 0 on the global output mix, the same session as the equalizer.
                bb = new BassBoost(0,0);

                if (bb != null){
                    Log.d(TAG, "Bass not null");
                    bb.setEnabled(true);

                    boolean mSS = bb.getStrengthSupported();
                    Log.d(TAG, "StrengthSuppported: "+ String.valueOf(mSS));

                    String properties = String.valueOf(bb.getProperties());
                    Log.d(TAG, "Properties: " + properties);

                    short mRoundedStrength = bb.getRoundedStrength();
                    Log.d(TAG,"RoundedStrength: " + String.valueOf(mRoundedStrength));

                    String mStringDescriptor = String.valueOf(bb.getDescriptor());
                    Log.d(TAG,"Descriptor: " +mStringDescriptor);

                    boolean h = bb.getEnabled();
                    Log.d(TAG,"is Enable? " + String.valueOf(h));
                    // Shows the starting strength on the shared 0 to 1000 scale that BassBoostmod
                    // steps through.
                    BassN.setText(String.valueOf(bb.getRoundedStrength()));

                    // As with the equalizer, the effect stays enabled whether or not this client
                    // has control. Only the toast differs.
                    if (bb.hasControl()){
                        Toast.makeText(this, "Bass started!!", Toast.LENGTH_SHORT).show();

                    }
                    else{
                        Toast.makeText(this, "Bass Failed!!!!", Toast.LENGTH_SHORT).show();
                    }
                    saveData(BB,ENABLE);
                    bb_switch.setText("ON");

                }

            }
            else {

                // With bb null, this throws, and the catch skips the save and the label update.
                bb.setEnabled(false);
                Log.d(TAG, "BB Disable");
                saveData(BB,DISABLE);
                bb_switch.setText("OFF");

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Stores one string under key in the settings file. commit writes synchronously, so the value
     * is on disk before the caller updates the label.
     */
    public void saveData(String key,String data){
        Log.d(EQ_v1_SETTINGS, " values: " + key + " " + data);
        SharedPreferences.Editor editor;
        SharedPreferences pref;
        pref = this.getApplicationContext().getSharedPreferences(EQ_v1_SETTINGS, MODE_PRIVATE);
        editor = pref.edit();
        editor.putString(key, data);
        editor.commit();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind. The service runs only when started.
        return null;
    }


    class AnimationExit extends AsyncTask<Integer, Integer, Void> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Integer... params) {
            // Publishes one progress step roughly every 1.1 seconds

            for(int i = 0; i<= params[0]; i++){
                try {
                    Thread.sleep(1100);
                }
                catch (InterruptedException e){
                    e.printStackTrace();
                }

                publishProgress(i);
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... params) {


        }

    }

}
