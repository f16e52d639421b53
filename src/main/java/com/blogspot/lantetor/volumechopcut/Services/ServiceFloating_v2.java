/*
 * Shows a draggable volume panel as a system overlay window and lets it be dismissed with a double
 * touch. onCreate inflates the panel, places it at the last saved position, fades and slides its
 * inner layout in, and wires the touch listener that both drags the window and detects double
 * touches. Each drag step saves the new position in the "Float_v2" preferences, separate from the
 * ones ServiceFloating uses, so the two widgets remember their positions independently. The button
 * methods send ChangeMyAudio an intent naming the stream and direction, then animate the touched
 * view. A double touch runs exit animations and an AnimationExit task that stops the service after
 * about 4.4 seconds; onDestroy then removes the overlay.
 */
package com.blogspot.lantetor.volumechopcut.Services;

import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blogspot.lantetor.volumechopcut.R;

public class ServiceFloating_v2 extends Service {

    /**
     * Log tag shared by this service's own log lines; some methods log under literal tags instead.
     */
    private String TAG = "#ServiceFloating_V2: ";
    private WindowManager windowManager;
    /**
     * Root of the inflated overlay, created in onCreate and removed in onDestroy; null only before
     * onCreate has run.
     */
    private LinearLayout VolLayout;
    private ImageView MusicVolUp;
    private ImageView MusicVolDown;

    /**
     * Used only as the delay, in milliseconds, before the slide-up runnable at the end of onCreate
     * runs.
     */
    private static final int ANIMATION_FRAME_RATE = 30;

    /**
     * Name of the preferences file that holds the saved "x" and "y" of this overlay.
     */
    String FW_v2_SETTINGS= "Float_v2";

