/*
 * Receives Firebase Cloud Messaging pushes and turns each one that has a notification part with a
 * non-empty body into a system notification. The notification opens HomeActivity with extra pos
 * set to 1. On Android O and later, a channel with id "0" is created once per service instance and
 * the notification is posted with id 0. Older versions post a big-text notification with id 1251.
 * onNewToken saves each new registration token in the session under firebase_key.
 */
package com.rallato.driver.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import session.SessionProvider;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;

import util.SessionManager;

public class FireBaseMessagingService extends FirebaseMessagingService {
    /**
     * Both fields are filled on first need and reused for later messages in the same service
     * instance.
     */
    public NotificationManager notificationManager;
    public NotificationChannel notificationChannel;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Data-only messages have no notification part and produce nothing here, and a null or
        // empty body is skipped as well.
        if (remoteMessage.getNotification() != null) {
            Log.e("Hello", "onMessageReceived: remoteMessage.getNotification().getTitle()" + remoteMessage.getNotification().getTitle());
            Log.e("Hello", "From: remoteMessage.getNotification().getBody() " + remoteMessage.getNotification().getBody());

            if (!TextUtils.isEmpty(remoteMessage.getNotification().getBody())) {
                String title = remoteMessage.getNotification().getTitle();
                String body = remoteMessage.getNotification().getBody();

                if (notificationManager == null) {
                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                }
                Intent resultIntent = new Intent(this, HomeActivity.class);


                resultIntent.putExtra("pos",1);
                int currentApiVersion = Build.VERSION.SDK_INT;
                // Before O the intent keeps only CLEAR_TOP. On O and later, the setFlags call
                // below replaces it with CLEAR_TOP plus SINGLE_TOP.
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (currentApiVersion >= Build.VERSION_CODES.O) {

                    if (notificationChannel == null) {
                        // The channel takes its name and description from the first message's
                        // title and body. A new service instance calls createNotificationChannel
                        // again with id "0", which updates the existing channel's name and
                        // description but cannot change its importance.
                        notificationChannel = new NotificationChannel("0", title, NotificationManager.IMPORTANCE_HIGH);
                        notificationChannel.setDescription(body);
                        notificationChannel.enableVibration(true);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "0");
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // Both branches use request code 1251 with FLAG_ONE_SHOT, so the PendingIntent
                    // can be sent only once.
                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 1251, resultIntent,
                            PendingIntent.FLAG_ONE_SHOT);

                    builder.setContentTitle(title);
                    builder.setSmallIcon(R.mipmap.ic_legend_ryde);
                    builder.setContentText(body);
                    builder.setDefaults(Notification.DEFAULT_ALL);
                    builder.setAutoCancel(true);
                    builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_legend_ryde));
                    builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
                    builder.setContentIntent(resultPendingIntent);
                    builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                    // This later setDefaults replaces the DEFAULT_ALL set above, leaving lights,
                    // sound and vibrate.
                    builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                    Notification mNotification = builder.build();

                    // A fixed id makes each new message replace the previous notification instead
                    // of stacking. The same holds for id 1251 in the branch below.
                    notificationManager.notify(0, mNotification);
                } else {

                    PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 1251, resultIntent,
                            PendingIntent.FLAG_ONE_SHOT);

                    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, (String) null);
                    builder.setContentTitle(title);
                    builder.setContentText(body);
                    builder.setAutoCancel(true);
                    builder.setColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                    builder.setSound(defaultSoundUri);
                    builder.setSmallIcon(R.mipmap.ic_legend_ryde);
                    builder.setContentIntent(resultPendingIntent);


                    // BigTextStyle lets a long body expand past one line in the shade.
                    NotificationCompat.BigTextStyle bb = new NotificationCompat.BigTextStyle();
                    bb.setBigContentTitle(title);
                    bb.bigText(body);
                    builder.setStyle(bb);
                    builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

                    NotificationManager notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notifManager.notify(1251, builder.build());
                }
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        SessionManager sessionManager = SessionProvider.getSession(FireBaseMessagingService.this);
        // commit writes synchronously, so the token is stored by the time this returns.
        sessionManager.editor.putString("firebase_key", s);
        sessionManager.editor.commit();
    }
}
