/*
 * Tests the cancel reason dialog opened from the Start Ride screen. The reasons served for the
 * driver's language fill its list, and tapping one sends case 9 with that reason's id. An empty
 * list sends nothing. Setup takes a fresh session, a Home on the backend rule and an arrived ride
 * from the StartRideTest helper.
 */
package jobs.ride;

import static jobs.ride.ToPickupTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import app.dortatro.StartRideFragment;
import backendstub.BackendStubRule;
import com.google.gson.JsonObject;
import com.rallato.driver.activity.HomeActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ride.dialog.CancelReasonDialog;
import start.AppHost;

/** Cancel reasons (CancelReasonDialog), here opened by Cancel on the Start Ride screen. */
@RunWith(RobolectricTestRunner.class)
public class CancelReasonsTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    private HomeActivity home;
    private StartRideFragment start;

    @Before
    public void arrived() throws Exception {
        AppHost.freshSession();
        home = AppHost.home(backend.server());
        start = StartRideTest.arrived(backend.server(), home);
    }

    private CancelReasonDialog open() throws InterruptedException {
        start.cancelRideLayout.performClick();
        // The dialog is found by the fragment tag dialog and counts as open only once its root
        // view is visible.
        until(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof CancelReasonDialog
                && ((CancelReasonDialog) home.getSupportFragmentManager().findFragmentByTag("dialog")).rootView
                .getVisibility() == View.VISIBLE);
        return (CancelReasonDialog) home.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void reasonsInTheDriversLanguageAndTheTappedOneCancels() throws Exception {
        // The server holds two reasons for the yo language; setting the session language to yo
        // before opening makes the dialog list those two.
        backend.server().cancelReasons.put("yo", Arrays.asList("Onibara ko si nile", "Oko baje"));
        AppHost.session().editor.putString("language", "yo").commit();
        CancelReasonDialog dialog = open();
        assertEquals(2, dialog.reasonList.getAdapter().getCount());
        // Tapping position 1 picks the second reason, which is sent as id 2, one more than the
        // position.
        assertEquals("Oko baje", ToPickupTest.pickReason(home, 1));
        JsonObject cancel = backend.server().awaitFrame(9, 3000);
        assertEquals(start.crn, cancel.get("crn").getAsString());
        assertEquals("2", cancel.get("cancel_reason_response_id").getAsString());
        // The dialog must be closed once the server marks the ride as cancelled by the driver.
        until(() -> "driver_cancelled".equals(backend.server().rideState(start.crn)));
        assertFalse(dialog.getDialog().isShowing());
    }

    @Test
    public void emptyListOffersNothingToSend() throws Exception {
        backend.server().cancelReasons.put("en", Collections.emptyList());
        CancelReasonDialog dialog = open();
        // With no reasons the adapter may stay unset, so null counts as zero rows; no case 9 frame
        // may arrive within half a second.
        assertEquals(0, dialog.reasonList.getAdapter() == null ? 0 : dialog.reasonList.getAdapter().getCount());
        assertNull(backend.server().awaitFrame(9, 500));
    }
}
