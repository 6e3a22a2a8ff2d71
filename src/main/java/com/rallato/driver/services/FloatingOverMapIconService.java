/*
 * Shows a tappable overlay button over other apps, centred on the left edge, while the service
 * lives. The window is built and added once in onCreate, repeated starts only log, and onDestroy
 * removes it. If adding fails, for example without overlay permission, the service stops itself.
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rallato.driver.R;

import overlay.OverMapBackClickListener;

public class FloatingOverMapIconService extends Service {

    public WindowManager windowManager;
    public FrameLayout rootLayout;
    public int windowType;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Hello", "onCreate: FloatingOverMapIconService *******");
        // Before Android O, TYPE_PHONE is used instead of TYPE_APPLICATION_OVERLAY.
        windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // LEFT with CENTER_VERTICAL pins the button to the middle of the left edge, with no x or y
        // offset.
        overlayParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        rootLayout = new FrameLayout(this);
        LayoutInflater overLayInflator = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The inflated content goes inside rootLayout, which is the view added to the window and
        // later removed from it.
        overLayInflator.inflate(R.layout.custom_start_ride_back_button_over_map, rootLayout);
        ImageView startRideIcon = rootLayout.findViewById(R.id.custom_drawover_back_button);
        startRideIcon.setOnClickListener(new OverMapBackClickListener(this));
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
        Log.e("Hello", "onBind: FloatingOverMapIconService ********" + intent);
        // Binding is not supported, so clients start the service instead.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Hello", "onDestroy: FloatingOverMapIconService*********** ");
        // Removes rootLayout, the view added in onCreate, if adding it worked.
        if (rootLayout.isAttachedToWindow()) {
            windowManager.removeView(rootLayout);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.e("Hello", "onStartCommand: FloatingOverMapIconService");

        // START_STICKY lets the system recreate the service after a kill, and onCreate then adds a
        // fresh window.
        return START_STICKY;
    }


}
