package com.rallato.driver.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import session.SessionProvider;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.activity.LoginActivity;
import com.rallato.driver.helper.GcmBroadcastReceiver;
import com.rallato.driver.utils.MyApplication;

import util.SessionManager;

/**
 * <p/>
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a
 * partial wake lock for this service while the service does its work. When the
 * service is finished, it calls {@code completeWakefulIntent()} to release the
 * wake lock.
 */
public class GCMNotificationIntentService extends IntentService {

    public GCMNotificationIntentService() {
        super("GcmIntentService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // Only intents with extras produce a notification. completeWakefulIntent below runs
        // whether or not the extras are empty.
        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            String message = intent.getStringExtra("message");
            if (message != null) {
                SessionManager sessionManager = SessionProvider.getSession(MyApplication.getInstance());
                Intent resultIntent;
                // LoginActivity is chosen only when a session manager exists and "loggedIn" is
                // false. A null session manager leads to HomeActivity.
                if (sessionManager != null && !sessionManager.preferences.getBoolean("loggedIn", false))
                    resultIntent = new Intent(GCMNotificationIntentService.this, LoginActivity.class);
                else
                    resultIntent = new Intent(GCMNotificationIntentService.this, HomeActivity.class);

                // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target activity,
                // which receives the intent in onNewIntent.
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                resultIntent.putExtra("message", message);
                resultIntent.putExtra("intent_extra_notification_key", "intent_extra_notification_val");
                // Request code 0 with FLAG_ONE_SHOT, so the PendingIntent can be sent only once.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
                NotificationManager notifManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, (String) null);

                builder.setContentTitle("DemoCabs");
                builder.setAutoCancel(true);
                builder.setContentText("You've received new message.");
                builder.setSmallIcon(R.drawable.ic_cab_mini);
                builder.setContentIntent(resultPendingIntent);
                builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                // The message text replaces the generic content text set above.
                builder.setContentText(message);
                builder.setAutoCancel(true);
                // The fixed id 9001 makes each new message replace the previous notification
                // instead of stacking.
                notifManager.notify(9001, builder.build());
            }

            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

}
