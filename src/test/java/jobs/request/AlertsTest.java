/*
 * Uses the RideJobs base for the backend, the logged-in home, the driver id and the helpers. A
 * server notification must appear as an alert dialog without replacing the current fragment. A
 * case 39 pooling frame handed to home must switch to the dashboard and show a message built from
 * the trip's fields.
 */
package jobs.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.dortatro.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's notification is an alert on the screen; a pooling booking returns to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest extends RideJobs {

    @Test
    public void notificationAlertsAndPoolingBookingGoesHomeWithItsAlert() throws Exception {
        Fragment before = shown();
        backend.server().notify(driver, "Fuel price update");
        // The dialog text joins title and message with " / ".
        await(() -> dialogText().equals("Alert Dialog / Fuel price update"));
        // The identity check shows that the alert leaves the current fragment in place.
        assertTrue(shown() == before);

        // Feeds a case 39 JSON through home's send path rather than the screen, with an empty
        // destinations array.
        home.sendDataWithProgress("{\"case_value\":39,\"from_address\":\"Lagos\",\"to_address\":\"Ibadan\","
                + "\"travel_date_time\":\"2026-12-24 08:30\",\"driver_id\":\"" + driver + "\","
                + "\"passengers_allowed\":\"3\",\"destinations\":[]}");
        await(() -> shown() != before && shown() instanceof DashboardFragment);
        // The message is built from the origin, destination, date-time and passenger count, plus
        // the destination count, which is 0 here.
        assertEquals("Pooling Booking / Your trip from Lagos to Ibadan on 2026-12-24 08:30 is offered for 3 passengers"
                + " with 0 stops", dialogText());
    }
}
