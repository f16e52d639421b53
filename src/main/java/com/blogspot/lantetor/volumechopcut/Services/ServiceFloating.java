package com.blogspot.lantetor.volumechopcut.Services;

import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.blogspot.lantetor.volumechopcut.FloatingWindow.PopupFloatingWindow;
import com.blogspot.lantetor.volumechopcut.R;

/**
 * Overlay service that shows a draggable floating icon, with its look and position read from the
 * "Float" preferences file. A tap runs the action chosen under FW_TYPE. A drag moves the icon and
 * saves its place.
 */
public class ServiceFloating extends Service {

    private String TAG = "#ServiceFloating: ";
    String FW_SETTINGS= "Float";
    String FW_TRANSPARENCY ="ic_floatingWidget_transparency";
    String FW_SIZE = "FW_SIZE";
    String FW_RADIOGROUP = "FW_SETTINGS_RADIOG";
    String FW_MEDIAV_RADIO = "fwmedia";
    String FW_COLORFILTER = "FW_COLORFILTER";
    String FW_FILTERTYPE = "FW_FILTERTYPE";
    String FW_TYPE = "voltype";
    String FW_ALL = "fwAll";
    String FW_ALL_v2 = "fwAllv2";
    String FW_NOTIFICATION_STATUS="Notificaiton_status_floating";
    String EMPTY = "EMPTY";


    long lastPressTime;
    private WindowManager windowManager;
    private ImageView chatHead;
    boolean mHasDoubleClicked = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //WE GET THE SHARED PREFERENCES
        final SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(FW_SETTINGS, Context.MODE_PRIVATE);


        //windowManager for the chathead
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        chatHead = new ImageView(this);

        //as we have the color filter to change the aspect of the image we need to check it first to restore the image
        // depending on the filter and the icon selected to apply or no change
        //we set the image of the local storage
        chatHead.setImageResource(sharedPref.getInt(FW_RADIOGROUP, R.drawable.ic_launcher_v3));

        //we check for each filter
        String filtertype = sharedPref.getString(FW_FILTERTYPE, "NOCHANGE");
        // A fully transparent filter color leaves the image unchanged, so NOCHANGE and unknown
        // types both show the plain icon.
        if(filtertype.equals("NOCHANGE")){
            chatHead.setColorFilter(0x00000000);
        }else if(filtertype.equals("TINT")){
            // If no color is stored, the default 0x00000000 under MULTIPLY turns every pixel
            // transparent.
            chatHead.setColorFilter(sharedPref.getInt(FW_COLORFILTER, 0x00000000), PorterDuff.Mode.MULTIPLY);
        }else if(filtertype.equals("COLOR")){
            chatHead.setColorFilter(sharedPref.getInt(FW_COLORFILTER, 0x00000000));
        }else{
            //we dont know what to to.
            chatHead.setColorFilter(0x00000000);
        }