    /**
     * Time of the previous ACTION_DOWN, kept across touch events so that the next down can be
     * measured against it.
     */
    long lastPressTime;
    /**
     * Records whether the most recent ACTION_DOWN came within 300 ms of the one before it.
     */
    boolean mHasDoubleClicked = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG," Creating the Service floating..");

        //windowManager for the chathead
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        //WE GET THE SHARED PREFERENCES
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(FW_v2_SETTINGS, Context.MODE_PRIVATE);
        // Inflated without a parent, so the layout's root takes its size from the WRAP_CONTENT
        // window params below.
        VolLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.fw_v2_layout, null);

        Log.d(TAG,"Creating the xxnotificaiton");

        int LAYOUT_FLAG;
        // Android 8 and later accept only TYPE_APPLICATION_OVERLAY for app overlays; older
        // versions use TYPE_PHONE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With TOP|LEFT gravity, x and y are offsets from the top-left corner of the screen, which
        // is the coordinate space the drag code writes back.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        //READ THE X AND Y PREVIUS USED OF THE FLOATING WIDGET
        SharedPreferences sharedPreferences = getSharedPreferences(FW_v2_SETTINGS, MODE_PRIVATE);
        //get previus x,y position of the xxnotification
        params.x = sharedPreferences.getInt("x", 0);
        // Defaults of 0 and 100 apply only until the first drag has saved a position.
        params.y = sharedPreferences.getInt("y", 100);


        // The view must be attached here before updateViewLayout can be called on it, both while
        // dragging and in the delayed runnable.
        windowManager.addView(VolLayout, params);

        //sliding up the notification


        //animation slide up
        View SlideUpNot = VolLayout.findViewById(R.id.fw_v2_layout);

        // Start state for the entrance: invisible and 500 px above its place, so the 2000 ms
        // animation fades it in while sliding it down.
        SlideUpNot.setAlpha(0f);
        SlideUpNot.setTranslationY(-500f);

        SlideUpNot.animate()
                .setDuration(2000)
                .setInterpolator(new LinearInterpolator())
                .alpha(1.0f)
                .translationY(0)
                .start();




        //dragging the xxnotification
        // keep coordinates when the xxnotification x,y coords
        try{
            // Handles both dragging and double-touch detection; because onTouch returns false,
            // every event still reaches the view's own handling afterwards.
            VolLayout.setOnTouchListener(new View.OnTouchListener() {
                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;
                private WindowManager.LayoutParams paramsF = params;


                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            long pressTime = System.currentTimeMillis();
                            // A second down within 300 ms counts as a double touch; for example,
                            // downs at 1000 ms and 1250 ms qualify, but downs at 1000 ms and 1400
                            // ms do not.
                            if( pressTime - lastPressTime <= 300 ) {

                                //lets setup the animation to start the collapse flow and finish the Service in each buttom finished

                                //animate the layout
                                //get the xxnotification
                                View Movit = v.findViewById(R.id.fw_v2_layout);

                                // Resets the inner layout to fully shown before animating it out,
                                // so the exit starts from a known state even if the entrance had
                                // not finished.
                                Movit.setAlpha(1f);
                                Movit.setTranslationY(0f);

                                Movit.animate()
                                        .setDuration(2000)
                                        .setInterpolator(new LinearInterpolator())
                                        .alpha(0.0f)
                                        .translationY(-500)
                                        .start();

                                //rotate the layout aspect
                                v.animate()
                                        .setDuration(3000)
                                        .rotation(360f)
                                        .alpha(0.0f);
                                v.setAlpha(1f);

                                //destroy the service once the animations are over (4 x 1100 ms)

                                AnimationExit destroyServi  = new AnimationExit();
                                // Passing 3 makes the task loop i = 0..3, four sleeps of 1100 ms,
                                // and call stopSelf after about 4400 ms, once the 2000 ms and 3000
                                // ms animations are over.
                                destroyServi.execute(3);


                                Log.d(TAG,"double touch on the widget...");
                                mHasDoubleClicked = true;
                            } else {     // too slow
                                mHasDoubleClicked = false;
                            }
                            // Updated on every down, so a third quick touch is measured against
                            // the second.
                            lastPressTime = pressTime;


                            // Records the window position and the finger position at the start of
                            // the gesture; ACTION_MOVE offsets from these rather than adding up
                            // small steps.
                            initialX = paramsF.x;
                            initialY = paramsF.y;
                            Log.d(TAG,"initial X y Y: "+initialX + " " +initialY);
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();
                            Log.d(TAG,"initial touch X y Y: "+initialTouchX + " " +initialTouchY);
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            // If the finger moved beyond the touch slop, endDrag turns this event
                            // into ACTION_CANCEL; since onTouch returns false, the view then sees
                            // a cancel and does not fire its click listener.
                            ServiceFloating.endDrag(v, event, initialTouchX, initialTouchY);
                            break;
                        }

                        case MotionEvent.ACTION_MOVE: {
                            // New position = start position + finger travel in screen pixels; for
                            // example, window at (10,100), down at raw (200,300) and move to
                            // (250,280) gives (60,80).
                            paramsF.x = initialX + (int) (event.getRawX() - initialTouchX);
                            paramsF.y = initialY + (int) (event.getRawY() - initialTouchY);

                            //just update the view
                            windowManager.updateViewLayout(VolLayout, paramsF);

                            //save the position of the widget
                            SharedPreferences sp = getApplicationContext().getSharedPreferences(FW_v2_SETTINGS, Context.MODE_PRIVATE);
                            // commit writes synchronously and runs on every move event, so the
                            // last position reached is already stored when the service is stopped.
                            SharedPreferences.Editor e = sp.edit();
                            e.putInt("x", paramsF.x);
                            e.putInt("y", paramsF.y);
                            e.commit();
                            break;
                        }
                    }
                    // Returning false lets the view's own touch handling, including the click
                    // listener, still process the event.
                    return false;
                }
            });

        }catch (Exception e){
            Log.d(TAG,e.getMessage().toString());
        }



        //click to call the popup menu or something else
        VolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only logs; a plain tap on the panel has no other effect.
                Log.d("CLICK","se hiso click");
            }
        });


        //para el slide up
        final Runnable upNowStartService = new Runnable() {
            @Override
            public void run() {
                // Reapplies the same params to the already attached window before the slide-up
                // starts.
                windowManager.updateViewLayout(VolLayout, params);
                Log.d("POST DELAYED", "Runnable object!!");
                VolLayout.setVisibility(View.VISIBLE);

                Animation slideUp = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.activity_slide_up);
                // The loaded animation's duration is overridden here, so the resource's own
                // duration does not apply.
                slideUp.setDuration(3000);
                slideUp.start();
                VolLayout.startAnimation(slideUp);
            }

        };

        // Posting delays the slide-up until the view has been attached and queued for layout,
        // ANIMATION_FRAME_RATE ms after onCreate.
        VolLayout.postDelayed(upNowStartService, ANIMATION_FRAME_RATE);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG," Destroying the Service floating..");
        // Removing the overlay here is required, since the window stays on screen while attached
        // even after the service is gone.
        if (VolLayout != null) windowManager.removeView(VolLayout);
    }

    /**
     * Stops this service by its class; onDestroy then removes the overlay.
     */
    public void stopservice(View v){ Log.d(TAG," Destroying the Service floating..");stopService(new Intent(this, ServiceFloating_v2.class));
    }

    /**
     * Asks ChangeMyAudio to raise the media volume, then slides the touched view up as feedback.
     */
    public void musicVolUp(View v){

        Log.d("Click","Musci UP UP UP!!!");
        //CLIC ANIMATION UP
        Intent intent = new Intent(this, ChangeMyAudio.class);
        intent.putExtra("aTipo", "fwall");
        intent.putExtra("audioType", "MEDIA");
        intent.putExtra("audioAction", "UP");
        // Each button uses a different category, so the six intents are never equal under
        // Intent.filterEquals even though they share the same component.
        intent.addCategory("mUP");
        startService(intent);

        Animation slideUp = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.activity_slide_up);
        v.startAnimation(slideUp);
        //ANIMATION UP
    }

    /**
     * Asks ChangeMyAudio to lower the media volume, then slides the touched view down.
     */
    public void musicVolDown(View v){

        Log.d("Click","Musci DOWN DOWN DOWN!!!");
        //CLIC ANIMATION DOWN
        Intent intent = new Intent(this, ChangeMyAudio.class);
        intent.putExtra("aTipo", "fwall");
        intent.putExtra("audioType", "MEDIA");
        intent.putExtra("audioAction", "DOWN");
        intent.addCategory("mDOWN");
        startService(intent);
        //ANIMATION DOWN
        Animation slideDown = AnimationUtils.loadAnimation(
        getApplicationContext(), R.anim.activity_slide_down);
        v.startAnimation(slideDown);
    }

    /**
     * Same request for the ringer stream, direction UP.
     */
    public void ringerVolUp(View v){
        Log.d("Click","Ringer UP UP UP!!!");
        //CLIC ANIMATION UP
        Intent intent = new Intent(this, ChangeMyAudio.class);
        intent.putExtra("aTipo", "fwall");
        intent.putExtra("audioType", "RINGER");
        intent.putExtra("audioAction", "UP");
        intent.addCategory("rUP");
        startService(intent);
        //ANIMATION UP
        Animation slideUp = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.activity_slide_up);
        v.startAnimation(slideUp);
    }

    /**
     * Same request for the ringer stream, direction DOWN.
     */
    public void ringerVolDown(View v){
        Log.d("Click","Ringer DOWN DOWN DOWN!!!");
        //CLIC ANIMATION DOWN
        Intent intent = new Intent(this, ChangeMyAudio.class);
        intent.putExtra("aTipo", "fwall");
        intent.putExtra("audioType", "RINGER");
        intent.putExtra("audioAction", "DOWN");
        intent.addCategory("rDOWN");
        startService(intent);
        //ANIMATION DOWN
        Animation slideDown = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.activity_slide_down);
        v.startAnimation(slideDown);
    }

    /**
     * Same request for the alarm stream, direction UP.
     */
    public void alarmVolUp(View v){
        Log.d("Click","Alarm UP UP UP!!!");
        //CLIC ANIMATION UP
        Intent intent = new Intent(this, ChangeMyAudio.class);
        intent.putExtra("aTipo", "fwall");
        intent.putExtra("audioType", "ALARM");
        intent.putExtra("audioAction", "UP");
        intent.addCategory("aUP");
        startService(intent);
        //ANIMATION UP
        Animation slideUp = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.activity_slide_up);
        v.startAnimation(slideUp);
    }

    /**
     * Same request for the alarm stream, direction DOWN.
     */
    public void alarmVolDown(View v){
        Log.d("Click","Alarm DOWN DOWN DOWN!!!");
        //CLIC ANIMATION DOWN
        Intent intent = new Intent(this, ChangeMyAudio.class);
        intent.putExtra("aTipo", "fwall");
        intent.putExtra("audioType", "ALARM");
        intent.putExtra("audioAction", "DOWN");
        intent.addCategory("aDOWN");
        startService(intent);
        //ANIMATION DOWN
        Animation slideDown = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.activity_slide_down);
        v.startAnimation(slideDown);
    }

    /**
     * Spins the given view once around its vertical axis in 3000 ms; the linear interpolator keeps
     * the speed even through the 90° keyframes.
     */
    public void rotator(View v){
        Log.d("rotate:::","deberia de rotar");
        ObjectAnimator rotator = ObjectAnimator.ofFloat(v, "rotationY", 0f, 90, 180, 270, 360);
        rotator.setDuration(3000L);
        //rotatation animation
        rotator.setInterpolator(new LinearInterpolator());
        rotator.start();
    }

    /**
     * Timer that runs off the main thread so the exit animations keep playing while it waits out
     * the delay before stopping the service.
     */
    class AnimationExit extends AsyncTask<Integer, Integer, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Integer... params) {
            //obtain the iterator
            int times = params[0];
            // The inclusive bound gives times + 1 sleeps; params[0] must be present, or the
            // indexing above throws.
            for (int i = 0; i <= times ; i++) {
                try {
                    // An interrupted sleep is only logged, so the loop goes on and that step ends
                    // early.
                    Thread.sleep(1100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                publishProgress(i);

                //stop the service after the last step
                if (i == times) stopSelf();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }
    }





}
