/*
 * Tests the share-rides list that follows accepting a ride booked with share type "1". shares
 * waits for the fragment, its adapter and a given card count. card finds a crn's position, scrolls
 * there and lays the RecyclerView out at 1080x800 to reach its item view. pickSecondReason picks
 * the second entry in the cancel dialog. The tests cover the case 50 list request and card text,
 * and accept (case 51) opening the pickup screen. They also cover start-drop (case 7) opening end
 * ride, decline and pickup cancel (case 9) leaving the other ride, the map's location updates, and
 * a no-rides push clearing the cards.
 */
package jobs.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dortatro.DashboardFragment;
import app.dortatro.DortaTroFragment;
import app.dortatro.EndRideFragment;
import backendstub.BackendStubRule;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonObject;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.fragments.RideSharesFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ride.dialog.CancelReasonDialog;
import start.AppHost;
import start.Screens;

/** The driver's share rides (case 50), each accepted, started to the drop or declined from its card. */
@RunWith(RobolectricTestRunner.class)
public class ShareRidesTest {
    /**
     * A new rule per test instance, so only this test's share rides exist on the backend.
     */
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    private HomeActivity home;

    @Before
    public void startHome() throws Exception {
        AppHost.freshSession();
        home = AppHost.home(backend.server());
    }

    /** Waits for the share rides list to hold this many cards. */
    private RideSharesFragment shares(int count) throws InterruptedException {
        // The adapter check keeps the size test from passing before the list is bound; the count
        // then tells one accepted ride from two.
        Flow.until(count + " share rides", () -> Flow.shown(home) instanceof RideSharesFragment
                && ((RideSharesFragment) Flow.shown(home)).rcv_ride_share_vechicles.getAdapter() != null
                && ((RideSharesFragment) Flow.shown(home)).rides.size() == count);
        return (RideSharesFragment) Flow.shown(home);
    }

    /** The card of this crn, scrolled into view. */
    private static View card(RideSharesFragment shares, String crn) {
        RecyclerView list = shares.rcv_ride_share_vechicles;
        int position = 0;
        // A crn not in rides makes get throw once position passes the end, so the test fails here.
        while (!shares.rides.get(position).crn.equals(crn)) {
            position++;
        }
        // A view holder exists only for a laid-out, visible position, so it scrolls, then measures
        // and lays out at a fixed size before the lookup.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Picks the second reason of the cancel dialog once its list is shown. */
    private void pickSecondReason() throws InterruptedException {
        Flow.until("reasons", () -> home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof
                CancelReasonDialog && ((CancelReasonDialog) home.getSupportFragmentManager().findFragmentByTag("dialog"))
                .reasonList.getAdapter() != null);
        ListView reasons = ((CancelReasonDialog) home.getSupportFragmentManager().findFragmentByTag("dialog")).reasonList;
        // Position 1 is the second reason; in the decline test its case 9 frame carries
        // cancel_reason_response_id "2".
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 0);
    }

    @Test
    public void listsShareRidesAndAcceptOpensThePickup() throws Exception {
        // Each share ride the driver accepts becomes one card in the list.
        Flow.accepted(backend.server(), home, "1");
        String second = Flow.accepted(backend.server(), home, "1");
        RideSharesFragment shares = shares(2);
        // The list is requested with a case 50 frame carrying this driver's id.
        assertEquals(AppHost.session().getValue("customer_id"),
                backend.server().awaitFrame(50, 5000).get("driver_id").getAsString());
        assertEquals(View.VISIBLE, shares.navigationIv.getVisibility());
        View card = card(shares, second);
        assertEquals("Bola Customer", text(card, R.id.customer_name));
        // Before pickup, the card shows the pickup label and the pickup address.
        assertEquals("Pickup Location", text(card, R.id.tv_location_text));
        assertEquals("Marina, Lagos", text(card, R.id.tv_pickup_location));

        synchronized (backend.server()) { // the stand-in answers after the click is handled, as a network does
            card.findViewById(R.id.accept_btnTv).performClick();
        }
        // Accept sends a case 51 frame with the card's crn.
        assertEquals(second, backend.server().awaitFrame(51, 5000).get("crn").getAsString());
        Flow.until("to pickup", () -> Flow.shown(home) instanceof DortaTroFragment);
        // The pickup screen can show before the ride's details arrive, so this waits until the
        // session's ride_crn is this crn.
        Flow.until("share ride details", () -> second.equals(AppHost.session().getValue("ride_crn")));
        assertTrue(Flow.shown(home) instanceof DortaTroFragment);
        // Renders the screen through Screens.show, with no assertion on its output.
        Screens.show("To pickup", home);
    }

