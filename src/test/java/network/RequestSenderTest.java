/*
 * Exercises RequestSender and its two response handlers inside a Robolectric activity against a
 * local HTTP server supplied by BackendStubRule. Each test fires a request, then idles the main
 * looper until the Screen listener has recorded enough callbacks. It then checks the recorded
 * callback strings, the loading dialog's state and the server's request log. Activity, Screen and
 * sender are rebuilt before every test, so recorded events never carry over from one test to the
 * next.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import backendstub.BackendStubRule;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rallato.driver.R;

import java.util.ArrayList;
import java.util.List;

import listener.ActionListener;
import listener.ApiResponseListener;
import model.ApiResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {

    /** The screens' role: both listeners, as RequestSender's constructor casts them. */
    static class Screen implements ApiResponseListener, ActionListener {
        /**
         * Every callback appends one string in arrival order: "id:body" for a raw success,
         * "failure:status" for an error, "parsed:id" for a parsed reply. A test compares the whole
         * list's toString, which checks both which callbacks came and that no extra ones did.
         */
        final List<String> events = new ArrayList<>();
        /**
         * The last object given to onResponseParsed; tests cast it back to the class they passed
         * to the handler.
         */
        ApiResponse parsed;

        @Override
        public void onRequestSuccess(String response, int id) {
            events.add(id + ":" + response);
        }

        @Override
        public void onRequestFailure(int statusCode) {
            events.add("failure:" + statusCode);
        }

        @Override
        public void onResponseParsed(ApiResponse response, int id) {
            parsed = response;
            events.add("parsed:" + id);
        }
    }

    /**
     * Shape of the pages reply: a status string plus a list of pages, each with an integer id and
     * a title, filled from the JSON body by the handler.
     */
    public static class Pages extends ApiResponse {
        public String status;
        public List<Page> response;

        public static class Page {
            public int id;
            public String title;
        }
    }

    /**
     * Same shape for cancel reasons, except that ids are strings.
     */
    public static class Reasons extends ApiResponse {
        public String status;
        public List<Reason> response;

        public static class Reason {
            public String id;
            public String reason;
        }
    }

    /**
     * Each test gets a running server whose state the tests set (latestVersionCode) and read
     * (pages, log).
     */
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    Activity activity;
    Screen screen;
    RequestSender sender;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new Screen();
        // The one Screen serves as both listener roles the constructor expects.
        sender = new RequestSender(activity, screen);
    }

    private void awaitReply() throws InterruptedException {
        awaitReplies(1);
    }

    /**
     * Polls at most 500 times with 20 ms sleeps, about 10 s in all, idling the main looper each
     * round so that posted callbacks run. It returns as soon as count events exist and does not
     * fail on timeout, so the assertions that follow report a missing reply.
     */
    private void awaitReplies(int count) throws InterruptedException {
        for (int i = 0; i < 500 && screen.events.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getShowsLoadingAndDeliversTheBodyWithItsId() throws Exception {
        backend.server().latestVersionCode = 7;
        sender.fetch("https://api.example/driverapi/get_android_version", 1);
        // fetch shows the dialog before it returns, so the dialog can be checked while the request
        // is still in flight.
        Dialog loading = sender.progressDialog;
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertTrue(loading.isShowing());
        assertFalse(shadowOf(loading).isCancelable());
        awaitReply();
        // The raw body reaches onRequestSuccess unchanged, prefixed with the id given to fetch.
        assertEquals("[1:{\"status\":\"true\",\"response\":\"7\"}]", screen.events.toString());
        assertFalse(loading.isShowing());
    }

    @Test
    public void aSecondRequestBeforeTheFirstAnswersLeavesNoLoadingDialogOpen() throws Exception {
        sender.fetch("https://api.example/driverapi/get_android_version", 1);
        // Kept before the second call replaces sender.progressDialog, so the first dialog can
        // still be checked after both replies.
        Dialog first = sender.progressDialog;
        sender.post("https://api.example/driverapi/cancel_reasons", new RequestParams("language", ""), 2);
        // Each request yields one event, so two events mean both have answered.
        awaitReplies(2);
        assertFalse(first.isShowing());
        assertFalse(sender.progressDialog.isShowing());
    }

    @Test
    public void httpErrorsGoToOnRequestFailureWithTheirStatus() throws Exception {
        sender.fetch("https://api.example/driverapi/no_such_call", 1);
        awaitReply();
        // An unknown path comes back as 404, passed through as the failure status with no success
        // callback.
        assertEquals("[failure:404]", screen.events.toString());
        assertFalse(sender.progressDialog.isShowing());
    }

    @Test
    public void postSendsTheFormParamsAndDeliversTheReply() throws Exception {
        RequestParams params = new RequestParams();
        params.put("first_name", "Ada");
        params.put("email", "ada@mail.example");
        params.put("phone", "+2348012345678");
        params.put("password", "secret");
        params.put("device_id", "dev-1");
        params.put("device_type", 1);
        params.put("address", "Lagos");
        sender.post("https://api.example/driverapi/registration", params, 1);
        awaitReply();
        // The server logs one line per request: method, path, then the form body.
        List<String> seen = backend.server().log();
        assertEquals(1, seen.size());
        // Each field, including the integer device_type sent as "1", must appear as key=value in
        // that single line.
        for (String param : new String[]{"first_name=Ada", "email=ada@mail.example", "phone=+2348012345678",
                "password=secret", "device_id=dev-1", "device_type=1", "address=Lagos"}) {
            assertTrue(seen.get(0), seen.get(0).startsWith("REST /driverapi/registration {") && seen.get(0).contains(param));
        }
        assertEquals(1, screen.events.size());
        assertTrue(screen.events.get(0), screen.events.get(0).startsWith("1:{\"status\":\"true\""));
        // The reply echoes the phone number that was sent, which shows the params reached the
        // registration call.
        assertTrue(screen.events.get(0), screen.events.get(0).contains("\"driver_mobile\":\"+2348012345678\""));
        assertFalse(sender.progressDialog.isShowing());
    }

    @Test
    public void offlineShowsNoInternetAndSendsNothing() throws Exception {
        // Networks known, none CONNECTED.
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every known network is marked DISCONNECTED rather than removed, so the sender still sees
        // networks but none of them connected.
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(manager).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        sender.fetch("https://api.example/driverapi/get_android_version", 1);
        // Offline, fetch shows the no-internet dialog instead of a loading one.
        Dialog noInternet = ShadowDialog.getLatestDialog();
        assertTrue(noInternet.isShowing());
        ((TextView) noInternet.findViewById(R.id.tv_ok)).performClick();
        assertFalse(noInternet.isShowing());
        sender.post("https://api.example/driverapi/cancel_reasons", new RequestParams("language", ""), 1);
        Dialog again = ShadowDialog.getLatestDialog();
        // Each offline call builds a new dialog rather than reshowing the old one.
        assertNotSame(noInternet, again);
        assertTrue(again.isShowing());
        assertNotNull(again.findViewById(R.id.tv_ok));
        // Leaves time for any request that did get out to answer, before checking that none did.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // No loading dialog was ever created, and the empty server log below shows nothing was
        // sent.
        assertNull(sender.progressDialog);
        assertEquals("[]", screen.events.toString());
        assertEquals("[]", backend.server().log().toString());
    }

    @Test
    public void textJsonHandlerParsesTheBodyIntoTheGivenType() throws Exception {
        // As HomeActivity asks for the pages.
        sender.showLoadingDialog();
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is 60 s, but awaitReply waits only about 10 s, so a slower reply shows up as
        // a missing event.
        client.setTimeout(60000);
        // On success the handler calls onResponseParsed with id 1 and a Pages instance, and it
        // closes the sender's loading dialog, which is why that dialog was shown first.
        client.get(activity, ServerSetting.local("https://api.example/api/getPage"), null, new TextJsonHandler(sender, Pages.class, 1));
        awaitReply();
        assertEquals("[parsed:1]", screen.events.toString());
        Pages pages = (Pages) screen.parsed;
        assertEquals("true", pages.status);
        assertEquals(3, pages.response.size());
        assertEquals(1, pages.response.get(0).id);
        // The first page's title must equal the first element the server stores under id 1.
        assertEquals(backend.server().pages.get(1)[0], pages.response.get(0).title);
        assertFalse(sender.progressDialog.isShowing());

        screen.events.clear();
        sender.showLoadingDialog();
        // A null context is accepted; the 404 reaches onRequestFailure just as it does through the
        // sender.
        client.get(null, ServerSetting.local("https://api.example/api/noSuchPage"), null, new TextJsonHandler(sender, Pages.class, 1));
        awaitReply();
        assertEquals("[failure:404]", screen.events.toString());
        assertFalse(sender.progressDialog.isShowing());
    }

    @Test
    public void bytesJsonHandlerParsesJsonAndReportsBadJsonAsAFailure() throws Exception {
        sender.showLoadingDialog();
        new AsyncHttpClient().post(ServerSetting.local("https://api.example/driverapi/cancel_reasons"), new RequestParams("language", ""),
                new BytesJsonHandler(sender, Reasons.class, 4));
        awaitReply();
        assertEquals("[parsed:4]", screen.events.toString());
        Reasons reasons = (Reasons) screen.parsed;
        assertEquals("true", reasons.status);
        assertFalse(reasons.response.isEmpty());
        assertFalse(reasons.response.get(0).reason.isEmpty());

        screen.events.clear();
        sender.showLoadingDialog();
        Dialog loading = sender.progressDialog;
        // This body does not fit the Reasons shape, so parsing fails.
        new AsyncHttpClient().get(null, ServerSetting.local("https://api.example/api/getPageContent/1"), null, new BytesJsonHandler(sender, Reasons.class, 4));
        awaitReply();
        assertFalse(loading.isShowing());
        // The parse failure goes to onRequestFailure with the reply's HTTP status, 200 here, and
        // the dialog is still closed.
        assertEquals("[failure:200]", screen.events.toString());

        screen.events.clear();
        sender.showLoadingDialog();
        new AsyncHttpClient().get(null, ServerSetting.local("https://api.example/api/noSuchPage"), null, new BytesJsonHandler(sender, Reasons.class, 4));
        awaitReply();
        assertEquals("[failure:404]", screen.events.toString());
        assertFalse(sender.progressDialog.isShowing());
    }
}
