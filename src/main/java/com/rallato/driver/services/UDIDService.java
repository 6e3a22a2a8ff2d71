/*
 * Started service that registers the device with Google Cloud Messaging on a background thread,
 * saves the returned registration token as udid in the R2K2Driver shared preferences, and then
 * stops itself. Binding is not supported: onBind throws.
 */
package com.rallato.driver.services;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.rallato.driver.utils.MyApplication;

import java.io.IOException;

public class UDIDService extends Service {

    public UDIDService(){}
    public Context context;
    public String udid = "";
    public GoogleCloudMessaging gcmInstance;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // fetchUdid gets the GoogleCloudMessaging instance through this field, so it must be set
        // before the thread starts.
        context = this;
        // Registration blocks on the network, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchUdid();
            }
        }).start();
        // Each start launches another registration thread; START_STICKY lets the system restart
        // the service after it is killed.
        return Service.START_STICKY;

    }

    /**
     * Blocks until register returns or throws IOException. On failure msg holds the error text and
     * udid keeps its previous value, "" on the first run, and that value is still written to the
     * preferences below.
     */
    public final void fetchUdid() {
        String msg = "";
        try {
            if (gcmInstance == null) {
                gcmInstance = GoogleCloudMessaging.getInstance(context);
            }
            String[] senderIds = {"YOUR_GCM_SENDER_ID"};
            String token = gcmInstance.register(senderIds);

            udid = token;
            msg = "Registration ID :" + udid;
            Log.e("GCM ID<>", "Registration ID received");
        } catch (IOException e) {
            msg = "Error :" + e.getMessage();
        }

        if (msg.equals("")) {
            fetchUdid();
        } else {
            Log.d("id", msg.startsWith("Registration ID :") ? "Registration ID stored" : msg);
            // stopSelf only asks the system to stop the service; the preference write below still
            // runs on this thread.
            stopSelf();
            SharedPreferences pref = getSharedPreferences("R2K2Driver", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            Application myApplication = MyApplication.getInstance();
            // The auto-start preferences are opened only for logging; nothing is read from or
            // written to them.
            if (myApplication != null) {
                SharedPreferences autoStartPref = myApplication.getSharedPreferences("pref_auto_start_file_name", 0);
                Log.e("Hello", "StoreData: AutoStart*****" + autoStartPref);
                Log.e("Hello", "StoreData: AustStartEditeror" + autoStartPref.edit());
            }

            editor.putString("udid", udid);
            editor.commit();

        }
    }
}
