/*
 * Keeps a draggable volume widget floating over other apps and turns taps on it into volume
 * changes. onCreate builds the overlay and its listeners, and the window parameters it creates are
 * shared by the drag handler, the click toggle and a delayed first resize. Volume buttons hand
 * each change to the ChangeMyAudio service and then show the stream's current level in the shared
 * Volint text view. onStartCommand optionally runs the service in the foreground with a
 * notification whose tap sends the service back to itself to stop. The widget position is saved in
 * the "Float_v4" preferences on every drag and read back on the next create.
 */
package com.blogspot.lantetor.volumechopcut.Services;

import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blogspot.lantetor.volumechopcut.R;

public class ServiceFloating_v4 extends Service {

    /**
     * Used as a delay in milliseconds for the first resize posted in onCreate, not as a frame
     * rate.
     */
    private static final int ANIMATION_FRAME_RATE = 30;
    /**
     * Holds the overlay window; set in onCreate and needed by the touch, click and delayed
     * handlers and by onDestroy.
     */
    private WindowManager windowManager;
    private LinearLayout VolLayout;
    private LinearLayout RingerLayout;
    private LinearLayout MediaLayout;
    private LinearLayout AlarmLayout;
    /**
     * True while the ringer, media and alarm rows are shown; flipped only by the click listener.
     */
    private Boolean LayoutVisible;
    /**
     * Time of the previous ACTION_DOWN, kept across touches so the next press can be measured
     * against it.
     */
    long lastPressTime;
    /**
     * Shared readout that every volume method and rotator overwrites with the latest stream level.
     */
    TextView Volint ;
    String FW_v4_SETTINGS = "Float_v4";
    String FW_NOTIFICATION_STATUS = "Notificaiton_status_floating";
    String FW_SETTINGS = "Float";
    private String TAG = "#ServiceFloating_V4: ";
    private ImageView MusicVolUp;
    private ImageView MusicVolDown;
    String EMPTY = "EMPTY";
    boolean mHasDoubleClicked = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart delivers a null intent, so the null check comes before reading
        // the extra.
        if (intent != null && intent.getBooleanExtra("stop_service", false)) { // its notification was tapped
            stopSelf();
            return START_NOT_STICKY;
        }

