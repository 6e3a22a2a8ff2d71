package routing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a directions reply into one path per route, each point a map of "lat" and "lng" strings,
 * decoded from the encoded polylines of the route's steps.
 */
public class RouteParser {

    public List<List<HashMap<String, String>>> parse(JSONObject jObject) {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        try {
            JSONArray jRoutes = jObject.getJSONArray("routes");
            for (int i = 0; i < jRoutes.length(); i++) {
                List<HashMap<String, String>> path = new ArrayList<>();
                // The path is added before it is filled, so a JSON error midway leaves a partial
                // last route.
                routes.add(path);
                JSONArray jLegs = jRoutes.getJSONObject(i).getJSONArray("legs");
                for (int j = 0; j < jLegs.length(); j++) {
                    JSONArray jSteps = jLegs.getJSONObject(j).getJSONArray("steps");
                    for (int k = 0; k < jSteps.length(); k++) {
                        String polyline = jSteps.getJSONObject(k).getJSONObject("polyline").getString("points");
                        decodePoly(polyline, path);
                    }
                }
            }
        } catch (JSONException e) {
            // Errors are only logged, and the routes gathered so far are returned, possibly none.
            e.printStackTrace();
        }
        return routes;
    }

    /**
     * Google's encoded polyline: per coordinate, 5-bit chunks (0x20 = more follow), a zig-zag sign,
     * the delta from the previous point, in 1e-5 degrees.
     */
    private void decodePoly(String encoded, List<HashMap<String, String>> path) {
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            int[] value = new int[2];
            for (int c = 0; c < 2; c++) {
                int b;
                int shift = 0;
                int result = 0;
                do {
                    // Each char minus 63 is 6 bits. Bit 0x20 means more chunks follow, and the low
                    // 5 bits are data.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // Zig-zag decoding: an odd value is negative. For example, 3 gives -2 and 4 gives
                // 2.
                value[c] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += value[0];
            lng += value[1];
            HashMap<String, String> point = new HashMap<>();
            // Running sums are in 1e-5 degrees; for example, 3850000 becomes 38.5.
            point.put("lat", Double.toString(lat / 1E5));
            point.put("lng", Double.toString(lng / 1E5));
            path.add(point);
        }
    }
}
