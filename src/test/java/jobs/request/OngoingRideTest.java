/*
 * Checks that Home opens the screen matching a ride's stage, whether that stage is pushed by the
 * backend or fed in through sendData. Each test first reaches an accepted ride with the shared
 * acceptedRide helper. It then either drops the driver's link, stops and restarts Home, or
 * delivers a case 17 frame and then a case 7 frame. Finally it waits for the expected fragment.
 */
package jobs.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import app.dortatro.DashboardFragment;
import app.dortatro.DortaTroFragment;
import app.dortatro.EndRideFragment;
import app.dortatro.StartRideFragment;
import database.LatLngDatabaseHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import start.AppHost;

/** An ongoing ride the server reports opens the screen of its stage. */
@RunWith(RobolectricTestRunner.class)
public class OngoingRideTest extends RideJobs {

    @Test
    public void acceptedRideResumesAfterTheLinkIsBack() throws Exception {
        acceptedRide();
        drawerHome();
        // The dashboard is shown first, so a later to-pickup screen can only come from the
        // server's report after the link is dropped.
        assertTrue(shown() instanceof DashboardFragment);
        backend.server().drop(driver, false);
        await(() -> {
            // Each check advances the main looper five seconds and reports the driver's position
            // again, so time-driven work on the looper gets to run; the wait ends once the
            // to-pickup screen is back.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            AppHost.locate(AppHost.LAT, AppHost.LNG);
            return shown() instanceof DortaTroFragment;
        });
    }

    @Test
    public void aStageReportedWhileHomeIsStoppedIsShownOnItsReturn() throws Exception {
        String crn = acceptedRide();
        AppHost.homeController.pause().stop();
        // The case 17 frame arrives while Home is stopped. The wait holds until Home has recorded
        // pending request details, yet the screen must still be the to-pickup one.
        home.sendData("{\"case_value\":17,\"customer_id\":\"1\",\"crn\":\"" + crn + "\"}");
        await(() -> home.pendingRequestDetails);
        assertTrue(shown() instanceof DortaTroFragment);
        // Only after Home is started and resumed may the held stage open Start Ride.
        AppHost.homeController.start().resume();
        await(() -> shown() instanceof StartRideFragment);
    }

    @Test
    public void arrivedOpensStartRideAndStartedOpensEndRideWithAFirstPoint() throws Exception {
        String crn = acceptedRide();
        home.sendData("{\"case_value\":17,\"customer_id\":\"1\",\"crn\":\"" + crn + "\"}");
        await(() -> shown() instanceof StartRideFragment);

        // The case 7 frame moves the ride from Start Ride to End Ride, sets ride_started to 1 in
        // the session and stores exactly one point in LATLNG_TABLE.
        home.sendDataWithProgress("{\"case_value\":7,\"crn\":\"" + crn + "\"}");
        await(() -> shown() instanceof EndRideFragment);
        assertEquals("1", AppHost.session().getValue("ride_started"));
        LatLngDatabaseHelper points = new LatLngDatabaseHelper(home);
        assertEquals(1, DatabaseUtils.queryNumEntries(points.getReadableDatabase(), "LATLNG_TABLE"));
        points.close();
    }
}
