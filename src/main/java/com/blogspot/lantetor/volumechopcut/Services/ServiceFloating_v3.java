/*
 * Shows a draggable volume widget that floats over other apps, built from an inflated layout added
 * as its own window through WindowManager. onCreate builds the window and shows only the center
 * icon. It styles that icon from the "Float" preferences and shows the volume of the stream type
 * stored in the "Float_v3" preferences. Touches on the icon move the window and save its x/y into
 * "Float". A click spins the icon and calls ExpandWidget, which resizes the window and shows or
 * hides the ring, buttons and labels. The volume and stream-type methods hand changes to
 * ChangeMyAudio or cycle the stream, store the choice in "Float_v3" and refresh the number shown.
 * onStartCommand handles a stop request and can put the service in the foreground with a
 * notification whose tap sends that same stop request.
 */
package com.blogspot.lantetor.volumechopcut.Services;

import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blogspot.lantetor.volumechopcut.R;

/**
 * A started service whose only visible output is the overlay window; the window exists from
 * onCreate until onDestroy removes it.
 */
public class ServiceFloating_v3 extends Service {

    //animation
    private static final int ANIMATION_FRAME_RATE = 30;
    //ui
    private android.view.WindowManager v3windowManager;
    /**
     * The view handed to WindowManager; every other layout field is a child found inside it.
     */
    private RelativeLayout RootLayout;
    private RelativeLayout RingLayout;
    private RelativeLayout ButtonsLayout;
    private RelativeLayout IconLayout;
    private LinearLayout TitleLayout;
    private LinearLayout VoltypeLayout;
    private LinearLayout VolNumberLayout;
    //settings
    private String TAG = "#ServiceFloating_V3: ";
    /**
     * Name of the preferences file holding the stream-type label and stream constant, written only
     * through saveFWsettings and saveINTsettings.
     */
    String FW_v3_SETTINGS = "Float_v3";
    String FW_NOTIFICATION_STATUS = "Notificaiton_status_floating";
    String FW_COLORFILTER = "FW_COLORFILTER";
    String FW_FILTERTYPE = "FW_FILTERTYPE";
    String EMPTY = "EMPTY";
    /**
     * Name of the preferences file holding the window position ("x", "y"), icon resource,
     * transparency, colour filter and notification status.
     */
    String FW_SETTINGS = "Float";
    String FW_RADIOGROUP = "FW_SETTINGS_RADIOG";
    /**
     * Holds the label text, while FW_v3_AUDIOTYPE holds the matching AudioManager stream constant;
     * SwitchVolType writes both keys on each call.
     */
    String FW_v3_VOLTYPE = "FW_v3_switchvoltype";
    String FW_TRANSPARENCY = "ic_floatingWidget_transparency";
    String FW_v3_AUDIOTYPE = "FW_v3_AUDIOTYPE";
    //some var
    private boolean Visible = false;
    /**
     * One shared object: the drag listener's paramsF, ExpandWidget and the delayed runnable all
     * change and re-apply this same instance.
     */
    WindowManager.LayoutParams params;
    private WindowManager.LayoutParams paramsNoLimits;
    /**
     * Pixel equivalents of 160 dp and 45 dp, set in onCreate; at a density of 2.0 they come to 320
     * and 90.
     */
    int LayoutSizeExpanded;
    int LayoutSizeShink;
    //double touch detection
    long lastPressTime;
    boolean mHasDoubleClicked = false;
    //text views
    TextView BottonVolNumber;
    TextView LeftTitle;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        /** get the shared pref.*/
        SharedPreferences fvsetting = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
        SharedPreferences fvsetting3 = getApplicationContext().getSharedPreferences(FW_v3_SETTINGS, MODE_PRIVATE);
        Log.d(TAG, " Creating the Service floating Allv3!!..");
        /** here is where you should init variables, components, etc.*/
        /** perform the inflation */
        v3windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        RootLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fw_v3_layout, null);
        RingLayout = (RelativeLayout) RootLayout.findViewById(R.id.fw_v3_ring_layout);
        RingLayout.setVisibility(View.INVISIBLE);
        ButtonsLayout = (RelativeLayout) RootLayout.findViewById(R.id.fw_v3_VolButtons_layout);
        ButtonsLayout.setVisibility(View.INVISIBLE);
        TitleLayout = (LinearLayout) RootLayout.findViewById(R.id.fw_v3_title);
        TitleLayout.setVisibility(View.INVISIBLE);
        VolNumberLayout = (LinearLayout) RootLayout.findViewById(R.id.fw_v3_buttonTitle_layout);
        VolNumberLayout.setVisibility(View.INVISIBLE);
        BottonVolNumber = (TextView)VolNumberLayout.findViewById(R.id.fw_v3_botton_vol_tv);
        AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // With nothing stored yet, the stream falls back to STREAM_MUSIC, so a first launch shows
        // the music volume.
        int currentVolume = audio.getStreamVolume(fvsetting3.getInt(FW_v3_AUDIOTYPE, AudioManager.STREAM_MUSIC));
        BottonVolNumber.setText(String.valueOf(currentVolume));
        VoltypeLayout = (LinearLayout) RootLayout.findViewById(R.id.fw_v3_LeftTitle_layout);
        VoltypeLayout.setVisibility(View.INVISIBLE);
        LeftTitle = (TextView) VoltypeLayout.findViewById(R.id.fw_v3_left_vol_tv);
        // The default label "MUSIC" matches none of SwitchVolType's named branches, so the first
        // tap on a fresh install lands in its last branch and sets "MEDIA".
        LeftTitle.setText(fvsetting3.getString(FW_v3_VOLTYPE,"MUSIC"));
        IconLayout = (RelativeLayout) RootLayout.findViewById(R.id.fw_v3_CenterIcon_layout);
        ImageView mInView = (ImageView) IconLayout.findViewById(R.id.fw_center_icon);
        // The stored value is used directly as a drawable resource id, with the v3 launcher icon
        // as the fallback.
        int resID = fvsetting.getInt(FW_RADIOGROUP, R.drawable.ic_launcher_v3);
        mInView.setImageResource(resID);
        // setImageAlpha exists only from API 16; the default 255 keeps the icon fully opaque.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            mInView.setImageAlpha(fvsetting.getInt(FW_TRANSPARENCY,255));
            Log.d("TRANSPARENCY ALLv3: "," getting trans");
        }

        //image color filter
        String filtertype = fvsetting.getString(FW_FILTERTYPE, "NOCHANGE");
        if (filtertype.equals("NOCHANGE"))
        {
            //do nothing, but must reset de color just in case
            mInView.setColorFilter(Color.TRANSPARENT);
        } else if (filtertype.equals("TINT"))
        {
            mInView.setColorFilter(fvsetting.getInt(FW_COLORFILTER, Color.TRANSPARENT), PorterDuff.Mode.MULTIPLY);
        } else if (filtertype.equals("COLOR"))
        {
            mInView.setColorFilter(fvsetting.getInt(FW_COLORFILTER, Color.TRANSPARENT));
        } else
        {
            mInView.setColorFilter(Color.TRANSPARENT);
        }


        Log.d(TAG, "Creating the FW Allv3 widget!");
        int LAYOUT_FLAG;
        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        /**add the view to the window.*/
        params = new WindowManager.LayoutParams(//
                 WindowManager.LayoutParams.WRAP_CONTENT,
                 WindowManager.LayoutParams.WRAP_CONTENT,
                 LAYOUT_FLAG,
                 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, //NOT FOCUSED
                 PixelFormat.TRANSLUCENT //TRANSPARENT
        );
        /**Specify the view position.*/
        params.gravity = Gravity.TOP | Gravity.LEFT;        //Initially view will be added to top-left corner
        // These starting values are overwritten at once by the saved position, which uses the same
        // fallbacks of 0 and 100.
        params.x = 0;
        params.y = 100;

        SharedPreferences fpref = getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
        params.x = fpref.getInt("x",0);
        params.y = fpref.getInt("y",100);
        /**Layout Params that are used to represent the size of the layout should be.*/
        params.width  = 150;
        params.height = 150;

        float pixels = 45;
        float pixels2 = 160;
        Resources r = getResources();
        LayoutSizeShink = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                pixels,
                r.getDisplayMetrics()
        );

        LayoutSizeExpanded = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                pixels2,
                r.getDisplayMetrics()
        );

        // The view must be attached here before any of the later updateViewLayout calls in this
        // class.
        v3windowManager.addView(RootLayout, params);

        View view = RootLayout.findViewById(R.id.fw_v3_layout);
        //start fade in
        view.setAlpha(0.0f);
        // Fades the layout in from fully transparent to opaque over 2000 ms at a constant rate.
        view.animate()
                .setDuration(2000)
                .setInterpolator(new LinearInterpolator())
                .alpha(1f)
                .start();

        //now all v3 floating widget controllers
        try
        {
            // Returning false leaves each event to the view's own handling as well, which is what
            // still lets the click listener below run.
            IconLayout.setOnTouchListener(new View.OnTouchListener()
            {
                // An alias of params, not a copy, so a drag also moves the position that
                // ExpandWidget and the runnable later re-apply.
                private WindowManager.LayoutParams paramsF = params;
                private int initialX;
                private int initialY;
                private float initialTouchX;
                private float initialTouchY;

                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    switch (event.getAction())
                    {

                    case MotionEvent.ACTION_DOWN:
                        //remember the initial position.
                        long pressTime = System.currentTimeMillis();
                        Log.d(TAG,"TOUCH LISTENER");
                        // If double click...
                        if (pressTime - lastPressTime <= 300)
                        {
                            Log.d(TAG,"double touch on the widget...");
                            mHasDoubleClicked = true;
                        }
                        else
                        {
                            // If not double click....
                            mHasDoubleClicked = false;
                        }
                        lastPressTime = pressTime;


                        // Records the window origin and the raw screen touch point; each later
                        // MOVE measures its shift from these.
                        initialX = paramsF.x;
                        initialY = paramsF.y;
                        Log.d(TAG,"initial X y Y: "+initialX + " "+ initialY);
                        //get the touch location
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        Log.d(TAG,"initial touch X y Y: "+initialTouchX + " "+ initialTouchY);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Hands the final touch and the starting touch point to
                        // ServiceFloating.endDrag.
                        ServiceFloating.endDrag(v, event, initialTouchX, initialTouchY);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // New origin = start origin + finger shift; for example, start x 50 with a
                        // touch moving from 200 to 260 gives x 110.
                        paramsF.x = initialX + (int) (event.getRawX() - initialTouchX);
                        paramsF.y = initialY + (int) (event.getRawY() - initialTouchY);
                        //pass the view , and the new widget position
                        v3windowManager.updateViewLayout(RootLayout, paramsF);
                        // Commits synchronously on every move, so the last position is on disk for
                        // onCreate and ExpandWidget to read back.
                        SharedPreferences fpref = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
                        SharedPreferences.Editor feditor = fpref.edit();
                        feditor.putInt("x", paramsF.x);
                        feditor.putInt("y", paramsF.y);
                        feditor.commit();
                        break;
                    }
                    return false;
                }
            });



        } catch (Exception e)
        {
            Log.d(TAG, e.getMessage());
        }

        IconLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Log.d(TAG,"click...");
                // A full 0 to 360 degree turn about the vertical axis in 1000 ms, so the icon ends
                // facing the way it started.
                ObjectAnimator oa = ObjectAnimator.ofFloat(
                        v,
                        "rotationY",
                        0.0f, 90.0f, 180.0f, 270.0f, 360.0f);
                oa.setDuration(1000);
                oa.setInterpolator(new LinearInterpolator());
                oa.start();
                // v is the icon layout, which ExpandWidget turns back with its collapse animation.
                ExpandWidget(v);
            }
        });

        // After ANIMATION_FRAME_RATE (30) ms, re-applies params and makes the root visible.
        RootLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                v3windowManager.updateViewLayout(RootLayout, params);
                Log.d("POST DELAYED","Runnable object!!");
                RootLayout.setVisibility(View.VISIBLE);
            }
        }, ANIMATION_FRAME_RATE);





    }

    public void onDestroy() {
        super.onDestroy();
        //Remove view is very important becasue this method destoy the view
        Log.d(TAG, " Destroying the Service floating..");
        // RootLayout is set in onCreate before addView, so a non-null value means there is a
        // window to remove.
        if (RootLayout != null)
        {
            v3windowManager.removeView(RootLayout);
        }

    }

    /**
     * Stopping through stopService leads to onDestroy, which takes the overlay off the screen.
     */
    public void stopservice(View v1) {
        Log.d(TAG, " Destroying the Service floating..");
        Intent stopintent = new Intent(this, ServiceFloating_v3.class);
        //Close the service and remove the fab views
        stopService(stopintent);
    }

    public void musicVolUp(View v)
    {
        Log.d("Click","Musci UP UP UP!!!");
        AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        SharedPreferences f3pref = getApplicationContext().getSharedPreferences(FW_v3_SETTINGS, MODE_PRIVATE);
        // ChangeMyAudio receives the caller tag "fwall", the stored stream label (falling back to
        // "MEDIA"), the action "UP" and the category "mUP".
        Intent volpass = new Intent(this, ChangeMyAudio.class);
        volpass.putExtra("aTipo","fwall");
        volpass.putExtra("audioType",f3pref.getString(FW_v3_VOLTYPE, "MEDIA"));
        volpass.putExtra("audioAction","UP");
        volpass.addCategory("mUP");
        // Adds an extra built by ChangeMyAudio.shows from the volume number view.
        volpass.putExtra("shown", ChangeMyAudio.shows(BottonVolNumber, ""));
        this.startService(volpass);
        //get the current volume
        int currentVolume = audio.getStreamVolume(f3pref.getInt(FW_v3_AUDIOTYPE,AudioManager.STREAM_MUSIC));
        BottonVolNumber.setText(String.valueOf(currentVolume));
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fw3_button_up);
        v.startAnimation(myFadeInAnimation);

        myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotator);
        BottonVolNumber.startAnimation(myFadeInAnimation);
    }

    /**
     * Mirrors musicVolUp with action "DOWN", category "mDOWN" and a slide-down animation on the
     * button.
     */
    public void musicVolDown(View v)
    {
        Log.d("Click","Musci DOWN DOWN DOWN!!!");
        AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        SharedPreferences f3pref = getApplicationContext().getSharedPreferences(FW_v3_SETTINGS, MODE_PRIVATE);
        Intent volpass = new Intent(this, ChangeMyAudio.class);
        volpass.putExtra("aTipo","fwall");
        volpass.putExtra("audioType",f3pref.getString(FW_v3_VOLTYPE, "MEDIA"));
        volpass.putExtra("audioAction","DOWN");
        volpass.addCategory("mDOWN");
        volpass.putExtra("shown", ChangeMyAudio.shows(BottonVolNumber, ""));
        this.startService(volpass);
        int currentVolume = audio.getStreamVolume(f3pref.getInt(FW_v3_AUDIOTYPE,AudioManager.STREAM_MUSIC));
        BottonVolNumber.setText(String.valueOf(currentVolume));
        Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_slide_down);
        v.startAnimation(myFadeInAnimation);

        myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotator);
        BottonVolNumber.startAnimation(myFadeInAnimation);
    }


    /**
     * Cycles the label MEDIA → RINGER → ALARM → CALL → MEDIA, and any other text resets it to
     * MEDIA. Each step stores the matching stream constant, shows that stream's volume and slides
     * the number 100 px right and down over 250 ms. v must contain the fw_v3_left_vol_tv view.
     */
    public void SwitchVolType(View v)
    {
        AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        TextView VOLTYPE = (TextView) v.findViewById(R.id.fw_v3_left_vol_tv);

        Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotator);
        LeftTitle.startAnimation(myFadeInAnimation);

        String s = (String) VOLTYPE.getText();
        if(s.equals("MEDIA"))
        {
            VOLTYPE.setText("RINGER");
            saveINTsettings(FW_v3_AUDIOTYPE, AudioManager.STREAM_RING);
            int vol = audio.getStreamVolume(AudioManager.STREAM_RING);
            BottonVolNumber.setText(String.valueOf(vol));
            TranslateAnimation animation = new TranslateAnimation(0,100,0,100);
            animation.setDuration(250);
            animation.setInterpolator(new AccelerateInterpolator(1f));
            BottonVolNumber.startAnimation(animation);
        }
        else if (s.equals("RINGER"))
        {
            VOLTYPE.setText("ALARM");
            saveINTsettings(FW_v3_AUDIOTYPE, AudioManager.STREAM_ALARM);
            int vol = audio.getStreamVolume(AudioManager.STREAM_ALARM);
            BottonVolNumber.setText(String.valueOf(vol));
            TranslateAnimation animation = new TranslateAnimation(0,100,0,100);
            animation.setDuration(250);
            animation.setInterpolator(new AccelerateInterpolator(1f));
            BottonVolNumber.startAnimation(animation);
        }
        else if (s.equals("ALARM"))
        {
            VOLTYPE.setText("CALL");
            saveINTsettings(FW_v3_AUDIOTYPE, AudioManager.STREAM_VOICE_CALL);
            int vol = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            BottonVolNumber.setText(String.valueOf(vol));
            TranslateAnimation animation = new TranslateAnimation(0,100,0,100);
            animation.setDuration(250);
            animation.setInterpolator(new AccelerateInterpolator(1f));
            BottonVolNumber.startAnimation(animation);
        }
        else if (s.equals("CALL"))
        {
            VOLTYPE.setText("MEDIA");
            saveINTsettings(FW_v3_AUDIOTYPE, AudioManager.STREAM_MUSIC);
            int vol = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            BottonVolNumber.setText(String.valueOf(vol));
            TranslateAnimation animation = new TranslateAnimation(0,100,0,100);
            animation.setDuration(250);
            animation.setInterpolator(new AccelerateInterpolator(1f));
            BottonVolNumber.startAnimation(animation);
        }
        else
        {
            VOLTYPE.setText("MEDIA");
            saveINTsettings(FW_v3_AUDIOTYPE, AudioManager.STREAM_MUSIC);
            int vol = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            BottonVolNumber.setText(String.valueOf(vol));
            TranslateAnimation animation = new TranslateAnimation(0,100,0,100);
            animation.setDuration(250);
            animation.setInterpolator(new AccelerateInterpolator(1f));
            BottonVolNumber.startAnimation(animation);
        }

        //save pref of voltype
        saveFWsettings(FW_v3_VOLTYPE, VOLTYPE.getText().toString());
        Log.d(TAG,VOLTYPE.getText().toString());
    }

    /**
     * Toggles on Visible. Collapsing hides the panels, sets the window to 150x150 and moves it to
     * the saved position + 150. Expanding sets 400x400 at the saved position − 100. For example, a
     * saved x of 200 gives 100 when expanded and 350 when collapsed.
     */
    public void ExpandWidget(View v) {
        if (Visible) {
            RingLayout.setVisibility(View.INVISIBLE);
            ButtonsLayout.setVisibility(View.INVISIBLE);
            VolNumberLayout.setVisibility(View.INVISIBLE);
            TitleLayout.setVisibility(View.INVISIBLE);
            VoltypeLayout.setVisibility(View.INVISIBLE);
            Visible = false;

            View ringview = RootLayout.findViewById(R.id.fw_v3_ring_layout);
            Animation myScaleDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_down);
            ringview.startAnimation(myScaleDownAnimation);

            // One fade-out Animation object is shared by all four panels, so they fade in step.
            Animation myFadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out);
            // ViewPropertyAnimator starts on its own, turning the icon to 360 degrees over 2000
            // ms.
            v.animate().rotation(360).setDuration(2000);
            TitleLayout.startAnimation(myFadeOutAnimation);
            VoltypeLayout.startAnimation(myFadeOutAnimation);
            ButtonsLayout.startAnimation(myFadeOutAnimation);
            VolNumberLayout.startAnimation(myFadeOutAnimation);
            //shrink layout
            params.width = 150;
            params.height = 150;
            SharedPreferences fpref = getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
            params.x = fpref.getInt("x", 0) + 150;
            params.y = fpref.getInt("y", 100) + 150;
            v3windowManager.updateViewLayout(RootLayout, params);

        }
        else
        {
            params.width = 400;
            params.height = 400;
            SharedPreferences fpref = getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
            params.x = fpref.getInt("x",0) - 100;
            params.y = fpref.getInt("y",100) - 100;
            RingLayout.setVisibility(View.VISIBLE);
            ButtonsLayout.setVisibility(View.VISIBLE);
            VolNumberLayout.setVisibility(View.VISIBLE);
            TitleLayout.setVisibility(View.VISIBLE);
            VoltypeLayout.setVisibility(View.VISIBLE);
            Visible = true;

            View ringview = RootLayout.findViewById(R.id.fw_v3_ring_layout);

            Animation myScaleUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_up);
            ringview.startAnimation(myScaleUpAnimation);
            Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in);
            TitleLayout.startAnimation(myFadeInAnimation);
            VoltypeLayout.startAnimation(myFadeInAnimation);
            ButtonsLayout.startAnimation(myFadeInAnimation);
            VolNumberLayout.startAnimation(myFadeInAnimation);

            //expand layout
            v3windowManager.updateViewLayout(RootLayout, params);


            // Two rotation animations are started on the ring: one repeats a turn to 360 degrees
            // every 1500 ms without end, the other turns it to 2160 degrees over 8000 ms.
            ObjectAnimator anim = ObjectAnimator.ofFloat(RingLayout, "rotation", 360f);
            anim.setDuration(1500);
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.setInterpolator(new LinearInterpolator());
            anim.start();

            RingLayout.animate()
                    .setDuration(8000)
                    .rotation(2160)
                    .setInterpolator(new LinearInterpolator())
                    .start();

        }
    }

    /**
     * Writes into "Float_v3", not "Float", and commits synchronously so the value is stored before
     * the method returns.
     */
    public void saveFWsettings(String set, String savestring)
    {
        SharedPreferences fvsetting = getApplicationContext().getSharedPreferences(FW_v3_SETTINGS, MODE_PRIVATE);
        SharedPreferences.Editor feditor = fvsetting.edit();
        feditor.putString(set, savestring);
        feditor.commit();
    }

    /**
     * Integer counterpart of saveFWsettings, used for the stream constant.
     */
    public void saveINTsettings(String set, int saveint)
    {
        SharedPreferences fvsetting = getApplicationContext().getSharedPreferences(FW_v3_SETTINGS, MODE_PRIVATE);
        SharedPreferences.Editor feditor = fvsetting.edit();
        feditor.putInt(set, saveint);
        feditor.commit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent, hence the null
        // check; a "stop_service" extra of true ends the service without a restart request.
        if (intent != null && intent.getBooleanExtra("stop_service", false)) { // its notification was tapped
            stopSelf();
            return START_NOT_STICKY;
        }
        SharedPreferences fvpref = getApplicationContext().getSharedPreferences(FW_SETTINGS, MODE_PRIVATE);
        // Only the stored value "DISABLE" builds a notification; "ENABLE" or nothing stored only
        // logs.
        if (fvpref.getString(FW_NOTIFICATION_STATUS,EMPTY).equals("ENABLE"))
        {
            Log.d(TAG, " notification icon disable.");
        } else if (fvpref.getString(FW_NOTIFICATION_STATUS,EMPTY).equals("DISABLE"))
        {

            Log.d(TAG, " notification icon Enable.");
                /** here we send to icon to the frontpage of your device.**/
            Intent stopintent = new Intent(this, ServiceFloating_v3.class);
            stopintent.putExtra("stop_service", true);
            PendingIntent pstopintent = PendingIntent.getService(this, 0, stopintent, 0);
            Notification notification = new Notification(R.drawable.ic_launcher_v3, "Volume CHOPCUT!!",
                    System.currentTimeMillis());
            notification.icon = R.drawable.ic_launcher_v3;
            notification.contentIntent = pstopintent;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification.priority = Notification.PRIORITY_MIN;
            }
            // Runs in the foreground under notification id 86, with the notification first passed
            // through ServiceFloating.onChannel.
            startForeground(86, ServiceFloating.onChannel(this, notification));
        }
        return START_STICKY;
    }




}
