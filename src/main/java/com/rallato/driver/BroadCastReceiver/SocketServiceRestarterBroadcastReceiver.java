/*
 * Starts SocketStickyService on every broadcast it receives, whatever the intent's action or
 * extras.
 */
package com.rallato.driver.BroadCastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallato.driver.services.SocketStickyService;

public class SocketServiceRestarterBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent intent) {
        ctx.startService(new Intent(ctx, SocketStickyService.class));
    }
}
