/*
 * Drives the dashboard's duty switch against a stub backend, and also covers the server ending the
 * driver's link. As the driver goes off duty and back on, it checks the session's keyDuty value,
 * the status text, the service binding and the stub's connection count. AppHost.freshSession runs
 * before each test so no session state carries over. AppHost.home wires the home activity to the
 * rule's stub server, and Steps.until idles the main looper until a state is reached.
 */
package jobs.home;

import static jobs.home.Steps.dialogText;
import static jobs.home.Steps.driverId;
import static jobs.home.Steps.shown;
import static jobs.home.Steps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.dortatro.DashboardFragment;
import app.dortatro.OutstandingCommissionFragment;
import backendstub.BackendStubRule;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.services.SocketStickyService;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import start.AppHost;

/** The duty switch, and the server putting the driver off duty. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * A new stub backend for each test; its server() is what home links to and what the assertions
     * read connections from.
     */
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    @Before
    public void freshSession() {
        AppHost.freshSession();
    }

    @Test
    public void dutyOffStopsTheLinkWithoutReconnectingAndDutyOnLinksAgain() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        DashboardFragment dashboard = (DashboardFragment) shown(home);
        SocketStickyService service = home.socketService;
        // Clearing the recorded service starts here makes getNextStartedService below return the
        // start that switching duty back on causes, not one from home start-up.
        shadowOf(AppHost.app()).clearStartedServices();

        dashboard.dutySwitch.performClick();
        assertEquals("0", AppHost.session().getValue("keyDuty"));
        assertEquals("You are off duty", dashboard.dutyStatusView.getText().toString());
        assertFalse(home.serviceBound);
        // The close finishes asynchronously, so the test waits until the stub counts zero
        // connections and the activity has also seen it.
        until("link closed", () -> Steps.connections(backend.server()) == 0 && !home.socketConnected);
        // Running everything posted within the next 6 s gives a delayed reconnect the chance to
        // fire; the null client afterwards shows that none was scheduled.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull("no watchdog after a chosen stop", service.socketClient);
        assertFalse(home.socketConnected);

        dashboard.dutySwitch.performClick();
        assertEquals("1", AppHost.session().getValue("keyDuty"));
        Intent started = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(SocketStickyService.class.getName(), started.getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        // Robolectric only records the start, so the test hands the recorded intent to the already
        // bound service instance itself, with start id 2.
        service.onStartCommand(started, 0, 2);
        until("linked", () -> home.socketConnected && home.serviceBound);
        assertTrue(backend.server().awaitConnection(5000));
        assertTrue(dashboard.dutySwitch.isChecked());
    }

    @Test
    public void disconnectByTheServerPutsTheSwitchOffAndLeadsToTheCommission() throws Exception {
        HomeActivity home = AppHost.home(backend.server());
        DashboardFragment dashboard = (DashboardFragment) shown(home);
        // The stub must report true, meaning it held a link for the logged-in driver's id.
        assertTrue(backend.server().disconnect(driverId()));
        until("alert", () -> dialogText().contains("outstanding commission"));
        assertFalse(dashboard.dutySwitch.isChecked());
        assertEquals("0", AppHost.session().getValue("keyDuty"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button should swap the dashboard for the commission screen; the test waits
        // because the swap can finish only after posted work runs.
        until("commission screen", () -> shown(home) instanceof OutstandingCommissionFragment);
    }
}
