/*
 * Keeps a draggable floating volume widget on screen as a started service. onCreate inflates the
 * overlay, hides its four inner panels and adds it to the window at the position saved in the
 * "Float_v5" preferences. A touch listener moves the window and saves each new position, and a
 * click listener toggles the four panels and resizes the window to match. onStartCommand stops the
 * service when it is started with the stop_service extra; otherwise, depending on a flag in the
 * "Float" preferences, it may pin itself to the foreground with a notification. The public onclick
 * handler opens the system volume panel for the ring, music, alarm or call stream of the tapped
 * icon.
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
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blogspot.lantetor.volumechopcut.R;

public class ServiceFloating_v5 extends Service {
    private WindowManager windowManager;
    private LinearLayout VolLayout,RingerLayout,AlarmLayout,MediaLayout, CallLayout;
    final private static int ANIMATION_FRAME_RATE=30;
    /**
     * Boxed flag for whether the four inner panels are showing. It is set to false in onCreate
     * before any listener can read it, and each click flips it.
     */
    private Boolean LayoutVisible;
    /**
     * Time of the previous ACTION_DOWN in epoch milliseconds. It starts at 0, so the first touch
     * of a run always counts as a single press.
     */
    long lastPressTime;
    private String TAG="#ServiceFloating_V5: ";
    String FW_NOTIFICATION_STATUS="Notificaiton_status_floating";
    String FW_SETTINGS = "Float";
    String EMPTY="EMPTY";
    String FW_v5_SETTINGS="Float_v5";
    private ImageView  MusicVolUp,MusicVolDown;
    /**
     * Set on each ACTION_DOWN: true when that press came within 300 ms of the one before.
     */
    boolean mHasDoubleClicked=false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system recreates this sticky service. The stop_service
        // extra is the one put into the notification's PendingIntent below, so tapping the
        // notification ends the service and asks not to be restarted.
        if (intent != null && intent.getBooleanExtra("stop_service", false)) { // its notification was tapped
            stopSelf();
            return START_NOT_STICKY;
        }
        SharedPreferences settings = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
        // Only the value "DISABLE" posts a notification. "ENABLE" only logs, and any other value,
        // including the EMPTY default when nothing is stored, does neither.
        if (settings.getString(FW_NOTIFICATION_STATUS, EMPTY).equals("ENABLE")) {
            Log.d(TAG, " notification icon disable.");
        }
        else if (settings.getString(FW_NOTIFICATION_STATUS, EMPTY).equals("DISABLE")){
            Log.d(TAG, " notification icon Enable.");
            Intent notificationIntent = new Intent(this, ServiceFloating_v5.class);
            notificationIntent.putExtra("stop_service", true);
            // With request code 0 and no flags, the PendingIntent starts this same service again
            // with stop_service set.
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, notificationIntent, 0);
            Notification notice = new Notification(R.drawable.ic_launcher_v3, "Volume CHOPCUT!!", System.currentTimeMillis());
            notice.icon = R.drawable.ic_launcher_v3;
            notice.contentIntent = pendingIntent;
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.JELLY_BEAN) {
                // PRIORITY_MIN keeps the notification low in the shade; the field exists only from
                // Jelly Bean on.
                notice.priority = Notification.PRIORITY_MIN;
            }
            // The notice passes through ServiceFloating.onChannel and then makes this a foreground
            // service under notification ID 86.
            startForeground(86, ServiceFloating.onChannel(this, notice));
        }
        // START_STICKY asks the system to recreate the service after it is killed, which is why
        // the intent is checked for null above.
        return START_STICKY;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, " Creating the Service floating v4..");

        windowManager = (WindowManager) this.getSystemService(Service.WINDOW_SERVICE);
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(FW_v5_SETTINGS, MODE_PRIVATE);

        LayoutInflater inflater = LayoutInflater.from(ServiceFloating_v5.this);
        // Inflated with no parent, because the root is handed straight to the WindowManager rather
        // than to an activity's view tree.
        VolLayout = (LinearLayout) inflater.inflate(R.layout.fw_v5_layout, null);
        VolLayout.setVisibility(View.VISIBLE);
        RingerLayout= VolLayout.findViewById(R.id.fw_v5_first_layout);
        MediaLayout=VolLayout.findViewById(R.id.fw_v5_second_layout);
        AlarmLayout=VolLayout.findViewById(R.id.fw_v5_third_layout);
        CallLayout=VolLayout.findViewById(R.id.fw_v5_fourth_layout);
        // The panels start INVISIBLE, so the collapsed widget shows only the rest of the layout
        // until the first click. INVISIBLE views still take up their layout space.
        RingerLayout.setVisibility(View.INVISIBLE);
        MediaLayout.setVisibility(View.INVISIBLE);
        AlarmLayout.setVisibility(View.INVISIBLE);
        CallLayout.setVisibility(View.INVISIBLE);
        LayoutVisible=false;

        Log.d(TAG,"Creating the floating wiget v4 ONCREATE");

        int LAYOUT_FLAG;
        // From O onward an overlay window must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE. Both need the draw-over-other-apps permission.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;//2038;
        }
        else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;//2002;
        }

        // WRAP_CONTENT for the first add. FLAG_NOT_FOCUSABLE keeps key input with the app
        // underneath while the widget still gets touches.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Specify the view position
        params.gravity = Gravity.TOP | Gravity.LEFT;        //Initially view will be added to top-left corner
        params.x = 0;
        params.y = 100;

        SharedPreferences pref = getSharedPreferences(FW_v5_SETTINGS, MODE_PRIVATE);
        // The position saved by the last drag replaces the 0,100 defaults. With TOP|LEFT gravity
        // these are pixel offsets from the top-left corner.
        params.x = pref.getInt("x", 0);
        params.y = pref.getInt("y", 100);

        // The widget appears on screen here. The listeners below hold this same params object and
        // push their changes back through updateViewLayout.
        windowManager.addView(VolLayout, params);

        VolLayout.findViewById(R.id.fw_v4_layout);

        // These sizes reach the window only when updateViewLayout runs, first in the delayed
        // runnable at the end of onCreate. After that the collapsed widget is 100 pixels tall.
        params.height = 100;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;

        try{
            VolLayout.setOnTouchListener(new View.OnTouchListener() {
                // Window and finger positions are captured on ACTION_DOWN. Each move is computed
                // from them rather than from the previous move, so rounding does not build up over
                // a drag.
                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;
                // This is the same object as params, so dragging and the click listener share one
                // set of layout values.
                private WindowManager.LayoutParams paramsF = params;
                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Two downs within 300 ms count as a double press. For example,
                            // presses at 1000 and 1250 ms differ by 250 and set the flag, while
                            // 1000 and 1400 differ by 400 and clear it.
                            long pressTime = System.currentTimeMillis();
                            // If double click...
                            if (pressTime - lastPressTime <= 300) {
                                view.findViewById(R.id.fw_v4_layout);
                                Log.d(TAG,"double touch on the widget...");
                                mHasDoubleClicked = true;
                            } else {     // If not double click....
                                mHasDoubleClicked = false;
                            }
                            lastPressTime = pressTime;
                            //get the current X y Y coordinates
                            initialX = paramsF.x;
                            initialY = paramsF.y;
                            Log.d(TAG,"initial X y Y: "+initialX+" "+initialY);
                            //get the touch location
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();
                            Log.d(TAG,"initial touch X y Y: "+initialTouchX+" "+initialTouchY);
                            break;
                        case MotionEvent.ACTION_UP:
                            // The end of the gesture is handed to ServiceFloating.endDrag together
                            // with where this gesture started.
                            ServiceFloating.endDrag(view, event, initialTouchX, initialTouchY);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            //calculate the X y y coordinates of the view
                            paramsF.x = initialX + (int) (event.getRawX() - initialTouchX);
                            // The new position is the start position plus how far the finger has
                            // moved in raw screen coordinates. For example, a window at 0,100 with
                            // a down at 50,300 and a move to 80,340 goes to 30,140.
                            paramsF.y = initialY + (int) (event.getRawY() - initialTouchY);
                            //update the widget
                            windowManager.updateViewLayout(VolLayout, paramsF);
                            //store the position of the widget into phones memory
                            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(FW_v5_SETTINGS, MODE_PRIVATE).edit();
                            // The position is written on every move event, and commit writes
                            // synchronously, so the next onCreate starts where the drag stopped.
                            editor.putInt("x", paramsF.x);
                            editor.putInt("y", paramsF.y);
                            editor.commit();
                            break;

                    }
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still runs and a tap reaches the click listener below.
                    return false;
                }
            });

        }
        catch (Exception exception){
            Log.d(TAG,exception.getMessage().toString());
        }

        VolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("CLICK","se hiso click");
                // Collapsing hides the panels and sets the height back to 100 pixels. Expanding
                // shows them and lets both dimensions wrap all four. Either change is applied by
                // the updateViewLayout call after the branches.
                if (LayoutVisible==true) {
                    LayoutVisible=false;
                    AlarmLayout.setVisibility(View.INVISIBLE);
                    MediaLayout.setVisibility(View.INVISIBLE);
                    RingerLayout.setVisibility(View.INVISIBLE);
                    CallLayout.setVisibility(View.INVISIBLE);
                    params.height = 100;
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                }
                else if (LayoutVisible==false) {
                    LayoutVisible=true;
                    AlarmLayout.setVisibility(View.VISIBLE);
                    MediaLayout.setVisibility(View.VISIBLE);
                    RingerLayout.setVisibility(View.VISIBLE);
                    CallLayout.setVisibility(View.VISIBLE);
                    params.height=WindowManager.LayoutParams.WRAP_CONTENT;
                    params.width=WindowManager.LayoutParams.WRAP_CONTENT;
                }
                else {
                    Log.d(TAG,"Something went wrong with the visibility of the layout");
                }

                windowManager.updateViewLayout(VolLayout, params);
            }
        });


        // After ANIMATION_FRAME_RATE (30 ms), this applies the sizes set after addView and makes
        // the root visible again.
        VolLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                windowManager.updateViewLayout(VolLayout, params);
                Log.d("POST DELAYED","Runnable object!!");
                VolLayout.setVisibility(View.VISIBLE);
            }
        }, ANIMATION_FRAME_RATE);
    }

    /**
     * For an argument n it sleeps 1100 ms n+1 times and publishes each index, so 2 gives three
     * updates over about 3.3 seconds. An interrupt is printed and the loop carries on. At least
     * one argument must be passed, because integers[0] is read.
     */
    class AnimationExit extends AsyncTask<Integer,Integer,Void> {


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Integer... integers) {

            int interval =integers[0];
            for(int i=0;i<=interval;i++)
            {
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
        protected void onProgressUpdate(Integer... values) {


        }




    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, " Destroying the Service floating..");
        // Detaches the window added in onCreate. The null check covers an onCreate that ended
        // before inflating.
        if (VolLayout != null) windowManager.removeView(VolLayout);
    }

    /**
     * Takes a View so it matches a click handler's signature. Stopping the service leads to
     * onDestroy, which takes the overlay down.
     */
    public void stopservice(View view) {
        Log.d(TAG, " Destroying the Service floating..");
        stopService(new Intent(ServiceFloating_v5.this, ServiceFloating_v5.class));
    }

    public void rotator(View view)
        {
        Log.d("rotate:::","deberia de rotar");

            // rotationY turns the view about its vertical axis from 0 to 360 degrees at a linear
            // rate over 3000 ms, which is 90 degrees every 750 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", 0f,90f,180f,270f,360f);
            animator.setDuration(3000);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }

    /**
     * Each branch sets a stream to its own current volume, so the level stays the same, and
     * FLAG_SHOW_UI makes the system volume panel appear for that stream. A view with any other ID
     * gets the spin but no panel.
     */
    public void onclick(View v) {
            rotator(v);
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        switch(v.getId()) {
            case R.id.fw_ringericon_iv:
                audioManager.setStreamVolume(AudioManager.STREAM_RING,
                        audioManager.getStreamVolume(AudioManager.STREAM_RING), AudioManager.FLAG_SHOW_UI);
                break;
            case R.id.fw_headphoneicon_iv:
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI);
                break;
            case R.id.xx_alarmicon_iv:
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM,
                        audioManager.getStreamVolume(AudioManager.STREAM_ALARM), AudioManager.FLAG_SHOW_UI);
                break;
            case R.id.xx_callicon_iv:
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), AudioManager.FLAG_SHOW_UI);
                break;
        }
    }


}
