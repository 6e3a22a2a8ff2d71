/*
 * Covers leaving HomeActivity: logout through the drawer's confirm dialog, logout pushed by the
 * BackendStub server, and the back key's two-press exit. assertLoggedOut checks each effect a
 * logout must leave: the socket service unbound, the server seeing the driver offline, the session
 * prefs cleared, Login started on a cleared task, and no GPS updates once the service is
 * destroyed. Before each test, Home is opened by AppHost on a fresh session.
 */
package jobs.account;

import static jobs.account.LoginActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;

import backendstub.BackendStubRule;
import com.rallato.driver.R;
import com.rallato.driver.activity.HomeActivity;
import com.rallato.driver.activity.LoginActivity;
import com.rallato.driver.fragments.WriteUsFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import start.AppHost;

/** Logout (drawer dialog and the server's logout key) and the back key on Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeExitTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        AppHost.freshSession();
        // Home is opened by AppHost against this test's server.
        home = AppHost.home(backend.server());
    }

    /** Socket stopped (the stand-in sees the driver offline), session cleared, Login on a new task. */
    private void assertLoggedOut() throws Exception {
        assertFalse(home.serviceBound);
        // until keeps polling while it gets null, so the check maps false to null and stops once
        // the server's state shows the driver offline.
        assertNotNull(until(() -> backend.server().state().contains("\"online\":\"false\"") ? true : null));
        assertFalse(AppHost.session().prefs.getBoolean("loggedIn", false));
        assertNull(AppHost.session().prefs.getString("customer_id", null));
        // Login is started through the application, so its shadow, not the activity's, holds the
        // intent.
        Intent next = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The CLEAR_TASK bit must be set, so Back cannot return to Home.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The host ends the stopped service: its location updates end with it.
        home.socketService.onDestroy();
        LocationManager gps = (LocationManager) AppHost.app().getSystemService(Context.LOCATION_SERVICE);
        // No GPS location request may remain once the service is destroyed.
        assertEquals(0, shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void drawerLogoutYesLogsOut() throws Exception {
        // Runs the logout item's handler directly, without opening the drawer.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the work posted by the click runs before the checks.
        ShadowLooper.idleMainLooper();
        assertLoggedOut();
    }

    @Test
    public void drawerLogoutNoKeepsTheSession() {
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Choosing No leaves the service bound and the driver logged in.
        assertTrue(home.serviceBound);
        assertTrue(AppHost.session().prefs.getBoolean("loggedIn", false));
    }

    @Test
    public void serverLogoutKeyLogsOut() throws Exception {
        // The server addresses its logout message by the customer id stored in the session.
        String id = AppHost.session().prefs.getString("customer_id", "");
        assertTrue(backend.server().logout(id, "Signed in on another phone"));
        // The toast comes from the socket reply on another thread, so until waits for it.
        assertEquals("Signed in on another phone", until(ShadowToast::getTextOfLatestToast));
        assertLoggedOut();
    }

    @Test
    public void backPopsTheStackThenNeedsASecondPressWithin3500ms() {
        // As ContactUsFragment's Write Us does: a screen on the back stack.
        home.replaceFragment(new WriteUsFragment(), "WriteUs", true);
        ShadowLooper.idleMainLooper();
        // The first back press only pops the back stack and shows no toast.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(ShadowToast.getLatestToast());

        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Waiting out 3500 ms ends the window, so the next press counts as a first press again.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        home.onBackPressed();
        assertFalse(shadowOf(home).isTaskMovedToBack());
        home.onBackPressed();
        // Two presses within the window move the task to the back without finishing Home.
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }
}
