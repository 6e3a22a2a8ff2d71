/*
 * Tests passing an upcoming ride from its My rides row to other drivers. Setup assigns one
 * upcoming ride. pass taps the row's pass link, expects a case 36 frame with the crn, and waits
 * for the search dialog, which search looks up by tag. The tests cover another driver taking the
 * ride, which closes the search and empties the list; the close link and the 60 s limit, each
 * ending the search with a case 38 frame; and the refusal while the driver is off duty.
 */
package jobs.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.widget.TextView;

import app.dortatro.MyRidesFragment;
import backendstub.BackendStubRule;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ride.dialog.DriverSearchDialog;
import start.AppHost;

/** The driver passes an upcoming ride from "My rides" to other drivers. */
@RunWith(RobolectricTestRunner.class)
public class PassRideTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    private HomeActivity home;
    private String crn;

    @Before
    public void upcomingRide() throws Exception {
        AppHost.freshSession();
        home = AppHost.home(backend.server());
        crn = Flow.upcoming(backend.server());
    }

    private DriverSearchDialog pass(MyRidesFragment rides) throws InterruptedException {
        Flow.row(rides, crn).findViewById(R.id.txt_pass).performClick();
        assertEquals(crn, backend.server().awaitFrame(36, 5000).get("crn").getAsString());
        // search is looked up again on each check, because the fragment may be added only after
        // the frame is logged.
        Flow.until("search dialog", () -> search() != null && search().getDialog().isShowing());
        return search();
    }

    private DriverSearchDialog search() {
        return (DriverSearchDialog) home.getSupportFragmentManager().findFragmentByTag("DriverSearchDialog");
    }

    @Test
    public void anotherDriverTakesThePassedRide() throws Exception {
        MyRidesFragment rides = Flow.myRides(home);
        pass(rides);
        assertTrue(backend.server().otherDriverAccepts(crn));
        // Once another driver accepts, the search fragment is removed, and the latest dialog is
        // then the notice naming the crn.
        Flow.until("search closed", () -> search() == null);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(crn));
        // The passed ride must leave both the fragment's ride list and the adapter behind the list
        // view.
        assertTrue(rides.rides.isEmpty());
        assertEquals(0, rides.listView.getAdapter().getCount());
    }

    @Test
    public void closeOrSixtySecondsStopTheSearch() throws Exception {
        MyRidesFragment rides = Flow.myRides(home);
        DriverSearchDialog dialog = pass(rides);
        dialog.closeText.performClick();
        assertEquals(crn, backend.server().awaitFrame(38, 5000).get("crn").getAsString());
        // Waiting for removal lets the second pass show a new search dialog under the same tag.
        Flow.until("closed", () -> search() == null);

        // clicked is read before pass, and shown - clicked is the looper time pass itself used.
        long clicked = SystemClock.uptimeMillis();
        dialog = pass(rides);
        long shown = SystemClock.uptimeMillis();
        // Brings the clock to 59 s after the click. For example, if pass used 2 s, this idles 57
        // s, and no case 38 may arrive yet.
        ShadowLooper.idleMainLooper(clicked + 59_000 - shown, TimeUnit.MILLISECONDS);
        assertNull(backend.server().awaitFrame(38, 300));
        // Adds 1000 + (shown - clicked) ms, so the clock ends 60 s after shown. With the 2 s
        // example it idles 3 s, and the timeout's case 38 must follow.
        ShadowLooper.idleMainLooper(1000 + shown - clicked, TimeUnit.MILLISECONDS);
        assertEquals(crn, backend.server().awaitFrame(38, 5000).get("crn").getAsString());
        // After the timeout the dialog's request text switches to the cabsNotAvailable string.
        assertEquals(home.getString(R.string.cabsNotAvailable), dialog.requestText.getText().toString());
    }

    @Test
    public void offDutyDriverCannotPass() throws Exception {
        // Tapping the duty switch turns duty off, and the wait holds until the session stores
        // keyDuty as "0".
        home.findViewById(R.id.switch_duty).performClick();
        Flow.until("off duty", () -> "0".equals(AppHost.session().getValue("keyDuty")));
        MyRidesFragment rides = Flow.myRides(home);
        Flow.row(rides, crn).findViewById(R.id.txt_pass).performClick();
        assertEquals("It seems Driver is in offline mode,Please press switch button to come OnLine",
                ShadowToast.getTextOfLatestToast());
        assertNull(search());
        // No line in the whole log may contain a case 36 frame.
        assertFalse(backend.server().log().stream().anyMatch(l -> l.contains("\"case_value\":36")));
    }
}
