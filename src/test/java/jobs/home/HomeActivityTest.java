/*
 * Starts the home activity against a stub backend and checks what it does at launch: the page and
 * version requests, the update prompt, and the socket link that puts the driver on duty. It then
 * breaks that link in several ways and watches the watchdog and service restart recover it,
 * including while the network reports offline. Finally it walks the drawer's items, header reload
 * and profile. Tests detect a new link by comparing the service's socketClient with the one kept
 * at start, and read the stub's connection count through Steps.connections.
 */
package jobs.home;

import static jobs.home.Steps.dialogText;
import static jobs.home.Steps.driverId;
import static jobs.home.Steps.shown;
import static jobs.home.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import app.dortatro.AboutUsFragment;
import app.dortatro.DashboardFragment;
import app.dortatro.FaqFragment;
import app.dortatro.MyRidesFragment;
import app.dortatro.ProfileFragment;
import backendstub.BackendStubRule;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.fragments.ContactUsFragment;
import com.rallato.driver.fragments.RideSharesFragment;
import com.rallato.driver.services.SocketStickyService;

import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.java_websocket.client.WebSocketClient;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import start.AppHost;
import util.AppUtils;

/** Home start, the socket link and its watchdog, and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Each test gets its own stub server, so request logs and connection counts start empty.
     */
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    @Before
    public void freshSession() {
        AppHost.freshSession();
    }

    @Test
    public void homeStartFetchesPagesAndOffersANewerVersion() throws Exception {
        // The stub reports version code 2, which the test expects home to treat as newer and
        // answer with the update dialog.
        backend.server().latestVersionCode = 2;
        HomeActivity home = AppHost.home(backend.server());
        // Both parts are needed: the latest dialog must be an AlertDialog and some showing dialog
        // must have message text, so a dialog without a message does not end the wait.
        until("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialogText().length() > 0);
        assertEquals(home.getString(R.string.update_msg), dialogText());
        // A path counts as called when it appears anywhere in a log line, so hosts or query
        // strings around it don't matter.
        Predicate<String> called = path -> backend.server().log().stream().anyMatch(l -> l.contains(path));
        assertTrue(called.test("/api/getPage") && called.test("/driverapi/get_android_version"));
        // Any other dialog shown during start-up must already be closed; only the latest one, the
        // update prompt, may still show.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue("only the update dialog stays", !d.isShowing() || d == ShadowDialog.getLatestDialog());
        }

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click posted before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the package id at the end of the store link is checked; the full link is the
        // failure message.
        assertTrue(store.getDataString(), store.getDataString().endsWith("id=com.rallato.driver"));
        // Taking the update path is expected to finish home as well.
        assertTrue(home.isFinishing());
    }

    @Test
    public void socketLinkPutsTheDriverOnDutyAndASameVersionAsksNothing() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        // AppHost.home returns with the link already up, so this and the following checks need no
        // wait.
        assertTrue(home.socketConnected);
        assertEquals("0", AppHost.session().getValue("key_disconnectflag"));
        DashboardFragment dashboard = (DashboardFragment) shown(home);
        assertTrue(dashboard.dutySwitch.isChecked());
        assertEquals("You are on duty", dashboard.dutyStatusView.getText().toString());
        assertEquals("1", AppHost.session().getValue("keyDuty"));
        assertEquals(1, Steps.connections(backend.server()));
        // dialogText gives "" when no showing dialog has a message, so this proves that at the
        // stub's default version code no prompt appears.
        assertEquals("no update dialog", "", dialogText());
    }

    @Test
    public void watchdogReconnectsAfterTheServerClosesTheLink() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        SocketStickyService service = home.socketService;
        // The first client is kept so a reconnect can be recognised by a different instance, not
        // just by a connected flag.
        WebSocketClient first = service.socketClient;
        // The false flag asks the stub to close the link; anAbortedLinkRestartsTheService passes
        // true to abort it instead.
        assertTrue(backend.server().drop(driverId(), false));
        until("a new link", () -> service.socketClient != first && home.socketConnected);
        assertTrue(AppUtils.progressDialog.isShowing());
        assertEquals(0, home.disconnectHandled);

        // After the same 5 s idle LocationUplinkTest uses, a fix must reach the stub as a case 3
        // frame over the new link, and the old link must no longer be counted.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        AppHost.locate(6.6, 3.35);
        JsonObject fix = backend.server().awaitFrame(3, 5000);
        assertEquals(6.6, fix.get("lat").getAsDouble(), 1e-9);
        assertEquals(1, Steps.connections(backend.server()));
    }

    @Test
    public void repeatedTimeOutsRunOneWatchdog() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        // Two timeout messages in a row must start only one reconnect.
        home.onMessage("{\"key\":\"Connection timed out\"}");
        home.onMessage("{\"key\":\"Connection timed out\"}");
        until("linked again", () -> home.socketConnected && Steps.connections(backend.server()) > 1);
        // The real 300 ms sleep and an idle give a duplicate reconnect time to appear; a count of
        // 2 is the original link plus exactly one new one.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("the first link and one new one", 2, Steps.connections(backend.server()));
    }

    @Test
    public void watchdogWaitsOfflineAndReconnectsWhenTheNetworkIsBack() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        SocketStickyService service = home.socketService;
        WebSocketClient first = service.socketClient;
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The shadow connectivity manager is made to report a disconnected Wi-Fi network, so home
        // sees the device as offline when the link drops.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertTrue(backend.server().drop(driverId(), false));
        until("link lost", () -> !home.socketConnected);
        // 11 s of posted work pass offline; the same, closed client must remain, meaning the
        // watchdog made no attempt to connect.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertTrue("no attempt while offline", service.socketClient == first && !first.isOpen());

        // Putting back the saved online network info, then idling 5 s, lets the watchdog's next
        // check find a network and connect.
        shadowOf(cm).setActiveNetworkInfo(online);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        until("a new link", () -> service.socketClient != first && home.socketConnected);
        assertTrue(backend.server().awaitConnection(5000));
    }

    @Test
    public void anAbortedLinkRestartsTheService() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        shadowOf(AppHost.app()).clearStartedServices();
        assertTrue(backend.server().drop(driverId(), true));
        // peekNextStartedService leaves the intent queued, so getNextStartedService can still take
        // it when the service is run below.
        until("service restarted", () -> {
            Intent next = shadowOf(AppHost.app()).peekNextStartedService();
            return next != null && next.getComponent().getClassName().equals(SocketStickyService.class.getName());
        });
        // After an abort the disconnect flag is "1" and the duty switch is off; both return to "0"
        // and on once the service links again.
        assertEquals("1", AppHost.session().getValue("key_disconnectflag"));
        DashboardFragment dashboard = (DashboardFragment) shown(home);
        assertFalse(dashboard.dutySwitch.isChecked());

        // The host runs the started service's onStartCommand.
        home.socketService.onStartCommand(shadowOf(AppHost.app()).getNextStartedService(), 0, 2);
        until("linked again", () -> home.socketConnected && home.serviceBound);
        assertEquals("0", AppHost.session().getValue("key_disconnectflag"));
        assertTrue(dashboard.dutySwitch.isChecked());
        assertTrue(backend.server().awaitConnection(5000));
    }

    @Test
    public void drawerItemsReachTheirScreensAndTheHeaderTheProfile() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        // The two arrays pair up by index: each menu id must lead to the screen class at the same
        // position, ending back on the dashboard.
        int[] items = {R.id.nav_my_rides, R.id.share_rides, R.id.nav_faq, R.id.nav_abt_us, R.id.nav_contact_us,
                R.id.nav_home};
        Class<?>[] screens = {MyRidesFragment.class, RideSharesFragment.class, FaqFragment.class,
                AboutUsFragment.class, ContactUsFragment.class, DashboardFragment.class};
        for (int i = 0; i < items.length; i++) {
            home.navigationView.getMenu().performIdentifierAction(items[i], 0);
            Class<?> screen = screens[i];
            until(screen.getSimpleName(), () -> screen.isInstance(shown(home)));
        }
        // Logout only has to raise its confirmation; dismissing it keeps the session for the
        // header checks below.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        until("logout dialog", () -> dialogText().equals("Do you want to logout?"));
        ShadowDialog.getLatestDialog().dismiss();

        // The photo URL points at the stub server, so the image request stays inside the test.
        String photo = "http://" + backend.server().address() + "/img/ada.png";
        // The session is changed directly; opening the drawer (false means no animation) must make
        // home reload the header from it.
        AppHost.session().editor.putString("name", "Ada Renamed").putString("profileImg", photo).commit();
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        until("name reloaded", () -> home.driverNameView.getText().toString().equals("Ada Renamed"));
        // Only the start is compared, since the loader's key for the view can carry more after the
        // URI.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(home.driverImageView).startsWith(photo));

        home.navigationView.getHeaderView(0).performClick();
        until("profile", () -> shown(home) instanceof ProfileFragment);
        String screen = start.Screens.show("Profile", home);
        // The rendered profile must show the renamed driver and the phone number.
        assertTrue(screen, screen.contains("Ada Renamed") && screen.contains("+2348000000001"));
    }
}
