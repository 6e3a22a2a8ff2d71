/*
 * Accepts a booked ride of three kinds (plain, shared and outstation) and checks which screen the
 * server's trip details lead Home to.
 */
package jobs.request;

import static org.junit.Assert.assertEquals;

import app.dortatro.DashboardFragment;
import app.dortatro.DortaTroFragment;
import com.rallato.driver.fragments.RideSharesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's trip details after an accept open the ride's screen by its kind. */
@RunWith(RobolectricTestRunner.class)
public class TripDetailsTest extends RideJobs {

    @Test
    public void acceptedRideOpensToPickup() throws Exception {
        accept(book());
        await(() -> shown() instanceof DortaTroFragment);
    }

    @Test
    public void acceptedShareRideOpensShareRidesAndAsksForThem() throws Exception {
        // share_type and share_no_person are extra booking keys. Once the share rides screen
        // opens, a case 50 frame carrying the driver's id must arrive within three seconds.
        accept(book("share_type", "1", "share_no_person", "2"));
        await(() -> shown() instanceof RideSharesFragment);
        assertEquals(driver, backend.server().awaitFrame(50, 3000).get("driver_id").getAsString());
    }

    @Test
    public void acceptedOutstationRideStaysHomeWithItsAlert() throws Exception {
        // An outstation ride leaves the dashboard in place and only raises an alert that names its
        // type and crn.
        String crn = book("outstation", "1");
        accept(crn);
        await(() -> shown() instanceof DashboardFragment);
        assertEquals("Ride Type:- Outstation / You accepted ride " + crn, dialogText());
    }
}
