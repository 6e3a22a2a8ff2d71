package directions;

import org.json.JSONException;

import mapmodel.RequestData;

/**
 * Receives the drawable route and the encoded overview polyline on the main thread.
 */
public interface DirectionsCallback {
    void onDirectionsReady(RequestData data, String overview_polyline) throws JSONException;
}
