/*
 * Runnable that delivers one raw server message to the service's listener on whatever thread runs
 * it, which for socket messages is the main looper.
 */
package com.rallato.driver.services;

import android.util.Log;

public class ServiceMessageTask implements Runnable
{

    public final String message;
    public final SocketStickyService owner;

    public ServiceMessageTask(SocketStickyService owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run()
    {
        try {
            Log.e("Hello", "run: Service *************** For new Request"+message);
            Log.e("Hello", "run: "+owner.messageListener);
            // The listener is read when the task runs, not when it is queued, so one attached or
            // cleared in between is the one used.
            if (owner.messageListener != null)
            {
                owner.messageListener.onMessage(message);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
            Log.e("Hello", "run: exception service"+e);
        }
    }
}
