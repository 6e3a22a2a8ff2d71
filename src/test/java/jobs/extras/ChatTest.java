/*
 * Tests the chat with the customer of a ride the driver has accepted; setup books and accepts an
 * ordinary ride through Flow and keeps its crn and customer id. openChat taps the chat icon and
 * waits for both the fragment and its status label. polls counts logged frames with case_value 21,
 * which the tests treat as status polls, to check that they repeat after 5 s of looper time while
 * the chat is open and stop once it closes. Other tests cover the case 18 send frame, the offline
 * and empty-text refusals, and incoming messages shown in place or raised as notification 1.
 */
package jobs.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import backendstub.BackendStubRule;
import com.google.gson.JsonObject;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.fragments.ChatFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;
import start.Screens;

/** Chat with the customer of the accepted ride, opened from its pickup screen or its notification. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * A new rule per test instance, so the log that polls counts holds only this test's frames.
     */
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    private HomeActivity home;
    private String crn;
    private String customer;

    @Before
    public void acceptedRide() throws Exception {
        AppHost.freshSession();
        home = AppHost.home(backend.server());
        // Share type "0" is an ordinary ride, so the driver ends on its pickup screen, where the
        // chat icon is.
        crn = Flow.accepted(backend.server(), home, "0");
        // The session's customerId after acceptance; the first status frame must carry it, and the
        // offline test toggles it on the backend.
        customer = AppHost.session().getValue("customerId");
    }

    /**
     * Waiting on the label as well as the fragment means the test goes on only once a status has
     * arrived and matches what the backend was set to report.
     */
    private ChatFragment openChat(String status) throws InterruptedException {
        home.findViewById(R.id.iv_chat).performClick();
        Flow.until("chat open", () -> Flow.shown(home) instanceof ChatFragment);
        ChatFragment chat = (ChatFragment) Flow.shown(home);
        Flow.until("status " + status, () -> status.equals(chat.txtCustomerStatus.getText().toString()));
        return chat;
    }

    /**
     * Counts every log line containing "case_value":21 with no other filter, so callers only
     * compare counts taken before and after.
     */
    private int polls() {
        int n = 0;
        for (String line : backend.server().log()) {
            n += line.contains("\"case_value\":21") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void pollsCustomerStatusAndSendsWhenOnline() throws Exception {
        ChatFragment chat = openChat("Online");
        assertEquals(customer, backend.server().awaitFrame(21, 5000).get("customer_id").getAsString());
        int before = polls();
        // Moves the main looper clock on by 5 s so a delayed repeat poll comes due, then waits for
        // the count to grow past before.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Flow.until("polled again after 5 s", () -> polls() > before);

        chat.editChat.setText("On my way");
        chat.imgSend.performClick();
        JsonObject sent = backend.server().awaitFrame(18, 5000);
        assertEquals(crn, sent.get("crn").getAsString());
        assertEquals("On my way", sent.get("message").getAsString());
        // The input field must be cleared once the message has gone out.
        assertEquals("", chat.editChat.getText().toString());
        Flow.until("bubble", () -> Screens.show("Chat", home).contains("On my way"));
    }

    @Test
    public void leavingTheChatEndsItsStatusPoll() throws Exception {
        openChat("Online");
        home.onBackPressed();
        Flow.until("chat closed", () -> !(Flow.shown(home) instanceof ChatFragment));
        // The short real sleeps let a poll already running off the main thread reach the log
        // before the count is taken and before the final compare.
        Thread.sleep(300);
        int before = polls();
        // 15 s of looper time spans three 5 s periods, so any poll still scheduled after closing
        // would raise the count.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        Thread.sleep(300);
        assertEquals(before, polls());
    }

    @Test
    public void offlineCustomerOrEmptyTextSendsNothing() throws Exception {
        // Set offline before the chat opens, so the first status answer reads Offline.
        backend.server().customerOnline(customer, false);
        ChatFragment chat = openChat("Offline");
        chat.editChat.setText("Hello?");
        chat.imgSend.performClick();
        assertEquals("Sorry Customer is offline,can not send your message", ShadowToast.getTextOfLatestToast());

        backend.server().customerOnline(customer, true);
        // Lets the next 5 s poll see the customer online, so the following send is refused only
        // for its empty text.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Flow.until("online", () -> "Online".equals(chat.txtCustomerStatus.getText().toString()));
        chat.editChat.setText("");
        chat.imgSend.performClick();
        assertEquals("Empty message can not send", ShadowToast.getTextOfLatestToast());
        // null after 500 ms means neither refused send produced a case 18 frame.
        assertNull(backend.server().awaitFrame(18, 500));
    }

    @Test
    public void incomingMessageShownInOpenChat() throws Exception {
        openChat("Online");
        // customerChat returns whether the message was delivered; with the chat open it must
        // appear as a bubble.
        assertTrue(backend.server().customerChat(crn, "I am at the gate"));
        Flow.until("bubble", () -> Screens.show("Chat", home).contains("I am at the gate"));
    }

    @Test
    public void messageElsewhereIsStoredAndNotifiedAndItsTapOpensChat() throws Exception {
        // Sent while the pickup screen, not the chat, is shown, so it has to surface as
        // notification id 1.
        assertTrue(backend.server().customerChat(crn, "Where are you?"));
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Flow.until("notification 1", () -> shadowOf(manager).getNotification(1) != null);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Where are you?", shadowOf(notification).getContentText().toString());
        assertFalse(Flow.shown(home) instanceof ChatFragment);

        // Replays the notification's saved intent through onNewIntent, as tapping it would reach
        // the running activity.
        home.onNewIntent(shadowOf(notification.contentIntent).getSavedIntent());
        Flow.until("chat open", () -> Flow.shown(home) instanceof ChatFragment);
        Flow.until("stored message", () -> Screens.show("Chat", home).contains("Where are you?"));
        // Once the chat shows the stored message, home.chatMessages must be empty.
        assertTrue(home.chatMessages.isEmpty());
    }
}
