/*
 * Tests the to-pickup screen reached after accepting a ride. It covers the map pins, route and
 * moving cab marker, Arrived online and offline, cancelling with a reason, and the call,
 * navigation and chat buttons. It also holds static helpers that the other ride tests import:
 * until, shown, alert, accepted and pickReason. The pickup and drop coordinates it defines lie
 * 0.01 and 0.03 degrees from the driver's position.
 */
package jobs.ride;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dortatro.DashboardFragment;
import app.dortatro.DortaTroFragment;
import app.dortatro.NewRequestFragment;
import app.dortatro.StartRideFragment;
import backendstub.BackendStub;
import backendstub.BackendStubRule;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.fragments.ChatFragment;
import com.rallato.driver.services.FloatingOverMapIconService;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import ride.dialog.CancelReasonDialog;
import start.AppHost;
import start.Screens;

/** To pickup (DortaTroFragment), from the accepted request to Arrived, cancel, call, navigate and chat. */
@RunWith(RobolectricTestRunner.class)
public class ToPickupTest {
    /**
     * Pickup is 0.01 degrees north and east of the driver's default position and the drop 0.03;
     * EndRideTest moves the driver toward the drop using these.
     */
    static final double PICK_LAT = AppHost.LAT + 0.01, PICK_LNG = AppHost.LNG + 0.01;
    static final double DROP_LAT = AppHost.LAT + 0.03, DROP_LNG = AppHost.LNG + 0.03;

    @Rule
    public BackendStubRule backend = new BackendStubRule();

    @Before
    public void freshSession() {
        AppHost.freshSession();
    }

    /** Idles the main looper until the condition holds (a few seconds at most). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        AppHost.until("condition", 100, condition);
    }

    static Fragment shown(HomeActivity home) {
        // Delegates to AppHost.shown so the ride tests can statically import one name.
        return AppHost.shown(home);
    }

    static String alert() {
        // Reads the latest dialog's message view; it fails if no dialog has been shown, so callers
        // use it only once a dialog is expected.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** A ride booked near the driver and accepted: its to-pickup screen, with the map (a stand-in) ready. */
    static DortaTroFragment accepted(BackendStub server, HomeActivity home) throws InterruptedException {
        // Books with the fixed pickup and drop coordinates, then waits until the New Request list
        // has a row.
        server.book("Bola Customer", "12 Pickup Street", PICK_LAT, PICK_LNG, "9 Drop Road", DROP_LAT, DROP_LNG);
        until(() -> shown(home) instanceof NewRequestFragment && !((NewRequestFragment) shown(home)).requests.isEmpty());
        ((NewRequestFragment) shown(home)).acceptRequest(0);
        until(() -> shown(home) instanceof DortaTroFragment && ((DortaTroFragment) shown(home)).pickUpLatLng != null);
        DortaTroFragment pickup = (DortaTroFragment) shown(home);
        // The map is handed in directly here; tests read its markers and polylines.
        pickup.onMapReady(new GoogleMap());
        return pickup;
    }

    /** Taps a reason of the cancel dialog once the stand-in's list is shown; returns the reason's text. */
    static String pickReason(HomeActivity home, int position) throws InterruptedException {
        until(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof CancelReasonDialog
                && ((CancelReasonDialog) home.getSupportFragmentManager().findFragmentByTag("dialog")).reasonList
                .getAdapter() != null);
        ListView list = ((CancelReasonDialog) home.getSupportFragmentManager().findFragmentByTag("dialog")).reasonList;
        TextView row = (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.reasonTv);
        list.performItemClick(row, position, 0);
        return row.getText().toString();
    }

    @Test
    public void showsPinsRouteFromDirectionsAndCabOnLocation() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        DortaTroFragment pickup = accepted(backend.server(), home);
        String screen = Screens.show("To pickup", home);
        assertTrue(screen, screen.contains("Bola Customer") && screen.contains("9 Drop Road"));
        LatLng driver = new LatLng(AppHost.LAT, AppHost.LNG), pin = new LatLng(PICK_LAT, PICK_LNG);
        // Marker 0 is the pickup pin and marker 1 the driver at the default position.
        assertEquals(pin, pickup.googleMap.markers.get(0).getPosition());
        assertEquals(driver, pickup.googleMap.markers.get(1).getPosition());

