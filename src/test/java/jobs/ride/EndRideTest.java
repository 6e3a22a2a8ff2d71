/*
 * Exercises the End Ride screen from a started ride up to the case 8 frame that ends it. Each test
 * starts a ride with two location fixes, taps End Ride and confirms, catches the address lookup
 * service that starts and runs it by hand. It then reads the case 8 frame and the ride's row in
 * the server state. Variants cover a shadowed device geocoder returning a full or a bare address,
 * no device geocoder, and a network lost at lookup time.
 */
package jobs.ride;

import static jobs.ride.ToPickupTest.DROP_LAT;
import static jobs.ride.ToPickupTest.DROP_LNG;
import static jobs.ride.ToPickupTest.shown;
import static jobs.ride.ToPickupTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import app.dortatro.EndRideFragment;
import app.dortatro.StartRideFragment;
import backendstub.BackendStubRule;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.services.FetchAddressIntentService;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowLooper;

import start.AppHost;

/** End ride (EndRideFragment), the points stored since the start, the end address and case 8. */
@RunWith(RobolectricTestRunner.class)
public class EndRideTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    private HomeActivity home;
    private EndRideFragment ride;
    /**
     * Intent of the address lookup service started by the last endRide; tests pass it back to
     * onHandleIntent.
     */
    private Intent lookup;

    @Before
    public void startedRide() throws Exception {
        AppHost.freshSession();
        home = AppHost.home(backend.server());
        startRide();
    }

    /** A ride booked, accepted and started, with two fixes on the way to its drop. */
    private void startRide() throws Exception {
        StartRideFragment start = StartRideTest.arrived(backend.server(), home);
        // Typing the crn's last four digits starts the ride.
        StartRideTest.typeAndStart(start, start.crn.substring(start.crn.length() - 4));
        // The wait also needs End Ride's crn, since the screen may be shown before its crn is
        // filled.
        until(() -> shown(home) instanceof EndRideFragment && !((EndRideFragment) shown(home)).rideCrn.isEmpty());
        ride = (EndRideFragment) shown(home);
        // onMapReady is called directly with a new map, so the screen has a map before the fixes
        // arrive.
        ride.onMapReady(new GoogleMap());
        // With f at 0.5 and then 1, the fixes are the midpoint and then the drop. Since DROP_LAT
        // is LAT plus 0.03, the first fix is LAT plus 0.015. Together with the start point they
        // give the three stored points checked later.
        for (double f : new double[]{0.5, 1}) {
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            AppHost.locate(AppHost.LAT + (DROP_LAT - AppHost.LAT) * f, AppHost.LNG + (DROP_LNG - AppHost.LNG) * f);
        }
    }

    /** End Ride, Ok in its alert: the address lookup service is started (intent in lookup); returns it, created. */
    private FetchAddressIntentService endRide() {
        ride.endRideButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Earlier services may also have been started; the loop skips them until the lookup
        // service's intent comes up.
        do {
            lookup = shadowOf(AppHost.app()).getNextStartedService();
        } while (!lookup.getComponent().getClassName().equals(FetchAddressIntentService.class.getName()));
        // The service is only created, not run, so a test can change the network or geocoder
        // before calling onHandleIntent itself.
        return Robolectric.buildIntentService(FetchAddressIntentService.class, lookup).create().get();
    }

    /** The case 8 frame: it is sent on the main looper once the address is known. */
    private JsonObject frame8() throws InterruptedException {
        // A one-slot array lets the lambda keep the frame once found, so later checks stop polling
        // for another.
        JsonObject[] end = new JsonObject[1];
        until(() -> {
            try {
                // Each check waits up to 50 ms for a case 8 frame, while until keeps idling the
                // main looper, where the frame is sent, between checks.
                return end[0] != null || (end[0] = backend.server().awaitFrame(8, 50)) != null;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return end[0];
    }

    private JsonObject rideRow() {
        // Scans the server state's rides array for the row whose order_id equals the ride's crn;
        // null if none matches.
        for (com.google.gson.JsonElement row : JsonParser.parseString(backend.server().state()).getAsJsonObject()
                .getAsJsonArray("rides")) {
            if (row.getAsJsonObject().get("order_id").getAsString().equals(ride.rideCrn)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void endRideSendsStoredPointsAndGeocodedAddress() throws Exception {
        endRide().onHandleIntent(lookup);
        JsonObject end = frame8();
        assertEquals(ride.rideCrn, end.get("crn").getAsString());
        JsonArray points = end.getAsJsonArray("latlng");
        // The first of the three points is the driver's starting latitude.
        assertEquals(3, points.size());
        assertEquals(String.valueOf(AppHost.LAT), points.get(0).getAsJsonObject().get("lat").getAsString());
        assertEquals(String.valueOf(DROP_LAT), end.get("end_lat").getAsString());
        assertEquals(String.valueOf(DROP_LNG), end.get("end_lng").getAsString());
        // The end address comes from the web geocode lookup, which the server log must show.
        assertEquals("9 Drop Road", end.get("end_add").getAsString());
        assertEquals("1", end.get("pricing_id").getAsString());
        assertEquals("0", end.get("toll_charge").getAsString());
        assertTrue(backend.server().log().toString().contains("REST /maps/api/geocode/json"));

        until(() -> "completed".equals(backend.server().rideState(ride.rideCrn)));
        JsonObject bill = rideRow();
        // The completed row records about 4.70 km, and total_fare must be strictly above baseFare
        // plus that distance times perKm.
        double km = Double.parseDouble(bill.get("total_distance_traveled").getAsString());
        assertEquals(4.70, km, 0.01);
        assertTrue(Double.parseDouble(bill.get("total_fare").getAsString()) > backend.server().baseFare + km * backend.server().perKm);
    }

    @Test
    public void aSecondRideSendsOnlyItsOwnPoints() throws Exception {
        endRide().onHandleIntent(lookup);
        frame8();
        until(() -> "completed".equals(backend.server().rideState(ride.rideCrn)));
        // After the first ride completes, the clock moves on and the driver reports the starting
        // position again before a second ride begins.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        AppHost.locate(AppHost.LAT, AppHost.LNG);
        startRide();
        endRide().onHandleIntent(lookup);
        // Still three points, so none of the first ride's points are sent again.
        assertEquals(3, frame8().getAsJsonArray("latlng").size());
    }

    /** The device's geocoder, which finds the address a test gives it. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Address the shadow returns; each test using it sets it before ending the ride.
         */
        static Address found;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // Returns that one address whatever position or max is asked for.
            return Collections.singletonList(found);
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void addressFromTheDeviceGeocoderNeedsNoLookup() throws Exception {
        // With two address lines set, the end address sent is the lines joined by a comma and
        // space, and no geocode request reaches the server.
        DeviceGeocoder.found = new Address(Locale.US);
        DeviceGeocoder.found.setThoroughfare("Admiralty Way");
        DeviceGeocoder.found.setAddressLine(0, "Plot 5, Admiralty Way");
        DeviceGeocoder.found.setAddressLine(1, "Lekki");
        endRide().onHandleIntent(lookup);
        assertEquals("Plot 5, Admiralty Way, Lekki", frame8().get("end_add").getAsString());
        assertTrue(!backend.server().log().toString().contains("geocode"));
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void bareDeviceAddressEndsWithTheWebLookup() throws Exception {
        // An address with nothing set is not used, so the web lookup still supplies the end
        // address.
        DeviceGeocoder.found = new Address(Locale.US);
        endRide().onHandleIntent(lookup);
        assertEquals("9 Drop Road", frame8().get("end_add").getAsString());
    }

    @Test
    public void noDeviceGeocoderEndsWithTheWebLookup() throws Exception {
        // Robolectric's own geocoder shadow is told no geocoder is present.
        ShadowGeocoder.setIsPresent(false);
        endRide().onHandleIntent(lookup);
        assertEquals("9 Drop Road", frame8().get("end_add").getAsString());
    }

    @Test
    public void offlineAtTheAddressLookupWarnsAndSendsNothing() throws Exception {
        FetchAddressIntentService service = endRide();
        // The network goes down after the service is created but before it runs. The alert then
        // shows, no case 8 frame comes within half a second, and the ride stays started.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        service.onHandleIntent(lookup);
        assertEquals("Sorry,Network problem,Please check your network connection!", ToPickupTest.alert());
        assertNull(backend.server().awaitFrame(8, 500));
        assertEquals("started", backend.server().rideState(ride.rideCrn));
    }
}
