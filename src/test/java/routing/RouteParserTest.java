/*
 * Checks RouteParser.parse, which turns a directions JSON object into one list of points per
 * route, each point a map holding "lat" and "lng" strings.
 */
package routing;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class RouteParserTest {

    /**
     * Joins the two coordinates as "lat,lng", so a point can be compared as a single string.
     */
    private static String point(HashMap<String, String> p) {
        return p.get("lat") + "," + p.get("lng");
    }

    @Test
    public void decodesEachRoutesStepPolylinesIntoOnePath() throws Exception {
        // Google's documented example, split over two steps: (38.5,-120.2) (40.7,-120.95) | (43.252,-126.453).
        JSONObject json = new JSONObject("{\"routes\":["
                + "{\"legs\":[{\"steps\":[{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC\"}},"
                + "{\"polyline\":{\"points\":\"_t~fGfzxbW\"}}]}]},"
                + "{\"legs\":[{\"steps\":[{\"polyline\":{\"points\":\"??\"}}]}]}]}");
        // The two step polylines of the first route are joined into a single path of three points.
        List<List<HashMap<String, String>>> routes = new RouteParser().parse(json);
        assertEquals(2, routes.size());
        assertEquals(3, routes.get(0).size());
        assertEquals("38.5,-120.2", point(routes.get(0).get(0)));
        assertEquals("40.7,-120.95", point(routes.get(0).get(1)));
        assertEquals("43.252,-126.453", point(routes.get(0).get(2)));
        // The second route keeps its own list, separate from the first.
        assertEquals("0.0,0.0", point(routes.get(1).get(0)));
    }

    @Test
    public void malformedRouteKeepsWhatWasBuilt() throws Exception {
        JSONObject json = new JSONObject("{\"routes\":["
                + "{\"legs\":[{\"steps\":[{\"polyline\":{\"points\":\"_p~iF~ps|U\"}}]}]},"
                + "{\"summary\":\"no legs\"}]}");
        // The second route has no legs, yet parse keeps the first route's points and adds an empty
        // list for it.
        List<List<HashMap<String, String>>> routes = new RouteParser().parse(json);
        assertEquals(2, routes.size());
        assertEquals("38.5,-120.2", point(routes.get(0).get(0)));
        assertEquals(0, routes.get(1).size());
        // An object without "routes" yields an empty list rather than an exception.
        assertEquals(0, new RouteParser().parse(new JSONObject("{}")).size());
    }
}
