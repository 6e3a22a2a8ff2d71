/*
 * Robolectric tests for the shared helpers. They check that the point store keeps insertion order,
 * that the session cache and preferences round-trip, that logout clears them and opens
 * LoginActivity, that error alerts pick their text by status code, and that the network receiver
 * stays silent until a broadcast. The @Before method resets SessionProvider's static cache so each
 * test builds a fresh SessionManager.
 */
package appshared;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import database.LatLngDatabaseHelper;
import receivers.NetworkStateReceiver;
import session.SessionProvider;
import tables.LatLngTableInfo;
import util.AppUtils;
import util.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class AppSharedTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshSession() {
        // Without this reset the static cache would outlive a test and hand back a SessionManager
        // built in an earlier one.
        SessionProvider.cached = null;
    }

    @Test
    public void latLngStoreKeepsTrackedPointsInOrderForEndRide() {
        LatLngDatabaseHelper store = new LatLngDatabaseHelper(app);
        // Two points are inserted in order, and the query below must return them in that same
        // order.
        for (String[] p : new String[][]{{"6.5", "3.3"}, {"6.6", "3.4"}}) {
            LatLngTableInfo row = new LatLngTableInfo();
            row.lat = p[0];
            row.lng = p[1];
            store.insert(row);
        }
        // the query EndRideFragment reads the route with
        Cursor c = new LatLngDatabaseHelper(app).getWritableDatabase().rawQuery("SELECT  id ,lat ,lng  FROM  LATLNG_TABLE", null);
        List<String> read = new ArrayList<>();
        while (c.moveToNext()) read.add(c.getString(1) + "," + c.getString(2));
        c.close();
        assertEquals(Arrays.asList("6.5,3.3", "6.6,3.4"), read);
    }

    @Test
    public void sessionReadsWhatIsWrittenAndLogoutClearsIt() {
        SessionManager session = SessionProvider.getSession(app);
        session.saveString("ride_crn", "CRN42");
        // Writing a boolean through the shared editor checks that it lands in the same preferences
        // file read below.
        session.editor.putBoolean("loggedIn", true).commit();
        // Getting the same instance back shows the session is cached.
        assertSame(session, SessionProvider.getSession(app));
        // A fresh SessionManager reading the value shows that saveString committed it to the file.
        assertEquals("CRN42", new SessionManager(app).getValue("ride_crn"));
        assertTrue(app.getSharedPreferences("R2K2Driver", Context.MODE_PRIVATE).getBoolean("loggedIn", false));

        session.clearSession();
        assertEquals("", session.getValue("ride_crn"));
        assertFalse(session.prefs.getBoolean("loggedIn", false));
        // clearSession starts LoginActivity, and Robolectric records that start on the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.rallato.driver.activity.LoginActivity", started.getComponent().getClassName());
    }

    @Test
    public void requestFailureShowsNetworkProblemOrStatus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Status 0 should give the network-problem text, and 500 a message containing the code.
        AppUtils.showErrorMessage(0, activity);
        assertEquals("Sorry,Network problem,Please check your network connection!", shownMessage());
        AppUtils.showErrorMessage(500, activity);
        assertTrue(shownMessage().contains("500"));
    }

    private String shownMessage() {
        // Reads the message view of the most recently shown alert.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void networkStateReachesListenersOnlyAfterABroadcast() {
        final List<String> heard = new ArrayList<>();
        NetworkStateReceiver receiver = new NetworkStateReceiver();
        NetworkStateReceiver.NetworkStateReceiverListener l = new NetworkStateReceiver.NetworkStateReceiverListener() {
            public void networkAvailable() { heard.add("up"); }
            public void networkUnavailable() { heard.add("down"); }
        };
        receiver.listeners.add(l);
        // Before any broadcast connected is null, so this call must notify nothing.
        receiver.notifyState(l);
        assertTrue(heard.isEmpty());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is disconnected first and then connected, so the listener should hear
        // "down" and then "up".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The exact list shows one notification per broadcast, in broadcast order.
        assertEquals(Arrays.asList("down", "up"), heard);
    }
}
