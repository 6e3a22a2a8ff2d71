/*
 * Sets up process-wide services when the app starts and keeps a static reference to itself for
 * getInstance. The connectivity listener is stored in a static field of NetworkChangeReceiver.
 */
package com.rallato.driver.utils;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.rallato.driver.BroadCastReceiver.NetworkChangeReceiver;

import com.google.firebase.FirebaseApp;

import q6.Manager;

import app.image.ClientConfig;

import app.image.ClientManager;

public class MyApplication extends Application {

    /**
     * True while HomeActivity is resumed (set in its onResume and onPause).
     */
    public static boolean homeResumed = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance returns this object to code run during the setup below;
        // it returns null before onCreate runs.
        instance = this;


        FirebaseApp.initializeApp(getApplicationContext());


        Manager.getInstance().setEnabled(true);
        Manager.getInstance().initialize();

        ClientConfig config = new ClientConfig.Builder(getApplicationContext()).build();

        ClientManager.getInstance().init(config);

        // No reference to this receiver is kept, so it stays registered for the process lifetime.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void setConnectivityListener(NetworkChangeReceiver.NetworkStateListener l) {
        // Only one listener is held; each call replaces the previous one.
        NetworkChangeReceiver.listener = l;
    }

    public static MyApplication instance;

    public static synchronized MyApplication getInstance() {
        return instance;
    }
}
