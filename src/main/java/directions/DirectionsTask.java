/*
 * Parses a directions JSON body on a background thread and draws the result on the main thread.
 * doInBackground records each route's encoded overview polyline and summary in two parallel lists,
 * then hands the whole object to RouteParser for point lists. onPostExecute turns the points into
 * a styled PolylineOptions and passes it to the callback with the last route's encoded polyline.
 * UrlFetchTask creates this task with the fetched body; a non-null callback that is not a
 * DirectionsCallback makes the constructor throw ClassCastException.
 */
package directions;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.rallato.driver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import routing.RouteParser;

public class DirectionsTask extends AsyncTask {
    /**
     * Overwritten for each route, so it ends as the last route read, and stays null when none is
     * read.
     */
    public String encodedPolyline = null;

    public DirectionsCallback callback;
    public Context context;
    /**
     * Holds the encoded polyline strings; index 0 is a placeholder, so route i is at index i+1,
     * matching summaries.
     */
    public ArrayList<String> polylines;
    public ArrayList<String> summaries;

    public DirectionsTask(Context context, Object callback) {
        this.callback = (DirectionsCallback) callback;
        this.context = context;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        RouteParser parser = null;
        JSONObject jsonObject;
        // The single argument is the JSON response body.
        String json = ((String[]) objects)[0];
        summaries = new ArrayList<>();
        polylines = new ArrayList<>();
        summaries.clear();
        polylines.clear();
        // Both lists get a placeholder first so they stay aligned; with two routes each list ends
        // with three entries.
        summaries.add("Select Prefereed Location");
        polylines.add("select");
        // A body without routes, or one that does not parse, gives an empty list, which reaches the
        // callback as no route.
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        try {
            jsonObject = new JSONObject(json);
            JSONArray routesJson = jsonObject.getJSONArray("routes");
            for (int i = 0; i < routesJson.length(); i++) {
                JSONObject route = routesJson.getJSONObject(i);
                // A route missing these keys throws, ends the loop and skips RouteParser, leaving
                // routes empty.
                encodedPolyline = route.getJSONObject("overview_polyline").getString("points");
                polylines.add(encodedPolyline);
                String text = route.getString("summary");
                Log.e("summary text...", "" + text);
                summaries.add(text);
            }
            parser = new RouteParser();
            routes = parser.parse(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return routes;
    }


    @Override
    public void onPostExecute(Object o) {
        List<List<HashMap<String, String>>> result = (List<List<HashMap<String, String>>>) o;
        Log.e("Hello", "onPostExecute: " + result);
        // doInBackground always returns a list, so this check passes even when parsing failed.
        if (result != null) {
            ArrayList<LatLng> points;
            PolylineOptions polylineOptions = null;

            // A fresh PolylineOptions is made for every path, so only the last path's points reach the
            // callback.
            for (int i = 0; i < result.size(); i++) {
                points = new ArrayList<>();
                polylineOptions = new PolylineOptions();
                List<HashMap<String, String>> path = result.get(i);
                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);
                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);
                    points.add(position);
                }

                for (LatLng draw : points) {
                    polylineOptions.add(draw);
                }
                polylineOptions.width(7.0f);
                // The colour comes from app resources, which needs a live context when this runs.
                polylineOptions.color(context.getResources().getColor(R.color.blackShade));
            }

            // With an empty result the loop never runs, so polylineOptions is still null when
            // passed on.
            try {
                callback.onDirectionsReady(polylineOptions, this.encodedPolyline);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
