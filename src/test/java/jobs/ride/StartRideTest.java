/*
 * Tests the Start Ride screen, where the driver types the last four digits of the ride's crn to
 * start it. The static helpers are shared with other ride tests: arrived reaches Start Ride from
 * an accepted ride through Arrived, and typeAndStart enters digits, taps Start and idles the main
 * looper. Correct digits set ride_started to 1, send case 7 and open End Ride; short or wrong
 * digits only raise a toast.
 */
package jobs.ride;

import static jobs.ride.ToPickupTest.shown;
import static jobs.ride.ToPickupTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.dortatro.DortaTroFragment;
import app.dortatro.EndRideFragment;
import app.dortatro.StartRideFragment;
import backendstub.BackendStub;
import backendstub.BackendStubRule;
import com.google.gson.JsonObject;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** Start ride (StartRideFragment), the driver types the CRN's last four digits. */
@RunWith(RobolectricTestRunner.class)
public class StartRideTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    @Before
    public void freshSession() {
        AppHost.freshSession();
    }

    /** The accepted ride's Start Ride screen, reached by Arrived on the to-pickup screen. */
    static StartRideFragment arrived(BackendStub server, HomeActivity home) throws InterruptedException {
        DortaTroFragment pickup = ToPickupTest.accepted(server, home);
        // Tapping Arrived on the to-pickup screen is what leads to Start Ride.
        pickup.rootView.findViewById(R.id.arrivedLlyt).performClick();
        // The reply to case 17 may come before the switch to StartRide: Home then shows its own StartRide, which the
        // reply fills a second later.
        until(() -> shown(home) instanceof StartRideFragment && !((StartRideFragment) shown(home)).crn.isEmpty());
        return (StartRideFragment) shown(home);
    }

    static void typeAndStart(StartRideFragment start, String digits) {
        // Sets the digits and taps Start; the idle afterwards runs what the tap posted to the main
        // looper.
        start.crnEditText.setText(digits);
        start.startRideButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lastFourDigitsStartTheRide() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        StartRideFragment start = arrived(backend.server(), home);
        String crn = start.crn;
        // substring(length - 4) takes the last four characters; for a ten-character crn that is
        // the characters at indices 6 to 9.
        typeAndStart(start, crn.substring(crn.length() - 4));
        assertEquals("1", AppHost.session().preferences.getString("ride_started", ""));
        JsonObject started = backend.server().awaitFrame(7, 3000);
        assertEquals(crn, started.get("crn").getAsString());
        // End Ride must carry the same crn, and the server must then record the ride as started.
        until(() -> shown(home) instanceof EndRideFragment && crn.equals(((EndRideFragment) shown(home)).rideCrn));
        assertEquals("started", backend.server().rideState(crn));
    }

    @Test
    public void wrongOrShortDigitsOnlyToast() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        StartRideFragment start = arrived(backend.server(), home);
        // Two digits get the length toast and four wrong digits the invalid toast; neither sets
        // ride_started or sends case 7, and Start Ride stays shown.
        typeAndStart(start, "12");
        assertEquals("Please Enter last 4 digits of CRN Number", ShadowToast.getTextOfLatestToast());
        typeAndStart(start, "9999");
        assertEquals("Invalid CRN Number", ShadowToast.getTextOfLatestToast());
        assertNotEquals("1", AppHost.session().preferences.getString("ride_started", ""));
        assertNull(backend.server().awaitFrame(7, 500));
        assertTrue(shown(home) instanceof StartRideFragment);
    }
}
