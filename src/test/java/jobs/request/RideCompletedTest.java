/*
 * Drives an accepted ride to End Ride with a case 7 frame, then sends a case 8 frame carrying a
 * two-point route, end position and pricing fields. It then checks the bill screen's text and taps
 * Done.
 */
package jobs.request;

import static org.junit.Assert.assertTrue;

import app.dortatro.DashboardFragment;
import app.dortatro.EndRideFragment;
import app.dortatro.RideCompletedFragment;
import com.rallato.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Screens;

/** The server's bill of an ended ride is shown; Done returns to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class RideCompletedTest extends RideJobs {

    @Test
    public void billIsShownAndDoneReturnsToTheDashboard() throws Exception {
        String crn = acceptedRide();
        home.sendDataWithProgress("{\"case_value\":7,\"crn\":\"" + crn + "\"}");
        await(() -> shown() instanceof EndRideFragment);
        // The two points differ only in latitude. The expected distance, time, fare and payment
        // lines are read from the rendered screen, not computed here.
        home.sendDataWithProgress("{\"case_value\":8,\"crn\":\"" + crn + "\",\"latlng\":[{\"lat\":\"6.4531\","
                + "\"lng\":\"3.3958\"},{\"lat\":\"6.4621\",\"lng\":\"3.3958\"}],\"end_lat\":\"6.4621\","
                + "\"end_lng\":\"3.3958\",\"pricing_id\":\"1\",\"package_id\":\"1\",\"toll_charge\":\"0\","
                + "\"end_add\":\"Ikoyi, Lagos\"}");
        // awaitScreen also idles one more second, so the routed bill reaches the fragment before
        // its text is read.
        RideCompletedFragment screen = awaitScreen("RideCompleted");
        String shown = Screens.show("Ride completed", home);
        assertTrue(shown, shown.contains("Total Fare: 67.21") && shown.contains("Distance: 1.00 km")
                && shown.contains("Time: 1 min") && shown.contains("Payment: Cash"));

        // Done on the bill must lead back to the dashboard.
        screen.getView().findViewById(R.id.btn_done).performClick();
        await(() -> shown() instanceof DashboardFragment);
    }
}
