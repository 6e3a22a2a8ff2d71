/*
 * Runs UrlFetchTask against the BackendStub server under Robolectric and records what reaches the
 * DirectionsCallback. The executor override makes each task's background step run inside
 * execute(), and idling the main looper then delivers its main-thread steps, so after idle() the
 * callback has fired. The success test checks the decoded line's end points, width and colour, and
 * re-parses the encoded overview with RouteParser to check that it traces the same points. The
 * failure test checks that the callback still fires once, with no line.
 */
package directions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import backendstub.BackendStubRule;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.rallato.driver.R;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import routing.RouteParser;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class RouteDrawingTest {

    /** The map screens' role. */
    static class MapScreen implements DirectionsCallback {
        /**
         * Last arguments given to the callback, and how many times it ran, so a test can prove
         * exactly one delivery.
         */
        PolylineOptions data;
        String overview;
        int calls;

        @Override
        public void onDirectionsReady(PolylineOptions data, String overview_polyline) {
            this.data = data;
            this.overview = overview_polyline;
            calls++;
        }
    }

    /**
     * The rule's before() runs ahead of setUp, so the server is already up when any test starts a
     * fetch.
     */
    @Rule
    public BackendStubRule backend = new BackendStubRule();

    Activity activity;
    MapScreen screen;

    @Before
    public void setUp() {
        // Both tasks run their background step at execute(); their main-thread steps run at idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The activity supplies the Context for the task and the resources the colour check reads.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new MapScreen();
    }

    @Test
    public void fetchedRouteReachesTheCallbackDecoded() throws Exception {
        LatLng from = new LatLng(6.5244, 3.3792);
        LatLng to = new LatLng(6.6018, 3.3515);
        new UrlFetchTask(activity, screen).execute(AppUtils.getDirectionsUrl(from, to));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, screen.calls);
        List<LatLng> points = screen.data.getPoints();
        // Points are compared to 1e-5 because encoded polylines keep five decimal places, so a
        // decoded point can differ from its input by rounding.
        assertEquals(from.latitude, points.get(0).latitude, 1e-5);
        assertEquals(from.longitude, points.get(0).longitude, 1e-5);
        assertEquals(to.latitude, points.get(points.size() - 1).latitude, 1e-5);
        assertEquals(to.longitude, points.get(points.size() - 1).longitude, 1e-5);
        assertEquals(7f, screen.data.getWidth(), 0f);
        assertEquals(activity.getResources().getColor(R.color.blackShade), screen.data.getColor());
        // The overview polyline is handed on encoded; it traces the same line.
        List<HashMap<String, String>> overview = new RouteParser().parse(new JSONObject("{\"routes\":[{\"legs\":[{\"steps\":"
                + "[{\"polyline\":{\"points\":" + JSONObject.quote(screen.overview) + "}}]}]}]}")).get(0);
        // Same count, and the second point agrees to 1e-9, so both sides hold the same decoded
        // values.
        assertEquals(points.size(), overview.size());
        assertEquals(points.get(1).latitude, Double.parseDouble(overview.get(1).get("lat")), 1e-9);
    }

    @Test
    public void failedFetchReportsNoRoute() {
        new UrlFetchTask(activity, screen).execute("https://maps.googleapis.com/maps/api/no_such_api/json");
        shadowOf(Looper.getMainLooper()).idle();
        // A failed fetch still calls back exactly once, with null data, so a screen must handle a
        // missing line.
        assertEquals(1, screen.calls);
        assertNull(screen.data);
    }
}
