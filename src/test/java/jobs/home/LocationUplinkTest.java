/*
 * Checks the socket service's location uplink: a single fix given to AppHost.locate must go out as
 * a case 3 frame with the driver's id, land in the session, reach CAB_LOC receivers, and be stored
 * only once ride_started is "1". The test sets up its receiver and the ride flag before the fix
 * and reads the stored points straight from the database.
 */
package jobs.home;

import static jobs.home.Steps.driverId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;

import backendstub.BackendStubRule;
import com.google.gson.JsonObject;

import database.LatLngDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import start.AppHost;

/** The socket service's location uplink: case 3, the session's position, CAB_LOC, and points of a started ride. */
@RunWith(RobolectricTestRunner.class)
public class LocationUplinkTest {
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    @Before
    public void freshSession() {
        AppHost.freshSession();
    }

    /**
     * Reads every row of LATLNG_TABLE as "lat,lng" strings in cursor order; try-with-resources
     * closes the cursor even when a read fails.
     */
    private static List<String> storedPoints() {
        List<String> points = new ArrayList<>();
        try (Cursor c = new LatLngDatabaseHelper(AppHost.app()).getReadableDatabase()
                .rawQuery("SELECT lat, lng FROM LATLNG_TABLE", null)) {
            while (c.moveToNext()) {
                points.add(c.getString(0) + "," + c.getString(1));
            }
        }
        return points;
    }

    @Test
    public void eachFixReachesTheServerTheSessionAndTheScreensAndIsStoredOnlyWhileARideIsStarted() throws Exception {
        AppHost.home(backend.server());
        // Home start alone, with no ride started, must store no point.
        assertEquals("no ride started: nothing stored", 0, storedPoints().size());
        List<Intent> broadcasts = new ArrayList<>();
        // The receiver is registered before the fix so the CAB_LOC broadcast it causes is captured
        // in the list.
        AppHost.app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("CAB_LOC"));
        // With ride_started at "1", the coming fix must also be written to the database.
        AppHost.session().saveString("ride_started", "1");

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        AppHost.locate(6.6, 3.35);
        // Waits up to 5000 ms for a case 3 frame; assertNotNull turns a missing frame into a clear
        // failure before its fields are read.
        JsonObject fix = backend.server().awaitFrame(3, 5000);
        assertNotNull(fix);
        assertEquals(6.6, fix.get("lat").getAsDouble(), 1e-9);
        assertEquals(3.35, fix.get("lng").getAsDouble(), 1e-9);
        assertEquals(driverId(), fix.get("driver_id").getAsString());
        // Bearing is compared as the string "0.0" because AppHost.locate was given none.
        assertEquals("0.0", fix.get("bearing").getAsString());
        assertEquals("6.6", AppHost.session().getValue("lat"));
        assertEquals("3.35", AppHost.session().getValue("lng"));
        assertEquals(1, broadcasts.size());
        assertEquals(6.6, broadcasts.get(0).getDoubleExtra("lat", 0), 1e-9);
        assertEquals(3.35, broadcasts.get(0).getDoubleExtra("lng", 0), 1e-9);
        // Exactly one stored row, "6.6,3.35", shows the fix was stored once and with both
        // coordinates.
        assertEquals(List.of("6.6,3.35"), storedPoints());
    }
}
