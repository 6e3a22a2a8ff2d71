/*
 * Covers the notification badge and list on home, and the three push routes: a GCM broadcast, the
 * GCM intent service, and the FCM service. The badge count lives in the session under
 * pref_noti_count, and both the bell and a tapped notification reset it to "0". Each posted system
 * notification is checked through the intent its content PendingIntent holds. The list's content
 * comes from what the test pushes to the stub with notify, so each push test stores its text there
 * first.
 */
package jobs.home;

import static jobs.home.Steps.driverId;
import static jobs.home.Steps.shown;
import static jobs.home.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.dortatro.DashboardFragment;
import app.dortatro.NotificationFragment;
import backendstub.BackendStubRule;
import com.google.firebase.messaging.RemoteMessage;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.activity.LoginActivity;
import com.rallato.driver.services.FireBaseMessagingService;
import com.rallato.driver.services.GCMNotificationIntentService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import start.AppHost;

/** The bell, its badge and the notification list; GCM and FCM pushes. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    @Before
    public void freshSession() {
        AppHost.freshSession();
    }

    /**
     * The app's notification manager; its shadow gives the posted notifications by id.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The intent a tap would send, read from the notification's content PendingIntent through its
     * shadow.
     */
    private static Intent opens(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void bellResetsTheBadgeAndListsTheNotifications() throws Exception {
        // A count of "2" seeded before home starts must show on the badge at launch.
        AppHost.session().editor.putString("pref_noti_count", "2").commit();
        HomeActivity home = AppHost.home(backend.server());
        assertEquals(View.VISIBLE, home.notificationCountView.getVisibility());
        assertEquals("2", home.notificationCountView.getText().toString());
        // The stub now holds one message for this driver, which the list fetch should return.
        backend.server().notify(driverId(), "Your documents were approved");

        // The bell resets the count and hides the badge at once, without waiting, while the list
        // loads asynchronously.
        home.findViewById(R.id.img_notification).performClick();
        assertEquals("0", AppHost.session().getValue("pref_noti_count"));
        assertEquals(View.GONE, home.notificationCountView.getVisibility());
        until("list", () -> shown(home) instanceof NotificationFragment
                && ((NotificationFragment) shown(home)).listView.getAdapter().getCount() == 1);
        assertEquals("Your documents were approved", ((NotificationFragment) shown(home)).listView.getAdapter().getItem(0));
        assertEquals(View.GONE, ((NotificationFragment) shown(home)).noDataView.getVisibility());
    }

    @Test
    public void noNotificationsShowsTheEmptyText() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        home.findViewById(R.id.img_notification).performClick();
        // With no message on the stub, the list screen must show its empty text.
        until("empty text", () -> shown(home) instanceof NotificationFragment
                && ((NotificationFragment) shown(home)).noDataView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void gcmPushCountsOnTheBadgeAndItsNotificationOpensTheList() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        // The stub must hold the pushed message too, so the list opened by the tap has one row.
        backend.server().notify(driverId(), "Fares change on Monday");
        // Clearing recorded starts makes getNextStartedService below return the service the push
        // receiver started.
        shadowOf(AppHost.app()).clearStartedServices();
        AppHost.app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "Fares change on Monday"));
        // One push must raise the badge from hidden to "1", in the view and in the session.
        until("badge", () -> home.notificationCountView.getVisibility() == View.VISIBLE);
        assertEquals("1", home.notificationCountView.getText().toString());
        assertEquals("1", AppHost.session().getValue("pref_noti_count"));

        // The host runs the intent service the receiver started.
        Intent work = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(GCMNotificationIntentService.class.getName(), work.getComponent().getClassName());
        // Robolectric does not run the intent service, so the test builds it with the recorded
        // intent and calls onHandleIntent itself.
        Robolectric.buildService(GCMNotificationIntentService.class, work).create().get().onHandleIntent(work);
        Notification n = shadowOf(notifications()).getNotification(9001);
        assertEquals("Fares change on Monday", shadowOf(n).getContentText().toString());
        Intent tap = opens(n);
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());

        // The tap intent is delivered to the running home, which must open the list and clear the
        // badge.
        home.onNewIntent(tap);
        until("list", () -> shown(home) instanceof NotificationFragment
                && ((NotificationFragment) shown(home)).listView.getAdapter().getCount() == 1);
        assertEquals(View.GONE, home.notificationCountView.getVisibility());
        assertEquals("0", AppHost.session().getValue("pref_noti_count"));
    }

    @Test
    public void homeOpenedByTheNotificationShowsTheListOnce() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        // Home gets an intent carrying the notification extra, and a pause and resume make it act
        // on that intent.
        home.setIntent(new Intent(home, HomeActivity.class).putExtra("intent_extra_notification_key", "1"));
        AppHost.homeController.pause().resume();
        until("list", () -> shown(home) instanceof NotificationFragment);
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        until("dashboard", () -> shown(home) instanceof DashboardFragment);
        // A second pause and resume must keep the dashboard, so the extra opens the list only
        // once.
        AppHost.homeController.pause().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(home) instanceof DashboardFragment);
    }

    @Test
    public void gcmPushWhileLoggedOutOpensLogin() {
        // No home was started after freshSession, so the driver counts as logged out and the
        // notification must open login.
        Intent work = new Intent().putExtra("message", "Welcome back");
        Robolectric.buildService(GCMNotificationIntentService.class, work).create().get().onHandleIntent(work);
        assertEquals(LoginActivity.class.getName(),
                opens(shadowOf(notifications()).getNotification(9001)).getComponent().getClassName());
    }

    @Test
    public void fcmPushPostsANotificationToHomeAndANewTokenIsKept() {
        FireBaseMessagingService service = Robolectric.buildService(FireBaseMessagingService.class).create().get();
        Bundle data = new Bundle(); // data only: passed over
        data.putString("crn", "100001");
        service.onMessageReceived(new RemoteMessage(data));
        // A message carrying only data must post no notification.
        assertEquals(0, shadowOf(notifications()).size());

        data = new Bundle();
        // The gcm.n. keys give the message a notification part with the title and body checked
        // below.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Rallato");
        data.putString("gcm.n.body", "Bonus hours tonight");
        service.onMessageReceived(new RemoteMessage(data));
        Notification n = shadowOf(notifications()).getNotification(0);
        assertEquals("Rallato", shadowOf(n).getContentTitle().toString());
        assertEquals("Bonus hours tonight", shadowOf(n).getContentText().toString());
        assertEquals(HomeActivity.class.getName(), opens(n).getComponent().getClassName());

        // A new token must be kept in the session under firebase_key.
        service.onNewToken("token-42");
        assertEquals("token-42", AppHost.session().getValue("firebase_key"));
    }
}