        //transparency preference
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Alpha runs from 0 (invisible) to 255 (opaque). setImageAlpha needs API 16, which is
            // why it is guarded.
            chatHead.setImageAlpha(sharedPref.getInt(FW_TRANSPARENCY, 255));
        }

        //overlay window type depending on the Android version
        int LAYOUT_FLAG;
        // From Android 8, overlays must use TYPE_APPLICATION_OVERLAY. Both types need the
        // draw-over-other-apps permission, or addView throws.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        Log.d(TAG,"Creating the chatHead with Transparency of: "+sharedPref.getInt(FW_TRANSPARENCY, 0) +" And icon:"+sharedPref.getInt(FW_RADIOGROUP, 0));
        // The MATCH_PARENT sizes are replaced by the fixed size set below.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With TOP|LEFT gravity, x and y are offsets from the top-left corner of the screen, so
        // saved drag positions can be applied directly.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 100;

        //READ THE X AND Y PREVIUS USED OF THE FLOATING WIDGET
        SharedPreferences sharedPreferences = getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
        // With no saved drag, the icon starts at (0, 100).
        params.x = sharedPreferences.getInt("x", 0);
        params.y = sharedPreferences.getInt("y", 100);

        params.height = 100;
        params.width = 100;


        //get the size of the initial fw
        params.height = 100 + (sharedPreferences.getInt(FW_SIZE, 100));
        // The size is 100 plus FW_SIZE pixels. The default gives 200x200, and a stored 50 gives
        // 150x150.
        params.width = 100 + (sharedPreferences.getInt(FW_SIZE, 100));

        //add the chat head to the window
        windowManager.addView(chatHead, params);

        //dragging the chathead
        try{

            // Returning false at the end lets the view's own handling go on, so the click listener
            // below still fires on a plain tap.
            chatHead.setOnTouchListener(new View.OnTouchListener() {
                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;
                // This is the same object given to addView. Changing it and calling
                // updateViewLayout moves the window.
                private WindowManager.LayoutParams paramsF = params;


                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            long pressTime = System.currentTimeMillis();
                            // A second press within 300 ms counts as a double tap. lastPressTime
                            // starts at 0, so the first press never matches.
                            if( pressTime - lastPressTime <= 300 ) {                                    
                                /**
                                 *  EL DOUBLE TOUCH
                                 */
                                v.animate()
                                        .rotation(360f)
                                        .setDuration(2000L);

                                Log.d(TAG,"double touch on the widget...");
                                mHasDoubleClicked = true;
                            } else {     // too slow
                                mHasDoubleClicked = false;
                            }
                            lastPressTime = pressTime;


                            // Raw coordinates are screen-relative, so the offset stays correct
                            // while the window moves under the finger.
                            initialX = paramsF.x;
                            initialY = paramsF.y;
                            Log.d(TAG,"initial X y Y: "+initialX + " " +initialY);
                            initialTouchX = event.getRawX();
                            initialTouchY = event.getRawY();
                            Log.d(TAG,"initial touch X y Y: "+initialTouchX + " " +initialTouchY);
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            // Passes the ACTION_DOWN positions so endDrag can measure how far the
                            // finger travelled.
                            endDrag(v, event, initialTouchX, initialTouchY);
                            break;
                        }

                        case MotionEvent.ACTION_MOVE: {
                            // Example: window at (20,100), finger down at (400,600) and now at
                            // (450,580), giving x=70 and y=80.
                            paramsF.x = initialX + (int) (event.getRawX() - initialTouchX);
                            paramsF.y = initialY + (int) (event.getRawY() - initialTouchY);

                            //just update the view
                            windowManager.updateViewLayout(chatHead, paramsF);

                            //save the position of the widget
                            SharedPreferences sp = getApplicationContext().getSharedPreferences(FW_SETTINGS, Context.MODE_PRIVATE);
                            SharedPreferences.Editor e = sp.edit();
                            e.putInt("x", paramsF.x);
                            e.putInt("y", paramsF.y);
                            // Every move event is written synchronously, and onCreate reads the
                            // position back on the next start.
                            e.commit();
                            break;
                        }
                    }
                    return false;
                }
            });

        }catch (Exception e){
            Log.d(TAG,e.getMessage());
        }


        //click to call the popup menu or something else
        chatHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // rotation and the rotationY animator below act on different axes, so both spins
                // play together.
                view.animate()
                        .rotation(360f)
                        .setDuration(2000L);

                //rotate the view
                ObjectAnimator rotator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 90, 180, 270, 360);
                rotator.setDuration(1000);
                //rotatation animation
                rotator.setInterpolator(new LinearInterpolator());
                rotator.start();

                ///We check the type of service we want
                String tipo = sharedPref.getString(FW_TYPE, FW_MEDIAV_RADIO);
                // A missing FW_TYPE already matches this first branch, so the defaults passed in
                // the later checks never take effect.
                if (tipo.equals(FW_MEDIAV_RADIO)) {
                    Log.d(TAG, " clicking the floatingWidget");

                    //start the service to up/down the audio
                    Intent intent = new Intent(getApplicationContext(), ChangeMyAudio.class);
                    intent.putExtra("aTipo", "fwidget");
                    startService(intent);
                } else if (sharedPref.getString(FW_TYPE, FW_ALL).equals(FW_ALL)) {
                    //create the view of 4 different options from an activity view
                    //GO TO AN ACTIVITY
                    //call our popupwindow from an activity, started as a new task

                    Intent startPopFW = new Intent(getBaseContext(), PopupFloatingWindow.class);
                    // An activity started from a service context needs NEW_TASK.
                    startPopFW.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startPopFW);
                    // Stopping here runs onDestroy, which removes the icon while the popup is
                    // shown.
                    stopService(new Intent(getApplicationContext(), ServiceFloating.class));

                } else if (sharedPref.getString(FW_TYPE, FW_ALL_v2).equals(FW_ALL_v2)) {
                    // The second overlay starts while this one keeps running.
                    startService(new Intent(getApplicationContext(), ServiceFloating_v2.class));
                }


            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG," Destroying the Service floating..");
        // chatHead is null only if onCreate never got this far.
        if (chatHead != null) windowManager.removeView(chatHead);
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts this sticky service, so it is checked before
        // reading extras.
        if (intent != null && intent.getBooleanExtra("stop_service", false)) { // its notification was tapped
            stopSelf();
            return START_NOT_STICKY;
        }
        //runs as a foreground service with a notification depending on the notification status setting
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(FW_SETTINGS, Context.MODE_PRIVATE);
        // The service goes foreground only when the status is "DISABLE". "ENABLE", a missing key
        // ("EMPTY") or any other value leaves it in the background.
        if(sharedPref.getString(FW_NOTIFICATION_STATUS,EMPTY).equals("ENABLE")){
            Log.d(TAG," notification icon disable.");
        } else if (sharedPref.getString(FW_NOTIFICATION_STATUS,EMPTY).equals("DISABLE")) {
            Log.d(TAG," notification icon Enable.");
            Intent notificationIntent = new Intent(this, ServiceFloating.class);
            notificationIntent.putExtra("stop_service", true);
            // Tapping the notification restarts this same service with stop_service set, which the
            // top of onStartCommand turns into stopSelf.
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, notificationIntent, 0);

            Notification notification = new Notification(R.drawable.ic_launcher_v3, "Volume CHOPCUT!!",
                    System.currentTimeMillis());
            //Define the notification content
            notification.icon = R.drawable.ic_launcher_v3;
            notification.when = System.currentTimeMillis();
            notification.contentIntent = pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification.priority = Notification.PRIORITY_MIN;
            }
            //Start the server service in the foreground
            startForeground(86, onChannel(this, notification));
        }

        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return START_STICKY;
    }

    // Android 8 and later refuse a foreground notification without a channel: give it the app's.
    static Notification onChannel(Service service, Notification notification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return notification;
        NotificationManager manager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
        // This id must match the one given to setChannelId below.
        manager.createNotificationChannel(new NotificationChannel("CHANNEL_ID", "Hello", NotificationManager.IMPORTANCE_HIGH));
        // recoverBuilder rebuilds a builder from the legacy Notification so a channel can be
        // attached.
        return Notification.Builder.recoverBuilder(service, notification).setChannelId("CHANNEL_ID").build();
    }

    // A widget dragged with the finger is no tap: cancel the touch so its click listener stays quiet.
    static void endDrag(View widget, MotionEvent event, float downX, float downY) {
        int slop = ViewConfiguration.get(widget.getContext()).getScaledTouchSlop();
        // Movement beyond the touch slop on either axis counts as a drag.
        if (Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop) {
            // onTouch returns false, so View.onTouchEvent then sees CANCEL instead of UP and drops
            // the pending click.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
    }
}
