/*
 * Shows a small overlay icon over other apps, centred on the left edge, for as long as the service
 * lives. onCreate builds and adds the window once, so repeated starts only log, and onDestroy
 * removes it. If the window cannot be added, for example without overlay permission, the service
 * stops itself.
 */
package com.rallato.driver.services;

import android.app.Service;
import android.content.Intent;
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

import overlay.OverlayBackClickListener;

public class FloatingIconOverScreenService extends Service {
    public static final int NO_FLAGS = 0;
    public WindowManager windowManager;
    public FrameLayout rootLayout;
    public View overlayView;
    public int windowType;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Hello", "onCreate: FloatingIconOverScreenService *******");
        // TYPE_APPLICATION_OVERLAY is required from Android O. Older versions use TYPE_PHONE.
        windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath, and touches outside the
        // icon pass to the windows behind it.
        WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        overlayParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        rootLayout = new FrameLayout(this);
        LayoutInflater overLayInflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflating into rootLayout returns rootLayout itself, so overlayView is the same view
        // that is added to the window.
        overlayView = overLayInflator.inflate(R.layout.start_ride_floating_buttom, rootLayout);
        ImageView startRideIcon = rootLayout.findViewById(R.id.custom_drawover_back_button);
        startRideIcon.setOnClickListener(new OverlayBackClickListener(this));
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
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Hello", "onBind: FloatingIconOverScreenService ********" + intent);
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Hello", "onDestroy: FloatingOverMapIconService*********** ");
        if (overlayView != null && overlayView.isAttachedToWindow()) {
            windowManager.removeView(overlayView);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.e("Hello", "onStartCommand: FloatingOverMapIconService");

        // START_STICKY makes the system recreate the service after it is killed, which runs
        // onCreate and shows the icon again.
        return START_STICKY;
    }


}
