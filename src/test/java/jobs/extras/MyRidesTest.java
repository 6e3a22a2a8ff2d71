/*
 * Tests the "My rides" history list and where each row leads. The first test uses socket cases and
 * Flow helpers to leave four rides in different states: completed, arrived, heading to pickup, and
 * upcoming. It then checks each row's status text and that a tap opens the receipt activity, the
 * customer details dialog, the start-ride screen, or the pickup screen with its navigation intent.
 * The other tests return to the list from a chat opened by notification and expect no repeated
 * row, and expect the no-data view when the history is empty.
 */
package jobs.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.dortatro.DortaTroFragment;
import app.dortatro.MyRidesFragment;
import app.dortatro.StartRideFragment;
import backendstub.BackendStubRule;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.activity.RideDetailsActivity;
import com.rallato.driver.fragments.ChatFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import ride.dialog.CustomerDetailsDialog;
import start.AppHost;
import start.Screens;

/** The driver's rides from the history call, each row routed by its status. */
@RunWith(RobolectricTestRunner.class)
public class MyRidesTest {
    /**
     * A new rule per test instance, so the history holds only rides this test creates.
     */
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    private HomeActivity home;

    @Before
    public void startHome() throws Exception {
        AppHost.freshSession();
        home = AppHost.home(backend.server());
    }

    private static String status(MyRidesFragment rides, String crn) {
        return ((TextView) Flow.row(rides, crn).findViewById(R.id.statusTv)).getText().toString();
    }

    @Test
    public void rowsByStatusOpenTheirScreensAndTheReceipt() throws Exception {
        String done = Flow.accepted(backend.server(), home, "0");
        // Case 7 and then case 8, carrying the route points, end point, toll and drop address,
        // take the first ride to its completed screen; that drop address later shows on the
        // receipt.
        home.sendData("{\"case_value\":7,\"crn\":\"" + done + "\"}");
        home.sendData("{\"case_value\":8,\"crn\":\"" + done + "\",\"latlng\":[{\"lat\":\"6.45\",\"lng\":\"3.39\"},"
                + "{\"lat\":\"6.60\",\"lng\":\"3.35\"}],\"end_lat\":\"6.60\",\"end_lng\":\"3.35\",\"toll_charge\":\"0\","
                + "\"end_add\":\"Ikeja, Lagos\"}");
        Flow.until("completed", () -> "RideCompleted".equals(Flow.shown(home).getTag()));
        // Each accepted call books a new ride, so the three crns differ and each keeps the state
        // it reached before the next booking.
        String arrived = Flow.accepted(backend.server(), home, "0");
        // Case 17 moves this ride to its arrived screen, the start-ride fragment.
        home.sendData("{\"case_value\":17,\"crn\":\"" + arrived + "\"}");
        Flow.until("arrived", () -> Flow.shown(home) instanceof StartRideFragment);
        String toPickup = Flow.accepted(backend.server(), home, "0");
        // Assigned by the server with no acceptance, giving the fourth status, "Upcoming Ride".
        String later = Flow.upcoming(backend.server());

        MyRidesFragment rides = Flow.myRides(home);
        assertEquals("Completed", status(rides, done));
        assertEquals("Reached Location", status(rides, arrived));
        assertEquals("Start Ride", status(rides, toPickup));
        assertEquals("Upcoming Ride", status(rides, later));

        // The completed row is tapped on its whole row layout, while the active rows further down
        // are tapped on their status text.
        Flow.row(rides, done).findViewById(R.id.rideLlyt).performClick();
        Intent receipt = shadowOf(home).getNextStartedActivity();
        assertEquals(RideDetailsActivity.class.getName(), receipt.getComponent().getClassName());
        // Built from the started intent, so the receipt shows the extras the list passed for this
        // crn.
        RideDetailsActivity details = Robolectric.buildActivity(RideDetailsActivity.class, receipt).setup().get();
        String shown = Screens.show("Receipt", details);
        assertTrue(shown, shown.contains(done) && shown.contains("Ikeja, Lagos"));

        Flow.row(rides, later).findViewById(R.id.rideLlyt).performClick();
        // The upcoming row opens a customer details dialog, found by its "Ride Details!" message
        // argument rather than by a tag.
        Flow.until("details dialog", () -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof CustomerDetailsDialog && "Ride Details!".equals(f.getArguments().getString("arg_msg"))));

        Flow.row(rides, arrived).findViewById(R.id.statusTv).performClick();
        Flow.until("start ride", () -> Flow.shown(home) instanceof StartRideFragment);
        // The start-ride screen must carry the tapped ride in its CRN argument.
        assertEquals(arrived, Flow.shown(home).getArguments().getString("CRN"));

        // Reopens the list, because the previous tap replaced it with the start-ride screen.
        rides = Flow.myRides(home);
        Flow.row(rides, toPickup).findViewById(R.id.statusTv).performClick();
        Flow.until("to pickup", () -> Flow.shown(home) instanceof DortaTroFragment);
        assertEquals(toPickup, Flow.shown(home).getArguments().getString("CRN"));
        ShadowSettings.setCanDrawOverlays(true);
        ((DortaTroFragment) Flow.shown(home)).rootView.findViewById(R.id.navigationIv).performClick();
        // The navigation URI is built from the ride's pickup, booked in Flow as 6.4500 and 3.3900
        // and shown here as 6.45,3.39, with mode d.
        assertEquals("google.navigation:q=6.45,3.39&mode=d", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backOntoMyRidesShowsEachRideOnce() throws Exception {
        String crn = Flow.accepted(backend.server(), home, "0");
        MyRidesFragment rides = Flow.myRides(home);
        // A customer message while My rides is shown arrives as notification 1, and its saved
        // intent is then replayed like a tap.
        assertTrue(backend.server().customerChat(crn, "Where are you?"));
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        Flow.until("chat notification", () -> shadowOf(manager).getNotification(1) != null);
        home.onNewIntent(shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntent());
        Flow.until("chat over my rides", () -> Flow.shown(home) instanceof ChatFragment);
        home.onBackPressed();
        // Waits for this same fragment instance to return with an adapter, so the count reads the
        // list as rebuilt on return.
        Flow.until("my rides again", () -> Flow.shown(home) == rides && rides.listView.getAdapter() != null);
        // One accepted ride gives one row, so any larger count means the history rows were added
        // again.
        assertEquals(1, rides.listView.getAdapter().getCount());
    }

    @Test
    public void noRidesShowsTheNoDataView() throws Exception {
        MyRidesFragment rides = Flow.myRides(home);
        assertEquals(View.VISIBLE, rides.linearLayout.getVisibility());
        assertEquals(View.GONE, rides.listView.getVisibility());
        // The history request must still have been sent even though it returned no rides.
        assertTrue(backend.server().log().stream().anyMatch(l -> l.contains("driver_History")));
    }
}
