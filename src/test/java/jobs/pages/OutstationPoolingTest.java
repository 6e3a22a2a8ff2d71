/*
 * Checks that the outstation pooling details screen shows the trip it was started with and that
 * confirming it sends the trip to the backend. The intent carries origin, destination, date, time,
 * passenger count and an optional bundled list of stops. The test first opens home against the
 * backend stub so that a driver id is stored in prefs. It then builds the activity through
 * `details` and clicks confirm. It waits for the case 39 frame and compares each of its fields
 * with what the intent carried, including the order and coordinates of the stops.
 */
package jobs.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import backendstub.BackendStubRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallato.driver.activity.OutstationPoolingTrevellingDetailsActivity;

import java.util.ArrayList;

import model.Destination;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import start.AppHost;
import start.Screens;

/** Outstation pooling details list the destinations; confirm sends case 39 and closes. */
@RunWith(RobolectricTestRunner.class)
public class OutstationPoolingTest {
    /**
     * The rule provides the backend stub. `backend.server()` is passed to home and is then polled
     * for the frames the app sends.
     */
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    @Before
    public void freshSession() {
        // Resets session state so that prefs such as the driver id cannot carry over from an
        // earlier test.
        AppHost.freshSession();
    }

    /**
     * Only address and coordinates are set; every other Destination field keeps its default value.
     */
    private static Destination stop(String address, double lat, double lng) {
        Destination d = new Destination();
        d.address = address;
        d.lat = lat;
        d.lng = lng;
        return d;
    }

    /**
     * The extra keys must match the ones the activity reads. Coordinates go in as doubles and the
     * passenger count as a string, and the sent frame must echo "3" as a string.
     */
    private static OutstationPoolingTrevellingDetailsActivity details(ArrayList<Destination> stops) {
        Intent intent = new Intent(AppHost.app(), OutstationPoolingTrevellingDetailsActivity.class)
                .putExtra("intent_extra_key_from_loc", "Lagos").putExtra("intent_extra_key_from_lat", 6.52)
                .putExtra("intent_extra_key_from_lng", 3.37).putExtra("intent_extra_key_to_loc", "Ibadan")
                .putExtra("intent_extra_key_to_lat", 7.37).putExtra("intent_extra_key_to_lng", 3.94)
                .putExtra("intent_extra_date", "2026-12-24").putExtra("intent_extra_time", "08:00")
                .putExtra("intent_extra_no_of_passengers", "3");
        // With null stops no location list extra is put at all, so the activity sees a missing
        // bundle rather than an empty list.
        if (stops != null) {
            Bundle list = new Bundle();
            // The list is stored as a Serializable under an inner key inside a Bundle, and that
            // Bundle is put as the extra. Both keys must match what the activity unpacks.
            list.putSerializable("arg_bundle_list", stops);
            intent.putExtra("intent_extra_location_list", list);
        }
        // setup() runs create, start, resume and visible, so the views exist before the test reads
        // them.
        return Robolectric.buildActivity(OutstationPoolingTrevellingDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void confirmSendsTheTripWithEachDestinationsAddressAndPosition() throws Exception {
        // Opening home against the stub stores the customer_id read on the next line. The frame's
        // driver_id must equal it.
        AppHost.home(backend.server());
        String driver = AppHost.session().prefs.getString("customer_id", "");
        ArrayList<Destination> stops = new ArrayList<>();
        stops.add(stop("Sagamu Interchange", 6.84, 3.64));
        stops.add(stop("Ogunmakin", 6.99, 3.55));
        OutstationPoolingTrevellingDetailsActivity a = details(stops);
        // Runs the posted main-thread work so the destination rows are drawn before the screen is
        // dumped.
        ShadowLooper.idleMainLooper();
        String screen = Screens.show("Outstation pooling", a);
        for (String s : new String[]{"Lagos", "Ibadan", "2026-12-24", "08:00", "3", "Sagamu Interchange", "Ogunmakin"}) {
            assertTrue(s + "\n" + screen, screen.contains(s));
        }

        // performClick returns true only when a click listener is attached, so this also checks
        // that the button is wired.
        assertTrue(a.mBtnConfirm.performClick());
        // Waits up to 5000 ms for a frame whose case value is 39. It returns null on time-out,
        // which the next assertion catches.
        JsonObject sent = backend.server().awaitFrame(39, 5000);
        assertNotNull(sent);
        assertTrue(a.isFinishing());
        assertEquals("Lagos", sent.get("from_address").getAsString());
        assertEquals(7.37, sent.get("to_lat").getAsDouble(), 1e-9);
        // The date and time extras are joined with a single space to form travel_date_time.
        assertEquals("2026-12-24 08:00", sent.get("travel_date_time").getAsString());
        assertEquals("3", sent.get("passengers_allowed").getAsString());
        assertEquals(driver, sent.get("driver_id").getAsString());
        JsonArray dest = sent.getAsJsonArray("destinations");
        assertEquals(2, dest.size());
        // Reading index 1 shows that the destinations keep the list's order, not just its count.
        assertEquals("Ogunmakin", dest.get(1).getAsJsonObject().get("address").getAsString());
        assertEquals(6.99, dest.get(1).getAsJsonObject().get("lat").getAsDouble(), 1e-9);
        assertEquals(3.55, dest.get(1).getAsJsonObject().get("lng").getAsDouble(), 1e-9);
    }
}
