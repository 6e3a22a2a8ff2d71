package com.rallato.driver.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import b0.l_2;

import com.rallato.driver.services.GCMNotificationIntentService;

import e0.b_2;

import common.SessionManager;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    /**
     * Static hook for a screen that shows the notification badge. It may be null, so it is checked
     * before every call.
     */
    public static NotificationListener activityListener = null;

    public GcmBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The count is incremented before saving, so the stored "pref_noti_count" matches the new
        // value. commit writes synchronously.
        b_2.q++;
        SessionManager sessionManager = l_2.c(context);
        if (sessionManager != null) {
            sessionManager.editor.putString("pref_noti_count", String.valueOf(b_2.q));
            sessionManager.editor.commit();
        }
        Log.e("Hello", "onReceive: GcmBroadcastReceiver ");
        if (activityListener != null)
            activityListener.updateNotificationBadge();
        ComponentName comp = new ComponentName(context.getPackageName(),
                GCMNotificationIntentService.class.getName());

        // The intent is redirected to GCMNotificationIntentService. A wake lock is held until that
        // service calls completeWakefulIntent.
        startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
    }

    public interface NotificationListener {
        void updateNotificationBadge();
    }

}
