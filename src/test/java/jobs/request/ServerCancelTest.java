/*
 * Covers how Home reacts when a ride or request is cancelled from outside the driver. The cases
 * are a customer cancel pushed by the backend, a case 9 frame fed straight into Home, a cancel
 * arriving while the driver is off the request list, and pushed frames whose status is false.
 * After each event the tests read the session keys ride_crn and ride_request. Dialogs are read
 * through dialogText, which yields an empty string when no dialog is showing.
 */
package jobs.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.dortatro.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** The server cancels a ride: the ride is cleared and the driver is back on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class ServerCancelTest extends RideJobs {

    @Test
    public void customerCancelAfterAcceptIsAcknowledgedWithCase11() throws Exception {
        String crn = acceptedRide();
        // Accepting stores the ride's crn in the session; the cancel must clear it to an empty
        // string and reset ride_request to 0.
        assertEquals(crn, AppHost.session().getValue("ride_crn"));
        backend.server().customerCancel(crn);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message holds the crn twice, the second after two spaces and a CRN NO label, so the
        // exact tail is matched.
        assertTrue(dialogText().endsWith("/ Bola Customer cancelled ride " + crn + "  CRN NO" + crn));
        assertEquals("", AppHost.session().getValue("ride_crn"));
        assertEquals("0", AppHost.session().getValue("ride_request"));

        // Only pressing the dialog's positive button sends the case 11 frame with the crn, which
        // is followed by the success toast and the dashboard.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(crn, backend.server().awaitFrame(11, 3000).get("crn").getAsString());
        await(() -> "Canceled Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown() instanceof DashboardFragment);
    }

    @Test
    public void rideCanceledGoesHomeWithTheServersMessage() throws Exception {
        String crn = acceptedRide();
        // A case 9 frame with a reason id; the alert must begin with the ride's crn, while the
        // text after the colon is not checked.
        home.sendDataWithProgress("{\"case_value\":9,\"crn\":\"" + crn + "\",\"cancel_reason_response_id\":\"1\"}");
        await(() -> shown() instanceof DashboardFragment);
        assertTrue(dialogText(), dialogText().startsWith("Alert / Ride " + crn + " cancelled: "));
        assertEquals("", AppHost.session().getValue("ride_crn"));
        assertEquals("0", AppHost.session().getValue("ride_request"));
    }

    @Test
    public void requestCanceledWhileAwayFromRequestsGoesHome() throws Exception {
        String crn = book();
        request(crn);
        // Going to the dashboard first means the cancel finds Home away from the request list; the
        // wait needs a different dashboard instance from the one already shown.
        drawerHome();
        Fragment dashboard = shown();
        backend.server().customerCancel(crn);
        await(() -> shown() != dashboard && shown() instanceof DashboardFragment);
        assertEquals("Info / Bola Customer cancelled ride " + crn, dialogText());
        assertEquals("0", AppHost.session().getValue("ride_request"));
    }

    /** Frames whose status is "false" leave the screen and the ride as they are. */
    @Test
    public void falseStatusesChangeNothing() throws Exception {
        String crn = acceptedRide();
        Fragment screen = shown();
        for (String key : new String[]{"ride_canceled", "cancel_request", "acknowledged", "new_request_details",
                "ongoing_ride", "notification"}) {
            // Each of the six keys is pushed with a crn, message, outstation and ride_status
            // filled in, so only the false status keeps them from acting.
            backend.server().push(driver, "{\"key\":\"" + key + "\",\"response\":{\"status\":\"false\",\"crn\":\""
                    + crn + "\",\"message\":\"no\",\"outstation\":\"1\",\"ride_status\":\"arrived\"}}");
        }
        // A final true notification is the marker: once its dialog shows, the frames pushed before
        // it have been delivered, and the screen, crn and absent cancel toast can be checked.
        backend.server().push(driver, "{\"key\":\"notification\",\"response\":{\"status\":\"true\",\"message\":\"end\"}}");
        await(() -> dialogText().endsWith(" / end"));
        assertTrue(shown() == screen);
        assertEquals(crn, AppHost.session().getValue("ride_crn"));
        assertFalse("Canceled Successfully".equals(ShadowToast.getTextOfLatestToast()));
    }
}