        // The route from directions comes later, so it is awaited. It must have more than two
        // points, start at the driver's latitude and end at the pin's longitude, within 1e-5.
        until(() -> !pickup.googleMap.polylines.isEmpty());
        List<LatLng> route = pickup.googleMap.polylines.get(0).getPoints();
        assertTrue(route.size() > 2);
        assertEquals(driver.latitude, route.get(0).latitude, 1e-5);
        assertEquals(pin.longitude, route.get(route.size() - 1).longitude, 1e-5);

        // After five seconds on the looper, a fix 0.002 north and 0.001 east moves the cab marker
        // there, and a third marker now exists.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        AppHost.locate(AppHost.LAT + 0.002, AppHost.LNG + 0.001);
        assertEquals(new LatLng(AppHost.LAT + 0.002, AppHost.LNG + 0.001), pickup.cabMarker.getPosition());
        assertEquals(3, pickup.googleMap.markers.size());
    }

    @Test
    public void arrivedSendsCase17AndOpensStartRide() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        DortaTroFragment pickup = accepted(backend.server(), home);
        pickup.rootView.findViewById(R.id.arrivedLlyt).performClick();
        // Case 17 carries the ride's crn and customer id and moves the server's ride to arrived.
        JsonObject arrived = backend.server().awaitFrame(17, 3000);
        assertEquals(pickup.rideCrn, arrived.get("crn").getAsString());
        assertEquals(pickup.customerId, arrived.get("customer_id").getAsString());
        assertEquals("arrived", backend.server().rideState(pickup.rideCrn));
        until(() -> shown(home) instanceof StartRideFragment && !((StartRideFragment) shown(home)).crn.isEmpty());
        String screen = Screens.show("Start ride", home);
        // Start Ride shows the crn without its last four digits, the part the driver must type.
        assertTrue(screen, screen.contains("CRN " + pickup.rideCrn.substring(0, pickup.rideCrn.length() - 4)));
    }

    @Test
    public void arrivedOfflineOnlyWarns() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        DortaTroFragment pickup = accepted(backend.server(), home);
        // With no active network info, Arrived only toasts the network warning: the screen stays
        // and no case 17 frame arrives within 500 ms.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pickup.rootView.findViewById(R.id.arrivedLlyt).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Sorry,Network problem,Please check your network connection!", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) instanceof DortaTroFragment);
        assertNull(backend.server().awaitFrame(17, 500));
    }

    @Test
    public void cancelWithReasonSendsCase9AndGoesHome() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        DortaTroFragment pickup = accepted(backend.server(), home);
        pickup.rootView.findViewById(R.id.cancelLlyt).performClick();
        // Position 2 is the third reason and goes out as id 3; the alert shown once on the
        // dashboard ends with that reason's text.
        String reason = pickReason(home, 2);
        JsonObject cancel = backend.server().awaitFrame(9, 3000);
        assertEquals(pickup.rideCrn, cancel.get("crn").getAsString());
        assertEquals("3", cancel.get("cancel_reason_response_id").getAsString());
        until(() -> shown(home) instanceof DashboardFragment);
        assertEquals("driver_cancelled", backend.server().rideState(pickup.rideCrn));
        assertTrue(alert(), alert().endsWith(reason));
    }

    @Test
    public void callNavigateAndChat() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        DortaTroFragment pickup = accepted(backend.server(), home);
        pickup.rootView.findViewById(R.id.callCustLlyt).performClick();
        // Call dials the customer's number directly with ACTION_CALL.
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + pickup.customerMobile, call.getDataString());

        pickup.rootView.findViewById(R.id.navigationIv).performClick();
        // Navigation first asks for the overlay permission. Once it is granted and RESULT_OK comes
        // back, turn-by-turn driving navigation to the pickup opens in the Google Maps app and the
        // floating icon service starts.
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null);
        Intent maps = shadowOf(home).getNextStartedActivity();
        assertEquals("google.navigation:q=" + PICK_LAT + "," + PICK_LNG + "&mode=d", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        Intent overlay = shadowOf(AppHost.app()).getNextStartedService();
        // Skips other started services until the overlay icon service is found; null means it was
        // never started and fails the check below.
        while (overlay != null && !overlay.getComponent().getClassName().equals(FloatingOverMapIconService.class.getName())) {
            overlay = shadowOf(AppHost.app()).getNextStartedService();
        }
        assertNotNull(overlay);

        // Chat replaces the screen with a ChatFragment tagged chatFragment.
        pickup.rootView.findViewById(R.id.iv_chat).performClick();
        until(() -> shown(home) instanceof ChatFragment);
        assertEquals("chatFragment", shown(home).getTag());
    }
}
