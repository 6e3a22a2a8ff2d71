/*
 * Forwards every broadcast it receives to the single static listener as a connected flag from
 * NetworkUtils.isNetworkAvailable. Broadcasts that arrive while no listener is set are dropped.
 */
package com.rallato.driver.BroadCastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import connectivity.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public static NetworkStateListener listener;

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (listener != null) listener.onNetworkChanged(NetworkUtils.isNetworkAvailable(ctx));
    }

    public interface NetworkStateListener {
        void onNetworkChanged(boolean isConnected);
    }
}
