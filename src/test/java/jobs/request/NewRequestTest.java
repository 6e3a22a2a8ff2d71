/*
 * Covers a ride request shown on the new-request screen, using the RideJobs helpers. It checks the
 * row text, the ringtone, and ride_request in the session. Accepting sends case 5, or case 37 for
 * a PASS Outstation ride, stores or clears tariff values and stops the ring. A second accept or an
 * offline accept sends nothing. Declining sends case 6, and the last row leaving returns to the
 * dashboard. An unanswered request is declined after 30 seconds of looper time. A customer cancel
 * removes only its row, and the last one returns home with an info dialog.
 */
package jobs.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.media.RingtoneManager;

import app.dortatro.DashboardFragment;
import app.dortatro.NewRequestFragment;
import com.rallato.driver.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import start.AppHost;
import start.Screens;

/** A new request shows as a row with a ringtone; accept, decline, time-out, removal by the server. */
@RunWith(RobolectricTestRunner.class)
public class NewRequestTest extends RideJobs {

    /** The host's default ringtone is a playable sound, and the ring volume is up. */
    @Before
    public void ringable() {
        // Registers the default ringtone URI with a 60000 ms duration so the media player can
        // prepare it. It also sets ring volume 5 so ringing is not suppressed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(home, RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ((AudioManager) home.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    @Test
    public void newRequestShowsRowRingsAndAcceptSendsCase5() throws Exception {
        // The extra key and value pairs go into the booking. Accepting is expected to copy
        // pricing_id, package_id and ride_type into the session.
        String crn = book("pricing_id", "4", "package_id", "7", "ride_type", "Mini");
        NewRequestFragment screen = request(crn);
        String shown = Screens.show("New request", home);
        assertTrue(shown, shown.contains("Name:-Bola Customer") && shown.contains("Marina, Lagos")
                && shown.contains("Ikeja, Lagos") && shown.contains("Ride Type:- Mini"));
        // ride_request stays "1" while a request is on screen.
        assertEquals("1", AppHost.session().getValue("ride_request"));
        assertTrue(screen.ringtone.isPlaying());

        button(screen, 0, R.id.accept_btnTv).performClick();
        // The case 5 frame must carry the booked CRN.
        assertEquals(crn, backend.server().awaitFrame(5, 3000).get("crn").getAsString());
        assertEquals("4", AppHost.session().getValue("pricing_id"));
        assertEquals("7", AppHost.session().getValue("package_id"));
        assertEquals("Mini", AppHost.session().getValue("ride_type"));
        assertFalse(screen.ringtone.isPlaying());
        assertEquals("accepted", backend.server().rideState(crn));

        // A second tap on the same row only shows a toast. Waiting 300 ms confirms that no second
        // case 5 frame is sent.
        button(screen, 0, R.id.accept_btnTv).performClick();
        assertEquals("Request accepted please wait...", ShadowToast.getTextOfLatestToast());
        assertNull(backend.server().awaitFrame(5, 300));
    }

    @Test
    public void acceptOfflineShowsNoInternetAndSendsNothing() throws Exception {
        String crn = book();
        NewRequestFragment screen = request(crn);
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        button(screen, 0, R.id.accept_btnTv).performClick();
        assertTrue(home.socketService.noInternetDialog.isShowing());
        assertNull(backend.server().awaitFrame(5, 500));
        // Nothing is sent, so the stub still reports the ride as offered.
        assertEquals("offered", backend.server().rideState(crn));
    }

    @Test
    public void passOutstationAcceptSendsCase37AndClearsTariff() throws Exception {
        // pricing_id is set beforehand so the test can check that a PASS Outstation accept clears
        // it.
        AppHost.session().saveString("pricing_id", "4");
        String crn = book("ride_type", "PASS Outstation");
        NewRequestFragment screen = request(crn);
        button(screen, 0, R.id.accept_btnTv).performClick();
        // A PASS Outstation ride is accepted with case 37 instead of 5.
        assertEquals(crn, backend.server().awaitFrame(37, 3000).get("crn").getAsString());
        assertEquals("", AppHost.session().getValue("pricing_id"));
        assertEquals("0", AppHost.session().getValue("ride_request"));
        assertFalse(screen.ringtone.isPlaying());
    }

    @Test
    public void declineSendsCase6AndTheLastRowLeavesForTheDashboard() throws Exception {
        String first = book();
        String second = book("customer_name", "Chidi Customer");
        NewRequestFragment screen = request(second);
        // Both bookings appear as rows in one list.
        assertEquals(2, screen.listView.getAdapter().getCount());

        // The row is found by CRN rather than by assuming its position.
        button(screen, row(screen, second), R.id.decline_btnTv).performClick();
        assertEquals(second, backend.server().awaitFrame(6, 3000).get("crn").getAsString());
        assertEquals(1, screen.listView.getAdapter().getCount());
        // The ringtone keeps playing while any row remains.
        assertTrue(screen.ringtone.isPlaying());

        button(screen, 0, R.id.decline_btnTv).performClick();
        assertEquals(first, backend.server().awaitFrame(6, 3000).get("crn").getAsString());
        assertFalse(screen.ringtone.isPlaying());
        await(() -> shown() instanceof DashboardFragment);
    }

    @Test
    public void unansweredRequestTimesOutAndTheServerRemovesIt() throws Exception {
        String crn = book();
        NewRequestFragment screen = request(crn);
        // After 29 seconds no decline has been sent. One more second reaches 30 seconds and
        // triggers the case 6 frame.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertNull(backend.server().awaitFrame(6, 300));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(crn, backend.server().awaitFrame(6, 3000).get("crn").getAsString());
        await(() -> shown() instanceof DashboardFragment);
        assertTrue(screen.requests.isEmpty());
        assertFalse(screen.ringtone.isPlaying());
        assertEquals("0", AppHost.session().getValue("ride_request"));
    }

    @Test
    public void customerCancelRemovesItsRowAndTheLastGoesHomeWithTheMessage() throws Exception {
        String first = book();
        String second = book("customer_name", "Chidi Customer");
        NewRequestFragment screen = request(second);

        // Cancelling one ride removes only its row, and the fragment stays on screen.
        backend.server().customerCancel(first);
        await(() -> screen.requests.size() == 1);
        assertEquals(second, screen.requests.get(0).crn);
        assertTrue(shown() == screen);

        backend.server().customerCancel(second);
        await(() -> shown() instanceof DashboardFragment);
        // When the last row is cancelled, home returns to the dashboard with an Info dialog naming
        // the customer and CRN.
        assertEquals("Info / Chidi Customer cancelled ride " + second, dialogText());
        assertEquals("0", AppHost.session().getValue("ride_request"));
        assertFalse(screen.ringtone.isPlaying());
    }
}