    @Test
    public void startDropSendsCase7AndOpensEndRide() throws Exception {
        String crn = Flow.accepted(backend.server(), home, "1");
        shares(1);
        // Case 7 starts the ride, after which its card becomes a drop card.
        home.sendData("{\"case_value\":7,\"crn\":\"" + crn + "\"}");
        Flow.until("started", () -> Flow.shown(home) instanceof EndRideFragment);
        backend.server().awaitFrame(7, 5000);

        // Reopens share rides from the drawer, because end ride replaced the list.
        home.navigationView.getMenu().performIdentifierAction(R.id.share_rides, 0);
        RideSharesFragment shares = shares(1);
        View card = card(shares, crn);
        assertEquals("Drop Location", text(card, R.id.tv_location_text));
        assertEquals("Ikeja, Lagos", text(card, R.id.tv_pickup_location));
        synchronized (backend.server()) {
            card.findViewById(R.id.start_drop_ride).performClick();
        }
        // The card's start-drop button sends case 7 for its own crn.
        assertEquals(crn, backend.server().awaitFrame(7, 5000).get("crn").getAsString());
        Flow.until("end ride", () -> Flow.shown(home) instanceof EndRideFragment);
    }

    @Test
    public void declineAsksAReasonAndCancelsWithCase9() throws Exception {
        String first = Flow.accepted(backend.server(), home, "1");
        String second = Flow.accepted(backend.server(), home, "1");
        RideSharesFragment shares = shares(2);
        // Declines the first card, so the second must be the one left.
        card(shares, first).findViewById(R.id.decline_btnTv).performClick();
        pickSecondReason();

        JsonObject cancel = backend.server().awaitFrame(9, 5000);
        assertEquals(first, cancel.get("crn").getAsString());
        assertEquals("2", cancel.get("cancel_reason_response_id").getAsString());
        // The backend records the declined ride as driver_cancelled.
        assertEquals("driver_cancelled", backend.server().rideState(first));
        Flow.until("one share ride left", () -> shares.rides.size() == 1 && shares.rides.get(0).crn.equals(second));
    }

    @Test
    public void cancellingAShareRideAtItsPickupShowsTheShareRidesLeft() throws Exception {
        String first = Flow.accepted(backend.server(), home, "1");
        String second = Flow.accepted(backend.server(), home, "1");
        synchronized (backend.server()) {
            card(shares(2), second).findViewById(R.id.accept_btnTv).performClick();
        }
        Flow.until("share ride details", () -> Flow.shown(home) instanceof DortaTroFragment
                && second.equals(AppHost.session().getValue("ride_crn")));
        // Cancels from the second ride's pickup screen, which brings up the same reason dialog.
        home.findViewById(R.id.cancelLlyt).performClick();
        pickSecondReason();
        assertEquals(second, backend.server().awaitFrame(9, 5000).get("crn").getAsString());
        // After the cancel, the list comes back holding only the first ride.
        assertEquals(first, shares(1).rides.get(0).crn);
    }

    @Test
    public void theMapShowsOnlyTheLatestFixAndItsUpdatesEndWithTheScreen() throws Exception {
        Flow.accepted(backend.server(), home, "1");
        RideSharesFragment shares = shares(1);
        // Grants fine location, so the fragment can register for GPS updates.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager gps = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        // Counts GPS requests before the map is ready, so the fragment's own registration must add
        // exactly one.
        int serviceOnly = shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).size();
        // onMapReady is called directly with a GoogleMap whose markers the test can read.
        shares.onMapReady(new GoogleMap());
        AppHost.locate(6.45, 3.39);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppHost.locate(6.46, 3.4);
        // Two fixes leave a single marker, so each new fix replaces the earlier one.
        assertEquals(1, shares.map.markers.size());
        assertEquals(serviceOnly + 1, shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).size());

        home.navigationView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        Flow.until("dashboard", () -> Flow.shown(home) instanceof DashboardFragment);
        // Leaving for the dashboard removes the fragment's request, taking the count back to
        // serviceOnly.
        assertEquals(serviceOnly, shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void aListWithNoRidesLeavesNoCard() throws Exception {
        Flow.accepted(backend.server(), home, "1");
        RecyclerView cards = shares(1).rcv_ride_share_vechicles;
        Flow.until("a card", () -> cards.getChildCount() == 1);
        // Pushes a share_rides answer with status "false" to this driver's id.
        backend.server().push(AppHost.session().getValue("customer_id"),
                "{\"key\":\"share_rides\",\"response\":{\"status\":\"false\",\"message\":\"No share rides\"}}");
        // A child count of 0 means the earlier card was dropped from the list.
        Flow.until("no card", () -> cards.getChildCount() == 0);
    }
}
