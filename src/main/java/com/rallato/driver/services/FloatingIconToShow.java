/*
 * Shows a draggable overlay icon near the top-left corner over other apps. The window is built in
 * onStartCommand, so each start rebuilds it, and onDestroy removes the newest one. onCreate only
 * opens preference files and logs. If the window cannot be added, for example without overlay
 * permission, the service stops itself.
 */
package com.rallato.driver.services;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rallato.driver.R;
import com.rallato.driver.utils.MyApplication;

import overlay.OverlayDragTouchListener;

public class FloatingIconToShow extends Service {

    public static final int NO_FLAGS = 0;
    public WindowManager windowManager;
    public FrameLayout rootLayout;
    public View overlayView;
    public int windowType;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences sharedPref = getSharedPreferences(
                "R2K2Driver", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        Application application = MyApplication.getInstance();
        // MyApplication.getInstance is checked for null, so the auto-start preferences are opened
        // only when an instance exists.
        if (application != null) {
            SharedPreferences autoStartPref = application.getSharedPreferences("pref_auto_start_file_name", MODE_PRIVATE);
            Log.e("Hello", "StoreData: AutoStart*****" + autoStartPref);
            Log.e("Hello", "StoreData: AustStartEditeror" + autoStartPref.edit());
        }
        Log.e("Hello", "onCreate: FloatingIconToShow *******");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("Hello", "onStartCommand: FloatingIconToShow");
        boolean resume = false;
        // After a START_STICKY restart the system may pass a null intent, and then the extra stays
        // false.
        if (intent != null) {
            resume = intent.getBooleanExtra("activity_background", false);
        }

        windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Position counts from the top-left, so x 0 and y 100 put the icon at the left edge, 100
        // pixels down.
        overlayParams.gravity = Gravity.TOP | Gravity.LEFT;
        overlayParams.x = 0;
        overlayParams.y = 100;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // A start while the icon shows replaces it, so only one overlay window stays.
        if (overlayView != null && overlayView.isAttachedToWindow()) {
            windowManager.removeView(overlayView);
        }
        // A new root is made on each start, so overlayView and rootLayout refer to the newest
        // window.
        rootLayout = new FrameLayout(this);
        LayoutInflater overLayInflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        overlayView = overLayInflator.inflate(R.layout.floater_icon, rootLayout);
        ImageView startRideIcon = rootLayout.findViewById(R.id.custom_drawover_back_button);
        // The touch listener receives the same LayoutParams object that is passed to addView
        // below.
        startRideIcon.setOnTouchListener(new OverlayDragTouchListener(this, overlayParams));
        try {
            windowManager.addView(rootLayout, overlayParams);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                windowManager.removeViewImmediate(rootLayout);
            } catch (Exception k) {
                k.printStackTrace();
            }
            // With no overlay there is nothing for this service to do.
            stopSelf();
        }
        // START_STICKY asks the system to restart the service after a kill, which runs
        // onStartCommand again and rebuilds the icon.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Hello", "onBind: FloatingIconToShow ********" + intent);
        // Only starting is supported, so binding returns null.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Hello", "onDestroy: FloatingIconToShow*********** ");
        // overlayView is rootLayout, because inflating into a root returns that root. It is removed
        // only if adding it worked.
        if (overlayView != null && overlayView.isAttachedToWindow()) {
            windowManager.removeView(overlayView);
        }
    }
}
