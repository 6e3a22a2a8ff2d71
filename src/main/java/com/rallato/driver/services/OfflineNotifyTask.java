/*
 * Runnable posted to the main looper when the socket closes: it moves the owning service into the
 * foreground with an offline notification, then hands the close payload to the service's listener.
 */
package com.rallato.driver.services;

import android.util.Log;

import org.json.JSONObject;

public class OfflineNotifyTask implements Runnable
{
    public final JSONObject payload;
    public final SocketStickyService owner;

    public OfflineNotifyTask(SocketStickyService owner, JSONObject payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run()
    {
        try {

            SocketStickyService.showForegroundNotification(owner, "Swift Cab  Driver is offline now");
            Log.e("Hello", "run: Service *************** For close application");
            Log.e("Hello", "run: "+owner.messageListener);
            // postToListener posts again to the main looper, so the listener sees the payload on a
            // later pass, after startForeground has been called.
            owner.postToListener(payload.toString());
        }catch (Exception e)
        {
            e.printStackTrace();
            Log.e("Hello", "run: exception service"+e);
        }
    }
}
