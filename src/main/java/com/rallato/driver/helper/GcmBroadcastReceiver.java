/*
 * Counts each push broadcast, saves the count in the session, and asks a registered listener to
 * refresh its badge. It then hands the intent to GCMNotificationIntentService under a wake lock,
 * which that service releases with completeWakefulIntent.
 */
package com.rallato.driver.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import session.SessionProvider;

import com.rallato.driver.services.GCMNotificationIntentService;

import ride.dialog.DriverSearchDialog;

import util.SessionManager;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    /**
     * Static, so it is shared by every receiver instance. Whatever sets it gets
     * updateNotificationBadge on each broadcast, and null means nothing is told.
     */
    public static NotificationListener activityListener = null;

    public GcmBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The count is a static field. For example, 3 becomes 4 and is saved as the string "4". A
        // null session skips only the save, while the badge update and the service start still
        // happen.
        DriverSearchDialog.notificationCount++;
        SessionManager sessionManager = SessionProvider.getSession(context);
        if (sessionManager != null) {
            sessionManager.editor.putString("pref_noti_count", String.valueOf(DriverSearchDialog.notificationCount));
            sessionManager.editor.commit();
        }
        Log.e("Hello", "onReceive: GcmBroadcastReceiver ");
        if (activityListener != null)
            activityListener.updateNotificationBadge();
        ComponentName comp = new ComponentName(context.getPackageName(),
                GCMNotificationIntentService.class.getName());

        startWakefulService(context, (intent.setComponent(comp)));
        setResultCode(Activity.RESULT_OK);
    }

    public interface NotificationListener {
        void updateNotificationBadge();

        void onPushReceived(int count);
    }

}