        SharedPreferences prefs = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);

        // A missing key reads as "EMPTY", which matches neither branch, so no notification is
        // posted and the service is not made foreground.
        if (prefs.getString(FW_NOTIFICATION_STATUS, EMPTY).equals("ENABLE")) {
            Log.d(TAG, " notification icon disable." );

        } else if (prefs.getString(FW_NOTIFICATION_STATUS, EMPTY).equals("DISABLE")) {
            Log.d(TAG, " notification icon Enable." );

            // The notification's tap intent targets this same service with stop_service set, which
            // the first check in this method turns into stopSelf.
            Intent i = new Intent(this, ServiceFloating_v4.class);
            i.putExtra("stop_service", true);
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, i, 0);
            Notification notification = new Notification(R.drawable.ic_launcher_v3, "Volume CHOPCUT!!", System.currentTimeMillis());
            notification.icon = R.drawable.ic_launcher_v3;
            notification.contentIntent = pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification.priority = Notification.PRIORITY_MIN;
            }
            // The notification goes through ServiceFloating.onChannel before being posted under id
            // 86.
            startForeground(86, ServiceFloating.onChannel(this, notification));
        }

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and restores the saved position.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, " Creating the Service floating v4.." );

        windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(FW_v4_SETTINGS, MODE_PRIVATE);


        // Inflated with no parent because the root is added straight to the WindowManager below
        // instead of to an activity layout.
        VolLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.fw_v4_layout, null);

        VolLayout.setVisibility(View.VISIBLE);



        RingerLayout = (LinearLayout) VolLayout.findViewById(R.id.fw_v4_first_layout);
        MediaLayout = (LinearLayout) VolLayout.findViewById(R.id.fw_v4_second_layout);
        AlarmLayout = (LinearLayout) VolLayout.findViewById(R.id.fw_v4_third_layout);
        // The three rows start hidden and LayoutVisible starts false, so the first click opens
        // them.
        RingerLayout.setVisibility(View.INVISIBLE);
        MediaLayout.setVisibility(View.INVISIBLE);
        AlarmLayout.setVisibility(View.INVISIBLE);
        LayoutVisible=false;
        Volint = (TextView) VolLayout.findViewById(R.id.volint);


        Log.d(TAG, "Creating the floating wiget v4 ONCREATE");

        //2002 OK
        int LAYOUT_FLAG;

        // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older releases use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        
        // FLAG_NOT_FOCUSABLE lets key input keep going to the app underneath while the widget
        // still gets touches.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;


        // Saved drag coordinates override the defaults; on a first run the keys are absent and the
        // widget opens at x 0, y 100.
        SharedPreferences FreeMover = getSharedPreferences(FW_v4_SETTINGS, MODE_PRIVATE);
        params.x = FreeMover.getInt("x",0);
        params.y = FreeMover.getInt("y",100);




        windowManager.addView(VolLayout, params);

        VolLayout.findViewById(R.id.fw_v4_layout);

        // These sizes are set after addView, so they take effect only when updateViewLayout runs
        // in the delayed runnable or on a click.
        params.height = 100;
        params.width = 160;


        try {

            VolLayout.setOnTouchListener(new View.OnTouchListener() {
                // Holds the same params object as the click listener and the runnable, so a drag
                // and a toggle change one shared position and size.
                private WindowManager.LayoutParams paramsF = params;
                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;


                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:

                            // Two presses within 300 ms set mHasDoubleClicked; for example presses
                            // at 1000 and 1250 ms set it true, while 1000 and 1400 ms set it
                            // false.
                            long pressTime = System.currentTimeMillis();


                            // If double click...
                            if (pressTime - lastPressTime <= 300) {
                                v.findViewById(R.id.fw_v4_layout);

                                Log.d(TAG, "double touch on the widget..." );
                                mHasDoubleClicked = true;
                            }
                            else {     // If not double click....
                                mHasDoubleClicked = false;
                            }
                            lastPressTime = pressTime;


                            // The window origin and the raw finger point are both captured at
                            // press time so later MOVE events can be applied as a delta.
                            initialX = paramsF.x;
                            initialY = paramsF.y;

                            Log.d(TAG, "initial X y Y: "+initialX+" "+initialY );

                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();

                            Log.d(TAG, "initial touch X y Y: "+initialTouchX+" "+initialTouchY );

                            break;
                        case MotionEvent.ACTION_UP:
                            // Passes the end of the gesture and the starting touch point to
                            // ServiceFloating.endDrag.
                            ServiceFloating.endDrag(v, event, initialTouchX, initialTouchY);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The new position is the start position plus the finger's travel;
                            // with initialX 0, initialTouchX 50 and a raw X of 80 the window moves
                            // to x 30.
                            paramsF.x = initialX + (int) (event.getRawX()
                                    - initialTouchX);
                            paramsF.y = initialY + (int) (event.getRawY()
                                    - initialTouchY);
                            windowManager.updateViewLayout(VolLayout, paramsF);



                            // Remember the widget position for the next start
                            SharedPreferences FreeMover = getApplicationContext().getSharedPreferences(FW_v4_SETTINGS, MODE_PRIVATE);
                            // commit writes synchronously and runs on every MOVE event, so the
                            // stored position always matches the last drag step.
                            SharedPreferences.Editor editor = FreeMover.edit();
                            editor.putInt("x",paramsF.x);
                            editor.putInt("y",paramsF.y);
                            editor.commit();

                            break;
                    }
                    // Returning false leaves the event unconsumed, so the view's click listener
                    // still receives taps.
                    return false;
                }
            });
        }
        catch (Exception e){
            Log.d(TAG, e.getMessage().toString());
        }

        VolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d ("CLICK","se hiso click");

                // Closing hides the rows, clears the readout and shrinks the window back to 160 by
                // 100; opening shows the rows and lets the window wrap them.
                if (LayoutVisible) {
                    //layout closed
                    LayoutVisible = false;
                    AlarmLayout.setVisibility(View.INVISIBLE);
                    MediaLayout.setVisibility(View.INVISIBLE);
                    RingerLayout.setVisibility(View.INVISIBLE);
                    Volint.setText("");

                    params.height = 100;
                    params.width = 160;


                }
                else if (!LayoutVisible) {

                    //layout open
                    LayoutVisible = true;
                    AlarmLayout.setVisibility(View.VISIBLE);
                    MediaLayout.setVisibility(View.VISIBLE);
                    RingerLayout.setVisibility(View.VISIBLE);

                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width =  WindowManager.LayoutParams.WRAP_CONTENT;


                }
                else{
                    Log.d(TAG,"Something went wrong with the visibility of the layout");
                }
                // Pushes the changed width and height, along with the current drag position in the
                // same params, to the overlay window.
                windowManager.updateViewLayout(VolLayout, params);

            }
        });

        // Runs once after 30 ms to apply the collapsed 160 by 100 size that was set after addView;
        // any exception is dropped.
        VolLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    windowManager.updateViewLayout(VolLayout, params);

                    Log.d ("POST DELAYED", "Runnable object!!");
                    VolLayout.setVisibility(View.VISIBLE);
                }
                catch (Exception e){}
            }
        }, ANIMATION_FRAME_RATE);





    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, " Destroying the Service floating.." );
        // The overlay was added to the WindowManager directly, so it has to be removed here or it
        // stays on screen after the service ends.
        if (VolLayout != null) windowManager.removeView(VolLayout);
    }

    public void stopservice(View view){
        Log.d(TAG, " Destroying the Service floating.." );
        // Stopping by intent leads the system to call onDestroy, which takes the overlay down.
        Intent intent = new Intent(this,ServiceFloating_v4.class);
        stopService(intent);
    }


    /**
     * Sleeps 1100 ms before each step and publishes the step index from 0 to integers[0]
     * inclusive; with 2 it publishes 0, 1 and 2 over about 3.3 seconds, and onProgressUpdate does
     * nothing with them.
     */
    class AnimationExit extends AsyncTask<Integer,Integer,Void> {
        @Override
        protected Void doInBackground(Integer... integers) {
            int max =integers[0];
            for (int a =0; a<=max;a++){
                try {
                    Thread.sleep(1100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                publishProgress(a);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    /**
     * The change itself is requested from ChangeMyAudio through extras naming the caller type,
     * stream and direction, plus a category and the "shown" value from ChangeMyAudio.shows.
     */
    public void musicVolUp (View view){

        Log.d("Click","Musci UP UP UP!!!");

        Intent intent = new Intent(this,ChangeMyAudio.class);
        intent.putExtra("aTipo","fwall");
        intent.putExtra("audioType", "MEDIA");
        intent.putExtra("audioAction","UP");
        intent.addCategory("mUP");
        intent.putExtra("shown", ChangeMyAudio.shows(Volint, ""));
        startService(intent);


        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Reads the music stream level through AudioManager and writes it to the readout, then
        // plays the slide-up animation on the tapped view.
        int getVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        Volint.setText(String.valueOf(getVolume));

        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_slide_up));


    }

    /**
     * Same request as musicVolUp with audioAction "DOWN" and category "mDOWN", followed by the
     * slide-down animation.
     */
    public void musicVolDown(View view){
        Log.d("Click","Musci DOWN DOWN DOWN!!!");

        Intent intent = new Intent(this,ChangeMyAudio.class);
        intent.putExtra("aTipo","fwall");

        intent.putExtra("audioType","MEDIA");
        intent.putExtra("audioAction","DOWN");
        intent.addCategory("mDOWN");
        intent.putExtra("shown", ChangeMyAudio.shows(Volint, ""));
        startService(intent);


        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int getVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        Volint.setText(String.valueOf(getVolume));

        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_slide_down));


    }

    /**
     * Builds the same request as the music handlers with audioType "RINGER", then shows
     * STREAM_RING's level.
     */
    public void ringerVolUp (View view){

        Log.d("Click","Ringer UP UP UP!!!");

        Intent intent = new Intent(this,ChangeMyAudio.class);
        intent.putExtra("aTipo","fwall");
        intent.putExtra("audioType","RINGER");
        intent.putExtra("audioAction","UP");
        intent.addCategory("rUP");
        intent.putExtra("shown", ChangeMyAudio.shows(Volint, ""));
        startService(intent);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int getVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);

        Volint.setText(String.valueOf(getVolume));

         view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_slide_up));


    }

    /**
     * Ringer counterpart of musicVolDown, using category "rDOWN" and STREAM_RING for the readout.
     */
    public void ringerVolDown(View view){
        Log.d("Click","Ringer DOWN DOWN DOWN!!!");

        Intent intent = new Intent(this,ChangeMyAudio.class);
        intent.putExtra("aTipo","fwall");
        intent.putExtra("audioType","RINGER");
        intent.putExtra("audioAction","DOWN");
        intent.addCategory("rDOWN");
        intent.putExtra("shown", ChangeMyAudio.shows(Volint, ""));
        startService(intent);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int getVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);

        Volint.setText(String.valueOf(getVolume));

        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_slide_down));

    }

    /**
     * Alarm counterpart of the up handlers, with audioType "ALARM", category "aUP" and
     * STREAM_ALARM for the readout.
     */
    public void alarmVolUp (View view){

        Log.d("Click","Alarm UP UP UP!!!");

        Intent intent = new Intent(this,ChangeMyAudio.class);
        intent.putExtra("aTipo","fwall");
        intent.putExtra("audioType","ALARM");
        intent.putExtra("audioAction","UP");
        intent.addCategory("aUP");
        intent.putExtra("shown", ChangeMyAudio.shows(Volint, ""));
        startService(intent);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int getVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);

        Volint.setText(String.valueOf(getVolume));

        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_slide_up));


    }

    /**
     * Sends an "ALARM" "DOWN" request to ChangeMyAudio, then shows STREAM_ALARM's level and plays
     * the slide-down animation.
     */
    public void alarmVolDown(View view){
        Log.d("Click","Alarm DOWN DOWN DOWN!!!");

        Intent intent = new Intent(this,ChangeMyAudio.class);
        intent.putExtra("aTipo","fwall");

        intent.putExtra("audioType","ALARM");
        intent.putExtra("audioAction","DOWN");
        intent.addCategory("aDOWN");
        intent.putExtra("shown", ChangeMyAudio.shows(Volint, ""));
        startService(intent);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int getVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);

        Volint.setText(String.valueOf(getVolume));

        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_slide_down));

    }

    public void rotator(View view){
        Log.d("rotate:::","deberia de rotar");

        // Turns the view one full turn around its vertical axis through keyframes 90 degrees
        // apart, at an even speed over 3000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION_Y, 0.0f, 90f, 180f,270f,360f );

        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        int streamVolume;

        // The tapped view's id selects which stream level to display; an id outside the three
        // cases leaves the readout unchanged.
        int id = view.getId();
        Log.d (TAG,String.valueOf(id));
        switch (id) {
            case R.id.fw_headphoneicon_iv:
                streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                Volint.setText(String.valueOf(streamVolume));

                break;
            case R.id.fw_ringericon_iv:
                streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);

                Volint.setText(String.valueOf(streamVolume));

                break;

            case R.id.xx_alarmicon_iv:
                streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                Volint.setText(String.valueOf(streamVolume));

                break;
        }



    }

}
